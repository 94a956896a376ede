/*
 * Converts between LatLng and Web Mercator coordinates on a square world of side worldSize, and
 * toLatLng and toPoint are inverses of each other.
 */
package geo;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    public final double worldSize;

    public Projection(final double worldSize) {
        this.worldSize = worldSize;
    }

    public final LatLng toLatLng(final Point2 point) {
        final var x = point.x;
        final var y = point.y;
        // Example: x equal to worldSize / 2 gives (0.5 - 0.5) * 360 = 0 degrees longitude.
        final var lng = (x / worldSize - 0.5) * 360;
        // Inverse Mercator: y at worldSize / 2 gives exp(0) = 1 and atan(1) * 2 = 90 degrees, so
        // latitude is 90 - 90 = 0; a smaller y lies further north.
        final var lat = 90 - Math.toDegrees(Math.atan(Math.exp(-(0.5 - (y / worldSize)) * 2 * Math.PI)) * 2);
        return new LatLng(lat, lng);
    }
    public final Point2 toPoint(final LatLng latLng) {
        // Longitude and latitude are each normalised to the range 0 to 1 before scaling.
        final var x = latLng.longitude / 360 + .5;
        final var y = .5 * Math.log( (1 + Math.sin(Math.toRadians(latLng.latitude))) / (1 - Math.sin(Math.toRadians(latLng.latitude))) ) / -(2 * Math.PI) + .5;

        return new Point2(x * worldSize, y * worldSize);
    }
}
