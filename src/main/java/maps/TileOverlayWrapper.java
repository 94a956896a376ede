/*
 * Extends TileListenerStub and stores an OrganizationMapFragment as its TileListener, so that
 * fragment class must implement TileListener for this to compile.
 */
package maps;

import mapinternal.TileListenerStub;

import app.organization.map.OrganizationMapFragment;

public final class TileOverlayWrapper extends TileListenerStub {
    public final TileListener listener;

    public TileOverlayWrapper(final OrganizationMapFragment organizationMapFragment) {
        this.listener = organizationMapFragment;
    }
}
