/*
 * Overlay contract that displays a list of StationLayer stations through showGrids.
 */
package map.view;

import app.map.overlay7.TileOverlay;
import app.map.overlay3.StationLayer;

import java.util.List;

public interface GridMapView extends TileOverlay {
    void showGrids(List<StationLayer.Station> list);
}
