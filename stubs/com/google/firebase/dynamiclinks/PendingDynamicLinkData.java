/*
 * Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: the deep link an opened dynamic link
 * carries.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingDynamicLinkData {

    private final DynamicLinkData dynamicLinkData;

    public PendingDynamicLinkData(DynamicLinkData dynamicLinkData) {
        this.dynamicLinkData = dynamicLinkData;
    }

    public Uri getLink() {
        String deepLink = dynamicLinkData.deepLink;
        return deepLink != null ? Uri.parse(deepLink) : null;
    }
}
