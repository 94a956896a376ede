/*
 * Stand-in for Firebase Crashlytics (crash reporting, a Google service that can't be had here).
 * It records the logged lines and exceptions in memory instead of sending them; nothing more.
 * `core` is the library's internal object the app reaches into to set the user id.
 */
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final List<String> logs = new ArrayList<>();
    public final List<Throwable> exceptions = new ArrayList<>();

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    /**
     * A null is stored; the library ignores null.
     */
    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
