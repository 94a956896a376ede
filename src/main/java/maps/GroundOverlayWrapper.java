/*
 * Extends MapEventStub, holding the MapListener passed at construction in the public final
 * listener field.
 */
package maps;

import mapinternal.MapEventStub;

public final class GroundOverlayWrapper extends MapEventStub {
    public final MapListener listener;

    public GroundOverlayWrapper(final MapListener listener) {
        this.listener = listener;
    }
}
