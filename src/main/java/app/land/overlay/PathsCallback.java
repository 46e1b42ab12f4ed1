/*
 * Tile overlay that is given a list of RtkStationOverlay.Station values to show.
 */
package app.land.overlay;

import java.util.List;

import app.map.overlay7.TileOverlay;

public interface PathsCallback extends TileOverlay {
    void showPaths(List<RtkStationOverlay.Station> list);
}
