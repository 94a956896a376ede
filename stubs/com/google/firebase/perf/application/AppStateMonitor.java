/*
 * Stand-in for Firebase Performance's internal AppStateMonitor; it watches nothing here.
 */
package com.google.firebase.perf.application;

public class AppStateMonitor {

    private static final AppStateMonitor instance = new AppStateMonitor();

    public static AppStateMonitor getInstance() {
        return instance;
    }
}
