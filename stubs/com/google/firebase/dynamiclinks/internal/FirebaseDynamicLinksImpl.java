/*
 * Stand-in for Firebase Dynamic Links' internal FirebaseDynamicLinksImpl. Long links are built
 * from the builder's parameters as the library does; there is no server to shorten them, so the
 * short link handed back is the long one. `provider` (the analytics connector, absent here) and
 * `api` (the Play services API) are the names the app uses for the library's internal fields.
 */
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.inject.Provider;

public class FirebaseDynamicLinksImpl extends FirebaseDynamicLinks {

    public static final String KEY_DOMAIN = "domain";
    public static final String KEY_DOMAIN_URI_PREFIX = "domainUriPrefix";
    public static final String KEY_DYNAMIC_LINK = "dynamicLink";
    public static final String KEY_DYNAMIC_LINK_PARAMETERS = "parameters";

    public final Provider<Object> provider = () -> null;
    public final DynamicLinksApi api = new DynamicLinksApi();

    public static void verifyDomainUriPrefix(Bundle builderParameters) {
        Uri longLink = builderParameters.getParcelable(KEY_DYNAMIC_LINK);
        if (TextUtils.isEmpty(builderParameters.getString(KEY_DOMAIN_URI_PREFIX)) && longLink == null) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
    }

    public static Uri createDynamicLink(Bundle builderParameters) {
        verifyDomainUriPrefix(builderParameters);
        Uri longLink = builderParameters.getParcelable(KEY_DYNAMIC_LINK);
        if (longLink == null) {
            Uri prefix = Uri.parse(builderParameters.getString(KEY_DOMAIN_URI_PREFIX));
            Uri.Builder builder = new Uri.Builder()
                    .scheme(prefix.getScheme())
                    .authority(prefix.getAuthority())
                    .path(prefix.getPath());
            Bundle fdlParameters = builderParameters.getBundle(KEY_DYNAMIC_LINK_PARAMETERS);
            if (fdlParameters != null) {
                for (String key : fdlParameters.keySet()) {
                    Object value = fdlParameters.get(key);
                    if (value != null) {
                        builder.appendQueryParameter(key, value.toString());
                    }
                }
            }
            longLink = builder.build();
        }
        return longLink;
    }

    public Task<ShortDynamicLink> createShortDynamicLink(Bundle builderParameters) {
        return Tasks.forResult(new ShortDynamicLinkImpl(createDynamicLink(builderParameters)));
    }
}
