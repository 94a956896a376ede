/*
 * Extends MarkerCallbackStub around one MarkerCallback; MapLifecycleDelegate builds these to send
 * queued callbacks to a newly created map.
 */
package maps;

import mapinternal.MarkerCallbackStub;

public final class MarkerCallbackWrapper extends MarkerCallbackStub {
    public final MarkerCallback listener;

    public MarkerCallbackWrapper(final MarkerCallback markerCallback) {
        this.listener = markerCallback;
    }
}
