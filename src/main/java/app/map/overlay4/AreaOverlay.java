/*
 * Draws each land record in areas as a filled, outlined polygon on an osmdroid map and, from zoom
 * 18 upward, a three-line label of task name, status and progress at the centre of the record's
 * bounding box. One Path and one Paint are reused for every record, so each record's outline is
 * rebuilt and fully drawn before the next record starts. areas and selectedId are public and are
 * read afresh on every draw. The selected record gets an extra highlight stroke and the selected
 * text colour.
 */
package app.map.overlay4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.land.model.LandRecord;
import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.style.MapStyle;
import app.util.ContextHelper;

import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class AreaOverlay extends BaseOverlay {
    /**
     * ARGB value 0xFFFFFFFF, fully opaque. It is used as-is for the outline, and with its alpha
     * replaced for the fill.
     */
    public int fillColor = (int) 4294967295L;
    public float strokeWidth;
    public int highlightColor;


    public final ContextHelper dpHelper;

    /**
     * Records are drawn in list order, so a later record paints over an earlier one where they
     * overlap.
     */
    public final List<LandRecord> areas;

    /**
     * Compared by equality with each record's uuid to choose the highlight stroke and the selected
     * text colour.
     */
    public String selectedId;

    /**
     * Scratch path that is rewound for each record, so it only ever holds the outline currently
     * being drawn.
     */
    public final Path path;
    public final Paint paint;

    public AreaOverlay( MapController map) {
        super(map);
        Intrinsics.checkNotNullParameter(map, "map");
        this.path = new Path();
        this.paint = new Paint();
        Context context = map.getView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "map.getView().context");
        this.dpHelper = new ContextHelper(context);
        // 1.5 dp converted to pixels for this device. The fill and both stroke passes share this
        // width.
        this.strokeWidth = this.dpHelper.dpToPx(1.5f);
        // ARGB value 0xFF00FF00, fully opaque. It is stroked over the normal outline of the
        // selected record only.
        this.highlightColor = (int) 4278255360L;
        this.areas = new ArrayList();
        this.selectedId = "";
        this.paint.setAntiAlias(true);
    }

    /**
     * For each record: compute the bounding-box centre, project the vertices into the shared path,
     * fill, stroke and optionally highlight it, then draw the two-pass label when the zoom allows.
     */
    @Override
    public void draw( Canvas canvas,  MapView mapView, boolean shadow) {
        if (!isEnabled()) {
            return;
        }
        if (canvas == null || mapView == null) {
            return;
        }
        Projection projection = mapView.getProjection();
        if (projection == null) {
            return;
        }
        for (LandRecord area : this.areas) {
            // Coordinates are parsed again from the record on every draw call; nothing is cached
            // between frames.
            List<LatLng> partialPolyLine = area.parseCoordinates();

            Intrinsics.checkNotNullParameter(partialPolyLine, "partialPolyLine");

            // The box starts inverted so that the first point sets both bounds. For example,
            // points (10, 20) and (12, 24) give a centre of (11, 22).
            double minLat = Double.MAX_VALUE;
            double minLng = Double.MAX_VALUE;
            double maxLat = -1.7976931348623157E308d;
            double maxLng = -1.7976931348623157E308d;
            Iterator<LatLng> it = partialPolyLine.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                LatLng point = it.next();
                double lat = point.getLatitude();
                double lng = point.getLongitude();
                minLat = Math.min(minLat, lat);
                minLng = Math.min(minLng, lng);
                maxLat = Math.max(maxLat, lat);
                maxLng = Math.max(maxLng, lng);
            }
            double centerLat2 = (minLat + maxLat) / 2.0d;
            double centerLng2 = (minLng + maxLng) / 2.0d;
            // Only an empty list leaves max below min: the centre then comes out as latitude 0,
            // longitude 180, and no label is drawn for such an area.
            if (maxLng < minLng) {
                centerLng2 += 180.0d;
            }
            // Wraps the longitude into [-180, 180] and then clamps it, so 190 becomes -170.
            while (centerLng2 < -180) {
                centerLng2 += 360.0d;
            }
            while (centerLng2 > 180) {
                centerLng2 -= 360.0d;
            }
            LatLng center = new LatLng(centerLat2, Math.min(Math.max(centerLng2, -180.0d), 180.0d));

            Path path2;
            // An empty record gets no path, which skips both the polygon and its label below.
            if (partialPolyLine.isEmpty()) {
                path2 = null;
            } else {
                path2 = this.path;
                path2.rewind();
                LatLng firstPoint = partialPolyLine.get(0);
                Point startPoint = projection.toPixels(new GeoPoint(firstPoint.getLatitude(), firstPoint.getLongitude()), null);
                path2.moveTo(startPoint.x, startPoint.y);
                for (LatLng vertex : partialPolyLine) {
                    Point vertexPoint = projection.toPixels(new GeoPoint(vertex.getLatitude(), vertex.getLongitude()), null);
                    path2.lineTo(vertexPoint.x, vertexPoint.y);
                }
                // Two points stay an open line; three or more points are closed back to the first
                // vertex.
                if (partialPolyLine.size() >= 3) {
                    path2.close();
                }
            }
            boolean selected = Intrinsics.areEqual(this.selectedId, area.uuid);
            if (path2 != null) {
                Paint paint2 = this.paint;
                paint2.setPathEffect(null);
                // The mask keeps fillColor's RGB and the XOR sets the alpha to 0x30, so 0xFFFFFFFF
                // gives a fill of 0x30FFFFFF.
                int i = this.fillColor;
                paint2.setStyle(Paint.Style.FILL);
                // Same RGB as the stroke with a low alpha for the fill.
                paint2.setColor((i & 16777215) ^ 805306368);
                // The width is set once here and carries into the outline stroke and the highlight
                // stroke that follow.
                paint2.setStrokeWidth(this.strokeWidth);
                canvas.drawPath(path2, paint2);
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setColor(i);
                canvas.drawPath(path2, paint2);
                // The highlight is stroked on top of the normal outline at the same width, so it
                // fully covers it.
                if (selected) {
                    paint2.setColor(this.highlightColor);
                    canvas.drawPath(path2, paint2);
                }
            }
            // Labels appear only at zoom 18 or above, and only for records whose outline was
            // drawn.
            if (projection.getZoomLevel() < 18 || path2 == null) {
                continue;
            }
            Point point2 = projection.toPixels(new GeoPoint(center.getLatitude(), center.getLongitude()), null);
            Paint paint3 = this.paint;
            // Multiplying and then dividing by 100 leaves the value as it was, so a progress of
            // 42.5 becomes "42.5%".
            String progressStr = area.progress * ((float) 100) / ((float) 100) + "%";
            String taskName = area.taskName;
            String statusDesc = area.statusDesc;
            // This is the outline pass: a thick stroke in the text-outline colour sits behind the
            // coloured text drawn next.
            paint3.setStyle(Paint.Style.FILL_AND_STROKE);
            paint3.setColor(MapStyle.colors.textOutline);
            paint3.setStrokeWidth(MapStyle.strokes.textOutlineWidth);
            paint3.setTextSize(MapStyle.strokes.textSize);
            paint3.setPathEffect(null);
            // Only the task name is measured, and half of its width offsets all three lines
            // horizontally.
            float textWidth1 = paint3.measureText(taskName.toString());
            float lineHeight = paint3.descent() - paint3.ascent();
            TripleLabelDrawer drawer = new TripleLabelDrawer(canvas, taskName, point2, textWidth1, lineHeight, paint3, statusDesc, progressStr);

            // Outline pass first, then the fill pass on top.
            drawer.run();
            // The fill pass reuses the same drawer and geometry; only the colour and style change.
            if (selected) {
                paint3.setColor(MapStyle.colors.selectedText);
            } else {
                paint3.setColor(MapStyle.colors.text);
            }
            paint3.setStyle(Paint.Style.FILL);
            drawer.run();
        }
    }

}
