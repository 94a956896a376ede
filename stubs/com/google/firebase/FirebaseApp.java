/*
 * Stand-in for Firebase's FirebaseApp (firebase-common). On a device the default app is set up
 * when the process starts; here it exists from the first call. Only the default app
 * ("[DEFAULT]") exists.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return DEFAULT;
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public static FirebaseApp getInstance(String name) {
        if (!DEFAULT_APP_NAME.equals(name)) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return DEFAULT;
    }
}
