/*
 * Stand-in for Firebase Cloud Messaging's internal FcmBroadcastProcessor: only its lock, which the
 * app names `code`.
 */
package com.google.firebase.messaging;

public class FcmBroadcastProcessor {

    public static final Object code = new Object();
}
