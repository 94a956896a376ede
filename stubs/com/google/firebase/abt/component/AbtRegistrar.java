/*
 * Stand-in for Firebase A/B Testing's component registrar. `a` is the name the app uses for the library's
 * component factory; there is no such component here, so it builds nothing.
 */
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {

    public static Object a(ComponentContainer container) {
        return null;
    }
}
