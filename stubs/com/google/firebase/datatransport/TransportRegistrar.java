/*
 * Stand-in for Firebase's data transport component registrar. `a` is the name the app uses for the library's
 * component factory; there is no such component here, so it builds nothing.
 */
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public class TransportRegistrar {

    public static Object a(ComponentContainer container) {
        return null;
    }
}
