/*
 * Stand-in for Crashlytics' internal CrashlyticsReport (a crash report); the app only names the
 * type.
 */
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
}
