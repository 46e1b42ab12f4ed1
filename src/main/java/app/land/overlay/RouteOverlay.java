/*
 * Map overlay that strokes, for each field, the parts of its device routes that are done, using
 * the field's spray width converted to pixels as the stroke width. For each FieldData it fetches
 * the progress record by description and walks a copy of that record's device-task map. Every
 * completed profile index that passes the range and type checks draws the way points from startWp
 * to endWp. The current profile, if not completed, draws the reference-line points up to an index
 * chosen by a nearest-point scan, then a segment to the position read from progress.speed and
 * progress.altitude. One Path and one Paint are rewound and reused for every line.
 */
package app.land.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.field.FieldData;
import app.land.progress.ProgressRegistry;
import app.map.overlay5.MapOverlayBase;
import app.style.MapStyle;
import app.ugv.task.model.TaskRefLine;
import agri.ugv.route.task.DeviceTask;
import app.geo.measure.GeoMath;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class RouteOverlay extends MapOverlayBase {
    public final Paint routePaint = new Paint(1);
    public final Paint linePaint = new Paint(1);
    public final Paint fillPaint = new Paint(1);
    public final Path path = new Path();
    public List<FieldData> fields = new ArrayList<>();

    /**
     * linePaint and fillPaint copy their colors from MapStyle.colors once, here, so later changes
     * to the palette do not reach them.
     */
    public RouteOverlay() {
        this.linePaint.setStyle(Paint.Style.STROKE);
        MapStyle mapStyle = MapStyle.INSTANCE;
        MapStyle.ColorPalette colors = MapStyle.colors;
        this.linePaint.setColor(colors.lineColor);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(colors.fillColor);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean z) {
        if (!isEnabled()) {
            return;
        }
        if (canvas == null) {
            return;
        }
        // z is the shadow pass flag; returning on it means routes are drawn only in the normal
        // pass.
        if (z) {
            return;
        }
        if (mapView != null) {
            Projection projection = mapView.getProjection();
            if (projection != null) {
                if (this.fields.isEmpty()) {
                    return;
                }
                for (FieldData fieldData : this.fields) {
                    // The spray width in meters becomes a pixel stroke width at the current zoom;
                    // for example, 5 m at 0.5 m per pixel gives 10 px.
                    float metersToPixels = projection.metersToPixels((float) fieldData.workArea.sprayWidth);
                    // The progress record is looked up in ProgressRegistry by the field's
                    // description.
                    HashMap<String, DeviceTask> deviceTasks = ProgressRegistry.INSTANCE.getOrCreateProgress(fieldData.description).landsByGuid;
                    // The loop walks a copy of landsByGuid, so changes made to the map while this
                    // runs cannot break the iteration.
                    for (Iterator<Map.Entry<String, DeviceTask>> entries = new HashMap<>(deviceTasks).entrySet().iterator(); entries.hasNext();) {
                        Map.Entry<String, DeviceTask> entry = entries.next();
                        String key = entry.getKey();
                        DeviceTask value = entry.getValue();
                        // Completed tasks: the whole reference line between its start and end way points.
                        for (Number number : value.progress.completedWayPointProfileIndexes) {
                            int taskIndex = number.intValue();
                            Path routePath = this.path;
                            routePath.rewind();
                            List<TaskRefLine> taskLines = value.wayPointProfiles;
                            List<WayPoint> wayPoints = value.wayPoints;
                            TaskRefLine taskLine;
                            int start;
                            int end;
                            // A line is drawn only when the index lies inside wayPointProfiles,
                            // the line's type is 2, its transType is not 2, and both startWp and
                            // endWp are valid indexes into wayPoints. Any other case sets
                            // routePath to null and nothing is drawn.
                            if (taskIndex >= 0 && taskIndex <= taskLines.size() - 1 && (taskLine = taskLines.get(taskIndex)).type == 2
                                    && taskLine.transType != 2 && (start = taskLine.startWp) >= 0 && start <= wayPoints.size() - 1
                                    && (end = taskLine.endWp) >= 0 && end <= wayPoints.size() - 1) {
                                int index = taskLine.startWp;
                                int last = taskLine.endWp;
                                // If startWp is greater than endWp, the path stays empty and
                                // drawing it paints nothing.
                                if (index <= last) {
                                    while (true) {
                                        WayPoint wayPoint = wayPoints.get(index);
                                        double latitude = wayPoint.getLatitude();
                                        double longitude = wayPoint.getLongitude();
                                        Point pixels = projection.toPixels(new GeoPoint(latitude, longitude), null);
                                        // The first way point starts the subpath and the rest
                                        // connect to it; for example, startWp 3 and endWp 6 give
                                        // moveTo at 3 and lineTo at 4, 5 and 6.
                                        if (index == taskLine.startWp) {
                                            routePath.moveTo(pixels.x, pixels.y);
                                        } else {
                                            routePath.lineTo(pixels.x, pixels.y);
                                        }
                                        if (index == last) {
                                            break;
                                        }
                                        index++;
                                    }
                                }
                            } else {
                                routePath = null;
                            }
                            if (routePath != null) {
                                MapStyle mapStyle = MapStyle.INSTANCE;
                                // The color is read from MapStyle.colors on every draw, unlike
                                // linePaint's color, which was fixed in the constructor.
                                int color = MapStyle.colors.lineColor;
                                Paint paint = this.routePaint;
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeWidth(metersToPixels);
                                paint.setColor(color);
                                canvas.drawPath(routePath, paint);
                            }
                        }
                        // Current task: the reference line up to the nearest point, then on to the device position.
                        Path progressPath = this.path;
                        progressPath.rewind();
                        // An exception is printed and leaves progressPath non-null, so whatever
                        // segments were added before the failure are still drawn.
                        try {
                            List<TaskRefLine> taskLines = value.wayPointProfiles;
                            DeviceTask.TaskProgress progress = value.progress;
                            int current = progress.currentWayPointProfileIndex;
                            // A current index that is already in the completed list was drawn
                            // above and is skipped here.
                            boolean contains = progress.completedWayPointProfileIndexes.contains(current);
                            if (!contains) {
                                // A current index outside wayPointProfiles leaves progressPath
                                // empty but non-null, and drawing it paints nothing.
                                if (current >= 0 && current < taskLines.size()) {
                                    TaskRefLine taskLine = taskLines.get(current);
                                    if (taskLine.type == 2) {
                                        double latitude = progress.speed;
                                        double longitude = progress.altitude;
                                        LatLng position = new LatLng(latitude, longitude);
                                        List<TaskRefLine.RoutePoint> refPoints = taskLine.points;
                                        // The scan and the drawing below both work on this copy of
                                        // the reference line's points.
                                        ArrayList<TaskRefLine.RoutePoint> points = new ArrayList<>(refPoints);
                                        TaskRefLine.RoutePoint[] nearest = new TaskRefLine.RoutePoint[2];
                                        double minDistance = Double.MAX_VALUE;
                                        Iterator<TaskRefLine.RoutePoint> pointIterator = points.iterator();
                                        int index;
                                        // The scan keeps the closest point in nearest[0]; each
                                        // time a closer point replaces it, the old best moves to
                                        // nearest[1]. For example, distances 9, 4, 6, 2 end with
                                        // nearest[0] at 2 and nearest[1] at 4.
                                        while (true) {
                                            boolean hasNext = pointIterator.hasNext();
                                            // index is reset to 0 on every pass, so it is 0 when
                                            // the scan ends, and the drawing loop starts from the
                                            // first point.
                                            index = 0;
                                            if (!hasNext) {
                                                break;
                                            }
                                            TaskRefLine.RoutePoint point = pointIterator.next();
                                            double distance = GeoMath.distance(position, point);
                                            if (distance < minDistance) {
                                                TaskRefLine.RoutePoint previous = nearest[0];
                                                nearest[0] = point;
                                                if (previous != null) {
                                                    nearest[1] = previous;
                                                }
                                                minDistance = distance;
                                            }
                                        }
                                        // nearest[1] is set only after a second strict
                                        // improvement; if the first point is already the closest,
                                        // nearest[1] stays null and no progress line is drawn.
                                        if (nearest[0] != null && nearest[1] != null) {
                                            int min = Math.min(points.indexOf(nearest[0]), points.indexOf(nearest[1]));
                                            // When the lower of the two indexes is 0, nothing is
                                            // added to the path.
                                            if (min > 0) {
                                                // This loop adds points 0 through min; for example,
                                                // min 3 draws points 0, 1, 2 and 3, and then a
                                                // segment goes to the position.
                                                while (true) {
                                                    double pointLatitude = points.get(index).latitude;
                                                    double pointLongitude = points.get(index).longitude;
                                                    Point pixels = projection.toPixels(new GeoPoint(pointLatitude, pointLongitude), null);
                                                    if (index == 0) {
                                                        progressPath.moveTo(pixels.x, pixels.y);
                                                    } else {
                                                        progressPath.lineTo(pixels.x, pixels.y);
                                                    }
                                                    if (index == min) {
                                                        break;
                                                    }
                                                    index++;
                                                }
                                                Point pixels = projection.toPixels(new GeoPoint(position.getLatitude(), position.getLongitude()), null);
                                                progressPath.lineTo(pixels.x, pixels.y);
                                            }
                                        }
                                    } else {
                                        progressPath = null;
                                    }
                                }
                            } else {
                                progressPath = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // progressPath is null only when the current profile is already completed
                        // or its type is not 2.
                        if (progressPath != null) {
                            MapStyle mapStyle = MapStyle.INSTANCE;
                            int color = MapStyle.colors.lineColor;
                            Paint paint = this.routePaint;
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(metersToPixels);
                            paint.setColor(color);
                            canvas.drawPath(progressPath, paint);
                        }
                    }
                }
            }
        }
    }
}
