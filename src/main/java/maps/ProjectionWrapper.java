/*
 * Extends ProjectionStub, storing the MapPresenter given at construction in the public final
 * listener field.
 */
package maps;

import map.MapPresenter;

import mapinternal.ProjectionStub;

public final class ProjectionWrapper extends ProjectionStub {
    public final MapPresenter listener;

    public ProjectionWrapper(final MapPresenter listener) {
        this.listener = listener;
    }
}
