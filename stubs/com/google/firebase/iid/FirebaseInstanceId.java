/*
 * Stand-in for Firebase's (deprecated) FirebaseInstanceId: hands out the same token as the
 * FirebaseMessaging stand-in.
 */
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return FirebaseMessaging.getInstance().token;
    }
}
