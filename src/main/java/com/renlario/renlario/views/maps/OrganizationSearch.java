/*
 * Holds one search result as an immutable cluster item: the constructor builds the LatLng once
 * from the coordinates, and the clustering library reads it through getPosition to place the
 * marker.
 */
package com.renlario.renlario.views.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * An organization found by the search, shown as a marker on the map.
 */
public class OrganizationSearch implements ClusterItem {

    private final LatLng position;
    private final String name;
    private final String address;
    private final int id;

    public OrganizationSearch(double latitude, double longitude, String name, String address, int id) {
        this.position = new LatLng(latitude, longitude);
        this.name = name;
        this.address = address;
        this.id = id;
    }

    /**
     * Returns the same LatLng instance on every call, so clustering always sees one stable
     * position.
     */
    @Override
    public LatLng getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
