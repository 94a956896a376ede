/*
 * Extends MarkerFilterStub, holding the MarkerFilter passed at construction in the public final
 * listener field.
 */
package maps;

import mapinternal.MarkerFilterStub;

public final class CameraListenerWrapper extends MarkerFilterStub {
    public final MarkerFilter listener;

    public CameraListenerWrapper(final MarkerFilter markerFilter) {
        this.listener = markerFilter;
    }
}
