package app.map.overlay5;

import android.graphics.Canvas;
import android.view.MotionEvent;

import app.map.core.MapController;
import app.map.overlay6.CachedOverlay;
import app.map.overlay6.RenderBuffer;
import app.map.overlay7.TileOverlay;
import app.map.overlay7.TileOverlayCollection;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * The map's shared overlay: draws the overlays of the map's overlay collection into the cache
 * buffer, after the map layers.
 */
public class OverlayDispatcher extends CachedOverlay {
    public final MapController map;
    public final TileOverlayCollection overlayList;
    public RenderBuffer renderBuffer;
    public TouchUpListener touchUpListener;
    /** Set by a redraw request: the next pass draws the content anew. */
    public boolean dirty = true;
    /** Set by a layout change: the next pass reallocates the buffer. */
    public boolean layoutChanged = true;

    public OverlayDispatcher(MapController map) {
        this.map = map;
        this.overlayList = map.getOverlayManager();
        this.renderBuffer = this.buffer;
    }

    public void drawOverlay(Canvas canvas, MapView mapView) {
        if (renderBuffer != null) {
            buffer = renderBuffer;
        }
        if (dirty) {
            needsRedraw = true;
            dirty = false;
        }
        if (layoutChanged) {
            cacheDirty = true;
            layoutChanged = false;
        }
        drawWithCache(canvas, mapView);
    }

    @Override
    public void drawContent(Canvas canvas, MapView mapView) {
        for (TileOverlay overlay : overlayList.overlays()) {
            if (overlay.isVisible() && overlay instanceof Overlay) {
                ((Overlay) overlay).draw(canvas, mapView, false);
            }
        }
    }

    /**
     * The overlays of the collection are not on osmdroid's own list, so their touches come
     * through here, topmost first, until one takes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        boolean handled = super.onTouchEvent(event, mapView);
        for (TileOverlay overlay : overlayList.reversedOverlays()) {
            if (!handled && overlay.isVisible() && overlay instanceof Overlay) {
                handled = ((Overlay) overlay).onTouchEvent(event, mapView);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP && touchUpListener != null) {
            touchUpListener.onTouchUp();
        }
        return handled;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (TileOverlay overlay : overlayList.reversedOverlays()) {
            if (overlay.isVisible() && overlay instanceof Overlay
                    && ((Overlay) overlay).onSingleTapConfirmed(event, mapView)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        for (TileOverlay overlay : overlayList.reversedOverlays()) {
            if (overlay.isVisible() && overlay instanceof Overlay
                    && ((Overlay) overlay).onLongPress(event, mapView)) {
                return true;
            }
        }
        return false;
    }

    public void dispose() {
        touchUpListener = null;
        buffer.bitmap = null;
        buffer.canvas = null;
    }

    public interface TouchUpListener {
        void onTouchUp();
    }
}
