/*
 * Draws RTK stations on the map. Each station whose center is on screen gets an icon chosen by its
 * type, with its number and label underneath. Separately, a translucent circle of the station's
 * radius is drawn whenever that circle's bounding square reaches into the view. The station list
 * is replaced through showPaths, and nothing is drawn below zoom 8.
 */
package app.land.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.resources2.DrawableRes;

/**
 * 基站图层
 */
public final class RtkStationOverlay extends BaseOverlay implements PathsCallback {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Both icons are reloaded from resources at the start of every draw call, before the
     * empty-list and zoom checks.
     */
    public Drawable fixedIcon, mobileIcon;
    public String id = "";
    public final Paint paint = new Paint();

    public final TextPaint textPaint = new TextPaint();

    /**
     * viewRect receives the map's screen rect on each draw, hitRect bounds the radius circle, and
     * boundsRect positions the icon.
     */
    public final Rect viewRect = new Rect();
    public final Rect hitRect = new Rect();
    public final Rect boundsRect = new Rect();

    /**
     * showPaths assigns the caller's list directly, and the next draw iterates it.
     */
    public List<Station> stations = new ArrayList<>();

    public final Point tmpPoint = new Point();

    /**
     * radius is in meters, converted with metersToPixels; a type of 1 selects the fixed icon.
     */
    public static final class Station {
        public double latitude;
        public double longitude;
        public double radius;
        public int type;
        public int number;
        public String label;
    }

    /**
     * Only the text size of this paint reaches the text calls; 28 px is passed to ArrowRenderer as
     * the size.
     */
    public RtkStationOverlay(MapController controller) {
        super(controller);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(28);
        textPaint.setColor(Color.WHITE);
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (mapView == null) return;
        if (canvas == null) return;

        Projection mapProjection = mapView.getProjection();
        if (mapProjection == null) return;
        fixedIcon = mapView.getContext().getResources().getDrawable(DrawableRes.r_ugv_ic_map_station_fixed);
        mobileIcon = mapView.getContext().getResources().getDrawable(DrawableRes.r_ugv_ic_map_station_mobile);
        if (stations.isEmpty()) return;
        // Below zoom 8 neither icons nor circles are drawn.
        boolean shouldShowStation = mapView.getZoomLevel() >= 8;
        if (!shouldShowStation) return;

        mapView.getScreenRect(viewRect);
        for (Station station : stations) {
            // Radius is clamped to at least 1 meter, so 0.3 draws as 1.
            float radiusPixel = mapProjection.metersToPixels((float) Math.max(station.radius, 1));
            // The same tmpPoint is reused for every station, so point is overwritten on each pass
            // of the loop.
            Point point = mapProjection.toPixels(new GeoPoint(station.latitude, station.longitude), tmpPoint);
            // Icons and text need the center on screen, but the circle is tested separately, so an
            // off-screen station whose circle reaches into view still gets its circle.
            if (viewRect.contains(point.x, point.y)) {
                Drawable drawable;
                // type 1 is a fixed station, anything else a mobile one
                if (station.type == 1) {
                    drawable = fixedIcon;
                } else {
                    drawable = mobileIcon;
                }
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // A 40×40 icon at (200,300) gets bounds (180,280,220,320); integer halves drop one
                // pixel for odd sizes.
                boundsRect.set(point.x - width / 2, point.y - height / 2, point.x + width / 2, point.y + height / 2);
                drawable.setBounds(boundsRect);
                drawable.draw(canvas);

                // The number sits one icon height below the center and the label 24 px lower;
                // String.valueOf prints "null" for a null label.
                ArrowRenderer.INSTANCE.drawText(canvas,
                        String.valueOf(station.number),
                        point.x, point.y + height,
                        ArrowRenderer.whiteColor, textPaint.getTextSize());
                ArrowRenderer.INSTANCE.drawText(canvas,
                        String.valueOf(station.label),
                        point.x, point.y + height + 24,
                        ArrowRenderer.whiteColor, textPaint.getTextSize());
            }

            hitRect.set(
                    (int) (point.x - radiusPixel),
                    (int) (point.y - radiusPixel),
                    (int) (point.x + radiusPixel),
                    (int) (point.y + radiusPixel));
            if (Rect.intersects(viewRect, hitRect)) {
                // Half-transparent (alpha 0x80) outline drawn at a 1 px width.
                paint.setColor(0x8024CAFA);
                paint.setStrokeWidth(1);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(point.x, point.y, radiusPixel, paint);
            }
        }
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void showPaths(List<Station> stationList) {
        this.stations = stationList;
    }
}
