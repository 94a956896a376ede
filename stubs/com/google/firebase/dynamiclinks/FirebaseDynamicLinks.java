/*
 * Stand-in for Firebase Dynamic Links' entry point; the one instance is the FirebaseDynamicLinksImpl
 * stand-in.
 */
package com.google.firebase.dynamiclinks;

import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

public abstract class FirebaseDynamicLinks {

    private static FirebaseDynamicLinksImpl instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinksImpl();
        }
        return instance;
    }
}
