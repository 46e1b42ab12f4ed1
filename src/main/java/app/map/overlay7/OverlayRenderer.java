/*
 * Single-method callback that draws onto an Android Canvas using the given MapController.
 */
package app.map.overlay7;

import android.graphics.Canvas;

import app.map.core.MapController;

public interface OverlayRenderer {
    void draw2(Canvas canvas, MapController mapController);
}
