/*
 * Extends LocationSourceStub and stores the constructor's LocationProvider, as given, in the
 * public final listener field.
 */
package maps;

import locations.LocationProvider;

import mapinternal.LocationSourceStub;

public final class LocationSourceWrapper extends LocationSourceStub {
    public final LocationProvider listener;

    public LocationSourceWrapper(final LocationProvider listener) {
        this.listener = listener;
    }
}
