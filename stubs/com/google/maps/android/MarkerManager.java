/*
 * Stand-in for android-maps-utils' MarkerManager, which splits a map's markers into collections
 * with their own listeners. Only map.MapPresenter (the project's copy of ClusterManager) uses it;
 * its collections stay empty, so clicks concern none of them.
 */
package com.google.maps.android;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class MarkerManager implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public class Collection {
    }

    public MarkerManager(GoogleMap map) {
    }

    public Collection newCollection() {
        return new Collection();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }
}
