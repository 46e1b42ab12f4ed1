/*
 * Renders field geometry on an osmdroid map canvas. Builders project lists of geographic points
 * through the Projection into pixel Paths, and draw methods fill and stroke those paths, dot
 * obstacle and headland points, and write area labels. One Paint, one Path and one Point held by
 * the instance are reused by every call. Each draw method therefore sets the paint style and color
 * it needs, and a Path returned by a builder stays valid only until the next build call rewinds
 * it.
 */
package app.map.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;

import app.field.FieldData;
import app.field.FieldData.FieldPoint;
import app.field.FieldData.HeadlandGroup;
import app.field.FieldData.ObstacleGroup;
import app.field.FieldData.PlanningConfig;
import app.style.MapStyle;
import app.style.MapStyle.ColorPalette;
import app.style.MapStyle.Dimens;
import app.util.ContextHelper;
import app.geo2.GeoPoint2;
import app.unit.AreaUnit;
import app.unit.AreaUnits;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;

/**
 * 覆盖物绘制
 *
 */
public final class ShapeOverlay {
    /**
     * Paint state carries over between calls, so methods set style and color before drawing;
     * anti-aliasing is set once in the constructor.
     */
    public final Paint paint = new Paint();
    /**
     * The only Path the builders return; each build rewinds it, so earlier results are
     * overwritten.
     */
    public final Path path = new Path();
    /**
     * Receives the first vertex's pixel in the builders; later vertices get fresh Points because
     * toPixels is given null.
     */
    public final Point pixel = new Point();

    public Bitmap bitmap;
    public ContextHelper dataSource;
    public final AreaUnit formatter = AreaUnits.getDefault();

    public ShapeOverlay() {
        paint.setAntiAlias(true);
    }

    /**
     * Draws nothing below zoom 18, or when the first field group is missing or has fewer than 3
     * points. Otherwise it runs one LabelDrawer twice. The first pass uses FILL_AND_STROKE in the
     * label text color at the label stroke width. The second uses FILL in the highlight or label
     * color, so the fill is laid over the thicker stroked glyphs.
     */
    public final void drawAreaLabel(Canvas canvas, Projection pj, app.field.FieldData fd, GeoPoint2 center, boolean isSelected) {
        int minZoom = 18;
        if (pj.getZoomLevel() < minZoom) {
            return;
        }
        List<app.field.FieldData.FieldGroup> groups = fd.fieldGroups;
        if (groups.isEmpty()) {
            return;
        }
        // Only the first group decides visibility and supplies the config; other groups are
        // ignored here.
        app.field.FieldData.FieldGroup group = groups.get(0);
        int minPoints = 3;
        if (group.points.size() < minPoints) {
            return;
        }

        // Passing null makes toPixels allocate a new Point, so the label anchor is not the shared
        // pixel field that builders overwrite.
        Point point = pj.toPixels(new GeoPoint(center.getLatitude(), center.getLongitude()), null);
        Paint paint = this.paint;
        long id = fd.createTime;
        String name = fd.code;
        PlanningConfig planningConfig = group.config;
        // instanceof is false for null, so a group without config falls through to the 0.0 default
        // below.
        PlanningConfig config = planningConfig instanceof PlanningConfig ? planningConfig : null;
        double woodPoles = config != null ? config.spacing : 0.0D;
        AreaUnit unit = this.formatter;
        // The detail line is config.spacing formatted by the default AreaUnit, or the formatted
        // 0.0 when there is no config.
        String text = unit.format(woodPoles);
        Style fillAndStroke = Style.FILL_AND_STROKE;
        paint.setStyle(fillAndStroke);
        ColorPalette colors = MapStyle.colors;
        int textColor = colors.labelText;
        paint.setColor(textColor);
        Dimens dimens = MapStyle.strokeWidths;
        float value = dimens.labelStrokeWidth;
        paint.setStrokeWidth(value);
        dimens = MapStyle.strokeWidths;
        float textSize = dimens.labelTextSize;
        paint.setTextSize(textSize);
        paint.setPathEffect(null);
        String idString = String.valueOf(id);
        // Width is measured on the id digits without '#', e.g. "1234" rather than "#1234", and all
        // three lines share this width for their left edge.
        value = paint.measureText(idString);
        float textWidth = value;
        // ascent is negative, so this sum is the full line height, used as the gap between the
        // three lines.
        float textHeight = paint.descent() - paint.ascent();
        Runnable runnable = new LabelDrawer(canvas, id, point, textWidth, textHeight, paint, name, text);
        runnable.run();
        if (isSelected) {
            int self = colors.highlight;
            paint.setColor(self);
        } else {
            int bgColor = colors.labelColor;
            paint.setColor(bgColor);
        }
        paint.setStyle(Style.FILL);
        // Second pass: same positions and text, now filled in the color chosen above.
        runnable.run();
    }

    /**
     * A null path draws nothing. With highlight, the path is first filled with the area fill
     * color. It is then always stroked in the land outline color and, when selected, stroked again
     * at the same width in the highlight color, which covers the outline.
     */
    public final void drawAreaOutline(Canvas canvas, Path path, boolean highlight, boolean isSelected) {
        if (path == null) {
            return;
        }
        Paint paint = this.paint;
        ColorPalette colors;
        paint.setPathEffect(null);
        if (highlight) {
            colors = MapStyle.colors;
            int areaFill = colors.areaFillColor;
            int fillColor = areaFill;
            paint.setStyle(Style.FILL);
            paint.setColor(fillColor);
            float outlineWidth = MapStyle.strokeWidths.areaOutlineWidth;
            paint.setStrokeWidth(outlineWidth);
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(MapStyle.strokeWidths.areaOutlineWidth);
        colors = MapStyle.colors;
        int standColor = colors.landOutline;
        paint.setColor(standColor);
        canvas.drawPath(path, paint);
        if (isSelected) {
            int color = colors.highlight;
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * The flags come in the order (isSelected, highlight), the reverse of drawAreaOutline.
     * highlight decides whether to fill, and isSelected picks the selected or normal fill. The
     * outline is always stroked in the outline color.
     */
    public final void drawOutlinedPath(Canvas canvas, Path path, boolean isSelected, boolean highlight) {
        if (path == null) {
            return;
        }
        Paint paint = this.paint;
        ColorPalette colors;
        paint.setPathEffect(null);
        if (highlight) {
            colors = MapStyle.colors;
            int fill;
            if (isSelected) {
                fill = colors.selectedFillColor;
            } else {
                fill = colors.fillColor;
            }
            int color = fill;
            paint.setStyle(Style.FILL);
            paint.setColor(color);
            canvas.drawPath(path, paint);

        }

        paint.setStyle(Style.STROKE);
        float width = MapStyle.strokeWidths.outlineWidth;
        paint.setStrokeWidth(width);
        colors = MapStyle.colors;
        int outlineColor = colors.outlineColor;
        paint.setColor(outlineColor);
        canvas.drawPath(path, paint);
    }

    /**
     * dontDimLine decides whether the path is filled first: selected fill when selected, otherwise
     * the hole fill. The stroke always uses the line width and line color.
     */
    public final void drawLineOutline(Canvas canvas, Path path, boolean isSelected, boolean dontDimLine) {
        if (path == null) {
            return;
        }
        Paint paint = this.paint;
        ColorPalette colors;
        paint.setPathEffect(null);
        if (dontDimLine) {
            colors = MapStyle.colors;
            int fill;
            if (isSelected) {
                fill = colors.selectedFillColor;
            } else {
                fill = colors.holeFill;
            }
            int color = fill;
            paint.setStyle(Style.FILL);
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Style.STROKE);
        float typeWidth = MapStyle.strokeWidths.lineWidth;
        paint.setStrokeWidth(typeWidth);
        colors = MapStyle.colors;
        int typeColor = colors.lineColor;
        paint.setColor(typeColor);
        canvas.drawPath(path, paint);
    }

    /**
     * A null point list draws nothing. Each point is projected into a new Point and drawn as a
     * filled circle of pointRadius in the obstacle node color.
     */
    public final void drawNodes(Canvas canvas, Projection pj, ObstacleGroup group) {
        List<FieldPoint> points = group.points;
        if (points != null) {
            int count = points.size();
            Paint paint = this.paint;
            float pointRadius = MapStyle.strokeWidths.pointRadius;
            paint.setPathEffect(null);

            for (int i = 0; i < count; ++i) {
                FieldPoint point = points.get(i);
                Point result = pj.toPixels(new GeoPoint(point.latitude, point.longitude), null);
                paint.setStyle(Style.FILL);
                int color = MapStyle.colors.obstacleNodeColor;
                paint.setColor(color);
                canvas.drawCircle(result.x, result.y, pointRadius, paint);

            }

        }
    }

    /**
     * Same steps as drawNodes, but with the headland node color.
     */
    public final void drawPoints(Canvas canvas, Projection pj, HeadlandGroup group) {
        List<FieldPoint> points = group.points;
        if (points != null) {
            int count = points.size();
            Paint sharedPaint = this.paint;
            Paint paint = sharedPaint;
            paint.setPathEffect(null);
            float pointRadius = MapStyle.strokeWidths.pointRadius;

            for (int i = 0; i < count; ++i) {
                FieldPoint point = points.get(i);
                Point result = pj.toPixels(new GeoPoint(point.latitude, point.longitude), null);
                paint.setStyle(Style.FILL);
                int color = MapStyle.colors.headlandNodeColor;
                paint.setColor(color);

                int x = result.x;
                canvas.drawCircle(x, result.y, pointRadius, paint);
            }

        }
    }

    /**
     * An empty list returns null. Otherwise it projects the first point into the shared pixel,
     * moves there, draws a line to each later point in list order and closes the contour. A single
     * point yields a closed path with only a move.
     */
    public final Path buildRingPath(List<FieldPoint> points, Projection pj) {
        int count = points.size();
        if (count <= 0) {
            return null;
        }
        Point home = pixel;
        Path shape = path;
        FieldPoint first = points.get(0);
        Point firstLine = pj.toPixels(new GeoPoint(first.latitude, first.longitude), home);
        // rewind clears earlier contours, so a Path returned by any earlier build call is emptied
        // and refilled here.
        shape.rewind();
        shape.moveTo(firstLine.x, firstLine.y);
        int i = 1;
        while (i < count) {
            // height takes i before the increment, so points 1 through count-1 are read exactly
            // once each.
            int height = i++;
            FieldPoint next = points.get(height);
            Point toPoint = pj.toPixels(new GeoPoint(next.latitude, next.longitude), null);
            shape.lineTo(toPoint.x, toPoint.y);
        }

        // close adds the segment from the last vertex back to the first.
        shape.close();
        return shape;
    }

    /**
     * Same steps and result as buildRingPath: an empty list gives null, otherwise a closed contour
     * in the shared Path.
     */
    public final Path buildPolygonPath(List<FieldPoint> points, Projection pj) {
        int count = points.size();
        if (count <= 0) {
            return null;
        }
        Point home = pixel;
        Path shape = path;
        FieldPoint first = points.get(0);
        Point firstLine = pj.toPixels(new GeoPoint(first.latitude, first.longitude), home);
        shape.rewind();
        shape.moveTo(firstLine.x, firstLine.y);
        int i = 1;

        while (i < count) {
            int height = i++;
            FieldPoint next = points.get(height);
            Point toPoint = pj.toPixels(new GeoPoint(next.latitude, next.longitude), null);
            shape.lineTo(toPoint.x, toPoint.y);
        }

        shape.close();
        return shape;

    }

    /**
     * Also closes the contour, so the returned path joins the last point back to the first,
     * exactly like the other two builders.
     */
    public final Path buildPolylinePath(List<FieldPoint> points, Projection pj) {
        int count = points.size();
        if (count <= 0) {
            return null;
        }
        Point home = pixel;
        Path shape = path;

        FieldPoint first = points.get(0);
        Point firstLine = pj.toPixels(new GeoPoint(first.latitude, first.longitude), home);
        shape.rewind();
        shape.moveTo(firstLine.x, firstLine.y);

        int i = 1;
        while (i < count) {
            int height = i++;
            FieldPoint next = points.get(height);
            Point toPoint = pj.toPixels(new GeoPoint(next.latitude, next.longitude), null);
            shape.lineTo(toPoint.x, toPoint.y);
        }

        shape.close();
        return shape;

    }
}
