/*
 * Drawable overlay contract that takes a whole list of labelled markers, each position starting as
 * a new LatLng.
 */
package app.map.overlay.data;

import com.xaircraft.support.geo.LatLng;

import app.geo2.GeoPoint2;

import app.map.overlay.draw.DrawableOverlay;

import java.util.List;

public interface MarkerListOverlay extends DrawableOverlay {
    final class Marker {
        public String label;
        public GeoPoint2 position = new LatLng();
    }

    void setMarkers(List<Marker> list);
}
