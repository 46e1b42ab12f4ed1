/*
 * Renders land records on an osmdroid map canvas: boundaries and obstacle and no-spray zones as
 * closed polygons, zone vertices as dots, home markers as icons, and a land label. Each build
 * method projects lat/lng points into the one shared Path, and the matching draw method then fills
 * and strokes it. Because every build rewinds that same Path, the caller must draw a built path
 * before building the next. The draw methods share a single Paint and set its style, colour and
 * widths themselves before each pass that needs them.
 */
package app.land.overlay2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.land.R;
import app.style.MapStyle;
import app.util.ContextHelper;

import app.geo2.GeoPoint2;
import app.unit.AreaUnit;
import app.unit.AreaUnits;

import com.ralranix.cloud.agri.model.LandBean;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;

public final class LandOverlay {
    /**
     * Shared by every draw method, so its state at any point is whatever the last setter left.
     */
    public final Paint paint = new Paint();
    /**
     * The single Path returned by all three build methods; each build overwrites it.
     */
    public final Path path = new Path();
    /**
     * Reused only for projecting the first vertex of a path.
     */
    public final Point scratchPoint = new Point();
    /**
     * Converts the 10 dp marker-id offset to pixels.
     */
    public final ContextHelper converter;
    /**
     * Formats a bound's area size for the label's third line.
     */
    public final AreaUnit formatter;
    /**
     * Decoded once here and centred on each marker's first point.
     */
    public final Bitmap homeIcon;

    public LandOverlay(Context context) {
        this.converter = new ContextHelper(context);
        this.formatter = AreaUnits.getDefault();
        this.paint.setAntiAlias(true);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.rover_ic_home);
        this.homeIcon = bitmap;
    }

    /**
     * A null path, which the build methods return for an empty point list, draws nothing.
     */
    public final void drawObstaclePath(Canvas canvas, Path path2, boolean highlighted, boolean filled) {
        if (path2 == null) {
            return;
        }
        Paint paint2 = this.paint;
        // Clears any path effect left on the shared paint, so the zone outline is solid.
        paint2.setPathEffect(null);
        if (filled) {
            int fillColor;
            if (highlighted) {
                fillColor = MapStyle.colors.obstacleHighlightFill;
            } else {
                fillColor = MapStyle.colors.obstacleFill;
            }
            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(fillColor);
            canvas.drawPath(path2, paint2);
        }
        // The stroke is drawn after the optional fill, so the outline stays visible on top of it.
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(MapStyle.dimens.obstacleStrokeWidth);
        paint2.setColor(MapStyle.colors.obstacleStroke);
        canvas.drawPath(path2, paint2);
    }

    /**
     * Draws each vertex as a filled dot of pointRadius at its projected pixel position; a null
     * point list draws nothing.
     */
    public final void drawObstaclePoints(Canvas canvas, Projection projection, LandBean.ObstacleBean obstacleBean) {
        List<LandBean.PointBean> pointBeans = obstacleBean.getPoints();
        if (pointBeans != null) {
            int size = pointBeans.size();
            float f = MapStyle.dimens.pointRadius;
            this.paint.setPathEffect(null);
            for (int i = 0; i < size; i++) {
                LandBean.PointBean pointBean = pointBeans.get(i);
                Point point = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), null);
                this.paint.setStyle(Paint.Style.FILL);
                Paint paint2 = this.paint;
                paint2.setColor(MapStyle.colors.obstacleColor);
                canvas.drawCircle(point.x, point.y, f, this.paint);
            }
        }
    }

    /**
     * The fill pass and the stroke pass share one Paint; the stroke sets the boundary width again
     * before it is drawn.
     */
    public final void drawBoundaryPath(Canvas canvas, Path path2, boolean filled, boolean highlighted) {
        if (path2 == null) {
            return;
        }
        this.paint.setPathEffect(null);
        if (filled) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(MapStyle.colors.boundaryFill);
            Paint paint2 = this.paint;
            paint2.setStrokeWidth(MapStyle.dimens.boundaryWidth);
            canvas.drawPath(path2, this.paint);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(MapStyle.dimens.boundaryWidth);
        this.paint.setColor(MapStyle.colors.boundaryLine);
        canvas.drawPath(path2, this.paint);
        // The highlight pass strokes the same path again at the same width, drawn over the
        // boundary line.
        if (highlighted) {
            this.paint.setColor(MapStyle.colors.highlight);
            canvas.drawPath(path2, this.paint);
        }
    }

    /**
     * Labels appear only at zoom 18 or above, and only when the land's first bound has at least
     * three points. They are placed at the caller's geoPoint2 rather than at a position computed
     * here.
     */
    public final void drawLandLabel(Canvas canvas, Projection projection, LandBean landBean, GeoPoint2 geoPoint2, boolean highlighted) {
        List<LandBean.BoundBean> bounds;
        if (projection.getZoomLevel() < 18 || (bounds = landBean.getBounds()).isEmpty()) {
            return;
        }
        LandBean.BoundBean boundBean = bounds.get(0);
        if (boundBean.getPoints().size() < 3) {
            return;
        }
        Point pixelsFromProjection = projection.toPixels(new GeoPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude()), null);
        Paint paint2 = this.paint;
        long id = landBean.getId();
        String name2 = landBean.getName();
        // A null name becomes an empty middle line, so drawText always gets a string.
        if (name2 == null) {
            name2 = "";
        }
        // The area text comes from the first bound only, formatted with the default area unit.
        double area_size = boundBean.getExtends().getArea_size();
        String area_size2 = this.formatter.format(area_size);
        // The first run draws every line in FILL_AND_STROKE with the outline colour at the label
        // stroke width. The second run draws only the fill on top, which leaves an outline around
        // the text.
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setColor(MapStyle.colors.labelOutline);
        paint2.setStrokeWidth(MapStyle.dimens.labelStrokeWidth);
        paint2.setTextSize(MapStyle.dimens.labelTextSize);
        paint2.setPathEffect(null);
        // Measured after the text size is set so the label lines are placed for the final font
        Runnable labelDrawer = new LabelDrawer(canvas, id, pixelsFromProjection, paint2.measureText(String.valueOf(id)), paint2.descent() - paint2.ascent(), paint2, name2, area_size2);
        labelDrawer.run();
        // Highlighting changes only the inner fill colour; the outline colour stays the same.
        if (highlighted) {
            paint2.setColor(MapStyle.colors.highlight);
        } else {
            paint2.setColor(MapStyle.colors.labelFill);
        }
        paint2.setStyle(Paint.Style.FILL);
        labelDrawer.run();
    }

    /**
     * Each marker with at least one point gets the home icon centred on its first point. The
     * marker's id is drawn only above zoom 18, so ids first appear at zoom 19, one level after
     * land labels.
     */
    public final void drawMarkers(Canvas canvas, Projection projection, List<LandBean.MarkerBean> list) {
        if (list.isEmpty()) {
            return;
        }
        this.paint.setPathEffect(null);
        for (LandBean.MarkerBean markerBean : list) {
            List<LandBean.PointBean> pointBeans = markerBean.getPoints();
            if (!pointBeans.isEmpty()) {
                LandBean.PointBean pointBean = pointBeans.get(0);
                Point pointFromProjection = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), null);
                // The icon's half width and half height use integer division; a 48 px wide icon is
                // shifted 24 px left.
                canvas.drawBitmap(this.homeIcon, pointFromProjection.x - (this.homeIcon.getWidth() / 2), pointFromProjection.y - (this.homeIcon.getHeight() / 2), this.paint);
                if (projection.getZoomLevel() > 18) {
                    String valueOf = String.valueOf(markerBean.getId());
                    this.paint.setTextSize(MapStyle.dimens.labelTextSize);
                    this.paint.setStrokeWidth(MapStyle.dimens.labelStrokeWidth);
                    this.paint.setColor(MapStyle.colors.labelOutline);
                    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // The id text starts 10 dp right of and 10 dp below the marker's centre.
                    float dpToPx = this.converter.dpToPx(10.0f);
                    canvas.drawText(valueOf, pointFromProjection.x + dpToPx, pointFromProjection.y + dpToPx, this.paint);
                    // A fill pass over the stroked outline, as in drawLandLabel.
                    this.paint.setColor(MapStyle.colors.labelFill);
                    this.paint.setStyle(Paint.Style.FILL);
                    canvas.drawText(valueOf, pointFromProjection.x + dpToPx, pointFromProjection.y + dpToPx, this.paint);
                }
            }
        }
    }

    /**
     * Same two passes as drawObstaclePath, with the no-spray colours and stroke width; null draws
     * nothing.
     */
    public final void drawNoSprayPath(Canvas canvas, Path path2, boolean highlighted, boolean filled) {
        if (path2 == null) {
            return;
        }
        Paint paint2 = this.paint;
        paint2.setPathEffect(null);
        if (filled) {
            int fillColor;
            if (highlighted) {
                fillColor = MapStyle.colors.noSprayHighlightFill;
            } else {
                fillColor = MapStyle.colors.noSprayFill;
            }
            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(fillColor);
            canvas.drawPath(path2, paint2);
        }
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(MapStyle.dimens.noSprayStrokeWidth);
        paint2.setColor(MapStyle.colors.noSprayStroke);
        canvas.drawPath(path2, paint2);
    }

    /**
     * Draws each no-spray vertex as a filled dot in noSprayColor; a null list draws nothing.
     */
    public final void drawNoSprayPoints(Canvas canvas, Projection projection, LandBean.NoSprayBean noSprayBean) {
        List<LandBean.PointBean> pointBeans = noSprayBean.getPoints();
        if (pointBeans != null) {
            int size = pointBeans.size();
            this.paint.setPathEffect(null);
            float f = MapStyle.dimens.pointRadius;
            for (int i = 0; i < size; i++) {
                LandBean.PointBean pointBean = pointBeans.get(i);
                Point point = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), null);
                this.paint.setStyle(Paint.Style.FILL);
                Paint paint2 = this.paint;
                paint2.setColor(MapStyle.colors.noSprayColor);
                canvas.drawCircle(point.x, point.y, f, this.paint);
            }
        }
    }

    // Builds a closed path through the points, reusing the shared path instance
    public final Path buildBoundaryPath(List<LandBean.PointBean> points, Projection projection) {
        // An empty list returns null, which the draw methods skip.
        int size = points.size();
        if (size <= 0) {
            return null;
        }
        Path path2 = this.path;
        LandBean.PointBean pointBean = points.get(0);
        Point point = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), this.scratchPoint);
        // The path is cleared of the previous build's segments before new ones are added.
        path2.rewind();
        path2.moveTo(point.x, point.y);
        for (int index = 1; index < size; index++) {
            LandBean.PointBean pointBean2 = points.get(index);
            Point pixels = projection.toPixels(new GeoPoint(pointBean2.getLat(), pointBean2.getLng()), null);
            path2.lineTo(pixels.x, pixels.y);
        }
        // Closing joins the last vertex back to the first. A single point gives only a moveTo, so
        // nothing visible is stroked.
        path2.close();
        return path2;
    }

    // Builds a closed path through the points, reusing the shared path instance
    public final Path buildObstaclePath(List<LandBean.PointBean> points, Projection projection) {
        // Identical to buildBoundaryPath and returns the same shared instance, so a boundary path
        // built earlier is lost.
        int size = points.size();
        if (size <= 0) {
            return null;
        }
        Path path2 = this.path;
        LandBean.PointBean pointBean = points.get(0);
        Point point = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), this.scratchPoint);
        path2.rewind();
        path2.moveTo(point.x, point.y);
        for (int index = 1; index < size; index++) {
            LandBean.PointBean pointBean2 = points.get(index);
            Point pixels = projection.toPixels(new GeoPoint(pointBean2.getLat(), pointBean2.getLng()), null);
            path2.lineTo(pixels.x, pixels.y);
        }
        path2.close();
        return path2;
    }

    // Builds a closed path through the points, reusing the shared path instance
    public final Path buildNoSprayPath(List<LandBean.PointBean> points, Projection projection) {
        // Identical to buildBoundaryPath; an empty list returns null, otherwise the shared path is
        // rewound and refilled.
        int size = points.size();
        if (size <= 0) {
            return null;
        }
        Path path2 = this.path;
        LandBean.PointBean pointBean = points.get(0);
        Point point = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), this.scratchPoint);
        path2.rewind();
        path2.moveTo(point.x, point.y);
        for (int index = 1; index < size; index++) {
            LandBean.PointBean pointBean2 = points.get(index);
            Point pixels = projection.toPixels(new GeoPoint(pointBean2.getLat(), pointBean2.getLng()), null);
            path2.lineTo(pixels.x, pixels.y);
        }
        path2.close();
        return path2;
    }
}
