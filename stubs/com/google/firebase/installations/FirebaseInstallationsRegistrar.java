/*
 * Stand-in for Firebase Installations' component registrar. `a` is the name the app uses for the library's
 * component factory; there is no such component here, so it builds nothing.
 */
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {

    public static Object a(ComponentContainer container) {
        return null;
    }
}
