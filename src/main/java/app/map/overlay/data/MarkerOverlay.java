package app.map.overlay.data;

import com.xaircraft.support.geo.LatLng;

import support.geo.model.point.GeoCoordinate;

import app.map.overlay.draw.DrawableOverlay;

public interface MarkerOverlay extends DrawableOverlay {
    /**
     * Starts with its own LatLng; a null label draws no text.
     */
    final class MarkerData {
        public String label;
        public GeoCoordinate position = new LatLng();
    }

    MarkerData getData();

    void setData(MarkerData data);
}
