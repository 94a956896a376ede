package map;

import android.os.AsyncTask;

import android.content.Context;

import com.google.android.gms.maps.model.CameraPosition;

import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithmAdapter;

import app.organization.map.LastLocationUpdater;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Marker;

import maps.MapListener;
import maps.MarkerFilter;

import com.google.maps.android.MarkerManager;

import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import tasks.RefreshTask;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MapPresenter implements MarkerFilter, MapListener {

    public final MarkerManager overlayManager;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public final MarkerManager.Collection primaryLayer;

    public final MarkerManager.Collection secondaryLayer;


    public final GoogleMap googleMap;

    public LastLocationUpdater cameraRequest;

    public LastLocationUpdater zoomRequest;

    public final ScreenBasedAlgorithmAdapter clusterAlgorithm;

    public ClusterRenderer clusterRenderer;

    public CameraPosition lastCameraPosition;

    public RefreshTask refreshTask;



    /**
     * Both overlay layers share one overlay manager built on the same map controller, and the
     * renderer is started only after every field it might touch is assigned.
     */
    public MapPresenter(Context fragmentManager, GoogleMap googleMap) {

        this.googleMap = googleMap;

        this.overlayManager = new MarkerManager(googleMap);

        this.primaryLayer = this.overlayManager.newCollection();

        this.secondaryLayer = this.overlayManager.newCollection();

        // init render & clustering

        clusterRenderer = new DefaultClusterRenderer(fragmentManager, googleMap, this);

        PreCachingAlgorithmDecorator strategy = new PreCachingAlgorithmDecorator(new NonHierarchicalDistanceBasedAlgorithm());
        clusterAlgorithm = new ScreenBasedAlgorithmAdapter(strategy);


        // A placeholder task with argument 0, so restartRefresh always has a task to cancel, even
        // on its first call.
        refreshTask = new RefreshTask(this, 0);


        ((DefaultClusterRenderer) clusterRenderer).onAdd();

    }


    @Override
    public final void onMapEvent(final Marker parcel) {

                overlayManager.onInfoWindowClick(parcel);
    }



    @Override
    public final boolean accept(final Marker parcel) {

                return overlayManager.onMarkerClick(parcel);
    }




    /**
     * Runs under the write lock, so cancelling the old task and swapping in the new one is never
     * seen half done by readers of the lock. The new task gets the current camera zoom as its
     * only parameter.
     */
    public final void restartRefresh() {
        
        this.lock.writeLock().lock();

        try {

            this.refreshTask.cancel(true);

            this.refreshTask = new RefreshTask(this, 0);

            this.refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[]{googleMap.getCameraPosition().zoom});
        }
        finally {

            this.lock.writeLock().unlock();
        }
    }


    public final void updateCamera() {
        if ((Object) this.clusterRenderer instanceof MapPresenter) {
            ((MapPresenter) (Object) this.clusterRenderer).updateCamera();
        }
        GoogleMap map = this.googleMap;
        CameraPosition cameraPosition = map.getCameraPosition();
        ScreenBasedAlgorithmAdapter algorithm = this.clusterAlgorithm;
        algorithm.getClass();
        // Refreshes only on the first call or when the zoom of the camera differs from the last one
        // seen. Other camera changes do not restart the task.
        if (this.lastCameraPosition == null || cameraPosition.zoom != this.lastCameraPosition.zoom) {
            // Store the position before restarting, so a repeated call with the same zoom does
            // nothing.
            this.lastCameraPosition = map.getCameraPosition();
            this.restartRefresh();
        }

    }


}
