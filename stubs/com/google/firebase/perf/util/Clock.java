/*
 * Stand-in for Firebase Performance's Clock: hands out Timers set to the current time.
 */
package com.google.firebase.perf.util;

public class Clock {

    public Timer getTime() {
        return new Timer();
    }
}
