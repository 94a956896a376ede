/*
 * Stand-in for Firebase Performance's Timer: a wall-clock time in microseconds, taken when it is
 * made or reset.
 */
package com.google.firebase.perf.util;

public class Timer {

    private long wallClockMicros;

    public Timer() {
        reset();
    }

    public void reset() {
        wallClockMicros = System.currentTimeMillis() * 1000L;
    }

    public long getMicros() {
        return wallClockMicros;
    }
}
