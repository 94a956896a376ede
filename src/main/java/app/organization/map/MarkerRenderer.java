/*
 * Casts each item to MarkerItem, lets the base class fill the marker options, then writes the
 * item's title and snippet into them.
 */
package app.organization.map;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Renders markers for MarkerItem entries.
 *
 */
public final class MarkerRenderer extends oe.j_2 {
    @Override
    public final void d(me.b_2 item, MarkerOptions markerOptions) {
        final MarkerItem mi = (MarkerItem) item;
        super.d(mi, markerOptions);
        markerOptions.b = mi.title;
        markerOptions.c = mi.snippet;
    }

    protected MarkerRenderer() {
        super(null, null, null);
    }
}
