/*
 * Map overlay that draws the no-fly areas handed to setAreas, after copying each one into a small
 * NoFlyAreaItem. draw fills polygons along their projected vertices and draws circles as disks
 * sized from their radius in meters. Whitelisted circles get an outline only. Above zoom 12, each
 * area then gets a label with its id and a stop icon at its centre. One Path and two Paints are
 * reused for every frame, and the display density is read from the map view on the first draw.
 */
package app.res2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import app.geo2.GeoPoint2;
import app.style.MapStyle;
import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;

import com.ralranix.nofly.model.NoFlyArea;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public class NoFlyOverlay extends BaseOverlay {
    /**
     * Stays 1 until the first draw reads the display density.
     */
    public float density = 1.0f;
    public boolean densityApplied = false;
    /**
     * Translucent red fill and translucent white outline, as ARGB.
     */
    public final int fillColor = 0x20ff0000;
    public final int strokeColor = 0x60FFFFFF;

    public final Path path = new Path(); //复用path
    public final Paint fillPaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Drawable stopIcon;
    public final String label;
    /**
     * Empty until setAreas; draw returns early while it is empty.
     */
    public List<NoFlyAreaItem> areas = EmptyList.INSTANCE;

    public NoFlyOverlay(@NotNull MapController map) {
        super(map);
        fillPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        Resources resources = map.getView().getResources();
        stopIcon = resources.getDrawable(NoFlyDrawable.ic_nofly_stop);
        label = "NO-FLY";
    }

    /**
     * Builds a new list and assigns it at the end. Each item shares the area's point list rather
     * than copying it, and null points leave the empty default.
     */
    public final void setAreas(@NotNull List<NoFlyArea> areas) {
        Intrinsics.checkNotNullParameter(areas, "areas");
        ArrayList<NoFlyAreaItem> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(areas, 10));
        for (NoFlyArea item : areas) {
            NoFlyAreaItem outItem = new NoFlyAreaItem();
            outItem.id = item.getId();
            outItem.type = item.getType();
            outItem.lat = item.getLat();
            outItem.lng = item.getLng();
            outItem.radius = item.getRadius();
            List<GeoPoint2> points = item.getPoints();
            if (points != null) {
                Intrinsics.checkNotNullParameter(points, "<set-?>");
                outItem.points = points;
            }
            outItem.white = item.isWhite();
            arrayList.add(outItem);
        }
        this.areas = arrayList;
    }

    @Override
    public void draw(@Nullable Canvas canvas, @Nullable MapView mapView, boolean shadow) {
        // Nothing is drawn while the overlay is disabled, without a canvas or view, or with no
        // areas.
        if (!this.isEnabled()) {
            return;
        }

        if (canvas == null) {
            return;
        }

        if (mapView == null) {
            return;
        }

        if (areas.isEmpty()) {
            return;
        }

        // Density is read once per overlay, so later changes are not picked up.
        if (!densityApplied) {
            Context context = mapView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mapView.context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "mapView.context.resources");
            density = resources.getDisplayMetrics().density;
            densityApplied = true;
        }

        Projection pj = mapView.getProjection();

        //遍历分别画出
        for (NoFlyAreaItem item : areas) {
            // Polygons with at least 3 vertices become a closed path through their projected
            // vertices, filled in the fill colour whether whitelisted or not.
            if (item.type == NoFlyArea.Companion.getTYPE_POLYGON() && item.points.size() > 2) {
                path.rewind();
                boolean moveToNext = false;
                for (GeoPoint2 point : item.points) {
                    GeoPoint gp = new GeoPoint(point.getLatitude(), point.getLongitude());
                    Point pt = pj.toPixels(gp, null);
                    if (!moveToNext) {
                        path.moveTo(pt.x, pt.y);
                        moveToNext = true;
                    } else {
                        path.lineTo(pt.x, pt.y);
                    }
                }
                path.close();
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(fillColor);
                canvas.drawPath(path, fillPaint);
            } else if ((item.type == NoFlyArea.Companion.getTYPE_POLYGON() || item.type == NoFlyArea.Companion.getTYPE_CIRCLE()) && item.lat != 0.0 && item.lng != 0.0) {
                Point pt = pj.toPixels(new GeoPoint(item.lat, item.lng), null);
                // The radius in meters is turned into pixels at the current zoom.
                float m2px = pj.metersToPixels((float)item.radius);
                // Whitelisted areas get only a 2 px outline; the others are filled.
                if (item.white) {
                    fillPaint.setStyle(Paint.Style.STROKE);
                    fillPaint.setStrokeWidth(2f);
                    fillPaint.setColor(strokeColor);
                    canvas.drawCircle(pt.x, pt.y, m2px, fillPaint);
                } else {
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(fillColor);
                    canvas.drawCircle(pt.x, pt.y, m2px, fillPaint);
                }
            }
        }

        //单独绘制文字和图标，放在上层
        if (pj.getZoomLevel() > 12) {
            // Labels come after all shapes so they sit on top, and only above zoom 12. Every item
            // gets one at its lat/lng, polygons and whitelisted areas included.
            for (NoFlyAreaItem item : areas) {
                Point center2 = pj.toPixels(new GeoPoint(item.lat, item.lng), null);
                String text = label + " " + item.id;
                textPaint.setTextSize(14f * density);
                Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                float textWidth = textPaint.measureText(text);
                float textHeight = fontMetrics.bottom - fontMetrics.top;
                int iconWidth = stopIcon.getIntrinsicWidth();
                int iconHeight = stopIcon.getIntrinsicHeight();
                float spaceVertical = density * 2;
                // The baseline sits below the icon plus the gap. For density 2, a 48 px icon and
                // centre y 500: the gap is 4, the icon top is 500 − 24 − 2 = 474, and the baseline
                // is 474 + 48 + 4 + textHeight/4.
                float textY = center2.y - iconHeight / 2 - spaceVertical / 2 + iconHeight + spaceVertical + (textHeight / 4);
                // The icon is centred on the point horizontally. iconWidth/2 and iconHeight/2 use
                // integer division.
                float l = center2.x - iconWidth / 2;
                float t = center2.y - iconHeight / 2 - spaceVertical / 2;
                float r = l + iconWidth;
                float b = t + iconHeight;
                // The text is centred by its measured width, then drawn left-aligned from that x.
                float textX = center2.x - textWidth / 2f;
                textPaint.setTextSize(14f * density);
                MapStyle.ColorPalette palette = MapStyle.palette;
                textPaint.setColor(palette.outlineColor);
                // Two passes give an outlined label: first a stroked pass in the outline colour,
                // then a plain fill in the text colour over it.
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setStrokeWidth(1f * density);
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, textX, textY, textPaint);
                textPaint.setColor(palette.textColor);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, textX, textY, textPaint);
                // The icon is drawn last, over its label.
                stopIcon.setBounds((int)l, (int)t, (int)r, (int)b);
                stopIcon.draw(canvas);
            }
        }
    }

    /**
     * Snapshot of the fields draw needs from a NoFlyArea. transient keeps points and white out of
     * Java and Gson serialization.
     */
    public static final class NoFlyAreaItem {
        public long id;
        public int type;
        public double lat;
        public double lng;
        public double radius;
        public transient List<? extends GeoPoint2> points = EmptyList.INSTANCE;
        public transient boolean white;
    }
}
