/*
 * Stand-in for Firebase Performance's AppStartTrace: only the two internal fields the shrunk
 * start-from-background runnable touches, under the names the code calls (G: the onCreate time,
 * P: started from background). Nothing is measured here.
 */
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

public class AppStartTrace {
    public Timer G;
    public boolean P;
}
