package map;

import android.os.AsyncTask;

import androidx.fragment.app.a0_2;

import com.google.android.gms.maps.model.CameraPosition;

import clustering.ClusterAlgorithm;
import clustering.ClusterAlgorithmStrategy;
import clustering.SimpleClusterAlgorithm;

import app.organization.map.LastLocationUpdater;

import mapcore.MapController;

import mapmodel.MapMarker;

import maps.MapListener;
import maps.MarkerFilter;

import overlay.OverlayLayer;
import overlay.OverlayManager;

import render.DefaultMarkerRenderer;
import render.MarkerRenderer;

import tasks.RefreshTask;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MapPresenter implements MarkerFilter, MapListener {

    public final OverlayManager overlayManager;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public final OverlayLayer primaryLayer;

    public final OverlayLayer secondaryLayer;


    public final MapController googleMap;

    public LastLocationUpdater cameraRequest;

    public LastLocationUpdater zoomRequest;

    public final ClusterAlgorithm clusterAlgorithm;

    public MarkerRenderer clusterRenderer;

    public CameraPosition lastCameraPosition;

    public RefreshTask refreshTask;



    /**
     * Both overlay layers share one overlay manager built on the same map controller, and the
     * renderer is started only after every field it might touch is assigned.
     */
    public MapPresenter(a0_2 fragmentManager, MapController googleMap) {

        this.googleMap = googleMap;

        this.overlayManager = new OverlayManager(googleMap);

        this.primaryLayer = new OverlayLayer(this.overlayManager);

        this.secondaryLayer = new OverlayLayer(this.overlayManager);

        // init render & clustering

        clusterRenderer = new DefaultMarkerRenderer(fragmentManager, googleMap, this);

        ClusterAlgorithmStrategy strategy = new ClusterAlgorithmStrategy(new SimpleClusterAlgorithm());
        clusterAlgorithm = new ClusterAlgorithm(strategy);


        // A placeholder task with argument 0, so restartRefresh always has a task to cancel, even
        // on its first call.
        refreshTask = new RefreshTask(this, 0);


        ((DefaultMarkerRenderer) clusterRenderer).start();

    }


    @Override
    public final void onMapEvent(final MapMarker parcel) {

                overlayManager.onMapEvent(parcel);
    }



    @Override
    public final boolean accept(final MapMarker parcel) {

                return overlayManager.accept(parcel);
    }




    /**
     * Runs under the write lock, so cancelling the old task and swapping in the new one is never
     * seen half done by readers of the lock. The new task gets the current camera field b as its
     * only parameter.
     */
    public final void restartRefresh() {
        
        this.lock.writeLock().lock();

        try {

            this.refreshTask.cancel(true);

            this.refreshTask = new RefreshTask(this, 0);

            this.refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[]{googleMap.getCameraPosition().b});
        }
        finally {

            this.lock.writeLock().unlock();
        }
    }


    public final void updateCamera() {
        if ((Object) this.clusterRenderer instanceof MapPresenter) {
            ((MapPresenter) (Object) this.clusterRenderer).updateCamera();
        }
        MapController map = this.googleMap;
        CameraPosition cameraPosition = map.getCameraPosition();
        ClusterAlgorithm algorithm = this.clusterAlgorithm;
        algorithm.getClass();
        // Refreshes only on the first call or when field b of the camera differs from the last one
        // seen. Other camera changes do not restart the task.
        if (this.lastCameraPosition == null || cameraPosition.b != this.lastCameraPosition.b) {
            // Store the position before restarting, so a repeated call with the same b value does
            // nothing.
            this.lastCameraPosition = map.getCameraPosition();
            this.restartRefresh();
        }

    }


}
