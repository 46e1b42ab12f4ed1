/*
 * Holds a latitude/longitude box as four public edge fields and derives containment, latitude
 * extremes, a center point and a scaled copy from them. getCenter handles a box whose east edge is
 * less than its west edge by shifting the longitude midpoint by 180 and wrapping it into [-180,
 * 180]. expand builds its new box around that center.
 */
package app.map.geo;

import app.util.TextUtils2;

import com.xaircraft.support.geo.LatLng;

import app.geo2.GeoPoint2;

public final class LatLngBounds {
    public double latNorth;
    public double latSouth;
    public double lngEast;
    public double lngWest;

    public LatLngBounds(double latNorth, double lngEast, double latSouth, double lngWest) {
        this.latNorth = latNorth;
        this.lngEast = lngEast;
        this.latSouth = latSouth;
        this.lngWest = lngWest;
    }

    /**
     * All four comparisons are strict, so a point lying exactly on an edge counts as outside.
     */
    public final boolean contains(double lat, double lng) {
        return lat < this.latNorth && lat > this.latSouth && lng < this.lngEast && lng > this.lngWest;
    }

    public final double getMaxLatitude() {
        return Math.max(this.latNorth, this.latSouth);
    }

    public final double getMinLatitude() {
        return Math.min(this.latNorth, this.latSouth);
    }

    public final GeoPoint2 getCenter() {
        double ew = this.lngEast;
        double ee = this.lngWest;
        double med = (ew + ee) / 2.0d;
        double longitude = this.lngEast;
        double ww = this.lngWest;
        // the bounds cross the antimeridian
        if (longitude < ww) {
            // Example: west 170 and east -170 average to 0, and adding 180 gives 180, the middle
            // of the 20-degree span across the antimeridian.
            med += 180.0d;
        }
        while (med < -180) {
            med += 360.0d;
        }
        while (med > 180) {
            med -= 360.0d;
        }
        double ne = latSouth;
        double latitude3 = (this.latNorth + ne) / 2.0d;
        // The clamp keeps the result in [-180, 180] even if the wrap loops left an edge value.
        return new LatLng(latitude3, Math.min(Math.max(med, -180.0d), 180.0d));
    }

    public final LatLngBounds expand(float expandRatio) {
        GeoPoint2 center = getCenter();
        double ndif = this.latNorth - this.latSouth;
        // Math.abs keeps the size positive when the edges are given in swapped order.
        double heightDeg = Math.abs(ndif) * ((double) expandRatio);
        double expandLat = heightDeg / 2.0d;
        double longitude = this.lngEast - this.lngWest;
        double widthDeg = Math.abs(longitude) * ((double) expandRatio);
        double expandLng = widthDeg / 2.0d;
        // Example: a box 10 degrees tall with ratio 2 gives expandLat 10, so the new box spans
        // center ±10, 20 degrees in all.
        return new LatLngBounds(center.getLatitude() + expandLat, center.getLongitude() + expandLng, center.getLatitude() - expandLat, center.getLongitude() - expandLng);
    }

    @Override
    public String toString() {
        StringBuilder m = TextUtils2.newBuilder("Bound(latNorth=");
        m.append(this.latNorth);
        m.append(", latSouth=");
        m.append(this.latSouth);
        m.append(", lngEast=");
        m.append(this.lngEast);
        m.append(", lngWest=");
        return TextUtils2.appendAndBuild(m, this.lngWest, ')');
    }
}
