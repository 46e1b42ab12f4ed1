/*
 * Bridges the osmdroid draw callback to drawOverlay, keeping the controller given at construction
 * and passing it on each time. The shadow pass is skipped and a null canvas ignored, so subclasses
 * draw only on the normal pass with a real canvas.
 */
package app.map.overlay.impl;

import android.graphics.Canvas;

import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.map.overlay.draw.DrawableOverlay;

import org.osmdroid.views.MapView;

public abstract class AbstractDrawableOverlay extends BaseOverlay implements DrawableOverlay {
    public final MapController map;

    public AbstractDrawableOverlay(MapController map) {
        super(map);
        this.map = map;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // Only the non-shadow pass reaches drawOverlay, so each subclass icon is drawn once per
        // pass pair.
        if (shadow) {
            return;
        }
        if (canvas != null) {
            drawOverlay(canvas, map);
        }
    }
}
