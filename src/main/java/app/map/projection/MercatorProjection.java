/*
 * Converts between latitude/longitude and planar points on a square Web Mercator world whose side
 * is worldSize. toPoint and toLatLng are inverses, so the centre point (worldSize/2, worldSize/2)
 * maps to latitude 0, longitude 0 and back.
 */
package app.map.projection;

import com.xaircraft.support.geo.Point;
import com.xaircraft.support.geo.LatLng;

public final class MercatorProjection {

    public double worldSize;

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public final LatLng toLatLng(Point point) {
        double lng = (point.x / worldSize - 0.5) * (double)360;
        double lat = (double)90 - Math.toDegrees(Math.atan(Math.exp(-(0.5 - point.y / worldSize) * (double)2 * Math.PI)) * (double)2);
        return new LatLng(lat, lng);
    }

    public final Point toPoint(LatLng latLng) {
        // Longitude -180 gives x = 0 and +180 gives x = worldSize.
        double x = (latLng.longitude / (double)360 + 0.5) * worldSize;
        // Web Mercator: y grows from the north edge (0) to the south edge (worldSize)
        double y = (Math.log(((double)1 + Math.sin(Math.toRadians(latLng.latitude))) / ((double)1 - Math.sin(Math.toRadians(latLng.latitude)))) * 0.5 / -((double)2 * Math.PI) + 0.5) * worldSize;
        return new Point(x, y);
    }
}
