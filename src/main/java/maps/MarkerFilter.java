/*
 * Single-method predicate that takes a Marker and answers true or false through accept.
 */
package maps;

import com.google.android.gms.maps.model.Marker;

public interface MarkerFilter {
    boolean accept(Marker marker);
}
