/*
 * Stand-in for Crashlytics' internal DataTransportCrashlyticsReportSender: only its report
 * transform, which the app names `instance` (crash reports are not sent from this build).
 */
package com.google.firebase.crashlytics.internal.send;

public class DataTransportCrashlyticsReportSender {

    public static final Object instance = new Object();
}
