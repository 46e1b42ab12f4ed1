/*
 * Provides an osmdroid overlay base that maps the TileOverlay id and visibility calls onto
 * Overlay's enabled flag and routes drawing to an abstract drawContent. On the first draw with a
 * non-null canvas and map view, it captures the application context and screen density once,
 * guarded by resourcesReady, and then hands each frame's projection to the subclass.
 * projectToPixels converts a GeoPoint2 through one shared scratch GeoPoint, so successive calls
 * overwrite that point.
 */
package app.map.overlay.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.DisplayMetrics;

import app.geo2.GeoPoint2;
import app.map.overlay7.TileOverlay;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public abstract class BaseOverlay extends Overlay implements TileOverlay {
    public String overlayId = "";

    public Context appContext;

    public float density = 1.0f;

    public boolean resourcesReady;

    @Override
    public String getId() {
        return overlayId;
    }

    @Override
    public boolean isVisible() {
        return isEnabled();
    }

    @Override
    public void setVisible(boolean visible) {
        setEnabled(visible);
    }

    public abstract void drawContent(Canvas canvas, MapView mapView, Projection pj);


    /**
     * Copies the position into tempGeoPoint before projecting, because Projection.toPixels takes
     * an osmdroid point; the result comes from toPixels with reuse passed through.
     */
    public final Point projectToPixels(Projection pj, GeoPoint2 pos, Point reuse) {
        tempGeoPoint.setLatitude(pos.getLatitude());
        tempGeoPoint.setLongitude(pos.getLongitude());
        Point pixels = pj.toPixels(tempGeoPoint, reuse);
        return pixels;
    }

    public final GeoPoint tempGeoPoint = new GeoPoint(0.0D, 0.0D);

    @Override
    public void dispose() {
        // 子类如果有资源，可以在此自行销毁；基类提供空实现
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setId(String id) {
        this.overlayId = id;
    }


    public Context getContext() {
        return this.appContext;
    }

    public void setContext(Context context) {
        this.appContext = context;
    }

    @Override
    public void draw(Canvas canvas, MapView osmv, boolean shadow) {
        // A disabled overlay skips both the one-time setup and the drawing.
        if (!this.isEnabled()) {
            return;
        }

        if (canvas != null && osmv != null) {
            // This runs once, so density stays at 1.0 until the first real draw reads it from the
            // application resources.
            if (!this.resourcesReady) {
                Context viewContext = osmv.getContext();
                Context applicationContext = viewContext.getApplicationContext();
                this.setContext(applicationContext);
                Resources resources = this.getContext().getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();

                this.density = metrics.density;
                this.resourcesReady = true;
            }

            // The projection is fetched on every draw so subclasses see the current zoom and pan.
            Projection pj = osmv.getProjection();
            this.drawContent(canvas, osmv, pj);
        }
    }
}
