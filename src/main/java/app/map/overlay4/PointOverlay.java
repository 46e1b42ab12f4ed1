/*
 * Map overlay that paints its points list as small filled green dots whose opacity depends on
 * position in the list. Rendering goes through draw2 with the MapController's projection, while
 * the osmdroid draw override does nothing, and visibility is carried by the Overlay enabled flag.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.map.core.MapController;
import app.map.core.MapProjection;
import app.map.overlay7.OverlayRenderer;
import app.map.overlay7.TileOverlay;

import app.geo2.PlanarPoint;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public final class PointOverlay extends Overlay implements TileOverlay, OverlayRenderer {
    public final MapController map;
    public String id;
    public final Paint paint = new Paint();
    /**
     * Mutable and public; draw2 reads it afresh on every pass, and refresh asks the map to redraw.
     */
    public final List<GeoPoint> points;

    public PointOverlay(MapController map) {
        this.map = map;
        this.id = "";
        this.points = new ArrayList();
    }

    @Override
    public void refresh() {
        this.map.redraw();
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public boolean isVisible() {
        return this.isEnabled();
    }

    @Override
    public void draw(android.graphics.Canvas canvas, MapView mapView, boolean shadow) {

    }

    @Override
    public void draw2(Canvas c, MapController map) {
        MapProjection projection = map.getProjection();
        List<GeoPoint> points = this.points;
        int size = points.size();
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth((float) 5);

        // The alpha byte is (i × 4 + 20) cut to 8 bits: index 0 gives 20, index 58 gives 252, and
        // index 59 gives 256, which shifts out entirely to alpha 0, so the ramp starts over.
        for (int i = 0; i < size; ++i) {
            PlanarPoint point = projection.fromLatLng(points.get(i).getLatitude(), points.get(i).getLongitude());
            // Green, with alpha growing by the point's index
            paint.setColor(i * 4 + 20 << 24 & ~0xffffff ^ 0xff00);
            c.drawCircle((float) point.getX(), (float) point.getY(), 4.0F, paint);
        }

    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setVisible(boolean visible) {
        this.setEnabled(visible);
    }

    @Override
    public void dispose() {
    }
}
