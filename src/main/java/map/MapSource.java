/*
 * Declares read access to a marker collection, its size and a center position.
 */
package map;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface MapSource {

    Collection getMarkers();

    int getSize();

    LatLng getCenter();
}
