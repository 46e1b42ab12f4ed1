package map.view;

import app.map.overlay7.TileOverlay;
import app.uav.model.Uav;

/**
 * Overlay contract that displays a Uav through showRange.
 */
public interface RangeMapView extends TileOverlay {
    void showRange(Uav uav);
}
