/*
 * Pairs a remote MapFragmentDelegate with an x_2; only the fragment goes through
 * Validator.checkNotNull, while the delegate is stored as given.
 */
package maps;

import androidx.fragment.app.x_2;

import mapinternal.MapFragmentDelegate;

import validation.Validator;

public final class MapHandle {
    public final MapFragmentDelegate map;
    public final x_2 fragment;

    public MapHandle(x_2 fragment, final MapFragmentDelegate mapDelegate) {
        this.map = mapDelegate;
        Validator.checkNotNull(fragment);
        this.fragment = fragment;
    }
}
