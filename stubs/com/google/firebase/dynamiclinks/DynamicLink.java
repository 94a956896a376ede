/*
 * Stand-in for Firebase Dynamic Links' DynamicLink and its Builder. A long link is built on the
 * device from the parameters the app sets, as the library does; a short link needs Google's
 * servers, so here the "short" link handed back is that long link. `builderParameters` and
 * `fdlParameters` are the library's internal bundles, which the app fills directly.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

public final class DynamicLink {

    private final Bundle builderParameters;

    public DynamicLink(Bundle builderParameters) {
        this.builderParameters = builderParameters;
    }

    public Uri getUri() {
        return FirebaseDynamicLinksImpl.createDynamicLink(builderParameters);
    }

    public static final class Builder {

        public final Bundle builderParameters = new Bundle();
        public final Bundle fdlParameters = new Bundle();
        private final FirebaseDynamicLinksImpl firebaseDynamicLinksImpl;

        public Builder(FirebaseDynamicLinksImpl firebaseDynamicLinksImpl) {
            this.firebaseDynamicLinksImpl = firebaseDynamicLinksImpl;
            builderParameters.putBundle(FirebaseDynamicLinksImpl.KEY_DYNAMIC_LINK_PARAMETERS, fdlParameters);
        }

        public Builder setDynamicLinkDomain(String dynamicLinkDomain) {
            builderParameters.putString(FirebaseDynamicLinksImpl.KEY_DOMAIN, dynamicLinkDomain);
            builderParameters.putString(FirebaseDynamicLinksImpl.KEY_DOMAIN_URI_PREFIX, "https://" + dynamicLinkDomain);
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return firebaseDynamicLinksImpl.createShortDynamicLink(builderParameters);
        }
    }
}
