package maps;

import mapmodel.MapMarker;

/**
 * Returns true when the given marker should be kept.
 */
public interface MarkerFilter {
    boolean accept(MapMarker marker);
}
