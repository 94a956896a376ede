/*
 * Stand-in for Firebase Dynamic Links' component registrar. `a` is the name the app uses for the
 * library's component factory; it hands out the FirebaseDynamicLinks stand-in.
 */
package com.google.firebase.dynamiclinks.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

public class FirebaseDynamicLinkRegistrar {

    public static Object a(ComponentContainer container) {
        return FirebaseDynamicLinks.getInstance();
    }
}
