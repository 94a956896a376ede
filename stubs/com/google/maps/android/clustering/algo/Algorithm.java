/*
 * Stand-in for android-maps-utils' clustering Algorithm, used by map.MapPresenter (the project's
 * own copy of ClusterManager) and its tasks.RefreshTask. No item is ever added to these
 * algorithms, so they answer no clusters; the lock is the one the library guards them with.
 */
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface Algorithm<T extends ClusterItem> {
    Set<? extends Cluster<T>> getClusters(float zoom);

    void lock();

    void unlock();
}
