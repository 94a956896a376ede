/*
 * Stand-in for android-maps-utils' ScreenBasedAlgorithmAdapter (see Algorithm): it hands every call to the
 * algorithm it wraps.
 */
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public class ScreenBasedAlgorithmAdapter<T extends ClusterItem> implements Algorithm<T> {

    private final Algorithm<T> algorithm;

    public ScreenBasedAlgorithmAdapter(Algorithm<T> algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        return algorithm.getClusters(zoom);
    }

    @Override
    public void lock() {
        algorithm.lock();
    }

    @Override
    public void unlock() {
        algorithm.unlock();
    }
}
