/*
 * Stand-in for Firebase Performance's internal TransportManager (sends metrics to Google's
 * servers); here it sends nothing.
 */
package com.google.firebase.perf.transport;

public class TransportManager {

    private static final TransportManager instance = new TransportManager();

    public static TransportManager getInstance() {
        return instance;
    }
}
