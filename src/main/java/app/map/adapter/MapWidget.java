/*
 * Adapts an osmdroid MapView to the app's MapController interface. The nested OsmMapView draws a
 * shared OverlayDispatcher after its child views and turns short, nearly motionless touches into
 * delayed tap confirmations. The MapWidget constructor builds the view, its projection, zoom and
 * overlay adapters and the dispatcher, then wires three listener routes: osmdroid zoom and scroll
 * events go to every GestureHandler, confirmed taps go to every MapReadyListener, and the
 * dispatcher's touch-up goes to the single MapAttachListener. redraw and forceRedraw mark the
 * dispatcher dirty before invalidating the view, and dispose unhooks these routes and releases the
 * dispatcher and overlay manager.
 */
package app.map.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.map.overlay5.OverlayDispatcher;
import app.map.overlay6.RenderBuffer;
import app.map.core.MapController;
import app.map.core.MapProjection;
import app.map.core.ZoomController;
import app.map.event.GestureHandler;
import app.map.event.MapAttachListener;
import app.map.event.MapReadyListener;
import app.map.event.ScrollEvent2;
import app.map.event.ZoomEvent2;
import app.map.geo.MapPosition;
import app.map.layer.MapLayer;
import app.map.overlay7.TileOverlayCollection;
import app.geo2.GeoPoint2;

import com.ralranix.agri.map.osmdroid.OsmOverlayManager;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Iterator;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;

public final class MapWidget implements MapController {

    /**
     * MapView subclass that holds the overlay dispatcher and the state the tap detector carries
     * from ACTION_DOWN to ACTION_UP.
     */
    public static final class OsmMapView extends MapView {
        public OverlayDispatcher overlay;
        /**
         * Time, x and y of the last ACTION_DOWN, compared against the matching ACTION_UP to decide
         * whether a touch was a tap.
         */
        public long downTime = System.currentTimeMillis();
        public float downX;
        public float downY;
        public boolean tapEnabled = true;
        public TapConfirmListener tapListener;
        /**
         * Callback posted for a first tap; non-null only while its delay is running, and run()
         * resets it to null.
         */
        public Runnable pendingTap;

        @Override
        public void invalidate() {
            super.invalidate();
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Only a layout that really changed size or position sets the dispatcher's
            // layoutChanged flag, and only while a dispatcher is attached.
            if (changed && overlay != null) {
                overlay.layoutChanged = true;
            }
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            // Children draw first, so the overlay is painted on top of them.
            super.dispatchDraw(canvas);
            OverlayDispatcher overlay = this.overlay;
            if (overlay != null) {
                Canvas canvasBuffer = overlay.renderBuffer.canvas;
                if (canvasBuffer != null) {
                    // When the render buffer has a canvas, drawOverlay runs between the
                    // projection's save and restore on that buffer canvas; without a buffer canvas
                    // it is called directly.
                    getProjection().save(canvasBuffer,true,false);
                    overlay.drawOverlay(canvas,this);
                    getProjection().restore(canvasBuffer,false);
                } else {
                    overlay.drawOverlay(canvas,this);
                }
            }
        }

        public OsmMapView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // DOWN UP => click
            boolean handled = super.dispatchTouchEvent(ev);
            // With taps disabled the event still reaches MapView normally; only tap detection is
            // skipped.
            if (!tapEnabled) {
                return handled;
            }

            Integer action = null;
            if (ev != null) {
                action = ev.getAction();
            }
            if (action == null
                    || action != MotionEvent.ACTION_UP) {
                if (action != null
                        && action == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                    downX = ev.getX();
                    downY = ev.getY();
                } else if (action != null) {
                    action.intValue();
                }
            } else {
                // A tap is only considered when MapView itself did not consume the event.
                if (!handled) {
                    float x = ev.getX();
                    float y = ev.getY();
                    // Tap rule: the UP comes less than 150 ms after the DOWN and the finger moved
                    // less than 3 dp on each axis; at density 2.0, dpToPx(3) is 6 px, so a 5 px
                    // drift still counts.
                    if (System.currentTimeMillis() - downTime < 150
                            && Math.abs(downX - x) < dpToPx(3)
                            && Math.abs(downY - y) < dpToPx(3)) {
                        // A second tap before the delayed callback runs cancels the pending tap
                        if (pendingTap == null) {
                            pendingTap = new Runnable() {
                                @Override
                                public final void run() {
                                    TapConfirmListener innerListener = tapListener;
                                    if (innerListener != null) {
                                        innerListener.onConfirmedTap();
                                    }
                                    pendingTap = null;
                                }
                            };
                            // The confirmation waits 302 ms so that a second tap inside that
                            // window can cancel it; getHandler() is only available while the view
                            // is attached to a window.
                            getHandler().postDelayed(pendingTap,302);
                        } else {
                            getHandler().removeCallbacks(pendingTap);
                            pendingTap = null;
                        }
                    }
                }
            }

            return handled;
        }

        public final int dpToPx(float value) {
            Context context = getContext();
            Resources res = context.getResources();
            // Adds 0.5 before truncating to round to the nearest pixel, e.g. 3 dp at density 2.625
            // gives 7.875 + 0.5 = 8.375, so 8 px.
            return (int) (value * res.getDisplayMetrics().density + 0.5f);
        }

        public interface TapConfirmListener {
            void onConfirmedTap();
        }
    }




    public final ZoomController layerManager;
    public final OsmMapView mapView;
    public final OsmOverlayManager overlayManager;
    public final OverlayDispatcher mapOverlay;
    public final MapPosition mapPosition;
    public final ScreenProjection projection;
    public long lastInvalidateTime;
    /**
     * Single slot: each addAttachListener call replaces the previous listener, which is notified
     * when the dispatcher reports a touch-up.
     */
    public MapAttachListener eventListener;
    /**
     * Listeners told about each confirmed tap; additions are de-duplicated with equals().
     */
    public final ArrayList<MapReadyListener> mapEventListeners = new ArrayList<>();
    /**
     * Receivers of every zoom and scroll event, also de-duplicated on add.
     */
    public final ArrayList<GestureHandler> mapListeners;
    /**
     * Kept in a field so dispose can remove exactly the instance that was registered.
     */
    public final MapListener scrollZoomListener;

    @Override
    public void addAttachListener(MapAttachListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void setScrollable(boolean tapEnabled) {
        // Only switches the tap-detection flag in OsmMapView.dispatchTouchEvent.
        this.mapView.tapEnabled = tapEnabled;
    }

    @Override
    public void addReadyListener(MapReadyListener mapEventListener) {
        if (!mapEventListeners.contains(mapEventListener)) {
            mapEventListeners.add(mapEventListener);
        }
    }

    @Override
    public void setMarkerListener(MapLayer mapTileSource) {
        MapView mapView = this.mapView;
        // The argument must implement ITileSource, otherwise this cast throws ClassCastException.
        ITileSource iMapSource = (ITileSource) mapTileSource;
        mapView.setTileSource(iMapSource);
    }

    @Override
    public View getView() {
        return this.mapView;
    }

    @Override
    public GeoPoint2 getCenter() {
        IGeoPoint mapCenter = this.mapView.getMapCenter();
        return new LatLng(mapCenter.getLatitude(),
                mapCenter.getLongitude());
    }

    @Override
    public MapPosition getTileSource() {
        // Refreshes and returns the one shared MapPosition instance, so a caller holding an
        // earlier result sees these new values too.
        this.mapPosition.zoom = mapView.getZoomLevelDouble();
        MapPosition position = this.mapPosition;
        IGeoPoint mapCenter = this.mapView.getMapCenter();
        double lat = mapCenter.getLatitude();
        IGeoPoint mapCenter2 = this.mapView.getMapCenter();
        position.setCenter(new LatLng(lat,mapCenter2.getLongitude()));
        return this.mapPosition;
    }

    @Override
    public Rect toScreenRect(Rect reuse) {
        Rect screenRect = this.mapView.getScreenRect(reuse);
        return screenRect;
    }

    @Override
    public double getZoom() {
        return this.mapView.getZoomLevelDouble();
    }

    @Override
    public void redraw() {
        // Throttled to one redraw per 33 ms
        if (System.currentTimeMillis() - this.lastInvalidateTime
                < 33) {
            // A dropped call is not rescheduled; a change made inside the 33 ms window only shows
            // at the next redraw, forceRedraw or other invalidation.
            return;
        }
        // The dirty flag is set before invalidate so the following draw pass knows the overlay
        // content changed.
        this.mapOverlay.dirty = true;
        this.mapView.invalidate();
        this.lastInvalidateTime = System.currentTimeMillis();
    }

    @Override
    public void forceRedraw(){
        this.mapOverlay.dirty = true;
        this.mapView.invalidate();
    }

    @Override
    public void dispose() {
        // Teardown removes the overlay from osmdroid's list and the view, and drops every listener
        // route, before disposing the dispatcher and overlay manager, so no later draw or event
        // reaches them after release.
        this.mapView.getOverlayManager().clear();
        this.mapView.removeMapListener(this.scrollZoomListener);
        this.mapView.tapListener = null;
        this.mapEventListeners.clear();
        this.mapListeners.clear();
        this.mapView.overlay = null;
        this.mapOverlay.dispose();
        this.overlayManager.dispose();
    }

    @Override
    public ZoomController getZoomController() {
        return this.layerManager;
    }

    @Override
    public TileOverlayCollection getOverlayManager() {
        return this.overlayManager;
    }

    @Override
    public void removeGestureHandler(GestureHandler mapListener) {
        // Because addGestureHandler never stores duplicates, this removes the only equal entry if
        // there is one.
        if (this.mapListeners.contains(mapListener)) {
            this.mapListeners.remove(mapListener);
        }
    }

    @Override
    public void addGestureHandler(GestureHandler mapListener) {
        if (!this.mapListeners.contains(mapListener)) {
            this.mapListeners.add(mapListener);
        }
    }

    @Override
    public MapProjection getProjection() {
        return this.projection;
    }

    @Override
    public void invalidate() {
        this.mapView.invalidate();
    }

    public MapWidget(Context context) {
        // The view is created first because every adapter built below wraps it.
        this.mapView = new OsmMapView(context);
        this.mapPosition = new MapPosition();
        this.mapListeners = new ArrayList();
        this.layerManager = new MapViewAdapter(this.mapView);
        this.overlayManager = new OsmOverlayManager(this.mapView);
        this.projection = new ScreenProjection(this.mapView);
        this.mapOverlay = new OverlayDispatcher(this);
        this.scrollZoomListener = new MapListener() {
            @Override
            public boolean onZoom(ZoomEvent event) {
                // A null event is treated as zoom 0.
                double zoom = event != null ? event.getZoomLevel() : 0;
                MapTileProviderBase tileProvider = mapView.getTileProvider();
                ITileSource tileSource = tileProvider.getTileSource();
                int mapZoomLimit = tileSource.getMaximumZoomLevel();
                // Tile downloads are turned off above the tile source's maximum zoom; with a
                // maximum of 19, zoom 20.5 disables the data connection and zoom 19 keeps it on.
                mapView.setUseDataConnection(zoom <= mapZoomLimit);

                for (GestureHandler listener : mapListeners) {
                    // Each handler receives its own ZoomEvent2 carrying this widget and the new
                    // zoom level.
                    listener.onZoom(new ZoomEvent2(MapWidget.this,zoom));
                }
                return false;
            }

            @Override
            public boolean onScroll(ScrollEvent event) {
                // A null event gives an offset of 0, 0.
                int x = event != null ? event.getX() : 0;
                int y = event != null ? event.getY() : 0;
                for (GestureHandler listener : mapListeners) {
                    listener.onScroll(new ScrollEvent2(MapWidget.this,x,y));
                }
                return false;
            }
        };
        // Built-in zoom buttons are hidden; zooming is left to multi-touch gestures, which are
        // enabled next.
        this.mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        this.mapView.setMultiTouchControls(true);
        // Starts at zoom 18 and permits up to 30, beyond the maximum many tile sources serve,
        // which is where the data-connection switch in onZoom applies.
        this.mapView.getController().setZoom(18.0d);
        this.mapView.setMaxZoomLevel(30.0d);
        this.mapView.addMapListener(this.scrollZoomListener);

        // Seeds mapPosition from the view's starting center and zoom so it is filled in before the
        // first getTileSource call.
        IGeoPoint mapCenter = this.mapView.getMapCenter();
        double lat = mapCenter.getLatitude();
        IGeoPoint mapCenter2 = this.mapView.getMapCenter();
        this.mapPosition.setCenter(new LatLng(lat,mapCenter2.getLongitude()));
        this.mapPosition.zoom = this.mapView.getZoomLevelDouble();
        this.mapOverlay.renderBuffer = new RenderBuffer();
        // The dispatcher's touch-up is forwarded to whichever MapAttachListener is currently set,
        // read at call time so a later replacement takes effect.
        this.mapOverlay.touchUpListener = new OverlayDispatcher.TouchUpListener() {
            @Override
            public void onTouchUp() {
                if (eventListener != null) {
                    eventListener.onMapAttached(MapWidget.this);
                }
            }
        };
        // Confirmed taps fan out to every registered MapReadyListener in insertion order.
        this.mapView.tapListener = new OsmMapView.TapConfirmListener() {
            @Override
            public void onConfirmedTap() {
                Iterator iterator = mapEventListeners.iterator();
                while (iterator.hasNext()) {
                    MapReadyListener listener = (MapReadyListener) iterator.next();
                    listener.onMapReady(MapWidget.this);
                }
            }
        };
        // The dispatcher is both stored on the view, for dispatchDraw and onLayout, and registered
        // in osmdroid's overlay list.
        this.mapView.overlay = this.mapOverlay;
        this.mapView.getOverlayManager().add(this.mapOverlay);
    }

}
