/*
 * Stand-in for Crashlytics' internal CrashlyticsCore: only the controller the app reaches through
 * FirebaseCrashlytics.core.
 */
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {

    public final CrashlyticsController controller = new CrashlyticsController();
}
