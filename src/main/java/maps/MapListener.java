/*
 * Single-method callback that receives the Marker tied to each map event.
 */
package maps;

import com.google.android.gms.maps.model.Marker;

public interface MapListener {
    void onMapEvent(Marker marker);
}
