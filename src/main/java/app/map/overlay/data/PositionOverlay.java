package app.map.overlay.data;

import support.geo.model.point.GeoCoordinate;

import app.map.overlay.draw.DrawableOverlay;

public interface PositionOverlay extends DrawableOverlay {
    /**
     * MobileOverlay returns its live field, so edits move the icon.
     */
    GeoCoordinate getPosition();
}
