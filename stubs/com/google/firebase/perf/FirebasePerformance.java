/*
 * Stand-in for Firebase Performance Monitoring (traces go to Google's servers, which can't be had
 * here). It makes traces that keep their data in memory and keeps the collection switch the app
 * sets.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private volatile boolean performanceCollectionEnabled = true;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName, TransportManager.getInstance(), new Clock(), AppStateMonitor.getInstance(), GaugeManager.getInstance());
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        // Only kept in memory; traces are made and started either way.
        performanceCollectionEnabled = enable;
    }
}
