/*
 * Holds mutable map camera state, a zoom level and a center point; the center starts as a default
 * LatLng and setCenter rejects null.
 */
package app.map.geo;

import com.xaircraft.support.geo.LatLng;

import kotlin.jvm.internal.Intrinsics;

import app.geo2.GeoPoint2;

public final class MapPosition {
    public double zoom;
    public GeoPoint2 center = new LatLng();

    public final void setCenter(GeoPoint2 geoPoint2) {
        Intrinsics.checkNotNullParameter(geoPoint2, "<set-?>");
        this.center = geoPoint2;
    }
}
