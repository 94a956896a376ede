/*
 * Stand-in for Google Analytics' StandardExceptionParser (play-services-analytics): a short
 * description of an exception for an exception hit.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    /**
     * Gives no throw location; the library's description also names where it was thrown.
     */
    public String getDescription(String threadName, Throwable t) {
        return t.getClass().getSimpleName() + " {" + threadName + "}";
    }
}
