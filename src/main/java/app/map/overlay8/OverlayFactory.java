/*
 * Creates one tile overlay bound to the given map controller.
 */
package app.map.overlay8;

import app.map.core.MapController;
import app.map.overlay7.TileOverlay;

public interface OverlayFactory {
    TileOverlay createOverlay(MapController map);
}
