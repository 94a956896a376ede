/*
 * Stand-in for android-maps-utils' DefaultClusterRenderer. Items are not grouped: every item of
 * every cluster becomes one marker on the GoogleMap stand-in, made from MarkerOptions that
 * onBeforeClusterItemRendered may fill in, and tagged with its item. A new set of clusters replaces
 * the markers of the previous one.
 * The cluster manager parameter is typed Object so that map.MapPresenter, the project's own copy
 * of ClusterManager, can pass itself as the library's code does; the stand-in does not use it.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    private final GoogleMap map;
    private final List<Marker> markers = new ArrayList<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, Object clusterManager) {
        this.map = map;
    }

    public void onAdd() {
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (Cluster<T> cluster : clusters) {
            for (T item : cluster.getItems()) {
                MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition());
                onBeforeClusterItemRendered(item, markerOptions);
                Marker marker = map.addMarker(markerOptions);
                marker.setTag(item);
                markers.add(marker);
            }
        }
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }
}
