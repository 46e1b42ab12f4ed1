/*
 * Builds a `DeviceTask` route for the first field in a `MissionContext`. It first loads that
 * field's boundary and obstacles into the shared clipper, along with a planar projection anchored
 * on the first boundary point. It then either rebuilds an interrupted task from its break point or
 * lays out a new task across the field's reference lines. In both cases the route is assembled as
 * `TaskRefLine` profiles (start lines, work and shift lines, go-home lines), which are clipped or
 * split against the boundary. These are then flattened into consecutively numbered `WayPoint`s
 * whose speed depends on the profile's `workArea`. `buildStartLines`, `buildGoHomeLines` and
 * `clipAndSplit` read `holder.clipper`, so they rely on `getResult` having set its boundary first.
 * Failures surface as `XAException` or `RuntimeException` carrying a localized message, or
 * "[String Error]" when the text cannot be loaded.
 */
package app.agri.route.planner;

import android.content.res.Resources;

import agri.ugv.route.task.ContextBase;
import agri.ugv.route.task.DeviceTask;
import agri.ugv.route.task.GoHomeOption2;
import agri.ugv.route.task.MissionContext;
import agri.ugv.route.task.RouteResult;
import agri.ugv.route.task.TaskOption;
import app.common.ResUtils;
import app.device.model.DeviceDescriptor;
import app.device.monitor.Aircraft;
import app.field.FieldData;
import app.field.FieldData.FieldGroup;
import app.field.FieldData.FieldPoint;
import app.field.FieldData.ObstacleGroup;
import app.field.FieldData.RefLine;
import app.field.FieldData.RefLinePoint;
import app.field.FieldData.WorkAreaInfo;
import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.geo2.PlanarPoint;
import app.geometry.clip.BoundaryClipper;
import app.geometry.convert.GeometryConverter;
import app.land.convert.LandMapper;
import app.resources2.StringResources;
import app.ugv.chart.RouteDistance;
import app.ugv.task.model.TaskRefLine;
import app.ugv.task.model.TaskRefLine.RoutePoint;
import app.util.TextUtils2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.distance.DistanceOp;
import com.ralranix.agri.common.exception.XAException;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.ugv.r.mission.route.build.RouteSummary;
import com.ralranix.agri.operation.ugv.r.mission.route.model.BreakPoint;
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader;
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.Point;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Route builder for one `MissionContext`; the state it keeps between calls is the projection, the
 * clipper inside `holder` and the last built reference lines.
 */
public final class RouteBuilder extends ContextBase {
    /**
     * Planar projection anchored on the first boundary point of the field; assigned in `getResult`
     * before any line is projected and passed on to the helper methods.
     */
    public GeoProjection projection;
    public final MissionContext context;
    /**
     * Holds the clipper configured in `getResult` and read again by `buildStartLines` and
     * `buildGoHomeLines` through `this.holder`.
     */
    public final RouteHolder holder;
    /**
     * Reference lines of the field converted to `TaskRefLine`s; replaced only when a new task is
     * built, not when an interrupted one is resumed.
     */
    public ArrayList<TaskRefLine> routeLines;

    /**
     * Container for the boundary clipper so the same configured instance is shared by every step
     * of one build.
     */
    public static final class RouteHolder {
        /**
         * Created with the shared JTS geometry factory; its boundary, obstacles and distances stay
         * unset until `getResult` fills them.
         */
        public BoundaryClipper clipper = new BoundaryClipper(JtsHelper.getGeometryFactory());

        public RouteHolder() {
            JtsHelper.getGeometryFactory();
        }
    }

    /**
     * Starts with an empty reference-line list and a fresh clipper; `projection` stays null until
     * `getResult` runs.
     */
    public RouteBuilder(MissionContext context) {
        super();
        this.context = context;
        this.holder = new RouteHolder();
        this.routeLines = new ArrayList<>();
    }

    /**
     * Produces the finished task in three stages: configure the clipper from the first field,
     * build profiles and way points (resume or new), then store summary values. Every failure
     * thrown inside, including `XAException`, passes through the outer catch and is rethrown
     * unchanged by `sneakyThrow`.
     */
    @Override
    public RouteResult getResult() {
        try {
            TaskOption option = this.context.getOption();
            // With no field at all nothing can be clipped or projected, so the build stops before
            // any state is touched.
            if (this.context.getPoints().isEmpty()) {
                throw new XAException(0, "Field not found");
            }
            // Only the first field is used for geometry; the whole list is still mapped to land
            // beans further down.
            FieldData field = CollectionsKt.first(this.context.getPoints());
            BoundaryClipper clipper = this.holder.clipper;
            WorkAreaInfo workArea = field.workArea;
            double minLongitude = workArea.minLongitude;
            double maxLatitude = workArea.maxLatitude;
            // Values within 0.0001 of zero fall back to 1.5, others are used as given; for example
            // minLongitude 0.00005 gives a buffer of 1.5, while 2.0 gives 2.0.
            double bufferDistance = Math.abs(minLongitude) < 0.0001 ? 1.5 : minLongitude;
            double clipDistance = Math.abs(maxLatitude) < 0.0001 ? 1.5 : maxLatitude;
            clipper.setBufferDistance(bufferDistance);
            clipper.setClipDistance(clipDistance);
            List<FieldGroup> fieldGroups = field.fieldGroups;
            String errorText = "[String Error]";
            // An empty group list skips everything below and ends in the error for message 4003 at
            // the bottom of this method.
            if (!fieldGroups.isEmpty()) {
                List<FieldPoint> boundaryPoints = fieldGroups.get(0).points;
                // Only the first group's points form the boundary; an empty point list ends in the
                // error for message 4004.
                if (!boundaryPoints.isEmpty()) {
                    FieldPoint origin = boundaryPoints.get(0);
                    // The projection is created here, anchored on the first boundary point, so the
                    // boundary, obstacles and later route lines all share one planar frame.
                    clipper.setBoundary(GeometryConverter.toPolygon(this.projection = new GeoProjection(origin), boundaryPoints));
                    List<ObstacleGroup> obstacleGroups = field.obstacleGroups;
                    ArrayList<Polygon> obstacles = new ArrayList<>();
                    // Each obstacle group becomes one polygon in the same projection as the
                    // boundary; an empty obstacle list leaves the clipper with no obstacles.
                    for (ObstacleGroup obstacleGroup : obstacleGroups) {
                        obstacles.add(GeometryConverter.toPolygon(this.projection, obstacleGroup.points));
                    }
                    clipper.obstacles = obstacles;
                    // Setting the obstacle list directly, without a setter, so the flag is raised
                    // by hand to mark the clipper's derived geometry for rebuilding.
                    clipper.clipDirty = true;
                    GeoProjection geoProjection = this.projection;
                    if (geoProjection != null) {
                        // A non-null route in the context means an interrupted task is rebuilt
                        // from its break point; otherwise a new task is laid out over the
                        // reference lines.
                        DeviceTask resumeTask = this.context.getRoute();
                        DeviceTask task;
                        if (resumeTask != null) {
                            // Resume an interrupted task from its break point
                            MissionContext missionContext = this.context;
                            TaskOption taskOption = missionContext.getOption();
                            List<FieldData> fields = missionContext.getPoints();
                            Aircraft device = missionContext.getDevice();
                            DeviceDescriptor contract = missionContext.getContract();
                            BreakPoint breakPoint = missionContext.getBreakPoint();
                            // Resuming needs the break point; without it the recover-fail message
                            // is thrown.
                            if (breakPoint == null) {
                                int resId = StringResources.r_ugv_mission_route_recover_fail;
                                try {
                                    Resources resources = ResUtils.resources;
                                    // If the resource holder is unset, the Kotlin helper throws an
                                    // unchecked exception that the catch below swallows, so
                                    // `errorText` keeps "[String Error]" and the `XAException`
                                    // still carries a message.
                                    if (resources != null) {
                                        errorText = resources.getString(resId);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                                        throw null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                throw new XAException(0, errorText);
                            }
                            // A fresh random UUID with its dashes removed gives a 32-character
                            // guid, while the resumed task's uuid, type, status and index are
                            // carried over.
                            String uuid = UUID.randomUUID().toString();
                            String guid = StringsKt.replace(uuid, "-", "", false);
                            task = new DeviceTask();
                            task.setGuid(guid);
                            // The task takes the old task's identity but the current option and
                            // contract details, so resuming picks up changed speeds and guide
                            // points.
                            task.setUuid(resumeTask.uuid);
                            task.type = resumeTask.type;
                            task.status = resumeTask.status;
                            task.setOption(taskOption);
                            task.setDescription(contract.getModel());
                            task.timestamp = contract.getTimestamp();
                            task.setContractName(contract.getName());
                            task.index = resumeTask.index;
                            task.setSummary(new RouteSummary());
                            // Sized from the field count, or 10 when the collection size is not
                            // known.
                            int capacity = CollectionsKt.collectionSizeOrDefault(fields, 10);
                            ArrayList lands = new ArrayList<>(capacity);
                            for (FieldData fieldData : fields) {
                                lands.add(LandMapper.toLandBean(fieldData));
                            }
                            // Every field in the context is attached, not just the first one used
                            // for geometry.
                            TextUtils2.attachLands(lands, task, device);
                            task.paused = false;
                            // The context's break point is copied into the task's own break point
                            // type; the way point index kept here is the original index used later
                            // to filter old profiles.
                            DeviceTask.BreakPoint newBreakPoint = new DeviceTask.BreakPoint();
                            newBreakPoint.wayPointIndex = breakPoint.getWayPointIndex();
                            newBreakPoint.lat = breakPoint.getLatitude();
                            newBreakPoint.lng = breakPoint.getLongitude();
                            newBreakPoint.height = breakPoint.getHeight();
                            task.breakPoint = newBreakPoint;
                            // Both lists are emptied before the rebuilt profiles and way points
                            // are appended at the end of this branch.
                            task.wayPointProfiles.clear();
                            task.wayPoints.clear();
                            TaskOption taskOption2 = task.option;
                            task.wayPointProfiles.clear();
                            task.wayPoints.clear();
                            TaskHeader header = this.context.getTaskHeader();
                            DeviceTask.BreakPoint taskBreakPoint = task.breakPoint;
                            if (taskBreakPoint == null) {
                                int resId = StringResources.r_ugv_mission_route_recover_fail;
                                try {
                                    Resources resources = ResUtils.resources;
                                    if (resources != null) {
                                        errorText = resources.getString(resId);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                                        throw null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                throw new XAException(0, errorText);
                            }
                            // Default resume position is the raw break point; it is replaced below
                            // only when a point on the interrupted segment is found.
                            LatLng resumeLocation = new LatLng(taskBreakPoint.lat, taskBreakPoint.lng);
                            int wayPointIndex = taskBreakPoint.wayPointIndex;
                            List<WayPoint> oldWayPoints = resumeTask.wayPoints;
                            GeoPoint2 projected;
                            // The index must have a following way point; with 5 old way points
                            // only indexes 0 to 3 qualify, and anything else keeps the raw
                            // position.
                            if (wayPointIndex >= 0 && wayPointIndex < oldWayPoints.size() - 1) {
                                WayPoint from = oldWayPoints.get(wayPointIndex);
                                // Only the local copy is advanced to name the segment's end point;
                                // the stored break point index is unchanged.
                                wayPointIndex++;
                                WayPoint to = oldWayPoints.get(wayPointIndex);
                                LatLng current = new LatLng(taskBreakPoint.lat, taskBreakPoint.lng);
                                LatLng fromLatLng = new LatLng(from);
                                LatLng toLatLng = new LatLng(to);
                                // Snap the break point onto the segment it was interrupted on
                                GeoProjection localProjection = new GeoProjection(current);
                                PlanarPoint currentPoint = localProjection.project(current);
                                PlanarPoint fromPoint = localProjection.project(fromLatLng);
                                PlanarPoint toPoint = localProjection.project(toLatLng);
                                Coordinate currentCoordinate = new Coordinate(currentPoint.getX(), currentPoint.getY());
                                Coordinate fromCoordinate = new Coordinate(fromPoint.getX(), fromPoint.getY());
                                Coordinate toCoordinate = new Coordinate(toPoint.getX(), toPoint.getY());
                                GeometryFactory factory = JtsHelper.getGeometryFactory();
                                LineString segment = factory.createLineString(new Coordinate[]{fromCoordinate, toCoordinate});
                                Coordinate[] coordinates = DistanceOp.nearestPoints(factory.createPoint(currentCoordinate),
                                        segment);
                                // An empty or null result leaves `projected` null, which keeps the
                                // raw break point position.
                                if (coordinates != null && coordinates.length != 0) {
                                    Coordinate nearest = coordinates[0];
                                    projected = localProjection.toGeoPoint(new Point(nearest.x, nearest.y));
                                } else {
                                    projected = null;
                                }
                            } else {
                                projected = null;
                            }
                            // A found point overwrites the resume position in place, so the start
                            // line heads for it instead of the raw break point.
                            if (projected != null) {
                                resumeLocation.setLatitude(projected.getLatitude());
                                resumeLocation.setLongitude(projected.getLongitude());
                            }
                            // The start lines run from the device location through the start guide
                            // points to the resume position.
                            List<TaskRefLine> startLines = buildStartLines(task, resumeLocation, header, geoProjection);
                            ArrayList<TaskRefLine> profiles = new ArrayList<>();
                            ArrayList<WayPoint> wayPoints = new ArrayList<>();
                            double startSpeed = taskOption2.startOption.speed;
                            // `wayPointCount` is the index the next way point will get; `lineId`
                            // numbers profiles from 0.
                            int lineId = 0;
                            int wayPointCount = 0;
                            for (TaskRefLine line : startLines) {
                                line.id = lineId;
                                line.workArea = 1;
                                line.transType = 1;
                                // Start lines begin at the current count; none of their points are
                                // merged with earlier ones, so every point becomes a way point.
                                line.startWp = wayPointCount;
                                line.header.setId(header.getId());
                                line.header.setMode(header.getMode());
                                for (RoutePoint routePoint : line.points) {
                                    int mode = header.getMode();
                                    int id = header.getId();
                                    WayPoint wayPoint = TextUtils2.toWayPoint(routePoint, "latLng", wayPointCount, 0);
                                    TextUtils2.fillWayPoint(routePoint, wayPoint, 0.0);
                                    TextUtils2.applySpeedAndTask(wayPoint, startSpeed, id, mode);
                                    wayPoints.add(wayPoint);
                                    wayPointCount++;
                                }
                                // For example, a first start line with 3 points takes way points 0
                                // to 2, so `endWp` is 2 and the next profile starts at 3.
                                line.endWp = wayPointCount - 1;
                                profiles.add(line);
                                lineId++;
                            }
                            // Old way points and profiles come from the interrupted task, filtered
                            // by the stored break point index rather than the incremented local
                            // one.
                            List<WayPoint> oldPoints = resumeTask.wayPoints;
                            List<TaskRefLine> oldProfiles = resumeTask.wayPointProfiles;
                            int resumeIndex = taskBreakPoint.wayPointIndex;
                            double transSpeed = taskOption2.speed;
                            int size = oldProfiles.size();
                            for (int index = 0; index < size; index++) {
                                TaskRefLine oldLine = oldProfiles.get(index);
                                // Go-home profiles (`workArea` 3) are dropped because fresh ones
                                // are appended below; lines that ended before the break point are
                                // already done.
                                if (oldLine.workArea != 3 && oldLine.endWp >= resumeIndex) {
                                    TaskRefLine newLine = new TaskRefLine();
                                    // Each copied line starts on the last way point already
                                    // written, so consecutive profiles share an index.
                                    newLine.startWp = wayPointCount - 1;
                                    newLine.header.setId(header.getId());
                                    newLine.header.setMode(header.getMode());
                                    int wp = oldLine.startWp;
                                    int endWp = oldLine.endWp;
                                    if (wp <= endWp) {
                                        while (true) {
                                            // Way points before the break index are skipped; for
                                            // example, an old line covering 5 to 12 with break
                                            // index 7 contributes old points 7 to 12, six new way
                                            // points.
                                            if (wp >= resumeIndex) {
                                                WayPoint oldWayPoint = oldPoints.get(wp);
                                                int mode = header.getMode();
                                                int id = header.getId();
                                                WayPoint wayPoint = TextUtils2.copyWayPoint(oldWayPoint, "latLng", wayPointCount, 0);
                                                TextUtils2.fillWayPointFrom(oldWayPoint, wayPoint, 0.0);
                                                TextUtils2.applySpeedAndTask(wayPoint, transSpeed, id, mode);
                                                wayPoints.add(wayPoint);
                                                wayPointCount++;
                                            }
                                            if (wp == endWp) {
                                                break;
                                            }
                                            wp++;
                                        }
                                    }
                                    // `lineId` is increased before use; after two start lines with
                                    // ids 0 and 1, it stands at 2, so the first copied line gets
                                    // id 3.
                                    lineId++;
                                    newLine.endWp = wayPointCount - 1;
                                    newLine.id = lineId;
                                    newLine.workArea = oldLine.workArea;
                                    newLine.transType = oldLine.transType;
                                    profiles.add(newLine);
                                }
                            }
                            // The go-home leg starts at the last way point written so far; `last`
                            // throws if the list is empty.
                            WayPoint lastWayPoint = CollectionsKt.last(wayPoints);
                            double lat = lastWayPoint.getLat();
                            double lng = lastWayPoint.getLng();
                            // Go-home lines come back empty when go-home is disabled, in which
                            // case the route ends at the last copied way point.
                            for (TaskRefLine line : buildGoHomeLines(task, new LatLng(lat, lng), header, geoProjection)) {
                                double goHomeSpeed = taskOption2.goHomeOption.speed;
                                lineId++;
                                line.header.setId(header.getId());
                                line.header.setMode(header.getMode());
                                line.id = lineId;
                                line.workArea = 3;
                                line.transType = 1;
                                // Go-home lines start on the last written way point and use the
                                // go-home speed for all their points.
                                line.startWp = wayPointCount - 1;
                                for (RoutePoint routePoint : line.points) {
                                    int mode = header.getMode();
                                    int id = header.getId();
                                    WayPoint wayPoint = TextUtils2.toWayPoint(routePoint, "latLng", wayPointCount, 0);
                                    TextUtils2.fillWayPoint(routePoint, wayPoint, 0.0);
                                    TextUtils2.applySpeedAndTask(wayPoint, goHomeSpeed, id, mode);
                                    wayPoints.add(wayPoint);
                                    wayPointCount++;
                                }
                                line.endWp = wayPointCount - 1;
                                profiles.add(line);
                            }
                            // Profiles and way points are appended to the emptied task lists only
                            // after the whole route is assembled.
                            task.wayPointProfiles.addAll(profiles);
                            task.wayPoints.addAll(wayPoints);
                        } else {
                            // Clamped indexes are written back to the option, so the task built
                            // from that same option below reads the adjusted range.
                            int startIndex = option.startIndex;
                            int endIndex = option.endIndex;
                            int clampedStart = TextUtils2.clampIndex(field.workArea.refLines, -1, startIndex, 0);
                            int clampedEnd = TextUtils2.clampIndex(field.workArea.refLines, -1, endIndex, 0);
                            option.startIndex = clampedStart;
                            option.endIndex = clampedEnd;
                            ArrayList<TaskRefLine> refLines = new ArrayList<>();
                            List<RefLine> fieldRefLines = field.workArea.refLines;
                            if (!fieldRefLines.isEmpty()) {
                                int size = fieldRefLines.size();
                                for (int index = 0; index < size; index++) {
                                    RefLine fieldRefLine = fieldRefLines.get(index);
                                    // The id is written on the field's own reference line before
                                    // copying, so the field data keeps its list positions as ids.
                                    fieldRefLine.id = index;
                                    RefLine refLine = fieldRefLine.copy();
                                    // Alternate the direction of every other line
                                    if (index % 2 == 1) {
                                        CollectionsKt.reverse(refLine.points);
                                    }
                                    // Lines with more than two points keep only their end points;
                                    // a five-point line becomes first-to-last.
                                    if (refLine.points.size() > 2) {
                                        RefLinePoint first = CollectionsKt.first(refLine.points);
                                        RefLinePoint last = CollectionsKt.last(refLine.points);
                                        refLine.points.clear();
                                        refLine.points.add(first);
                                        refLine.points.add(last);
                                    }
                                    // The reverse option flips every line after the alternate
                                    // flip, so all directions are inverted together.
                                    if (option.reverse) {
                                        CollectionsKt.reverse(refLine.points);
                                    }
                                    TaskRefLine line = new TaskRefLine();
                                    // New task lines start with `workArea` 0 and empty way point
                                    // indexes; these lines are only sources for the work lines
                                    // built below.
                                    line.index = line.id = refLine.id;
                                    line.type = refLine.type;
                                    line.workArea = 0;
                                    line.transType = 0;
                                    line.startWp = 0;
                                    line.endWp = 0;
                                    List<RefLinePoint> refPoints = refLine.points;
                                    int capacity = CollectionsKt.collectionSizeOrDefault(refPoints, 10);
                                    ArrayList<RoutePoint> points = new ArrayList<>(capacity);
                                    for (RefLinePoint refPoint : refPoints) {
                                        RoutePoint routePoint = new RoutePoint();
                                        routePoint.latitude = refPoint.latitude;
                                        routePoint.longitude = refPoint.longitude;
                                        routePoint.altitude = refPoint.altitude;
                                        routePoint.type = refPoint.type;
                                        points.add(routePoint);
                                    }
                                    line.setPoints(CollectionsKt.toMutableList(points));
                                    refLines.add(line);
                                }
                            }
                            // Stored on the builder so the reference lines of the last new build
                            // remain available after this call.
                            this.routeLines = refLines;
                            MissionContext missionContext = this.context;
                            Aircraft device = missionContext.getDevice();
                            List<FieldData> fields = missionContext.getPoints();
                            DeviceDescriptor contract = missionContext.getContract();
                            TaskOption taskOption = missionContext.getOption();
                            task = new DeviceTask();
                            // Assigns the task guid through the helper using the arguments given
                            // here.
                            TextUtils2.assignGuid("UUID.randomUUID().toString()", "-", "", false, 4, task);
                            // A new task gets the STANDER type and status 3, unlike a resumed one,
                            // which copies both from the old task.
                            task.type = FieldEnum.STANDER.getType();
                            task.setOption(taskOption);
                            task.status = 3;
                            task.setDescription(contract.getModel());
                            task.timestamp = contract.getTimestamp();
                            task.setContractName(contract.getName());
                            task.setSummary(new RouteSummary());
                            int capacity = CollectionsKt.collectionSizeOrDefault(fields, 10);
                            ArrayList lands = new ArrayList<>(capacity);
                            for (FieldData fieldData : fields) {
                                lands.add(LandMapper.toLandBean(fieldData));
                            }
                            TextUtils2.attachLands(lands, task, device);
                            task.wayPointProfiles.clear();
                            task.wayPoints.clear();
                            task.paused = false;
                            ArrayList<TaskRefLine> lines = this.routeLines;
                            // Checked after the task object is prepared; a field without reference
                            // lines still fails here.
                            if (lines.isEmpty()) {
                                throw new XAException(0, "Empty field");
                            }
                            TaskOption taskOption2 = task.option;
                            BoundaryClipper routeClipper = this.holder.clipper;
                            TaskHeader header = this.context.getTaskHeader();
                            ArrayList<TaskRefLine> profiles = new ArrayList<>();
                            // The clamped option range decides which reference lines are driven
                            // and in which order.
                            int lineIndex = taskOption2.startIndex;
                            int lastLineIndex = taskOption2.endIndex;
                            // The start leg heads for the first point of the first line in the
                            // range, which is why that line must have at least one point.
                            RoutePoint firstPoint = lines.get(lineIndex).points.get(0);
                            profiles.addAll(buildStartLines(task, new LatLng(firstPoint.latitude, firstPoint.longitude), header, geoProjection));
                            // Ascending when start is not past end; the index is moved one step
                            // back so the pre-step in the loop lands on the start. For example,
                            // start 2 and end 5 visit 2, 3, 4, 5, and start 5 and end 2 visit 5,
                            // 4, 3, 2.
                            boolean ascending = lineIndex <= lastLineIndex;
                            if (ascending) {
                                lineIndex--;
                            } else {
                                lineIndex++;
                            }
                            // Flips after every driven line, so every second driven line is
                            // reversed again on top of the reversal applied when the lines were
                            // built.
                            boolean forward = true;
                            RoutePoint lastPoint = null;
                            while (ascending ? ++lineIndex <= lastLineIndex : --lineIndex >= lastLineIndex) {
                                List<RoutePoint> linePoints = new ArrayList<>(lines.get(lineIndex).points);
                                // Lines with fewer than two points are skipped before `forward` is
                                // flipped, so a skipped line does not change the direction of the
                                // next one.
                                if (linePoints.size() < 2) {
                                    continue;
                                }
                                if (!forward) {
                                    CollectionsKt.reverse(linePoints);
                                }
                                RoutePoint lineStart = linePoints.get(0);
                                // No shift line is made before the first driven line, since the
                                // start leg already ends at its first point.
                                if (lastPoint != null) {
                                    // Connect the end of the previous line to the start of this one
                                    TaskRefLine shiftLine = new TaskRefLine();
                                    shiftLine.header.setMode(header.getMode());
                                    shiftLine.header.setId(header.getId());
                                    shiftLine.workArea = 2;
                                    shiftLine.transType = 2;
                                    shiftLine.points.add(lastPoint);
                                    shiftLine.points.add(lineStart);
                                    // The shift line is split against the boundary rather than
                                    // clipped, so split pieces may be retyped by `clipAndSplit`.
                                    profiles.addAll(clipAndSplit(geoProjection, routeClipper, shiftLine, false));
                                    TextUtils2.logPoints(new StringBuilder()
                                            .append("\u822a\u7ebf\u751f\u6210 \u6dfb\u52a0\u5e73\u79fb\u7ebf:"), shiftLine.points,
                                            "TQR", "tag", "msg");
                                }
                                // Consecutive points with the same type form one work line; for
                                // types [1,1,2,2], this gives [p0,p1] with `transType` 1 and
                                // [p2,p3] with `transType` 3. The step between p1 and p2 belongs
                                // to neither line.
                                Iterator<RoutePoint> iterator = linePoints.iterator();
                                TaskRefLine workLine = null;
                                while (iterator.hasNext()) {
                                    lastPoint = iterator.next();
                                    // The position is looked up by equality, so it is the first
                                    // matching point in the list.
                                    int indexOf = linePoints.indexOf(lastPoint);
                                    if (workLine == null) {
                                        workLine = new TaskRefLine();
                                        workLine.header.setMode(header.getMode());
                                        workLine.header.setId(header.getId());
                                    }
                                    workLine.points.add(lastPoint);
                                    // The last point closes whatever run is open, whether or not
                                    // its type matches the previous point.
                                    if (indexOf == linePoints.size() - 1) {
                                        int type = lastPoint.type;
                                        if (type == 1) {
                                            workLine.workArea = 2;
                                            workLine.transType = 1;
                                        } else if (type == 2) {
                                            workLine.workArea = 2;
                                            workLine.transType = 3;
                                        } else if (type == 4) {
                                            workLine.workArea = 2;
                                            workLine.transType = 2;
                                        } else {
                                            workLine.workArea = 2;
                                            workLine.transType = 2;
                                        }
                                        // Single-point runs are dropped; for types [1,2], both
                                        // runs have one point each and no work line is added,
                                        // though `lastPoint` is still set.
                                        if (workLine.points.size() > 1) {
                                            profiles.addAll(clipAndSplit(geoProjection, routeClipper, workLine, false));
                                        }
                                        TextUtils2.logPoints(TextUtils2.newBuilder("\u822a\u7ebf\u751f\u6210 \u6dfb\u52a0\u4f5c\u4e1a\u7ebf:"),
                                                workLine.points, "TQR", "tag", "msg");
                                    } else {
                                        // The run stays open while the next point has the same
                                        // type; the reset below is skipped by that continue.
                                        RoutePoint next = linePoints.get(indexOf + 1);
                                        int type = lastPoint.type;
                                        // Keep collecting while the point type does not change
                                        if (type == next.type) {
                                            continue;
                                        }
                                        // Type 1 maps to `transType` 1, type 2 to 3, and every
                                        // other type to 2; the `workArea` is 2 in all cases.
                                        if (type == 1) {
                                            workLine.workArea = 2;
                                            workLine.transType = 1;
                                        } else if (type == 2) {
                                            workLine.workArea = 2;
                                            workLine.transType = 3;
                                        } else if (type == 4) {
                                            workLine.workArea = 2;
                                            workLine.transType = 2;
                                        } else {
                                            workLine.workArea = 2;
                                            workLine.transType = 2;
                                        }
                                        if (workLine.points.size() > 1) {
                                            profiles.addAll(clipAndSplit(geoProjection, routeClipper, workLine, false));
                                        }
                                        TextUtils2.logPoints(TextUtils2.newBuilder("\u822a\u7ebf\u751f\u6210 \u6dfb\u52a0\u4f5c\u4e1a\u7ebf:"),
                                                workLine.points, "TQR", "tag", "msg");
                                    }
                                    // Cleared after a run closes so the next point starts a new
                                    // work line.
                                    workLine = null;
                                }
                                // Toggled only for lines that reached the point loop.
                                forward = !forward;
                            }
                            // Still null when no line in the range had two or more points, so
                            // there is no route to end and the create-error message is thrown.
                            if (lastPoint == null) {
                                int resId = StringResources.r_ugv_mission_route_create_error;
                                String string;
                                try {
                                    Resources resources = ResUtils.resources;
                                    if (resources != null) {
                                        string = resources.getString(resId);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                                        throw null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    string = "[String Error]";
                                }
                                throw new XAException(0, string);
                            }
                            // Go-home lines start at the last point of the last driven line.
                            profiles.addAll(buildGoHomeLines(task, new LatLng(lastPoint.latitude, lastPoint.longitude), header, geoProjection));
                            ArrayList<WayPoint> wayPoints = new ArrayList<>();
                            double transSpeed = taskOption2.speed;
                            double startSpeed = taskOption2.startOption.speed;
                            double goHomeSpeed = taskOption2.goHomeOption.speed;
                            // Numbering walks all profiles in order; `previous` holds the last
                            // point that was turned into a way point.
                            int wayPointCount = 0;
                            RoutePoint previous = null;
                            for (TaskRefLine line : profiles) {
                                // Only the first profile starts at index 0; later ones start on
                                // the previous profile's last way point, matching the merge of
                                // shared points below.
                                if (wayPointCount == 0) {
                                    line.startWp = wayPointCount;
                                } else {
                                    line.startWp = wayPointCount - 1;
                                }
                                for (RoutePoint routePoint : line.points) {
                                    // `endWp` takes the running count when the line's last point
                                    // comes up, found by equality.
                                    if (line.points.indexOf(routePoint) == line.points.size() - 1) {
                                        line.endWp = wayPointCount;
                                    }
                                    // Skip a point shared with the end of the previous line
                                    if (!Intrinsics.areEqual(previous, routePoint)) {
                                        // Speed follows the profile: `workArea` 1 uses the start
                                        // speed, 3 uses the go-home speed, and all others use the
                                        // work speed.
                                        int lineWorkArea = line.workArea;
                                        WayPoint wayPoint;
                                        if (lineWorkArea != 1) {
                                            if (lineWorkArea != 3) {
                                                int mode = header.getMode();
                                                int id = header.getId();
                                                wayPoint = TextUtils2.toWayPoint(routePoint, "latLng", wayPointCount, 0);
                                                TextUtils2.fillWayPoint(routePoint, wayPoint, 0.0);
                                                TextUtils2.applySpeedAndTask(wayPoint, transSpeed, id, mode);
                                            } else {
                                                int mode = header.getMode();
                                                int id = header.getId();
                                                wayPoint = TextUtils2.toWayPoint(routePoint, "latLng", wayPointCount, 0);
                                                TextUtils2.fillWayPoint(routePoint, wayPoint, 0.0);
                                                TextUtils2.applySpeedAndTask(wayPoint, goHomeSpeed, id, mode);
                                            }
                                        } else {
                                            int mode = header.getMode();
                                            int id = header.getId();
                                            wayPoint = TextUtils2.toWayPoint(routePoint, "latLng", wayPointCount, 0);
                                            TextUtils2.fillWayPoint(routePoint, wayPoint, 0.0);
                                            TextUtils2.applySpeedAndTask(wayPoint, startSpeed, id, mode);
                                        }
                                        wayPoints.add(wayPoint);
                                        wayPointCount++;
                                        // Updated only when a way point was written, so a repeated
                                        // point at the joint between two profiles gets only one
                                        // way point.
                                        previous = routePoint;
                                    }
                                }
                            }
                            task.wayPointProfiles.addAll(profiles);
                            task.wayPoints.addAll(wayPoints);
                        }
                        // Both branches end here; the results of the `RouteDistance` calls are
                        // stored under the summary keys `estimate_time` and `area_size`.
                        long estimateTime = RouteDistance.taskTotalDistance(task);
                        task.summary.put("estimate_time", estimateTime);
                        double areaSize = RouteDistance.taskWorkload(task);
                        task.summary.put("area_size", areaSize);
                        return task;
                    }
                    // Reached only when the projection is null; it reports the
                    // project-not-initialised message as a `RuntimeException`.
                    int resId = StringResources.r_ugv_project_not_init;
                    String string;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources != null) {
                            string = resources.getString(resId);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        string = "[String Error]";
                    }
                    throw new RuntimeException(string);
                }
                // The first field group has no points, so no boundary can be built.
                int resId = StringResources.r_ugv_mission_lot_data_error_4004;
                String string;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources != null) {
                        string = resources.getString(resId);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    string = "[String Error]";
                }
                throw new RuntimeException(string);
            }
            // The field has no groups at all.
            int resId = StringResources.r_ugv_mission_lot_data_error_4003;
            String string;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    string = resources.getString(resId);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                string = "[String Error]";
            }
            throw new RuntimeException(string);
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, so callers see the original exception type
            // and message.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Projects a line into the planar frame, then either clips it (`clip` true) or splits it
     * (`clip` false) with the given clipper. It returns the input line itself when there is no
     * point or exactly one piece comes back. Otherwise it returns copies of the line with rebuilt
     * points, one per piece; zero pieces give an empty list.
     */
    public final List<TaskRefLine> clipAndSplit(GeoProjection geoProjection, BoundaryClipper boundaryClipper, TaskRefLine taskRefLine, boolean clip) {
        List<RoutePoint> points = taskRefLine.points;
        // An empty line cannot be turned into geometry, so it is returned unchanged in a new list.
        if (points.isEmpty()) {
            return CollectionsKt.arrayListOf(new TaskRefLine[]{taskRefLine});
        }
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        Iterator<RoutePoint> iterator = points.iterator();
        while (iterator.hasNext()) {
            arrayList.add(geoProjection.project(iterator.next()));
        }
        // Points are converted with the same projection that built the clipper's boundary, so both
        // share one frame.
        LineString lineString = GeometryConverter.toLineString(arrayList);
        List<LineString> lineStrings;
        // Clipping is used for start and go-home legs, splitting for work and shift lines.
        if (clip) {
            lineStrings = boundaryClipper.clipLine(lineString);
        } else {
            lineStrings = boundaryClipper.splitLine(lineString);
        }
        // A single piece means nothing was cut; the original object, with its points and types, is
        // returned rather than a copy.
        if (lineStrings.size() == 1) {
            return CollectionsKt.arrayListOf(new TaskRefLine[]{taskRefLine});
        }
        ArrayList<TaskRefLine> result = new ArrayList<>();
        // Each piece becomes a copy of the source line, with the piece's coordinates mapped back
        // to latitude and longitude; altitude is not set on the new points.
        for (LineString stringLine : lineStrings) {
            Object userData = stringLine.getUserData();
            // Compared with a boxed `Integer`, so only an `Integer` 2 matches; these pieces get
            // point type 2 and `transType` 3.
            if (Intrinsics.areEqual(userData, 2)) {
                TaskRefLine taskRefLine3 = taskRefLine.copy();
                taskRefLine3.points.clear();
                for (Coordinate coordinate : stringLine.getCoordinates()) {
                    GeoPoint2 geoPoint = geoProjection.toGeo(coordinate.x, coordinate.y);
                    RoutePoint routePoint = new RoutePoint();
                    routePoint.type = 2;
                    routePoint.latitude = geoPoint.getLatitude();
                    routePoint.longitude = geoPoint.getLongitude();
                    taskRefLine3.points.add(routePoint);
                }
                taskRefLine3.transType = 3;
                result.add(taskRefLine3);
                continue;
            }
            // Pieces tagged 1 get point type 1 and keep the source line's `transType`.
            if (Intrinsics.areEqual(userData, 1)) {
                TaskRefLine taskRefLine3 = taskRefLine.copy();
                taskRefLine3.points.clear();
                for (Coordinate coordinate2 : stringLine.getCoordinates()) {
                    GeoPoint2 geoPoint2 = geoProjection.toGeo(coordinate2.x, coordinate2.y);
                    RoutePoint routePoint = new RoutePoint();
                    routePoint.type = 1;
                    routePoint.latitude = geoPoint2.getLatitude();
                    routePoint.longitude = geoPoint2.getLongitude();
                    taskRefLine3.points.add(routePoint);
                }
                result.add(taskRefLine3);
                continue;
            }
            // Pieces with any other tag, including null, get the same treatment as tag 2.
            TaskRefLine taskRefLine4 = taskRefLine.copy();
            taskRefLine4.points.clear();
            for (Coordinate coordinate3 : stringLine.getCoordinates()) {
                GeoPoint2 geoPoint3 = geoProjection.toGeo(coordinate3.x, coordinate3.y);
                RoutePoint routePoint2 = new RoutePoint();
                routePoint2.type = 2;
                routePoint2.latitude = geoPoint3.getLatitude();
                routePoint2.longitude = geoPoint3.getLongitude();
                taskRefLine4.points.add(routePoint2);
            }
            taskRefLine4.transType = 3;
            result.add(taskRefLine4);
        }
        // Pieces appear in the order the clipper returned them.
        return result;
    }

    /**
     * Builds the return leg from `latLng` through the go-home guide points to the task's location.
     * The leg is clipped and every piece is forced back to `workArea` 3 and `transType` 1. When
     * go-home is disabled it returns an empty list.
     */
    public final ArrayList<TaskRefLine> buildGoHomeLines(DeviceTask deviceTask, LatLng latLng, TaskHeader taskHeader, GeoProjection geoProjection) {
        ArrayList<TaskRefLine> arrayList = new ArrayList<>();
        GoHomeOption2 goHomeOption = deviceTask.option.goHomeOption;
        // Unlike the start leg, the task location is not checked for near-zero coordinates here.
        if (goHomeOption.goHomeEnabled) {
            LatLng location = deviceTask.location;
            TaskRefLine taskRefLine = new TaskRefLine();
            taskRefLine.header.setMode(taskHeader.getMode());
            RoutePoint startPoint = TextUtils2.applyIdAndCreatePoint(taskHeader, taskRefLine.header);
            startPoint.latitude = latLng.getLatitude();
            startPoint.longitude = latLng.getLongitude();
            RoutePoint routePoint = new RoutePoint();
            routePoint.latitude = location.getLatitude();
            routePoint.longitude = location.getLongitude();
            taskRefLine.points.add(startPoint);
            // Guide points are inserted in their stored order between the start and the home
            // point.
            for (LatLng guidePoint : goHomeOption.points) {
                RoutePoint guideRoutePoint = TextUtils2.createPoint(guidePoint, "guidPoint");
                guideRoutePoint.latitude = guidePoint.getLatitude();
                guideRoutePoint.longitude = guidePoint.getLongitude();
                taskRefLine.points.add(guideRoutePoint);
            }
            taskRefLine.points.add(routePoint);
            taskRefLine.workArea = 3;
            taskRefLine.transType = 1;
            // Clipped against the boundary; for example, a leg leaving through one boundary edge
            // may come back as several pieces.
            List<TaskRefLine> lines = clipAndSplit(geoProjection, this.holder.clipper, taskRefLine, true);
            // `clipAndSplit` may set `transType` 3 on cut pieces; it is reset here so all go-home
            // pieces keep type 1.
            for (TaskRefLine taskRefLine2 : lines) {
                taskRefLine2.workArea = 3;
                taskRefLine2.transType = 1;
            }
            arrayList.addAll(lines);
        }
        return arrayList;
    }

    /**
     * Builds the approach leg from the task's location through the start guide points to `latLng`.
     * The leg is clipped and every piece is marked `workArea` 1 and `transType` 1. A missing
     * location raises the no-device-location error.
     */
    public final List<TaskRefLine> buildStartLines(DeviceTask deviceTask, LatLng latLng, TaskHeader taskHeader, GeoProjection geoProjection) {
        try {
            LatLng location = deviceTask.location;
            // A latitude or longitude within 1e-05 of zero is treated as no device location and
            // raises the no-location error.
            if (!(Math.abs(location.getLatitude()) < 1e-05) && !(Math.abs(location.getLongitude()) < 1e-05)) {
                TaskRefLine taskRefLine = new TaskRefLine();
                taskRefLine.header.setMode(taskHeader.getMode());
                RoutePoint routePoint = TextUtils2.applyIdAndCreatePoint(taskHeader, taskRefLine.header);
                routePoint.latitude = location.getLatitude();
                routePoint.longitude = location.getLongitude();
                RoutePoint routePoint2 = new RoutePoint();
                routePoint2.latitude = latLng.getLatitude();
                routePoint2.longitude = latLng.getLongitude();
                taskRefLine.points.add(routePoint);
                // Start guide points come from the task option, not the context, and are kept in
                // order.
                for (LatLng guidePoint : deviceTask.option.startOption.points) {
                    RoutePoint routePoint3 = TextUtils2.createPoint(guidePoint, "guidPoint");
                    routePoint3.latitude = guidePoint.getLatitude();
                    routePoint3.longitude = guidePoint.getLongitude();
                    taskRefLine.points.add(routePoint3);
                }
                taskRefLine.points.add(routePoint2);
                taskRefLine.workArea = 1;
                taskRefLine.transType = 1;
                // The clipper's boundary comes from `getResult`, so calling this before that setup
                // has no boundary to clip against.
                List<TaskRefLine> lines = clipAndSplit(geoProjection, this.holder.clipper, taskRefLine, true);
                for (TaskRefLine line : lines) {
                    line.workArea = 1;
                    line.transType = 1;
                }
                return lines;
            }
            // Reached when either coordinate is within 1e-05 of zero; for example, latitude
            // 0.000004 fails even if the longitude is valid.
            int r_ugv_common_no_device_location = StringResources.r_ugv_common_no_device_location;
            String string;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    string = resources.getString(r_ugv_common_no_device_location);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                string = "[String Error]";
            }
            throw new XAException(0, string);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time and `T` is inferred as `RuntimeException` at each call
        // site, so any `Throwable` is thrown as is without a checked declaration; the method never
        // returns normally.
        throw (T) thrown;
    }
}
