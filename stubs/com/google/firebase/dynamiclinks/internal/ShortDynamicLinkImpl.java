/*
 * Stand-in for Firebase Dynamic Links' internal ShortDynamicLinkImpl; `shortLink` is read directly
 * by the app.
 */
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;

import com.google.firebase.dynamiclinks.ShortDynamicLink;

public final class ShortDynamicLinkImpl implements ShortDynamicLink {

    public final Uri shortLink;

    public ShortDynamicLinkImpl(Uri shortLink) {
        this.shortLink = shortLink;
    }
}
