/*
 * Stand-in for android-maps-utils' ClusterManager. It keeps the items it is given; cluster() hands
 * them to the renderer (one cluster per item, no grouping, on the calling thread). Marker and info
 * window clicks on a marker the renderer made go to the item listeners with that marker's item.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private OnClusterItemInfoWindowClickListener<T> onClusterItemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        onClusterItemInfoWindowClickListener = listener;
    }

    /**
     * Returns true every time and keeps duplicates, so an item added twice gets two markers; the
     * library's algorithm keeps items in a set and rejects a repeat.
     */
    public boolean addItem(T item) {
        return items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (final T item : items) {
            clusters.add(new Cluster<T>() {
                @Override
                public LatLng getPosition() {
                    return item.getPosition();
                }

                @Override
                public Collection<T> getItems() {
                    return Collections.singletonList(item);
                }

                @Override
                public int getSize() {
                    return 1;
                }
            });
        }
        renderer.onClustersChanged(clusters);
    }

    @Override
    public void onCameraIdle() {
        // Reclusters on every camera idle, while the library does so only when its algorithm
        // reclusters on movement or the zoom has changed.
        cluster();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMarkerClick(Marker marker) {
        if (onClusterItemClickListener != null && marker.getTag() != null) {
            return onClusterItemClickListener.onClusterItemClick((T) marker.getTag());
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onInfoWindowClick(Marker marker) {
        if (onClusterItemInfoWindowClickListener != null && marker.getTag() != null) {
            onClusterItemInfoWindowClickListener.onClusterItemInfoWindowClick((T) marker.getTag());
        }
    }
}
