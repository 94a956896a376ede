package tasks;

import android.os.AsyncTask;

import java.util.Set;

import map.MapPresenter;

/**
 * Computes the clusters for one zoom level off the main thread and hands them to the presenter's
 * renderer.
 */
public final class RefreshTask extends AsyncTask<Float, Void, Set> {

    public final MapPresenter presenter;
    public final int kind;

    public RefreshTask(MapPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    protected Set doInBackground(Float... zoom) {
        // The lock is held only across getClusters, and finally releases it even when getClusters
        // throws.
        presenter.clusterAlgorithm.lock();
        try {
            return presenter.clusterAlgorithm.getClusters(zoom[0]);
        } finally {
            presenter.clusterAlgorithm.unlock();
        }
    }

    @Override
    protected void onPostExecute(Set clusters) {
        // AsyncTask runs this on the main thread, so the renderer is updated there.
        presenter.clusterRenderer.onClustersChanged(clusters);
    }
}
