package app.map.core;

import app.geo2.GeoPoint2;
import app.map.geo.MapPosition;

import com.xaircraft.support.geo.LatLng;

import java.util.List;

public interface ZoomController {

    void setTileSource(MapPosition prefs);

    void setCenter2(double latitude, double longitude);

    /**
     * Fits the given points using a padding and an animation time.
     */
    void zoomToBounds(List<? extends LatLng> bounds, int padding, double animationTime);

    /** Fits the given points with a padding in pixels, up to the map's own maximum zoom. */
    default void zoomToBounds(List<? extends LatLng> bounds, int padding) {
        zoomToBounds(bounds, padding, Double.MAX_VALUE);
    }

    void setRoute(List<LatLng> path, int color);

    /**
     * The level is returned as a float, while zoomTo takes a double.
     */
    float getZoomLevel();

    void setTilt(float value);

    void moveTo(GeoPoint2 geoPoint2);

    void removeOverlay(GeoPoint2 geoPoint2);

    void zoomIn();

    void zoomOut();

    void zoomTo(double zoom);
}
