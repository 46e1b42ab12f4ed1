/*
 * Drawable overlay that exposes one geographic position for reading.
 */
package app.map.overlay.data;

import app.geo2.GeoPoint2;

import app.map.overlay.draw.DrawableOverlay;

public interface PositionOverlay extends DrawableOverlay {
    GeoPoint2 getPosition();
}
