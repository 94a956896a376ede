/*
 * Stand-in for Firebase Sessions' component registrar. `a` is the name the app uses for the library's
 * component factory; there is no such component here, so it builds nothing.
 */
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;

public class FirebaseSessionsRegistrar {

    public static Object a(ComponentContainer container) {
        return null;
    }
}
