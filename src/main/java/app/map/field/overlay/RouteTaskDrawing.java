/*
 * Draws the route of the DeviceTask held in the inherited taskDrawer field onto a map canvas.
 * drawRoute copies the task's way points and profile lines. It then strokes the route in four
 * passes, each picking profile lines by workArea and transType, setting the shared strokePaint and
 * reusing one Path, and it ends with red circles at the error points. Unlike MissionRouteOverlay
 * it draws no lands and checks no status, so the caller decides when a route is drawn.
 */
package app.map.field.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.land.overlay.ArrowRenderer;
import app.ugv.task.model.TaskRefLine;
import agri.ugv.route.task.DeviceTask;
import app.style.MapStyle;
import app.geo2.GeoPoint2;
import app.util.TextUtils2;
import com.ralranix.agri.operation.ugv.r.mission.map.task.AbstractTaskDrawing;
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * 任务路线绘制
 */
public final class RouteTaskDrawing extends AbstractTaskDrawing {

    /**
     * 面绘制
     */
    public final Paint fillPaint = new Paint();

    /**
     * 线绘制
     */
    public final Paint strokePaint = new Paint();
    /**
     * 可重用路径
     */
    public final Path path = new Path();


    /**
     * 出错误的点的位置，以红色圆圈标出
     */
    public final ArrayList<GeoPoint2> errorCrossPoints = new ArrayList<>();

    /**
     * Dash pattern of 8 units drawn and 4 skipped, repeated, starting at a phase of 1; used by the
     * dashed passes.
     */
    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{8f, 4f, 8f, 4f}, 1f);

    /**
     * Gives both paints anti-aliasing; the stroke width of 1 is replaced by the route width in
     * drawRoute.
     */
    public RouteTaskDrawing() {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    /**
     * Does nothing unless taskDrawer is a DeviceTask; mapView must not be null because its
     * projection is read first.
     */
    public void drawRoute(Canvas canvas, MapView mapView) {
        if (taskDrawer instanceof DeviceTask) {
            final DeviceTask task = (DeviceTask) taskDrawer;
            {
                // One projection serves every way-point conversion in this call, so all passes
                // match the same view.
                final Projection pj = mapView.getProjection();
                // Copies of the way-point and profile lists are iterated, so a list that changes
                // during drawing does not change what this call walks; the elements themselves are
                // shared.
                List<WayPoint> wayPoints = new ArrayList<>(task.wayPoints);
                List<TaskRefLine> wayPointProfile = new ArrayList<>(task.wayPointProfiles);
                {
                    // 画 workArea 为 1 的路线段（虚线）
                    Path path2d = path;
                    // path2d is the same object as path, which the later blocks use directly;
                    // rewinding here clears whatever the previous call left in it.
                    path2d.rewind();

                    strokePaint.setColor(MapStyle.colors.colorA);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(MapStyle.strokeWidths.routeWidth);
                    // Every property is set because the paint is shared and the error-point block
                    // of the previous call leaves it in FILL style with no dash.
                    strokePaint.setPathEffect(dashEffect);

                    for (TaskRefLine line : wayPointProfile) {
                        if (line.workArea == 1) {
                            int start = line.startWp;
                            WayPoint first = wayPoints.get(start);
                            Point pnt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, first);
                            // moveTo opens a new sub-path, so separate profile lines in the same
                            // Path are not joined by a stroked line.
                            path2d.moveTo(pnt.x, pnt.y);

                            // startWp and endWp index into wayPoints with both ends included; an
                            // index outside the list makes get throw IndexOutOfBoundsException,
                            // and an endWp below startWp leaves only a moveTo.
                            int end = line.endWp;
                            // lastPoint is reset for each profile line, so arrows stay inside one
                            // line and never join the end of one line to the start of the next.
                            Point lastPoint = null;
                            for (int i = start; i <= end; ++i) {
                                WayPoint wp = wayPoints.get(i);
                                Point pt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, wp);
                                path2d.lineTo(pt.x, pt.y);

                                // Arrows go straight onto the canvas, only above zoom level 15 and
                                // from the second point of a line onward.
                                if (lastPoint != null && pj.getZoomLevel() > 15) {
                                    // zoom is the distance below level 19: level 17 gives 2, level
                                    // 16 gives 3; the scaled result becomes the arrow size ratio.
                                    float zoom = 19f - (float) pj.getZoomLevel();
                                    float arrowRatio = TextUtils2.computeScale(zoom, 2, 1f, 1);
                                    ArrowRenderer.INSTANCE.drawArrow(canvas, lastPoint, pt,
                                            MapStyle.colors.colorA, arrowRatio);
                                }

                                lastPoint = pt;
                            }

                        }
                    }

                    // The path is stroked once, after all matching lines are added, so the arrows
                    // drawn in the loop lie under the line.
                    canvas.drawPath(path2d, strokePaint);
                    path2d.rewind();
                }

                {
                    // 画 workArea 为 3 的路线段（虚线）
                    strokePaint.setColor(MapStyle.colors.colorB);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(MapStyle.strokeWidths.routeWidth);
                    strokePaint.setPathEffect(dashEffect);

                    for (TaskRefLine line : wayPointProfile) {
                        if (line.workArea == 3) {
                            int start = line.startWp;
                            WayPoint first = wayPoints.get(start);
                            Point pnt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, first);
                            path.moveTo(pnt.x, pnt.y);

                            int end = line.endWp;
                            // Same steps as the workArea 1 block, but line and arrows both use
                            // colorB.
                            Point lastPoint = null;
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
                    // Removes the dash left by the previous block; without this the solid lines
                    // would also be dashed.
                    strokePaint.setPathEffect(null);

                    for (TaskRefLine line : wayPointProfile) {
                        if (line.workArea == 2
                                && line.transType == 1) {
                            int start = line.startWp;
                            WayPoint first = wayPoints.get(start);
                            Point pnt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, first);
                            path.moveTo(pnt.x, pnt.y);

                            int end = line.endWp;
                            Point lastPoint = null;
                            for (int i = start; i <= end; ++i) {
                                WayPoint wp = wayPoints.get(i);
                                Point pt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, wp);
                                path.lineTo(pt.x, pt.y);

                                if (lastPoint != null && pj.getZoomLevel() > 15) {
                                    float zoom = 19f - (float) pj.getZoomLevel();
                                    float arrowRatio = TextUtils2.computeScale(zoom, 2, 1f, 1);
                                    // Arrows in this block use colorD while the line itself uses
                                    // colorC.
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
                    // 画 workArea 为 2、transType 为 2 或 3 的路线段（虚线）
                    final ArrayList<TaskRefLine> profiles = new ArrayList<>(task.wayPointProfiles);
                    strokePaint.setColor(MapStyle.colors.colorC);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(MapStyle.strokeWidths.routeWidth);
                    strokePaint.setPathEffect(dashEffect);
                    // Iterates a second copy of the profile lines, made when this block starts,
                    // rather than wayPointProfile.
                    for (TaskRefLine line : profiles) {
                        // Needs workArea 2 as well, so these lines never overlap the workArea 1 or
                        // 3 blocks; with the solid block, workArea 2 lines of transType 1, 2 and 3
                        // are all drawn once.
                        if (line.workArea == 2 && (line.transType == 3 || line.transType == 2)) {
                            int start = line.startWp;
                            WayPoint first = wayPoints.get(start);
                            Point pnt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, first);
                            path.moveTo(pnt.x, pnt.y);

                            int end = line.endWp;
                            Point lastPoint = null;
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
                    // No rewind follows this stroke, so the path keeps these lines until the next
                    // call rewinds it at the start of its first block.
                    canvas.drawPath(path, strokePaint);
                }

                {
                    // 画错误点

                    strokePaint.setStrokeWidth(MapStyle.strokeWidths.routeWidth);
                    strokePaint.setPathEffect(null);
                    // FILL turns the shared paint into a solid brush for the circles; the next
                    // call sets it back to STROKE.
                    strokePaint.setStyle(Paint.Style.FILL);
                    strokePaint.setColor(Color.RED);
                    // The size is re-read on each turn of the loop; an empty errorCrossPoints list
                    // draws nothing.
                    for (int i = 0; i < errorCrossPoints.size(); ++i) {
                        Point pt = AbstractTaskDrawing.Companion.getDrawUtil().toScreenPoint(pj, errorCrossPoints.get(i));
                        // The radius of 10 is in canvas pixels, so the circles keep the same size
                        // at every zoom level.
                        canvas.drawCircle(pt.x, pt.y, 10f, strokePaint);
                    }
                }
            }
        }
    }

}
