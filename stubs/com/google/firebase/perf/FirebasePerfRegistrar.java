/*
 * Stand-in for Firebase Performance's component registrar. `a` is the name the app uses for the
 * library's component factory; it hands out the FirebasePerformance stand-in.
 */
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {

    public static Object a(ComponentContainer container) {
        return FirebasePerformance.getInstance();
    }
}
