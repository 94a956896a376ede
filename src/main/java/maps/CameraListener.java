/*
 * Single-method callback that receives a MapMarker with each camera event.
 */
package maps;

import mapmodel.MapMarker;

public interface CameraListener {
    void onCameraEvent(MapMarker marker);
}
