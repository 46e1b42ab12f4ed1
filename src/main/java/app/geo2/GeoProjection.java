/*
 * Flat local approximation around an origin. Longitude differences are scaled by
 * 6378137·cos(origin latitude) and latitude differences by 6378137, both per radian. toPlanar
 * turns a point into meters east and north of the origin, and offset and its wrappers reverse
 * that.
 */
package app.geo2;

import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.Point;

/** Local planar projection (in meters) around an origin point. */
public class GeoProjection implements Projection2 {
    public double scale = 0.0;
    public GeoPoint2 origin;
    public GeoProjection(GeoPoint2 origin) {
        this.origin = origin;
        // Computed once here; reassigning origin later does not update it. At 60° it is 3189068.5,
        // so x = 1000 m moves the longitude by about 0.01797°. Near a pole it approaches 0 and the
        // longitude step grows without bound.
        scale = 6378137 * Math.cos(Math.PI * origin.getLatitude() / 180.0);
    }
    public GeoProjection(double latitude, double longitude) {
        this(new LatLng(latitude, longitude));
    }
    @Override
    public GeoPoint2 offset(double x, double y) {
        // 2.0037508342789244E07 equals 6378137·π, so this exactly inverts toPlanar's y.
        double latitude = origin.getLatitude() + y * 180.0 / 2.0037508342789244E07;
        double longitude = origin.getLongitude() + x * 180.0 / (scale * Math.PI);
        return new LatLng(latitude, longitude);
    }

    public Point toPlanar(GeoPoint2 value) {
        double x = (value.getLongitude() - origin.getLongitude()) * scale * Math.PI / 180.0;
        double y = (value.getLatitude() - origin.getLatitude()) * 6.378137E06 * Math.PI / 180.0;
        return new Point(x, y);
    }
    public GeoPoint2 fromPlanar(PlanarPoint value) {
        return offset(value.getX(), value.getY());
    }

    /** Meters east (x) and north (y) of the origin. */
    public Point project(GeoPoint2 value) {
        return toPlanar(value);
    }

    /** The geographic point x meters east and y meters north of the origin. */
    public LatLng toGeo(double x, double y) {
        return new LatLng(offset(x, y));
    }

    public LatLng toGeoPoint(double x, double y) {
        return toGeo(x, y);
    }

    public LatLng toGeoPoint(PlanarPoint value) {
        return toGeo(value.getX(), value.getY());
    }
}
