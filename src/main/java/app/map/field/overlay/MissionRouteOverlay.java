/*
 * Draws a device's current task on an osmdroid map, but only when the status held in taskState
 * passes a set of count and error checks. The task's land parcels are drawn first. The route
 * follows in four passes, each picking profile lines by workArea and transType, and the red error
 * points come last. Every pass shares the one Paint and one Path held in drawingState, so each
 * pass must set every paint property it relies on and rewind the path once it has drawn. Way
 * points are projected to screen points on each call, so the route follows panning and zooming.
 */
package app.map.field.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.land.overlay.ArrowRenderer;
import app.ugv.task.model.TaskRefLine;
import agri.ugv.route.task.DeviceTask;
import app.status.DeviceTaskStatus2;
import app.style.MapStyle;
import app.map.overlay5.MapOverlayBase;
import app.util.TextUtils2;
import com.ralranix.agri.operation.ugv.r.mission.map.task.AbstractTaskDrawing;
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;

import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * 绘制设备当前任务的路线
 */
public final class MissionRouteOverlay extends MapOverlayBase {

    /**
     * 设备的任务状态
     */
    public DeviceTaskStatus2 taskState;

    /**
     * 轨迹的路径绘制
     */
    public RouteDrawingState drawingState = new RouteDrawingState();

    /**
     * Renders the whole task each time the map draws this overlay; the shadow flag is not read,
     * and nothing is drawn unless every guard below passes.
     */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // A disabled overlay, or a missing canvas or map view, ends the pass before any state is
        // read.
        if (!isEnabled())return;
        if (canvas == null) return;
        if (mapView == null) return;
        // Reads the public field once so the rest of the pass works on one status object even if
        // taskState is reassigned meanwhile.
        DeviceTaskStatus2 state = this.taskState;
        // Drawing goes on only when errorCode is exactly 1 and taskCount is a value other than 0,
        // 1, 3, 5 and 6, for example 2 or 4.
        if (state == null || state.taskCount == 0) {
            return;
        }
        if (state.taskCount == 1)return;
        if (state.taskCount == 5)return;
        if (state.taskCount == 6)return;

        if(state.taskCount== 3)return;
        if (state.errorCode != 1) {
            return;
        }

        // stateInfo supplies the lands, way points and profile lines drawn below; without it the
        // pass stops.
        final DeviceTask task = state.stateInfo;
        if (task == null) {
            return;
        }

        RouteDrawingState drawing = this.drawingState;
        // Stores the task on the shared drawing state, so drawingState.route holds the task of the
        // latest pass that got this far.
        drawing.route = task;
        final DeviceTask route = drawing.route;
        if (route == null) {
            return;
        }

        // One projection is taken per pass and used for every way-point conversion below, so all
        // layers of the frame match the same view.
        final Projection pj = mapView.getProjection();
        // 画田块
        for (LandBean land : route.lands) {
            // Lands are drawn before any route line, so the route lines appear on top of them.
            drawing.landDrawer.drawLand(canvas, mapView, land, true);
        }

        final Paint strokePaint = drawing.strokePaint;
        final Path path = drawing.path;
        final List<WayPoint> wayPoints = route.wayPoints;
        // Makes sure the reused path starts empty; rewind drops its contents but keeps its storage
        // for reuse.
        path.rewind();

        {
            // 画 workArea 为 1 的路线段（虚线），箭头跨段连续
            strokePaint.setColor(MapStyle.colors.colorA);
            // Every property is set again because the paint is shared and the error-point block of
            // the previous pass leaves it in FILL style with no dash.
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(MapStyle.strokeWidths.routeWidth);
            strokePaint.setPathEffect(drawing.dashEffect);

            // Because lastPoint survives from one profile line to the next, the first arrow of a
            // later line starts at the end point of the line before it.
            Point lastPoint = null;
            for (TaskRefLine line : route.wayPointProfiles) {
                if (line.workArea == 1) {
                    // startWp and endWp index into wayPoints and both ends are included; an index
                    // outside the list makes get throw IndexOutOfBoundsException, and an endWp
                    // below startWp leaves only a moveTo for that line.
                    int start = line.startWp;
                    WayPoint first = wayPoints.get(start);
                    Point pnt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, first);
                    // moveTo opens a new sub-path, so separate profile lines in the same Path are
                    // not joined by a stroked line.
                    path.moveTo(pnt.x, pnt.y);

                    int end = line.endWp;
                    // The loop starts at start again, so the first lineTo goes to the point just
                    // moved to and each later one extends the line by one way point.
                    for (int i = start; i <= end; ++i) {
                        WayPoint wp = wayPoints.get(i);
                        Point pt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, wp);
                        path.lineTo(pt.x, pt.y);

                        // Arrows go straight onto the canvas, only above zoom level 15 and only
                        // once a previous point exists.
                        if (lastPoint != null && pj.getZoomLevel() > 15) {
                            // zoom is the distance below level 19: level 17 gives 2, level 16
                            // gives 3; the scaled result becomes the arrow size ratio.
                            float zoom = 19f - (float) pj.getZoomLevel();
                            float arrowRatio = TextUtils2.computeScale(zoom, 2, 1f, 1);
                            ArrowRenderer.INSTANCE.drawArrow(canvas, lastPoint, pt,
                                    MapStyle.colors.colorA, arrowRatio);
                        }

                        lastPoint = pt;
                    }
                }
            }

            // The path is stroked once, after all matching lines are added, so the arrows drawn
            // inside the loop lie under the line.
            canvas.drawPath(path, strokePaint);
            // Empties the shared path so the next block does not stroke these lines again in its
            // own colour.
            path.rewind();
        }

        {
            // 画 workArea 为 3 的路线段（虚线）
            strokePaint.setColor(MapStyle.colors.colorB);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(MapStyle.strokeWidths.routeWidth);
            strokePaint.setPathEffect(drawing.dashEffect);

            // lastPoint starts null again, so no arrow joins a workArea 1 line to a workArea 3
            // line.
            Point lastPoint = null;
            for (TaskRefLine line : route.wayPointProfiles) {
                if (line.workArea == 3) {
                    int start = line.startWp;
                    WayPoint first = wayPoints.get(start);
                    Point pnt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, first);
                    path.moveTo(pnt.x, pnt.y);

                    int end = line.endWp;
                    for (int i = start; i <= end; ++i) {
                        WayPoint wp = wayPoints.get(i);
                        Point pt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, wp);
                        path.lineTo(pt.x, pt.y);

                        if (lastPoint != null && pj.getZoomLevel() > 15) {
                            float zoom = 19f - (float) pj.getZoomLevel();
                            float arrowRatio = TextUtils2.computeScale(zoom, 2, 1f, 1);
                            ArrowRenderer.INSTANCE.drawArrow(canvas, lastPoint, pt,
                                    MapStyle.colors.colorB, arrowRatio);
                        }

                        lastPoint = pt;
                    }
                }
            }

            canvas.drawPath(path, strokePaint);
            path.rewind();
        }

        {
            // 画 workArea 为 2、transType 为 1 的路线段（实线）
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(MapStyle.strokeWidths.routeWidth);
            strokePaint.setColor(MapStyle.colors.colorC);
            Point lastPoint = null;
            // Removes the dash left by the previous block; without this the solid lines would also
            // be dashed.
            strokePaint.setPathEffect(null);

            for (TaskRefLine line : route.wayPointProfiles) {
                if (line.workArea == 2 && line.transType == 1) {
                    int start = line.startWp;
                    WayPoint first = wayPoints.get(start);
                    Point pnt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, first);
                    path.moveTo(pnt.x, pnt.y);

                    int end = line.endWp;
                    for (int i = start; i <= end; ++i) {
                        WayPoint wp = wayPoints.get(i);
                        Point pt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, wp);
                        path.lineTo(pt.x, pt.y);

                        // Arrows in this block use colorD while the line itself uses colorC.
                        if (lastPoint != null && pj.getZoomLevel() > 15) {
                            float zoom = 19f - (float) pj.getZoomLevel();
                            float arrowRatio = TextUtils2.computeScale(zoom, 2, 1f, 1);
                            ArrowRenderer.INSTANCE.drawArrow(canvas, lastPoint, pt,
                                    MapStyle.colors.colorD, arrowRatio);
                        }

                        lastPoint = pt;
                    }
                }
            }

            canvas.drawPath(path, strokePaint);
            path.rewind();
        }

        {
            // 画 transType 为 2 或 3 的路线段（虚线）
            strokePaint.setColor(MapStyle.colors.colorC);
            strokePaint.setStrokeWidth(MapStyle.strokeWidths.routeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setPathEffect(drawing.dashEffect);

            Point lastPoint = null;
            for (TaskRefLine line : route.wayPointProfiles) {
                // Only transType is tested here, so a line with transType 2 or 3 is drawn in this
                // block whatever its workArea, over any earlier block that also matched it.
                if (line.transType == 3 || line.transType == 2) {
                    int start = line.startWp;
                    WayPoint first = wayPoints.get(start);
                    Point pnt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, first);
                    path.moveTo(pnt.x, pnt.y);

                    int end = line.endWp;
                    for (int i = start; i <= end; ++i) {
                        WayPoint wp = wayPoints.get(i);
                        Point pt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, wp);
                        path.lineTo(pt.x, pt.y);

                        if (lastPoint != null && pj.getZoomLevel() > 15) {
                            float zoom = 19f - (float) pj.getZoomLevel();
                            float arrowRatio = TextUtils2.computeScale(zoom, 2, 1f, 1);
                            ArrowRenderer.INSTANCE.drawArrow(canvas, lastPoint, pt,
                                    MapStyle.colors.colorD, arrowRatio);
                        }

                        lastPoint = pt;
                    }
                }
            }

            canvas.drawPath(path, strokePaint);
            path.rewind();
        }

        {
            // 画错误点
            strokePaint.setStrokeWidth(MapStyle.strokeWidths.routeWidth);
            strokePaint.setPathEffect(null);
            // FILL turns the shared paint into a solid brush for the circles; the first block of
            // the next pass sets it back to STROKE.
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.RED);
            // The size is read once before the loop; an empty errorCrossPoints list draws nothing.
            int size = drawing.errorCrossPoints.size();
            for (int i = 0; i < size; ++i) {
                Point pt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, drawing.errorCrossPoints.get(i));
                // The radius of 10 is in canvas pixels, so the circles keep the same size at every
                // zoom level.
                canvas.drawCircle(pt.x, pt.y, 10f, strokePaint);
            }
        }

        // 以下读取的结果未被使用
        pj.getZoomLevel();
        LatLng location = route.location;
        if (Math.abs(location.getLatitude()) > 0.0001) {
            Math.abs(location.getLongitude());
        }
    }

    /**
     * This overload draws nothing; all rendering goes through the MapView overload above.
     */
    @Override
    public void draw(Canvas canvas, Projection projection) {}
}
