package map.view;

import app.map.overlay7.TileOverlay;
import app.map.tiles.Tile;

import java.util.List;

/**
 * Overlay contract that shows Tile routes, takes four bounds values and moves the camera with two
 * coordinates.
 */
public interface RouteMapView extends TileOverlay {
    void moveCamera(double d, double d2);

    void setBounds(double d, double d2, double d3, double d4);

    void showRoutes(List<Tile> list);
}
