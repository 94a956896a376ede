/*
 * Stand-in for Firebase Performance's HttpMetric: the app reaches into its internal metric builder
 * and timer, named `a` and `b` as the app calls them; stop() only marks it stopped.
 */
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Timer;

public class HttpMetric {

    public final NetworkRequestMetricBuilder a;
    public final Timer b;
    private boolean isStopped;

    public HttpMetric(String url, String httpMethod, TransportManager transportManager, Timer timer) {
        this.a = new NetworkRequestMetricBuilder(url, httpMethod);
        this.b = timer;
    }

    public void stop() {
        isStopped = true;
    }
}
