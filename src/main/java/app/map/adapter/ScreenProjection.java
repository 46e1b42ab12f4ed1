/*
 * Implements MapProjection by delegating to the osmdroid MapView's current Projection, converting
 * between screen pixels and LatLng points. Each call fetches the projection anew, so results
 * follow the view's latest position and zoom.
 */
package app.map.adapter;

import android.graphics.Point;

import app.map.core.MapProjection;
import app.map.geo.LatLngBounds;
import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;

import com.xaircraft.support.geo.LatLng;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class ScreenProjection implements MapProjection {

    public final MapView mapView;

    @Override
    public GeoPoint2 fromPixels(int x, int y) {
        IGeoPoint iGeoPoint = mapView.getProjection().fromPixels(x, y, null);
        return new LatLng(iGeoPoint.getLatitude(),iGeoPoint.getLongitude());
    }

    @Override
    public LatLngBounds getTileGrid() {
        Projection projection = mapView.getProjection();
        BoundingBox boundingBox = projection.getBoundingBox();
        // Bounds are passed in north, east, south, west order.
        return new LatLngBounds(boundingBox.getLatNorth(),boundingBox.getLonEast(),boundingBox.getLatSouth(),boundingBox.getLonWest());
    }

    @Override
    public PlanarPoint toPoint(GeoPoint2 latLng) {
        Projection projection = mapView.getProjection();
        Point sp = projection.toPixels(new GeoPoint(latLng.getLatitude(),latLng.getLongitude()), null);
        // Unlike fromLatLng, the pixel also goes through rotateAndScalePoint, which writes its
        // result back into sp.
        Point p = projection.rotateAndScalePoint(sp.x, sp.y, sp);

        return new com.xaircraft.support.geo.Point(p.x,p.y);
    }

    @Override
    public PlanarPoint fromLatLng(double lat, double lng) {
        // Returns the projected pixel without the rotateAndScalePoint step used by toPoint.
        Point p = mapView.getProjection().toPixels(new GeoPoint(lat,lng), null);
        return new com.xaircraft.support.geo.Point(p.x,p.y);
    }

    public ScreenProjection(MapView mapView) {
        this.mapView = mapView;
    }

}
