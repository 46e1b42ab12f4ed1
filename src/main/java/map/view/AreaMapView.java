/*
 * Overlay contract that displays a Uav through showArea and returns one through getArea.
 */
package map.view;

import app.map.overlay7.TileOverlay;
import app.uav.model.Uav;

public interface AreaMapView extends TileOverlay {
    Uav getArea();

    void showArea(Uav uav);
}
