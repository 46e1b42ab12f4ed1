/*
 * Draws a device task's route on an osmdroid map. The task's reference lines each pick a span of
 * waypoints, which are projected to screen points and drawn in four passes by line type. Each pass
 * builds one shared Path and strokes it once with the shared strokePaint. When zoom exceeds 15,
 * direction arrows are drawn between consecutive points. Last, every point in errorCrossPoints
 * gets a filled circle. Because the Path and Paint are reused, each pass rewinds the path and
 * resets style, width, color and effect before building.
 */
package app.map.field.overlay;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.util.TextUtils2;
import app.style.MapStyle;
import app.ugv.chart.MapOverlay;
import app.ugv.task.model.TaskRefLine;
import agri.ugv.route.task.DeviceTask;
import app.land.overlay.ArrowRenderer;
import com.ralranix.agri.operation.ugv.r.mission.map.task.AbstractTaskDrawing;
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;

import java.util.ArrayList;
import java.util.Iterator;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import com.xaircraft.support.geo.LatLng;

/**
 * Keeps the drawing objects as fields so every call reuses them. errorCrossPoints is only read in
 * this class.
 */
public final class StandardRouteDrawing extends AbstractTaskDrawing {
    public final Path path = new Path();
    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final ArrayList<LatLng> errorCrossPoints = new ArrayList<>();

    /**
     * Draws 8 units, skips 4, repeated, starting 1 unit into the pattern. Three of the four passes
     * use it.
     */
    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{8.0F, 4.0F, 8.0F, 4.0F}, 1.0F);

    /**
     * Sets defaults only: drawRoute sets strokePaint's width and color on every pass, so the width
     * of 1 here never reaches the drawn lines.
     */
    public StandardRouteDrawing() {
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(1.0F);
        this.strokePaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
    }

    /**
     * Draws nothing unless taskDrawer is a DeviceTask. A reference line with startWp greater than
     * endWp adds only a moveTo. An index outside wayPoints makes get throw
     * IndexOutOfBoundsException.
     */
    public void drawRoute(Canvas canvas, MapView mapView) {
        DeviceTask dv;
        if (!(this.taskDrawer instanceof DeviceTask)) {
            dv = null;
        } else {
            dv = (DeviceTask) this.taskDrawer;
        }

        if (dv != null) {
            Projection pj = mapView.getProjection();
            Paint paint = this.strokePaint;
            MapStyle.ColorPalette colors = MapStyle.colors;
            // Read once and used for the arrows of both type 2 passes; the first two passes color
            // arrows with their own line color.
            int arrowColor = colors.arrowColor;
            Path routePath = this.path;
            // Shallow copies, so every pass reads the same snapshot of waypoints and reference
            // lines.
            ArrayList wayPoints = new ArrayList<>(dv.wayPoints);
            // Clears contours left from the previous call before the first pass adds any.
            routePath.rewind();
            paint.setColor(colors.dashLineColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(MapStyle.dimens.lineWidth);
            paint.setPathEffect(this.dashEffect);
            ArrayList taskReferredLines = new ArrayList<>(dv.wayPointProfiles);
            Iterator lineIterator = taskReferredLines.iterator();

            // Type 1 lines: dashed; the previous point carries over from line to line
            Point point = null;
            while (lineIterator.hasNext()) {
                TaskRefLine referredLine = (TaskRefLine) lineIterator.next();

                if (referredLine.type == 1) {
                    WayPoint startWayPointNew = (WayPoint) wayPoints.get(referredLine.startWp);

                    Point wayPointPoint = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, startWayPointNew);
                    // moveTo starts a new contour for each line, so separate lines are not joined.
                    // The loop's first lineTo repeats this same point as a zero-length segment.
                    routePath.moveTo(wayPointPoint.x, wayPointPoint.y);
                    int index = referredLine.startWp;
                    int end = referredLine.endWp;
                    if (index <= end) {
                        while (true) {
                            WayPoint wayPointNew = (WayPoint) wayPoints.get(index);
                            Point curPoint = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, wayPointNew);
                            routePath.lineTo(curPoint.x, curPoint.y);
                            // Arrows go onto the canvas at once, before drawPath below, so the
                            // stroke is painted over them. Because point survives from the prior
                            // line, each line's first point gets an arrow from the last point of
                            // the previous type 1 line.
                            if (point != null && pj.getZoomLevel() > 15) {
                                // At zoom 17 the first argument is 19 − 17 = 2, and at zoom 16 it
                                // is 3.
                                float s = TextUtils2.computeScale(19.0F - (float) pj.getZoomLevel(), 2, 1.0F, 1);
                                ArrowRenderer.INSTANCE.
                                        drawArrow(canvas, point, curPoint, MapStyle.colors.dashLineColor, s);
                            }

                            // Storing curPoint before the break keeps this line's end for the next
                            // line's first arrow.
                            if (index == end) {
                                point = curPoint;
                                break;
                            }

                            ++index;
                            point = curPoint;
                        }
                    }
                }
            }

            // One stroke call draws every type 1 contour with the dashed paint.
            canvas.drawPath(routePath, paint);
            // Without the rewind, the type 1 contours would be stroked again in the next pass's
            // color.
            routePath.rewind();
            paint.setColor(MapStyle.colors.altDashLineColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(MapStyle.dimens.lineWidth);
            paint.setPathEffect(this.dashEffect);
            lineIterator = taskReferredLines.iterator();

            // Type 3 lines: dashed; the previous point carries over from line to line
            point = null;
            while (lineIterator.hasNext()) {
                TaskRefLine referredLine = (TaskRefLine) lineIterator.next();

                if (referredLine.type == 3) {
                    WayPoint startWayPointNew = (WayPoint) wayPoints.get(referredLine.startWp);

                    Point wayPointPoint = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, startWayPointNew);
                    routePath.moveTo(wayPointPoint.x, wayPointPoint.y);
                    int index = referredLine.startWp;
                    int end = referredLine.endWp;
                    if (index <= end) {
                        while (true) {
                            WayPoint wayPointNew = (WayPoint) wayPoints.get(index);
                            Point curPoint = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, wayPointNew);
                            routePath.lineTo(curPoint.x, curPoint.y);
                            if (point != null && pj.getZoomLevel() > 15) {
                                float s = TextUtils2.computeScale(19.0F - (float) pj.getZoomLevel(), 2, 1.0F, 1);
                                ArrowRenderer.INSTANCE.
                                        drawArrow(canvas, point, curPoint, MapStyle.colors.altDashLineColor, s);
                            }

                            if (index == end) {
                                point = curPoint;
                                break;
                            }

                            ++index;
                            point = curPoint;
                        }
                    }
                }
            }

            canvas.drawPath(routePath, paint);
            routePath.rewind();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(MapStyle.dimens.lineWidth);
            paint.setColor(MapStyle.colors.routeLineColor);
            // Clears the dash left by the earlier passes, giving a solid stroke.
            paint.setPathEffect(null);
            lineIterator = taskReferredLines.iterator();

            // Type 2 lines with sub type 1: solid, arrows only within one line
            while (lineIterator.hasNext()) {
                TaskRefLine referredLine = (TaskRefLine) lineIterator.next();

                if (referredLine.type == 2 && referredLine.transType == 1) {
                    WayPoint startWayPoint = (WayPoint) wayPoints.get(referredLine.startWp);

                    Point startPoint = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, startWayPoint);
                    routePath.moveTo(startPoint.x, startPoint.y);
                    int index = referredLine.startWp;
                    int end = referredLine.endWp;

                    if (index <= end) {
                        // Reset for each line, so unlike the first two passes no arrow spans two
                        // lines, and a line with startWp equal to endWp gets no arrow.
                        Point previous = null;

                        while (true) {
                            WayPoint wayPoint = (WayPoint) wayPoints.get(index);
                            Point p = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, wayPoint);
                            routePath.lineTo(p.x, p.y);
                            if (previous != null && pj.getZoomLevel() > 15) {
                                float s = TextUtils2.computeScale(19.0F - (float) pj.getZoomLevel(), 2, 1.0F, 1);
                                ArrowRenderer.INSTANCE.drawArrow(canvas, previous, p, arrowColor, s);
                            }

                            if (index == end) {
                                break;
                            }

                            ++index;
                            previous = p;
                        }
                    }
                }
            }

            canvas.drawPath(routePath, paint);
            routePath.rewind();
            paint.setColor(MapStyle.colors.routeLineColor);
            paint.setStrokeWidth(MapStyle.dimens.lineWidth);
            paint.setStyle(Paint.Style.STROKE);
            // Same color as the solid pass; only the dash effect sets these lines apart.
            paint.setPathEffect(this.dashEffect);
            lineIterator = taskReferredLines.iterator();

            // Type 2 lines with sub type 2 or 3: dashed, arrows only within one line
            while (lineIterator.hasNext()) {
                TaskRefLine referredLine = (TaskRefLine) lineIterator.next();

                // A line whose type is not 1, 2 or 3, or a type 2 line whose transType is not 1, 2
                // or 3, is drawn by no pass.
                if (referredLine.type == 2
                        && (referredLine.transType == 3 || referredLine.transType == 2)) {
                    WayPoint startWayPointx = (WayPoint) wayPoints.get(referredLine.startWp);

                    Point startPoint = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, startWayPointx);
                    routePath.moveTo(startPoint.x, startPoint.y);
                    int index = referredLine.startWp;
                    int end = referredLine.endWp;

                    if (index <= end) {
                        Point previous = null;

                        while (true) {
                            WayPoint wayPoint = (WayPoint) wayPoints.get(index);
                            Point p = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, wayPoint);
                            routePath.lineTo(p.x, p.y);
                            if (previous != null && pj.getZoomLevel() > 15) {
                                float s = TextUtils2.computeScale(19.0F - (float) pj.getZoomLevel(), 2, 1.0F, 1);
                                ArrowRenderer.INSTANCE.drawArrow(canvas, previous, p, arrowColor, s);
                            }

                            if (index == end) {
                                break;
                            }

                            ++index;
                            previous = p;
                        }
                    }
                }
            }

            // The path is not rewound after this last stroke; the rewind at the start of the next
            // call clears it.
            canvas.drawPath(routePath, paint);
            paint.setStrokeWidth(MapStyle.dimens.lineWidth);
            paint.setPathEffect(null);
            // Switches the shared stroke paint to fill for the markers; the next call sets stroke
            // style again before its first stroke.
            paint.setStyle(Paint.Style.FILL);
            // Narrowing the long keeps its low 32 bits, which Paint reads as an ARGB color.
            paint.setColor((int) 4294901760L);

            int count = this.errorCrossPoints.size();

            for (int i = 0; i < count; ++i) {
                Point crossPoint = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, this.errorCrossPoints.get(i));
                // Each cross point becomes a filled circle of radius 10; an empty list draws none.
                canvas.drawCircle((float) crossPoint.x, (float) crossPoint.y, 10.0F, paint);
            }
        }
    }

}
