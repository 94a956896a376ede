/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (push tokens come from Google's
 * servers, which can't be had here). It hands out one fixed token. `f` is the library's internal
 * executor the app runs its token request on; here it runs the work at once.
 */
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.concurrent.Executor;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final Executor f = Runnable::run;

    public String token = "stand-in-fcm-token";

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp firebaseApp) {
        return INSTANCE;
    }

    /**
     * Never blocks or throws here, unlike the library's call, which goes over the network.
     */
    public String blockingGetToken() throws IOException {
        return token;
    }
}
