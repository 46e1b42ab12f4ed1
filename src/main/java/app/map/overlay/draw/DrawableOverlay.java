/*
 * Tile overlay that also draws itself onto a canvas using a map controller.
 */
package app.map.overlay.draw;

import android.graphics.Canvas;

import app.map.core.MapController;
import app.map.overlay7.TileOverlay;

public interface DrawableOverlay extends TileOverlay {
    void drawOverlay(Canvas canvas, MapController iMap);
}
