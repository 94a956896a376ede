package maps;

import mapmodel.MapMarker;

/**
 * Called with the marker an event concerns.
 */
public interface MapListener {
    void onMapEvent(MapMarker marker);
}
