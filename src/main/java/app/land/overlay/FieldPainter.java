/*
 * Turns field geometry, given as lists of FieldPoint latitude/longitude pairs, into screen-space
 * Paths and draws fills, outlines, dots, icons and text labels onto an Android Canvas for a map
 * overlay. The build methods project each point through an osmdroid Projection into one shared
 * Path, and callers then hand that Path to drawArea, drawBoundary or drawTrack. Every draw method
 * shares a single Paint and sets the style and color it needs before drawing. Stroke width and
 * text size carry over between calls wherever a method does not set them. The icon and
 * contextHelper fields must be set from outside before drawIcons draws anything.
 */
package app.land.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;

import app.geo2.GeoPoint2;
import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.field.FieldData;
import app.field.FieldData.FieldGroup;
import app.field.FieldData.FieldPoint;
import app.field.FieldData.HeadlandGroup;
import app.field.FieldData.ObstacleGroup;
import app.field.FieldData.PlanningConfig;
import app.field.FieldData.SprayGroup;
import app.style.MapStyle;
import app.style.MapStyle.Dimens;
import app.util.ContextHelper;

/**
 * One Paint, one Path and one Point are kept and reused by every call instead of being allocated
 * per frame, so calls on the same instance overwrite each other's state.
 */
public final class FieldPainter {

    public final Paint paint;

    /**
     * Receives the projection of the first point in each build method. Later points pass null, so
     * the Projection allocates a new Point for each of them.
     */
    public final Point tmpPoint;
    public final Path path;
    /**
     * Taken from AreaUnits.getDefault() once at construction and used only by drawFeatureLabel to
     * format the plan spacing.
     */
    public final AreaUnit formatter;

    /**
     * Drawn centered on the first point of each spray group; when null the bitmap is skipped but
     * labels are still drawn.
     */
    public Bitmap icon;
    /**
     * drawIcons draws nothing while this is null; it converts the 10 dp label offset to pixels.
     */
    public ContextHelper contextHelper;

    public FieldPainter() {
        this.paint = new Paint();
        this.path = new Path();
        this.tmpPoint = new Point();
        this.formatter = AreaUnits.getDefault();
        paint.setAntiAlias(true);
    }

    /**
     * Returns null for an empty list. Otherwise it moves to the first projected point, draws a
     * line to each following point and closes the shape, so three points give a triangle and one
     * point gives a degenerate closed path. The returned object is this.path, which the next build
     * call overwrites.
     */
    public final Path buildPath(List<FieldPoint> source, Projection mapProjection) {
        int count = source.size();
        if (count <= 0) {
            return null;
        }
        Path path = this.path;
        FieldPoint sourcePoint = source.get(0);
        Point mapPoint = mapProjection.toPixels(new GeoPoint(sourcePoint.latitude, sourcePoint.longitude), tmpPoint);
        // rewind drops the previous contours but keeps the allocated storage, so the shared path
        // holds only this polygon.
        path.rewind();
        path.moveTo(mapPoint.x, mapPoint.y);
        for (int i = 1; i < count; i++) {
            sourcePoint = source.get(i);
            mapPoint = mapProjection.toPixels(new GeoPoint(sourcePoint.latitude, sourcePoint.longitude), null);
            path.lineTo(mapPoint.x, mapPoint.y);
        }
        path.close();
        return path;
    }


    /**
     * Follows the same steps as buildPath, including close(), so a route comes back as a shape
     * whose last point joins back to its first.
     */
    public final Path buildRoutePath(List<FieldPoint> source, Projection mapProjection) {
        int count = source.size();
        if (count <= 0) {
            return null;
        }
        Path path = this.path;
        FieldPoint sourcePoint = source.get(0);
        Point mapPoint = mapProjection.toPixels(new GeoPoint(sourcePoint.latitude, sourcePoint.longitude), tmpPoint);
        path.rewind();
        path.moveTo(mapPoint.x, mapPoint.y);
        for (int i = 1; i < count; i++) {
            sourcePoint = source.get(i);
            mapPoint = mapProjection.toPixels(new GeoPoint(sourcePoint.latitude, sourcePoint.longitude), null);
            path.lineTo(mapPoint.x, mapPoint.y);
        }
        path.close();
        return path;
    }

    /**
     * Same projection and closing as buildPath. All three build methods return the same Path
     * object, so calling one invalidates the result of another.
     */
    public final Path buildAreaPath(List<FieldPoint> source, Projection mapProjection) {
        int count = source.size();
        if (count <= 0) {
            return null;
        }
        Path path = this.path;
        FieldPoint sourcePoint = source.get(0);
        Point mapPoint = mapProjection.toPixels(new GeoPoint(sourcePoint.latitude, sourcePoint.longitude), tmpPoint);
        path.rewind();
        path.moveTo(mapPoint.x, mapPoint.y);
        for (int i = 1; i < count; i++) {
            sourcePoint = source.get(i);
            mapPoint = mapProjection.toPixels(new GeoPoint(sourcePoint.latitude, sourcePoint.longitude), null);
            path.lineTo(mapPoint.x, mapPoint.y);
        }
        path.close();
        return path;
    }

    /**
     * Draws a filled circle of pointRadius in obstacleColor at each obstacle point. A null list
     * returns at once, and an empty list draws nothing.
     */
    public final void drawPoints(Canvas canvas, Projection mapProjection, ObstacleGroup group) {
        List<FieldPoint> points = group.points;
        if (points == null) return;
        int count = points.size();
        Paint paint = this.paint;
        float radius = MapStyle.strokeWidths.pointRadius;
        paint.setPathEffect(null);
        FieldPoint point;
        Point mapPoint;
        for (int i = 0; i < count; i++) {
            point = points.get(i);
            mapPoint = mapProjection.toPixels(new GeoPoint(point.latitude, point.longitude), null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(MapStyle.colors.obstacleColor);
            canvas.drawCircle(mapPoint.x, mapPoint.y, radius, paint);
        }
    }

    /**
     * Same as drawPoints but for headland points, drawn in nodeColor.
     */
    public final void drawNodes(Canvas canvas, Projection mapProjection, HeadlandGroup group) {
        List<FieldPoint> points = group.points;
        if (points == null) return;
        int count = points.size();
        Paint paint = this.paint;
        paint.setPathEffect(null);
        float radius = MapStyle.strokeWidths.pointRadius;
        FieldPoint point;
        Point mapPoint;
        for (int i = 0; i < count; i++) {
            point = points.get(i);
            mapPoint = mapProjection.toPixels(new GeoPoint(point.latitude, point.longitude), null);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(MapStyle.colors.nodeColor);
            canvas.drawCircle(mapPoint.x, mapPoint.y, radius, paint);
        }
    }

    /**
     * When clockwise is true, fills the path with the selected or normal fill color first; the
     * outline is always stroked afterwards, so counter-clockwise paths get the outline only. A
     * null path, which the build methods return for empty input, draws nothing.
     */
    public final void drawArea(Canvas canvas, Path path, boolean selected, boolean clockwise) {
        if (path == null) {
            return;
        }

        Paint paint = this.paint;
        paint.setPathEffect(null);

        if (clockwise) {
            int lineColor;

            if (selected) {
                lineColor = MapStyle.colors.selectedFillColor;
            } else {
                lineColor = MapStyle.colors.fillColor;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(lineColor);
            canvas.drawPath(path, paint);
        }

        // Stroking after the fill keeps the outline from being covered by the fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MapStyle.strokeWidths.routeStrokeWidth);
        paint.setColor(MapStyle.colors.strokeColor);
        canvas.drawPath(path, paint);
    }

    /**
     * Mirrors drawArea with the boundary fill colors, boundaryStrokeWidth and boundaryStrokeColor.
     */
    public final void drawBoundary(Canvas canvas, Path path, boolean selected, boolean clockwise) {
        if (path == null) {
            return;
        }

        Paint paint = this.paint;
        paint.setPathEffect(null);

        if (clockwise) {
            int lineColor;

            if (selected) {
                lineColor = MapStyle.colors.boundaryFillSelectedColor;
            } else {
                lineColor = MapStyle.colors.boundaryFillColor;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(lineColor);
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MapStyle.strokeWidths.boundaryStrokeWidth);
        paint.setColor(MapStyle.colors.boundaryStrokeColor);
        canvas.drawPath(path, paint);
    }

    /**
     * When flatEnd is true, fills with trackFillColor first. It then strokes the path in
     * trackColor, and when closed is true strokes the same path again in accentColor, which covers
     * the first stroke because geometry and width match.
     */
    public final void drawTrack(Canvas canvas, Path path, boolean flatEnd, boolean closed) {
        if (path == null) {
            return;
        }

        Paint paint = this.paint;
        paint.setPathEffect(null);

        if (flatEnd) {
            int lineColor = MapStyle.colors.trackFillColor;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(lineColor);
            // Stroke width is set only in this branch. When flatEnd is false the stroke uses
            // whatever width the previous call left on the shared paint.
            paint.setStrokeWidth(MapStyle.strokeWidths.trackStrokeWidth);
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(MapStyle.colors.trackColor);
        canvas.drawPath(path, paint);

        if (closed) {
            paint.setColor(MapStyle.colors.accentColor);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * For each spray group that has points, draws the icon centered on its first point, and above
     * zoom 18 also draws the group's createTime as text beside it. Groups with empty point lists
     * are skipped.
     */
    public final void drawIcons(Canvas canvas, Projection mapProjection, List<SprayGroup> groups) {
        ContextHelper contextHelper = this.contextHelper;
        if (contextHelper == null) return;
        if (groups.isEmpty()) {
            return;
        }
        Paint paint = this.paint;
        paint.setPathEffect(null);
        float labelX, labelY;
        for (SprayGroup group : groups) {
            List<FieldPoint> points = group.points;
            if (points.isEmpty()) continue;

            FieldPoint point = points.get(0);
            // draw icon
            Point mapPoint = mapProjection.toPixels(new GeoPoint(point.latitude, point.longitude), null);

            Bitmap icon = this.icon;
            if (icon != null) {
                // Integer halves center the bitmap: a 48×48 icon at (100,200) is drawn from
                // (76,176).
                canvas.drawBitmap(
                        icon,
                        mapPoint.x - (icon.getWidth() / 2),
                        mapPoint.y - (icon.getHeight() / 2),
                        paint);
            }
            // The test is strictly greater than 18, while drawFeatureLabel uses >= 18, so at
            // exactly 18 feature labels show but spray labels do not.
            boolean drawTextLabel = mapProjection.getZoomLevel() > 18;
            if (!drawTextLabel) continue;

            Dimens dimens = MapStyle.strokeWidths;
            paint.setTextSize(dimens.textSize);
            paint.setStrokeWidth(dimens.strokeWidth);
            paint.setColor(MapStyle.colors.textOutlineColor);
            // draw label
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Shifts the label 10 dp right of and below the icon center.
            float offset = contextHelper.dpToPx(10.0F);
            labelX = mapPoint.x + offset;
            labelY = mapPoint.y + offset;
            // The first pass uses FILL_AND_STROKE in the outline color to draw a halo. The fill
            // pass below paints the text color inside it.
            canvas.drawText(String.valueOf(group.createTime), labelX, labelY, paint);

            paint.setColor(MapStyle.colors.textColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(String.valueOf(group.createTime), labelX, labelY, paint);
        }
    }

    /**
     * Draws only at zoom 18 or above, and only when the first field group has at least three
     * points. The label combines createTime, code and the formatted spacing, and LabelDrawer runs
     * twice: first as an outline, then as a fill in the accent color when selected or the text
     * color otherwise.
     */
    public final void drawFeatureLabel(Canvas canvas, Projection mapProjection, FieldData feature, GeoPoint2 center, boolean selected) {
        boolean shouldDrawLabel = mapProjection.getZoomLevel() >= 18;
        if (!shouldDrawLabel) return;

        List<FieldGroup> groups = feature.fieldGroups;
        if (groups.isEmpty()) return;
        FieldGroup group = groups.get(0);
        if (group.points.size() < 3) return;

        Point mapPoint = mapProjection.toPixels(new GeoPoint(center.getLatitude(), center.getLongitude()), null);
        Paint paint = this.paint;
        long areaNumber = feature.createTime;
        String areaName = feature.code;
        // Any config that is not a PlanningConfig gives null, and the label then shows a spacing
        // of 0 formatted by the unit.
        PlanningConfig config = group.config instanceof PlanningConfig ? (PlanningConfig) group.config : null;
        // draw text label for plan
        double areaValue = config != null ? config.spacing : 0;
        String areaLabel = this.formatter.format(areaValue);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(MapStyle.colors.textOutlineColor);
        Dimens dimens = MapStyle.strokeWidths;
        paint.setStrokeWidth(dimens.strokeWidth);
        paint.setTextSize(dimens.textSize);
        paint.setPathEffect(null);
        // Width is measured from the createTime text at the label text size; height is descent
        // minus ascent, the full line height.
        float stringWidth = paint.measureText(String.valueOf(areaNumber));
        float stringHeight = paint.descent() - paint.ascent();
        // The drawer holds the shared paint itself, so changing its color and style before the
        // second run changes how that run draws.
        LabelDrawer drawer = new LabelDrawer(canvas, areaNumber, mapPoint, stringWidth, stringHeight, paint, areaName, areaLabel);
        drawer.run();

        // render label
        if (selected) {
            paint.setColor(MapStyle.colors.accentColor);
        } else {
            paint.setColor(MapStyle.colors.textColor);
        }
        paint.setStyle(Paint.Style.FILL);
        drawer.run();
    }
}
