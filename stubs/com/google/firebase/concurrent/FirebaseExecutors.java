/*
 * Stand-in for Firebase's FirebaseExecutors (firebase-common): only the direct executor, which
 * runs a task on the calling thread.
 */
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

public class FirebaseExecutors {

    public static Executor directExecutor() {
        return Runnable::run;
    }
}
