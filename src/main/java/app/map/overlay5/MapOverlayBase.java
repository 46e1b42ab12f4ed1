package app.map.overlay5;

import android.graphics.Canvas;

import app.map.overlay.base.BaseOverlay;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * Base of the map overlays that override draw themselves: the overlay id and visibility come from
 * BaseOverlay, and its drawContent step is not used.
 */
public abstract class MapOverlayBase extends BaseOverlay {
    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
    }
}
