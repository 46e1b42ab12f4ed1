/*
 * Builds a ground-vehicle DeviceTask, an ordered list of waypoints plus the line profiles that
 * group them, from the mission held in a MissionContext. getResult loads the first field's
 * boundary and obstacles into the BoundaryClipper kept in state and anchors a GeoProjection at the
 * first boundary point. It then either resumes a stored route from its break point or lays out
 * fresh work lines between the option's start and end reference lines. Both paths add a head leg
 * from the device location (buildHeadLegs) and a tail leg home (buildTailLegs), each cut by
 * splitLine. They then number the waypoints and set speeds per leg before the task's summary is
 * filled and the task is kept in lastRoute.
 */
package app.mission.route.plan;

import android.content.res.Resources;

import agri.ugv.route.task.ContextBase;
import agri.ugv.route.task.DeviceTask;
import agri.ugv.route.task.GoHomeOption2;
import agri.ugv.route.task.MissionContext;
import agri.ugv.route.task.RouteResult;
import agri.ugv.route.task.TaskOption;

import app.common.ResUtils;
import app.config3.ConfigStore;
import app.device.model.DeviceDescriptor;
import app.device.monitor.Aircraft;
import app.field.FieldData;
import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.geo2.PlanarPoint;
import app.geometry.clip.BoundaryClipper;
import app.geometry.convert.GeometryConverter;
import app.land.convert.LandMapper;
import app.resources2.StringResources;
import app.ugv.chart.RouteDistance;
import app.ugv.task.model.TaskRefLine;
import app.util.TextUtils2;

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
import java.util.Objects;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Fields are public and overwritten by each getResult call, so a planner reflects only its most
 * recent build; projection and the clipper in state must be set by getResult before the leg
 * builders are used.
 */
public final class RoutePlanner2 extends ContextBase {
    /**
     * Its BoundaryClipper is shared by getResult, buildHeadLegs and buildTailLegs; getResult sets
     * its distances, boundary and obstacles first, so any leg built afterwards is cut against the
     * current field.
     */
    public final PlannerState state = new PlannerState();
    /**
     * Anchored at the first point of the first field group's boundary; it stays null until
     * getResult reaches that point.
     */
    public GeoProjection projection;
    public final MissionContext context;
    /**
     * Replaced on each fresh plan by the field's reference lines converted to TaskRefLine, after
     * alternation, trimming and the reverse option are applied.
     */
    public ArrayList<TaskRefLine> refLines = new ArrayList<>();
    /**
     * The task returned by the last successful getResult; it is left unchanged when getResult
     * throws.
     */
    public DeviceTask lastRoute;

    public RoutePlanner2(MissionContext context) {
        super();
        this.context = context;
    }

    @Override
    public RouteResult getResult() {
        try {
            TaskOption taskOption = context.getOption();
            if (context.getPoints().isEmpty()) {
                throw new XAException(0, "Field not found");
            }
            // Only the first field supplies geometry and reference lines, although every field in
            // the list is later mapped to a land bean and attached to the task.
            FieldData fieldData = CollectionsKt.first(context.getPoints());
            BoundaryClipper boundaryClipper = state.options;
            FieldData.WorkAreaInfo workArea = fieldData.workArea;
            double minLongitude = workArea.minLongitude;
            double maxLatitude = workArea.maxLatitude;
            // A value whose magnitude is below 0.0001 counts as unset and becomes 1.5:
            // minLongitude 0.00005 gives a buffer of 1.5, while 2.0 stays 2.0 and -3.0 stays -3.0.
            // clipDistance follows the same rule with maxLatitude.
            double bufferDistance = Math.abs(minLongitude) < 0.0001 ? 1.5 : minLongitude;
            double clipDistance = Math.abs(maxLatitude) < 0.0001 ? 1.5 : maxLatitude;
            boundaryClipper.setBufferDistance(bufferDistance);
            boundaryClipper.setClipDistance(clipDistance);
            List<FieldData.FieldGroup> fieldGroups = fieldData.fieldGroups;
            if (!fieldGroups.isEmpty()) {
                List<FieldData.FieldPoint> boundaryPoints = fieldGroups.get(0).points;
                if (!boundaryPoints.isEmpty()) {
                    FieldData.FieldPoint fieldPoint = boundaryPoints.get(0);
                    // Every later projection of boundary, obstacles and route points uses this
                    // anchor, so planar coordinates in the clipper are relative to that first
                    // boundary point.
                    this.projection = new GeoProjection(fieldPoint);
                    boundaryClipper.setBoundary(GeometryConverter.toPolygon(this.projection, boundaryPoints));
                    List<FieldData.ObstacleGroup> obstacleGroups = fieldData.obstacleGroups;
                    ArrayList<Polygon> obstacles = new ArrayList<>();
                    for (FieldData.ObstacleGroup obstacleGroup : obstacleGroups) {
                        // Each obstacle group becomes one polygon in the same projection as the
                        // boundary, so the clipper compares them in one plane.
                        obstacles.add(GeometryConverter.toPolygon(this.projection, obstacleGroup.points));
                    }
                    // The obstacle list is replaced whole rather than merged, and clipDirty is
                    // raised after both boundary and obstacles are set.
                    boundaryClipper.obstacles = obstacles;
                    boundaryClipper.clipDirty = true;
                    GeoProjection geoProjection = this.projection;
                    if (geoProjection == null) {
                        throw new RuntimeException("Project \u672a\u521d\u59cb\u5316");
                    }
                    // A stored route in the context selects the resume branch; without one a new
                    // route is planned from the reference lines.
                    DeviceTask flightRoute = context.getRoute();
                    DeviceTask deviceTask;
                    if (flightRoute != null) {
                        // Resume the stored route from its break point
                        MissionContext missionContext = context;
                        TaskOption option = missionContext.getOption();
                        List<FieldData> fieldList = missionContext.getPoints();
                        Aircraft device = missionContext.getDevice();
                        DeviceDescriptor contract = missionContext.getContract();
                        BreakPoint breakPoint = missionContext.getBreakPoint();
                        // Resuming needs a recorded break point; without one the
                        // route-recover-fail text is thrown in an XAException, or "[String Error]"
                        // if the resource lookup fails.
                        if (breakPoint == null) {
                            int resId = StringResources.r_ugv_mission_route_recover_fail;
                            String message;
                            try {
                                Resources res = ResUtils.resources;
                                message = res.getString(resId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                message = "[String Error]";
                            }
                            throw new XAException(0, message);
                        }
                        // The new task gets a fresh guid, the random UUID with its four hyphens
                        // removed, 36 characters down to 32, but keeps the stored route's uuid,
                        // type, status and index so it continues the same task.
                        String uuid = UUID.randomUUID().toString();
                        String guid = StringsKt.replace(uuid, "-", "", false);
                        deviceTask = new DeviceTask();
                        deviceTask.setGuid(guid);
                        deviceTask.setUuid(flightRoute.uuid);
                        deviceTask.type = flightRoute.type;
                        deviceTask.status = flightRoute.status;
                        deviceTask.setOption(option);
                        deviceTask.setDescription(contract.getModel());
                        deviceTask.duration = contract.getTimestamp();
                        deviceTask.setContractName(contract.getName());
                        deviceTask.index = flightRoute.index;
                        deviceTask.setSummary(new RouteSummary());
                        ArrayList lands = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fieldList, 10));
                        for (FieldData field : fieldList) {
                            lands.add(LandMapper.toLandBean(field));
                        }
                        TextUtils2.attachLands(lands, deviceTask, device);
                        deviceTask.paused = false;
                        // The context's break point is copied field by field into the task's own
                        // BreakPoint type, which the rest of this branch reads.
                        DeviceTask.BreakPoint savedBreakPoint = new DeviceTask.BreakPoint();
                        savedBreakPoint.wayPointIndex = breakPoint.getWayPointIndex();
                        savedBreakPoint.lat = breakPoint.getLatitude();
                        savedBreakPoint.lng = breakPoint.getLongitude();
                        savedBreakPoint.height = breakPoint.getHeight();
                        deviceTask.breakPoint = savedBreakPoint;
                        deviceTask.wayPointProfiles.clear();
                        deviceTask.wayPoints.clear();
                        TaskOption options = deviceTask.option;
                        deviceTask.wayPointProfiles.clear();
                        deviceTask.wayPoints.clear();
                        TaskHeader taskHeader = context.getTaskHeader();
                        DeviceTask.BreakPoint bp = deviceTask.breakPoint;
                        if (bp == null) {
                            int resId = StringResources.r_ugv_mission_route_recover_fail;
                            String message;
                            try {
                                Resources res = ResUtils.resources;
                                message = res.getString(resId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                message = "[String Error]";
                            }
                            throw new XAException(0, message);
                        }
                        // Starts as the raw recorded position and is overwritten below only when a
                        // snapped point is found.
                        LatLng resumePoint = new LatLng(bp.lat, bp.lng);
                        int breakIndex = bp.wayPointIndex;
                        List<WayPoint> wayPoints = flightRoute.wayPoints;
                        GeoPoint2 nearest;
                        // Snap the break point onto the route segment it was recorded on
                        if (breakIndex >= 0 && breakIndex < wayPoints.size() - 1) {
                            // Needs both breakIndex and breakIndex + 1 to exist: with 5 stored
                            // waypoints, indexes 0 to 3 qualify, while -1 or 4 leave nearest null
                            // and the raw position is used.
                            WayPoint next1 = wayPoints.get(breakIndex);
                            WayPoint next2 = wayPoints.get(breakIndex + 1);
                            LatLng breakLatLng = new LatLng(bp.lat, bp.lng);
                            LatLng latLngA = new LatLng(next1);
                            LatLng latLngB = new LatLng(next2);
                            // A projection centred on the break point keeps the three points in a
                            // small local plane, with the break point mapping close to the origin.
                            GeoProjection localProjection = new GeoProjection(breakLatLng);
                            PlanarPoint geoPoint2Point = localProjection.project(breakLatLng);
                            PlanarPoint geoPoint2PointA = localProjection.project(latLngA);
                            PlanarPoint geoPoint2PointB = localProjection.project(latLngB);
                            Coordinate coordinate = new Coordinate(geoPoint2Point.getX(), geoPoint2Point.getY());
                            Coordinate coordinateStart = new Coordinate(geoPoint2PointA.getX(), geoPoint2PointA.getY());
                            Coordinate coordinateEnd = new Coordinate(geoPoint2PointB.getX(), geoPoint2PointB.getY());
                            GeometryFactory geometryFactory = JtsHelper.getGeometryFactory();
                            LineString segment = geometryFactory.createLineString(new Coordinate[]{coordinateStart, coordinateEnd});
                            // JTS nearestPoints returns a pair, the point on the first geometry
                            // then the point on the second, so index 1 is the closest point on the
                            // segment; if the break lies beyond an end, that endpoint is returned.
                            Coordinate[] coordinateArray = DistanceOp.nearestPoints(geometryFactory.createPoint(coordinate), segment);
                            if (coordinateArray != null && coordinateArray.length != 0) {
                                Coordinate nearestCoordinate = coordinateArray[1];
                                nearest = localProjection.toGeoPoint(new Point(nearestCoordinate.x, nearestCoordinate.y));
                            } else {
                                nearest = null;
                            }
                        } else {
                            nearest = null;
                        }
                        if (nearest != null) {
                            resumePoint.setLatitude(nearest.getLatitude());
                            resumePoint.setLongitude(nearest.getLongitude());
                        }
                        // The head leg runs from the device location to the resume point, so the
                        // vehicle drives back to where work stopped before continuing.
                        List<TaskRefLine> headLines = buildHeadLegs(deviceTask, resumePoint, taskHeader, geoProjection);
                        ArrayList<TaskRefLine> profiles = new ArrayList<>();
                        ArrayList<WayPoint> routeWayPoints = new ArrayList<>();
                        // Head waypoints get the start option's speed, kept lines the work speed,
                        // and tail waypoints the go-home speed.
                        double startSpeed = options.startOption.speed;
                        int segmentIndex = 0;
                        int wayPointIndex = 0;
                        for (TaskRefLine headLine : headLines) {
                            // Head lines get ids from 0 and continuous waypoint indexes: a first
                            // head line of 3 points gets startWp 0 and endWp 2, and the next one
                            // starts at 3.
                            headLine.id = segmentIndex;
                            headLine.workArea = 1;
                            headLine.transType = 1;
                            headLine.startWp = wayPointIndex;
                            headLine.header.setId(taskHeader.getId());
                            headLine.header.setMode(taskHeader.getMode());
                            for (TaskRefLine.RoutePoint point : headLine.points) {
                                int mode = taskHeader.getMode();
                                int id = taskHeader.getId();
                                WayPoint wayPoint = TextUtils2.toWayPoint(point, "latLng", wayPointIndex, 0);
                                TextUtils2.fillWayPoint(point, wayPoint, 0.0);
                                TextUtils2.applySpeedAndTask(wayPoint, startSpeed, id, mode);
                                routeWayPoints.add(wayPoint);
                                wayPointIndex++;
                            }
                            headLine.endWp = wayPointIndex - 1;
                            profiles.add(headLine);
                            segmentIndex++;
                        }
                        List<TaskRefLine> oldProfiles = flightRoute.wayPointProfiles;
                        // Waypoint indexes refer to the stored route's numbering, the same
                        // numbering as the old profiles' startWp and endWp.
                        int resumeIndex = bp.wayPointIndex;
                        double workSpeed = options.speed;
                        int count = oldProfiles.size();
                        // Keep the unfinished part of every non go-home line of the old route
                        for (int i = 0; i < count; i++) {
                            TaskRefLine oldLine = oldProfiles.get(i);
                            // Go-home lines (workArea 3) of the stored route are dropped because a
                            // new tail is built, and lines whose endWp is before the break point
                            // are already done.
                            if (oldLine.workArea != 3 && oldLine.endWp >= resumeIndex) {
                                TaskRefLine newLine = new TaskRefLine();
                                // Starting one index back makes each kept line begin at the last
                                // waypoint already written, so profiles overlap by one index as in
                                // a fresh plan.
                                newLine.startWp = wayPointIndex - 1;
                                newLine.header.setId(taskHeader.getId());
                                newLine.header.setMode(taskHeader.getMode());
                                // Only old waypoints at or after the break index are copied: a
                                // line with startWp 10 and endWp 20 and a break index of 14 copies
                                // old waypoints 14 to 20, seven new waypoints.
                                int start = oldLine.startWp;
                                int end = oldLine.endWp;
                                if (start <= end) {
                                    // The loop walks start up to end inclusive and leaves through
                                    // the equality check, so a line with startWp equal to endWp
                                    // still has its single waypoint considered.
                                    while (true) {
                                        if (start >= resumeIndex) {
                                            WayPoint oldWayPoint = wayPoints.get(start);
                                            int mode = taskHeader.getMode();
                                            int id = taskHeader.getId();
                                            // Each copy is renumbered with the running
                                            // wayPointIndex, so the new route numbers head, kept
                                            // and tail waypoints in one sequence from 0.
                                            WayPoint wayPoint = TextUtils2.copyWayPoint(oldWayPoint, "latLng", wayPointIndex, 0);
                                            TextUtils2.fillWayPointFrom(oldWayPoint, wayPoint, 0.0);
                                            TextUtils2.applySpeedAndTask(wayPoint, workSpeed, id, mode);
                                            routeWayPoints.add(wayPoint);
                                            wayPointIndex++;
                                        }
                                        if (start == end) {
                                            break;
                                        }
                                        start++;
                                    }
                                }
                                // Incrementing before assigning continues ids after the head lines
                                // but skips one: with head ids 0 and 1, segmentIndex is 2 after
                                // that loop and the first kept line gets id 3.
                                segmentIndex++;
                                newLine.endWp = wayPointIndex - 1;
                                newLine.id = segmentIndex;
                                // workArea and transType are carried over from the old line, so
                                // kept work and shift lines keep their roles in the resumed route.
                                newLine.workArea = oldLine.workArea;
                                newLine.transType = oldLine.transType;
                                profiles.add(newLine);
                            }
                        }
                        // The tail leg starts at the last waypoint written; Kotlin's last throws
                        // NoSuchElementException if no head or kept waypoint was produced.
                        WayPoint lastWayPoint = CollectionsKt.last(routeWayPoints);
                        double lat = lastWayPoint.getLat();
                        double lng = lastWayPoint.getLng();
                        // Tail lines get workArea 3, the value the resume filter above skips, so a
                        // later resume from this task drops this tail and builds a new one.
                        for (TaskRefLine tailLine : buildTailLegs(deviceTask, new LatLng(lat, lng), taskHeader, geoProjection)) {
                            double goHomeSpeed = options.goHomeOption.speed;
                            segmentIndex++;
                            tailLine.header.setId(taskHeader.getId());
                            tailLine.header.setMode(taskHeader.getMode());
                            tailLine.id = segmentIndex;
                            tailLine.workArea = 3;
                            tailLine.transType = 1;
                            tailLine.startWp = wayPointIndex - 1;
                            for (TaskRefLine.RoutePoint point : tailLine.points) {
                                int mode = taskHeader.getMode();
                                int id = taskHeader.getId();
                                WayPoint wayPoint = TextUtils2.toWayPoint(point, "latLng", wayPointIndex, 0);
                                TextUtils2.fillWayPoint(point, wayPoint, 0.0);
                                TextUtils2.applySpeedAndTask(wayPoint, goHomeSpeed, id, mode);
                                routeWayPoints.add(wayPoint);
                                wayPointIndex++;
                            }
                            tailLine.endWp = wayPointIndex - 1;
                            profiles.add(tailLine);
                        }
                        // Both lists were cleared above, so the task holds only the resumed route.
                        deviceTask.wayPointProfiles.addAll(profiles);
                        deviceTask.wayPoints.addAll(routeWayPoints);
                    } else {
                        // The stored start and end reference line indexes pass through clampIndex
                        // against the first field's reference lines and are written back to
                        // taskOption.
                        int startIndex = taskOption.startIndex;
                        int endIndex = taskOption.endIndex;
                        int newStart = TextUtils2.clampIndex(fieldData.workArea.refLines, -1, startIndex, 0);
                        int newEnd = TextUtils2.clampIndex(fieldData.workArea.refLines, -1, endIndex, 0);
                        taskOption.startIndex = newStart;
                        taskOption.endIndex = newEnd;
                        ArrayList<TaskRefLine> lines = new ArrayList<>();
                        List<FieldData.RefLine> fieldRefLines = fieldData.workArea.refLines;
                        if (!fieldRefLines.isEmpty()) {
                            int size = fieldRefLines.size();
                            for (int index = 0; index < size; index++) {
                                FieldData.RefLine refLine = fieldRefLines.get(index);
                                // Writes the list position into the source reference line's id, so
                                // the copy and the TaskRefLine built from it carry that position
                                // as id and index.
                                refLine.id = index;
                                FieldData.RefLine copy = refLine.copy();
                                // Every second line runs the other way
                                if (index % 2 == 1) {
                                    // Reversal happens before trimming, so the kept endpoints of
                                    // an odd line are its original last and first: points A, B, C
                                    // at index 1 become C, B, A and then C, A.
                                    CollectionsKt.reverse(copy.points);
                                }
                                if (copy.points.size() > 2) {
                                    // keep only the first and last points
                                    FieldData.RefLinePoint firstPoint = CollectionsKt.first(copy.points);
                                    FieldData.RefLinePoint lastPoint = CollectionsKt.last(copy.points);
                                    copy.points.clear();
                                    copy.points.add(firstPoint);
                                    copy.points.add(lastPoint);
                                }
                                // The reverse option flips every line after the alternation, so
                                // with it set the even lines run backwards and the odd lines run
                                // in stored order.
                                if (taskOption.reverse) {
                                    CollectionsKt.reverse(copy.points);
                                }
                                TaskRefLine line = new TaskRefLine();
                                line.index = line.id = copy.id;
                                line.type = copy.type;
                                // These are source lines only; the placeholder workArea, transType
                                // and waypoint bounds of 0 are not part of the final profile list,
                                // which is built into lineList below.
                                line.workArea = 0;
                                line.transType = 0;
                                line.startWp = 0;
                                line.endWp = 0;
                                List<FieldData.RefLinePoint> refPoints = copy.points;
                                ArrayList<TaskRefLine.RoutePoint> routePoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(refPoints, 10));
                                for (FieldData.RefLinePoint refPoint : refPoints) {
                                    TaskRefLine.RoutePoint routePoint = new TaskRefLine.RoutePoint();
                                    routePoint.latitude = refPoint.latitude;
                                    routePoint.longitude = refPoint.longitude;
                                    routePoint.altitude = refPoint.altitude;
                                    routePoint.type = refPoint.type;
                                    routePoints.add(routePoint);
                                }
                                // Each reference line keeps only latitude, longitude, altitude and
                                // type per point, with no more than two points after trimming.
                                line.setPoints(CollectionsKt.toMutableList(routePoints));
                                lines.add(line);
                            }
                        }
                        refLines = lines;
                        MissionContext missionContext = context;
                        Aircraft device = missionContext.getDevice();
                        List<FieldData> fieldList = missionContext.getPoints();
                        DeviceDescriptor contract = missionContext.getContract();
                        TaskOption option = missionContext.getOption();
                        deviceTask = new DeviceTask();
                        TextUtils2.assignGuid("UUID.randomUUID().toString()", "-", "", false, 4, deviceTask);
                        deviceTask.type = FieldEnum.STANDER.getType();
                        deviceTask.setOption(option);
                        deviceTask.status = 5;
                        deviceTask.setDescription(contract.getModel());
                        deviceTask.duration = contract.getTimestamp();
                        deviceTask.setContractName(contract.getName());
                        deviceTask.setSummary(new RouteSummary());
                        ArrayList lands = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fieldList, 10));
                        for (FieldData field : fieldList) {
                            lands.add(LandMapper.toLandBean(field));
                        }
                        // Every field in the context is mapped to a land bean and attached, as in
                        // the resume branch, even though only the first field drives the geometry.
                        TextUtils2.attachLands(lands, deviceTask, device);
                        deviceTask.wayPointProfiles.clear();
                        deviceTask.wayPoints.clear();
                        deviceTask.paused = false;
                        ArrayList<TaskRefLine> refs = refLines;
                        // No reference lines on the first field means there is nothing to drive,
                        // so the build stops with "Empty field".
                        if (refs.isEmpty()) {
                            throw new XAException(0, "Empty field");
                        }
                        TaskOption options = deviceTask.option;
                        BoundaryClipper clipper = state.options;
                        TaskHeader taskHeader = context.getTaskHeader();
                        ArrayList<TaskRefLine> lineList = new ArrayList<>();
                        // The indexes are used directly to index refs, so they must lie in 0 to
                        // size - 1; the head leg ends at the first point of the start line after
                        // all reversals.
                        int startRefLineIndex = options.startIndex;
                        int endRefLineIndex = options.endIndex;
                        TaskRefLine.RoutePoint startPoint = refs.get(startRefLineIndex).points.get(0);
                        double startLatitude = startPoint.latitude;
                        double startLongitude = startPoint.longitude;
                        lineList.addAll(buildHeadLegs(deviceTask, new LatLng(startLatitude, startLongitude), taskHeader, geoProjection));
                        boolean forward = startRefLineIndex <= endRefLineIndex;
                        int refLineIndex = startRefLineIndex;
                        // Stepping one past the start lets the loop's pre-increment or
                        // pre-decrement land on the start index: start 2 and end 4 go 1 then 2, 3,
                        // 4; start 4 and end 2 go 5 then 4, 3, 2.
                        if (forward) {
                            refLineIndex--;
                        } else {
                            refLineIndex++;
                        }
                        // Lines alternate direction so the vehicle runs them back and forth
                        boolean keepOrder = true;
                        // Carries the final point of the previous line across iterations, for the
                        // shift line to the next line and for the start of the tail leg.
                        TaskRefLine.RoutePoint last = null;
                        while (forward ? ++refLineIndex <= endRefLineIndex : --refLineIndex >= endRefLineIndex) {
                            ArrayList<TaskRefLine.RoutePoint> currentPoints = new ArrayList<>(refs.get(refLineIndex).points);
                            // A line with fewer than two points is skipped before keepOrder
                            // toggles, so the back-and-forth alternation counts only lines
                            // actually driven.
                            if (currentPoints.size() < 2) {
                                continue;
                            }
                            // This flip works on a copy, on top of the alternation and reverse
                            // option already applied to refs, so the second, fourth and later
                            // driven lines run against their stored order.
                            if (!keepOrder) {
                                CollectionsKt.reverse(currentPoints);
                            }
                            TaskRefLine.RoutePoint first = currentPoints.get(0);
                            // From the second driven line on, a shift line joins the end of the
                            // previous line to the start of this one and is cut by splitLine in
                            // split mode, so it may come back as several pieces.
                            if (last != null) {
                                TaskRefLine shiftLine = new TaskRefLine();
                                shiftLine.header.setMode(taskHeader.getMode());
                                shiftLine.header.setId(taskHeader.getId());
                                shiftLine.workArea = 2;
                                shiftLine.transType = 2;
                                shiftLine.points.add(last);
                                shiftLine.points.add(first);
                                lineList.addAll(splitLine(geoProjection, clipper, shiftLine, false));
                                TextUtils2.logPoints(new StringBuilder()
                                        .append("\u822a\u7ebf\u751f\u6210 \u6dfb\u52a0\u5e73\u79fb\u7ebf:"), shiftLine.points,
                                        "RouteGen", "tag", "msg");
                            }
                            Iterator<TaskRefLine.RoutePoint> iterator = currentPoints.iterator();
                            TaskRefLine workLine = null;
                            // The points are grouped into runs of consecutive points with the same
                            // type, and each run becomes one work line; runs do not share points,
                            // so types 1, 1, 2, 2 give lines p0-p1 and p2-p3.
                            while (iterator.hasNext()) {
                                last = iterator.next();
                                int index = currentPoints.indexOf(last);
                                if (workLine == null) {
                                    workLine = new TaskRefLine();
                                    workLine.header.setMode(taskHeader.getMode());
                                    workLine.header.setId(taskHeader.getId());
                                }
                                workLine.points.add(last);
                                // The last point always closes the current run; its type sets
                                // transType, 1 giving 1, 2 giving 3 and any other value, 4
                                // included, giving 2, while workArea is always 2.
                                if (index == currentPoints.size() - 1) {
                                    int type = last.type;
                                    if (type != 1) {
                                        if (type != 2) {
                                            if (type != 4) {
                                                workLine.workArea = 2;
                                                workLine.transType = 2;
                                            } else {
                                                workLine.workArea = 2;
                                                workLine.transType = 2;
                                            }
                                        } else {
                                            workLine.workArea = 2;
                                            workLine.transType = 3;
                                        }
                                    } else {
                                        workLine.workArea = 2;
                                        workLine.transType = 1;
                                    }
                                    // A run of one point is not added as a line, so types 1, 2, 1
                                    // drop the middle point.
                                    if (workLine.points.size() > 1) {
                                        lineList.addAll(splitLine(geoProjection, clipper, workLine, false));
                                    }
                                    TextUtils2.logPoints(TextUtils2.newBuilder("\u822a\u7ebf\u751f\u6210 \u6dfb\u52a0\u4f5c\u4e1a\u7ebf:"),
                                            workLine.points, "RouteGen", "tag", "msg");
                                } else {
                                    index++;
                                    TaskRefLine.RoutePoint nextPoint = currentPoints.get(index);
                                    int type = last.type;
                                    // Points of the same type stay on one work line
                                    if (type == nextPoint.type) {
                                        // continue skips the reset of workLine below, so the next
                                        // point joins the same run.
                                        continue;
                                    }
                                    if (type != 1) {
                                        if (type != 2) {
                                            if (type != 4) {
                                                workLine.workArea = 2;
                                                workLine.transType = 2;
                                            } else {
                                                workLine.workArea = 2;
                                                workLine.transType = 2;
                                            }
                                        } else {
                                            workLine.workArea = 2;
                                            workLine.transType = 3;
                                        }
                                    } else {
                                        workLine.workArea = 2;
                                        workLine.transType = 1;
                                    }
                                    if (workLine.points.size() > 1) {
                                        lineList.addAll(splitLine(geoProjection, clipper, workLine, false));
                                    }
                                    TextUtils2.logPoints(TextUtils2.newBuilder("\u822a\u7ebf\u751f\u6210 \u6dfb\u52a0\u4f5c\u4e1a\u7ebf:"),
                                            workLine.points, "RouteGen", "tag", "msg");
                                }
                                // Reached only when a run has been closed, so the next point
                                // starts a new work line.
                                workLine = null;
                            }
                            // Flipped once per driven line, after its runs are emitted, which sets
                            // the direction of the next one.
                            keepOrder = !keepOrder;
                        }
                        // last stays null only when no line between the indexes had two points,
                        // and the route-create-error text is thrown.
                        if (last == null) {
                            int resId = StringResources.r_ugv_mission_route_create_error;
                            String message;
                            try {
                                Resources res = ResUtils.resources;
                                message = res.getString(resId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                message = "[String Error]";
                            }
                            throw new XAException(0, message);
                        }
                        double lastLatitude = last.latitude;
                        double lastLongitude = last.longitude;
                        lineList.addAll(buildTailLegs(deviceTask, new LatLng(lastLatitude, lastLongitude), taskHeader, geoProjection));
                        ArrayList<WayPoint> routeWayPoints = new ArrayList<>();
                        double transMissionSpeed = options.speed;
                        double startSpeed = options.startOption.speed;
                        double goHomeSpeed = options.goHomeOption.speed;
                        // A second pass numbers all waypoints from 0 across head, shift, work and
                        // tail lines and records each line's waypoint bounds.
                        int wayPointIndex = 0;
                        TaskRefLine.RoutePoint lastPoint = null;
                        for (TaskRefLine line : lineList) {
                            // Every line after the first starts at the index of the waypoint
                            // already written last, because a joined line shares that point with
                            // the previous line.
                            if (wayPointIndex == 0) {
                                line.startWp = wayPointIndex;
                            } else {
                                line.startWp = wayPointIndex - 1;
                            }
                            for (TaskRefLine.RoutePoint point : line.points) {
                                // endWp is set to the index the line's last point gets when it is
                                // written.
                                if (line.points.indexOf(point) == line.points.size() - 1) {
                                    line.endWp = wayPointIndex;
                                }
                                // Joined lines share their end point; add it only once
                                if (!Objects.equals(lastPoint, point)) {
                                    int lineWorkArea = line.workArea;
                                    WayPoint wayPoint;
                                    // Speed follows the line's workArea: 1 (head) uses the start
                                    // speed, 3 (tail) the go-home speed, and any other value, such
                                    // as 2 for work and shift lines, options.speed.
                                    if (lineWorkArea != 1) {
                                        if (lineWorkArea != 3) {
                                            int mode = taskHeader.getMode();
                                            int id = taskHeader.getId();
                                            wayPoint = TextUtils2.toWayPoint(point, "latLng", wayPointIndex, 0);
                                            TextUtils2.fillWayPoint(point, wayPoint, 0.0);
                                            TextUtils2.applySpeedAndTask(wayPoint, transMissionSpeed, id, mode);
                                        } else {
                                            int mode = taskHeader.getMode();
                                            int id = taskHeader.getId();
                                            wayPoint = TextUtils2.toWayPoint(point, "latLng", wayPointIndex, 0);
                                            TextUtils2.fillWayPoint(point, wayPoint, 0.0);
                                            TextUtils2.applySpeedAndTask(wayPoint, goHomeSpeed, id, mode);
                                        }
                                    } else {
                                        int mode = taskHeader.getMode();
                                        int id = taskHeader.getId();
                                        wayPoint = TextUtils2.toWayPoint(point, "latLng", wayPointIndex, 0);
                                        TextUtils2.fillWayPoint(point, wayPoint, 0.0);
                                        TextUtils2.applySpeedAndTask(wayPoint, startSpeed, id, mode);
                                    }
                                    routeWayPoints.add(wayPoint);
                                    wayPointIndex++;
                                    lastPoint = point;
                                }
                            }
                        }
                        deviceTask.wayPointProfiles.addAll(lineList);
                        deviceTask.wayPoints.addAll(routeWayPoints);
                    }
                    // The summary's estimate_time key holds RouteDistance.taskTotalDistance and
                    // area_size holds RouteDistance.taskWorkload, both computed on the finished
                    // waypoint list.
                    long estimateTime = RouteDistance.taskTotalDistance(deviceTask);
                    deviceTask.summary.put("estimate_time", estimateTime);
                    double areaSize = RouteDistance.taskWorkload(deviceTask);
                    deviceTask.summary.put("area_size", areaSize);
                    this.lastRoute = deviceTask;
                    // Each successful build stores the task and resets the IGNORE_SPRAY flag to
                    // false in ConfigStore.
                    ConfigStore.instance.setBoolean("IGNORE_SPRAY", false);
                    return deviceTask;
                }
                // Reached when the first field group has no points, so there is no boundary to
                // anchor the projection.
                int resId = StringResources.r_ugv_mission_lot_data_error_4004;
                String message;
                try {
                    Resources res = ResUtils.resources;
                    message = res.getString(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "[String Error]";
                }
                throw new RuntimeException(message);
            }
            // Reached when the field has no groups at all.
            int resId = StringResources.r_ugv_mission_lot_data_error_4003;
            String message;
            try {
                Resources res = ResUtils.resources;
                message = res.getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
                message = "[String Error]";
            }
            throw new RuntimeException(message);
        } catch (Throwable throwable) {
            // The original throwable leaves unchanged; rethrow only hides the checked type from
            // the compiler.
            throw rethrow(throwable);
        }
    }

    /**
     * Projects the line's points into the plane and lets the clipper cut it: clipLine when isLine
     * is true (head and tail legs), splitLine otherwise (work and shift lines). One piece returns
     * the original object unchanged, no pieces gives an empty list, and several pieces become
     * copies with points rebuilt from the piece coordinates; these carry only latitude, longitude
     * and type.
     */
    public final List<TaskRefLine> splitLine(GeoProjection projection, BoundaryClipper boundaryClipper, TaskRefLine taskRefLine, boolean isLine) {
        List<TaskRefLine.RoutePoint> points = taskRefLine.points;
        if (points.isEmpty()) {
            // A line with no points is returned as is without calling the clipper.
            return CollectionsKt.arrayListOf(new TaskRefLine[]{taskRefLine});
        }
        ArrayList planarPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        Iterator<TaskRefLine.RoutePoint> iterator = points.iterator();
        while (iterator.hasNext()) {
            planarPoints.add(projection.project(iterator.next()));
        }
        LineString lineString = GeometryConverter.toLineString(planarPoints);
        List<LineString> resultLines;
        if (isLine) {
            resultLines = boundaryClipper.clipLine(lineString);
        } else {
            resultLines = boundaryClipper.splitLine(lineString);
        }
        // Keeping the original object for a single piece preserves its points, with altitude and
        // any other point fields, untouched.
        if (resultLines.size() == 1) {
            return CollectionsKt.arrayListOf(new TaskRefLine[]{taskRefLine});
        }
        ArrayList<TaskRefLine> list = new ArrayList<>();
        for (LineString stringLine : resultLines) {
            Object userData = stringLine.getUserData();
            // The piece's userData sets the point type: 1 gives type-1 points and keeps the input
            // transType, while 2 or any other value gives type-2 points and transType 3. Pieces
            // tagged 1, 2, 1 become three lines with point types 1, 2, 1 and transTypes kept, 3,
            // kept.
            if (Objects.equals(userData, 2)) {
                TaskRefLine result = taskRefLine.copy();
                result.points.clear();
                for (Coordinate coordinate : stringLine.getCoordinates()) {
                    GeoPoint2 point2GeoPoint = projection.toGeo(coordinate.x, coordinate.y);
                    TaskRefLine.RoutePoint point = new TaskRefLine.RoutePoint();
                    point.type = 2;
                    point.latitude = point2GeoPoint.getLatitude();
                    point.longitude = point2GeoPoint.getLongitude();
                    result.points.add(point);
                }
                result.transType = 3;
                list.add(result);
                continue;
            }
            if (Objects.equals(userData, 1)) {
                TaskRefLine result = taskRefLine.copy();
                result.points.clear();
                for (Coordinate coordinate : stringLine.getCoordinates()) {
                    GeoPoint2 point2GeoPoint = projection.toGeo(coordinate.x, coordinate.y);
                    TaskRefLine.RoutePoint point = new TaskRefLine.RoutePoint();
                    point.type = 1;
                    point.latitude = point2GeoPoint.getLatitude();
                    point.longitude = point2GeoPoint.getLongitude();
                    result.points.add(point);
                }
                list.add(result);
                continue;
            }
            TaskRefLine result = taskRefLine.copy();
            result.points.clear();
            for (Coordinate coordinate : stringLine.getCoordinates()) {
                GeoPoint2 point2GeoPoint = projection.toGeo(coordinate.x, coordinate.y);
                TaskRefLine.RoutePoint point = new TaskRefLine.RoutePoint();
                point.type = 2;
                point.latitude = point2GeoPoint.getLatitude();
                point.longitude = point2GeoPoint.getLongitude();
                result.points.add(point);
            }
            result.transType = 3;
            list.add(result);
        }
        return list;
    }

    /**
     * Returns an empty list when go-home is disabled; otherwise one leg from next through the
     * go-home guide points to deviceTask.location, cut in clip mode. Unlike buildHeadLegs it does
     * not check for a zero location.
     */
    public final ArrayList<TaskRefLine> buildTailLegs(DeviceTask deviceTask, LatLng next, TaskHeader header, GeoProjection projection) {
        ArrayList<TaskRefLine> result = new ArrayList<>();
        GoHomeOption2 goHomeOption = deviceTask.option.goHomeOption;
        if (goHomeOption.goHomeEnabled) {
            LatLng home = deviceTask.location;
            TaskRefLine line = new TaskRefLine();
            line.header.setMode(header.getMode());
            // The leg's first point comes from TextUtils2.applyIdAndCreatePoint with both headers
            // and is then moved to next.
            TaskRefLine.RoutePoint rp = TextUtils2.applyIdAndCreatePoint(header, line.header);
            rp.latitude = next.getLatitude();
            rp.longitude = next.getLongitude();
            TaskRefLine.RoutePoint endPoint = new TaskRefLine.RoutePoint();
            endPoint.latitude = home.getLatitude();
            endPoint.longitude = home.getLongitude();
            line.points.add(rp);
            // Guide points are inserted in list order between the start point and home, so the leg
            // follows them in that order.
            for (LatLng guidPoint : goHomeOption.points) {
                TaskRefLine.RoutePoint guidRp = TextUtils2.createPoint(guidPoint, "guidPoint");
                guidRp.latitude = guidPoint.getLatitude();
                guidRp.longitude = guidPoint.getLongitude();
                line.points.add(guidRp);
            }
            line.points.add(endPoint);
            line.workArea = 3;
            line.transType = 1;
            List<TaskRefLine> sl = splitLine(projection, state.options, line, true);
            // Every piece is forced back to workArea 3 and transType 1, since splitLine may have
            // set transType 3 on it.
            for (TaskRefLine l : sl) {
                l.workArea = 3;
                l.transType = 1;
            }
            result.addAll(sl);
        }
        return result;
    }

    /**
     * The line runs from deviceTask.location through the start guide points to next. A latitude
     * or longitude within 1e-05 of zero counts as no device location and raises XAException.
     */
    public final List<TaskRefLine> buildHeadLegs(DeviceTask deviceTask, LatLng next, TaskHeader header, GeoProjection projection) {
        // Used by both branches of getResult, once to the resume point and once to the start of
        // the first reference line; the returned list may hold several pieces from the clipper,
        // each forced to workArea 1 and transType 1.
        try {
            LatLng home = deviceTask.location;
            // Either coordinate being near zero is enough: latitude 0.000005 with any longitude
            // fails the check, and the no-device-location text is thrown.
            if (!(Math.abs(home.getLatitude()) < 1e-05) && !(Math.abs(home.getLongitude()) < 1e-05)) {
                TaskRefLine line = new TaskRefLine();
                line.header.setMode(header.getMode());
                TaskRefLine.RoutePoint rp = TextUtils2.applyIdAndCreatePoint(header, line.header);
                rp.latitude = home.getLatitude();
                rp.longitude = home.getLongitude();
                TaskRefLine.RoutePoint endPoint = new TaskRefLine.RoutePoint();
                endPoint.latitude = next.getLatitude();
                endPoint.longitude = next.getLongitude();
                line.points.add(rp);
                // Start guide points sit in list order between the device location and next.
                for (LatLng guidPoint : deviceTask.option.startOption.points) {
                    TaskRefLine.RoutePoint guidRp = TextUtils2.createPoint(guidPoint, "guidPoint");
                    guidRp.latitude = guidPoint.getLatitude();
                    guidRp.longitude = guidPoint.getLongitude();
                    line.points.add(guidRp);
                }
                line.points.add(endPoint);
                line.workArea = 1;
                line.transType = 1;
                // Cut in clip mode against the boundary and obstacles set by getResult; the loop
                // below overrides any transType 3 set by splitLine.
                List<TaskRefLine> sl = splitLine(projection, state.options, line, true);
                for (TaskRefLine l : sl) {
                    l.workArea = 1;
                    l.transType = 1;
                }
                return sl;
            }
            int resId = StringResources.r_ugv_common_no_device_location;
            String message;
            try {
                Resources res = ResUtils.resources;
                message = res.getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
                message = "[String Error]";
            }
            throw new XAException(0, message);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...) to end a path.
        throw (T) thrown;
    }

    public static final class PlannerState {
        /**
         * The clipper is built with the JtsHelper geometry factory and lives as long as the
         * planner, reused by every build.
         */
        public BoundaryClipper options = new BoundaryClipper(JtsHelper.getGeometryFactory());

        public PlannerState() {
            JtsHelper.getGeometryFactory();
        }
    }
}
