/*
 * Stand-in for Firebase Cloud Messaging's component registrar. `a` is the name the app uses for
 * the library's component factory; it hands out the FirebaseMessaging stand-in.
 */
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {

    public static Object a(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
