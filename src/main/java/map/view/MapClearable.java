/*
 * TileOverlay subtype that adds a single clear operation.
 */
package map.view;

import app.map.overlay7.TileOverlay;

public interface MapClearable extends TileOverlay {
    void clear();
}
