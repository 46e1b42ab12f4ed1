/*
 * Adapts an osmdroid MapView to the app's ZoomController interface by converting app coordinate
 * types into osmdroid GeoPoints and forwarding camera changes to the view's controller. The only
 * state it keeps is the wrapped view, so every call acts directly on that view. Two methods fit
 * the camera to a list of points. Each takes the latitude and longitude extremes of the points and
 * passes the resulting BoundingBox to MapView.zoomToBoundingBox; the two differ in zoom cap and
 * error handling.
 */
package app.map.adapter;

import app.map.core.ZoomController;
import app.map.geo.LatLngBounds;
import app.map.geo.MapPosition;
import app.geo2.GeoPoint2;

import com.xaircraft.support.geo.LatLng;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public final class MapViewAdapter implements ZoomController {
    public final MapView mapView;

    public MapViewAdapter(MapView mapView) {
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        this.mapView = mapView;
    }

    @Override
    public void setTileSource(MapPosition mapPosition) {
        Intrinsics.checkNotNullParameter(mapPosition, "cameraPosition");
        GeoPoint2 center = mapPosition.center;
        double zoom = mapPosition.zoom;
        this.mapView.getController().setZoom(zoom);
        this.mapView.getController().setCenter(new GeoPoint(center.getLatitude(), center.getLongitude()));
        String msg = "newCameraPosition: " + center;
    }

    @Override
    public void setCenter2(double latitude, double longitude) {
        this.mapView.getController().setCenter(new GeoPoint(latitude, longitude));
    }

    @Override
    public void zoomToBounds(List<? extends LatLng> list, int i, double d) {
        Intrinsics.checkNotNullParameter(list, "points");
        if (list.isEmpty()) {return;}
        // A single point has no extent to fit, so the map is only centered on it and the current
        // zoom is kept.
        if (list.size() == 1) {
            this.mapView.getController().setCenter(new GeoPoint((double) list.get(0).getLatitude(), (double) list.get(0).getLongitude()));
            String msg = "setCenter: " + new GeoPoint((double) list.get(0).getLatitude(), (double) list.get(0).getLongitude());
            return;
        }

        Intrinsics.checkNotNullParameter(list, "partialPolyLine");
        // The extremes start at opposite ends of the double range, so the first point sets all
        // four.
        double maxLatitude = -1.7976931348623157E308;
        double minLatitude = Double.MAX_VALUE;
        double maxLongitude = -1.7976931348623157E308;
        double minLongitude = Double.MAX_VALUE;
        for (GeoPoint2 point : list) {
            double latitude = point.getLatitude();
            double longitude = point.getLongitude();
            minLatitude = Math.min(minLatitude, latitude);
            minLongitude = Math.min(minLongitude, longitude);
            maxLatitude = Math.max(maxLatitude, latitude);
            maxLongitude = Math.max(maxLongitude, longitude);
        }
        // Arguments follow osmdroid's north, east, south, west order. For points (10, 20) and (12,
        // 18), the box spans north 12, east 20, south 10 and west 18.
        BoundingBox boundingBox = new BoundingBox(Math.max(maxLatitude, minLatitude), maxLongitude, Math.min(maxLatitude, minLatitude), minLongitude);
        this.mapView.zoomToBoundingBox(boundingBox, false,i,d,0L);
        double centerLatitude = boundingBox.getCenterLatitude();
        double centerLongitude = boundingBox.getCenterLongitude();
    }

    @Override
    public void setRoute(List<LatLng> list, int i) {
        Intrinsics.checkNotNullParameter(list, "points");
        if (list.isEmpty()) {return;}
        if (list.size() == 1) {
            this.mapView.getController().setCenter(new GeoPoint((double) list.get(0).getLatitude(), (double) list.get(0).getLongitude()));
            String msg = "setCenter: " + new GeoPoint((double) list.get(0).getLatitude(), (double) list.get(0).getLongitude());
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(list, "partialPolyLine");
            Iterator<LatLng> iterator = list.iterator();
            double maxLatitude = -1.7976931348623157E308;
            double maxLongitude = -1.7976931348623157E308;
            double minLatitude = Double.MAX_VALUE;
            double minLongitude = Double.MAX_VALUE;
            while (iterator.hasNext()) {
                GeoPoint2 point = iterator.next();
                double latitude = point.getLatitude();
                double longitude = point.getLongitude();
                minLatitude = Math.min(minLatitude, latitude);
                minLongitude = Math.min(minLongitude, longitude);
                maxLatitude = Math.max(maxLatitude, latitude);
                maxLongitude = Math.max(maxLongitude, longitude);
            }
            LatLngBounds bounds = new LatLngBounds(maxLatitude, maxLongitude, minLatitude, minLongitude);
            BoundingBox boundingBox = new BoundingBox(bounds.latNorth, bounds.lngEast, bounds.latSouth, bounds.lngWest);
            try {
                this.mapView.zoomToBoundingBox(boundingBox, false, i);
            } catch (Exception unused) {
                this.mapView.getController().setCenter(new GeoPoint(boundingBox.getCenterLatitude(), boundingBox.getCenterLongitude()));
            }
            double centerLatitude = boundingBox.getCenterLatitude();
            double centerLongitude = boundingBox.getCenterLongitude();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getZoomLevel() {
        return this.mapView.getMapOrientation();
    }

    @Override
    public void setTilt(float f) {
        this.mapView.setMapOrientation(f);
    }

    @Override
    public void moveTo(GeoPoint2 geoPoint2) {
        Intrinsics.checkNotNullParameter(geoPoint2, "center");
        setCenter2(geoPoint2.getLatitude(), geoPoint2.getLongitude());
    }

    @Override
    public void removeOverlay(GeoPoint2 geoPoint2) {
        Intrinsics.checkNotNullParameter(geoPoint2, "center");
        // Unlike moveTo, which jumps, this pans with animation.
        this.mapView.getController().animateTo(new GeoPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude()));
    }

    @Override
    public void zoomIn() {
        // Steps one level from the current fractional zoom, so a zoom of 14.5 becomes 15.5.
        double zoomLevelDouble = this.mapView.getZoomLevelDouble() + ((double) 1);
        this.mapView.getController().setZoom(zoomLevelDouble);
    }

    @Override
    public void zoomOut() {
        // Steps one level down from the current fractional zoom, so a zoom of 14.5 becomes 13.5.
        this.mapView.getController().setZoom(this.mapView.getZoomLevelDouble() + ((double) -1));
    }

    @Override
    public void zoomTo(double zoomLevel) {
        this.mapView.getController().setZoom(zoomLevel);
    }
}
