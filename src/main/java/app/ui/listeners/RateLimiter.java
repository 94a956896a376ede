/*
 * Lets an action through at most once per interval on the elapsed-realtime clock. The check and
 * the timestamp update happen under one lock, so two concurrent callers cannot both pass the same
 * window.
 */
package app.ui.listeners;

import android.os.SystemClock;

import adcore.AdServices;

public final class RateLimiter {
    public final Object lock = new Object();
    public long intervalMillis;
    /**
     * Long.MIN_VALUE makes the first call pass, since MIN_VALUE plus a modest interval lies far
     * below any clock reading.
     */
    public long lastTimeMillis = Long.MIN_VALUE;

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final boolean tryAcquire() {
        AdServices services = AdServices.instance;
        boolean acquired = true;
        synchronized (lock) {
            services.clock.getClass();
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            // With an interval of 1000 and a last pass at 5000, a call at 5999 is refused and one
            // at 6000 passes and moves the mark to 6000.
            if (lastTimeMillis + intervalMillis > elapsedRealtime) {
                acquired = false;
            } else lastTimeMillis = elapsedRealtime;
        }
        return acquired;
    }
}
