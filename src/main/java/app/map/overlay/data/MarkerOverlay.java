/*
 * Drawable overlay contract for one labelled marker whose data object can be read back or replaced
 * whole.
 */
package app.map.overlay.data;

import com.xaircraft.support.geo.LatLng;

import app.geo2.GeoPoint2;

import app.map.overlay.draw.DrawableOverlay;

public interface MarkerOverlay extends DrawableOverlay {
    final class MarkerData {
        public String label;
        public GeoPoint2 position = new LatLng();
    }

    MarkerData getData();

    void setData(MarkerData data);
}
