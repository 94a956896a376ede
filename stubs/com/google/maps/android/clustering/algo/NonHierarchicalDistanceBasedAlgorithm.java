/*
 * Stand-in for android-maps-utils' NonHierarchicalDistanceBasedAlgorithm (see Algorithm).
 */
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        // Zoom is ignored; the library's clustering distance shrinks as zoom grows.
        return Collections.emptySet();
    }

    @Override
    public void lock() {
        lock.writeLock().lock();
    }

    @Override
    public void unlock() {
        lock.writeLock().unlock();
    }
}
