/*
 * Converts between latitude/longitude, screen pixels and planar points, and reports the tile grid
 * as geographic bounds.
 */
package app.map.core;

import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;
import app.map.geo.LatLngBounds;

public interface MapProjection {
    LatLngBounds getTileGrid();

    PlanarPoint fromLatLng(double lat, double lng);

    GeoPoint2 fromPixels(int x, int y);

    PlanarPoint toPoint(GeoPoint2 point);
}
