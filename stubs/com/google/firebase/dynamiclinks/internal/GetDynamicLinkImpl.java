/*
 * Stand-in for Firebase Dynamic Links' internal GetDynamicLinkImpl: the request for the dynamic
 * link an intent's data string holds.
 */
package com.google.firebase.dynamiclinks.internal;

import com.google.firebase.inject.Provider;

public class GetDynamicLinkImpl {

    private final Provider<Object> analytics;
    private final String dynamicLink;

    public GetDynamicLinkImpl(Provider<Object> analytics, String dynamicLink) {
        this.analytics = analytics;
        this.dynamicLink = dynamicLink;
    }
}
