/*
 * Core map control contract: it registers gesture, ready and attach listeners, exposes the Android
 * view, projection, zoom controller and overlay collection, toggles scrolling, and offers three
 * separate redraw entry points. Because it extends Disposable, each implementation also has to
 * release its resources through dispose().
 */
package app.map.core;

import android.graphics.Rect;
import android.view.View;

import app.geo2.GeoPoint2;
import app.map.event.GestureHandler;
import app.map.event.MapAttachListener;
import app.map.event.MapReadyListener;
import app.map.geo.MapPosition;
import app.map.layer.MapLayer;
import app.map.overlay7.TileOverlayCollection;

/**
 * 核心控制类
 */
public interface MapController extends Disposable {

    void addGestureHandler(GestureHandler handler);

    void removeGestureHandler(GestureHandler handler);


    Rect toScreenRect(Rect rect);

    ZoomController getZoomController();

    void redraw();

    void invalidate();

    void forceRedraw();

    void setMarkerListener(MapLayer markerLayer);

    void addReadyListener(MapReadyListener listener);

    void addAttachListener(MapAttachListener listener);

    void setScrollable(boolean b);

    View getView();

    TileOverlayCollection getOverlayManager();

    MapProjection getProjection();

    MapPosition getTileSource();

    double getZoom();

    GeoPoint2 getCenter();


}
