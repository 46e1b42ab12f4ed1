/*
 * Builds a DeviceTask from the task options' custom paths. Each path with at least two points
 * becomes a work line, every other one reversed, joined to the previous one by a connector line; a
 * start leg from the device's location may be put in front and a go-home leg back to it appended.
 * The lines' points become way points whose speed depends on each line's work area, with
 * consecutive repeats dropped, and length and other summary figures are stored. The task is kept
 * in lastRoute and refilled on later calls; no custom path, or an empty first one, ends in an
 * XAException.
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
import app.land.convert.LandMapper;
import app.resources2.StringResources;
import app.ugv.chart.RouteDistance;
import app.ugv.task.model.CustomPath;
import app.ugv.task.model.TaskRefLine;

import com.ralranix.agri.common.exception.XAException;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.ugv.r.mission.route.build.RouteSummary;
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader;
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoutePlanner extends ContextBase {
    /**
     * Null until the first getResult call; from then on the same task object is refilled by every
     * call, so its GUID stays and its other fields are overwritten.
     */
    public DeviceTask lastRoute;
    public final MissionContext missionContext;

    public RoutePlanner(MissionContext context) {
        this.missionContext = context;
    }

    @Override // agri.ugv.route.task.ContextBase, agri.ugv.route.task.ResultProvider
    public RouteResult getResult() {
        // Every throwable, including the XAExceptions raised below, goes through rethrow and
        // leaves unchanged and unwrapped.
        try {
            TaskOption option = this.missionContext.getOption();
            List<CustomPath> customPathList = option.customPath;
            ArrayList<TaskRefLine> arrayList = new ArrayList<>();
            // Copies each custom path's points, altitude included, into a reference line and
            // applies the path's own reverse flag before the alternation done later.
            for (CustomPath customPath : customPathList) {
                TaskRefLine taskRefLine = new TaskRefLine();
                taskRefLine.id = customPath.seq;
                taskRefLine.type = customPath.type;
                List<? extends LatLngAlt> latLngAltList = customPath.points;
                // Uses the collection's size as initial capacity, or 10 when it isn't a
                // Collection; this affects capacity only.
                ArrayList<TaskRefLine.RoutePoint> arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(latLngAltList, 10));
                for (LatLngAlt latLngAlt : latLngAltList) {
                    TaskRefLine.RoutePoint routePoint = new TaskRefLine.RoutePoint();
                    routePoint.latitude = latLngAlt.getLatitude();
                    routePoint.longitude = latLngAlt.getLongitude();
                    routePoint.altitude = latLngAlt.getAltitude();
                    arrayList2.add(routePoint);
                }
                List<TaskRefLine.RoutePoint> listPoints = kotlin.collections.CollectionsKt.toMutableList(arrayList2);
                if (customPath.reverse) {
                    kotlin.collections.CollectionsKt.reverse(listPoints);
                }
                taskRefLine.workArea = 2;
                taskRefLine.transType = 1;
                taskRefLine.setPoints(listPoints);
                arrayList.add(taskRefLine);
            }
            DeviceTask deviceTask = this.lastRoute;
            MissionContext taskContext = this.missionContext;
            DeviceDescriptor deviceDescriptor = taskContext.getContract();
            Aircraft aircraft = taskContext.getDevice();
            Iterable<FieldData> fields = taskContext.getPoints();
            TaskOption option2 = taskContext.getOption();
            // For a new task the GUID is a random UUID with its four hyphens removed, so 36
            // characters become 32.
            if (deviceTask == null) {
                deviceTask = new DeviceTask();
                String uuid = java.util.UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
                deviceTask.setGuid(kotlin.text.StringsKt.replace(uuid, "-", "", false));
            }
            deviceTask.type = FieldEnum.CUSTOM.getType();
            deviceTask.setContractName(deviceDescriptor.getName());
            deviceTask.duration = deviceDescriptor.getTimestamp();
            deviceTask.setDescription(deviceDescriptor.getModel());
            deviceTask.setOption(option2);
            deviceTask.status = 3;
            deviceTask.setSummary(new RouteSummary());
            // Each field is mapped to a land bean, in input order.
            ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(fields, 10));
            for (FieldData fieldData : fields) {
                arrayList3.add(LandMapper.toLandBean(fieldData));
            }
            deviceTask.setLands(kotlin.collections.CollectionsKt.toMutableList(arrayList3));
            deviceTask.setLocation(aircraft.getLocation());
            deviceTask.paused = false;
            // Cleared so a reused lastRoute never keeps way points from an earlier build; with no
            // custom paths the lists stay empty and the summary below is computed on an empty
            // route.
            deviceTask.wayPointProfiles.clear();
            deviceTask.wayPoints.clear();
            if (!arrayList.isEmpty()) {
                TaskOption taskOption = deviceTask.option;
                deviceTask.wayPointProfiles.clear();
                deviceTask.wayPoints.clear();
                List<TaskRefLine> relines = new ArrayList<>();
                TaskHeader header = this.missionContext.getTaskHeader();
                // Flips only after a path is used, so skipped short paths don't shift the
                // alternation.
                boolean oddOrEven = true;
                TaskRefLine.RoutePoint lastPoint = null;
                for (TaskRefLine taskRefLine2 : arrayList) {
                    ArrayList<TaskRefLine.RoutePoint> currentReLinePoints = new ArrayList<>(taskRefLine2.points);
                    // Paths with fewer than two points add no line, no connector and no flip.
                    if (currentReLinePoints.size() < 2) {
                        continue;
                    }
                    // every other path is driven in reverse
                    if (!oddOrEven) {
                        kotlin.collections.CollectionsKt.reverse(currentReLinePoints);
                    }
                    TaskRefLine.RoutePoint firstPoint = currentReLinePoints.get(0);
                    // From the second used path on, a connector line runs from the previous path's
                    // final point to this path's first; transType 2 sets it apart from work lines
                    // (1), and workArea 2 gives its way points the work speed. Example: paths
                    // A(a1,a2,a3) and B(b1,b2) give A forward, connector a3 to b2, then B reversed
                    // as b2,b1.
                    if (lastPoint != null) {
                        TaskRefLine supplementReLine = new TaskRefLine();
                        supplementReLine.header.setMode(header.getMode());
                        supplementReLine.header.setId(header.getId());
                        supplementReLine.workArea = 2;
                        supplementReLine.transType = 2;
                        supplementReLine.points.add(lastPoint);
                        supplementReLine.points.add(firstPoint);
                        relines.add(supplementReLine);
                    }
                    // Collects the path's points into one line; after the loop lastPoint holds the
                    // path's final point, which the next connector starts from.
                    Iterator<TaskRefLine.RoutePoint> pointIterator = currentReLinePoints.iterator();
                    TaskRefLine dstReLine = null;
                    while (pointIterator.hasNext()) {
                        lastPoint = pointIterator.next();
                        // indexOf gives the first position equal to this point, and the line is
                        // closed when that position is the last index.
                        int pointIndex = currentReLinePoints.indexOf(lastPoint);
                        if (dstReLine == null) {
                            // Line headers take mode and id from the task header; the path's seq
                            // and type set above aren't carried into these lines.
                            dstReLine = new TaskRefLine();
                            dstReLine.header.setMode(header.getMode());
                            dstReLine.header.setId(header.getId());
                        }
                        List<TaskRefLine.RoutePoint> points2 = dstReLine.points;
                        points2.add(lastPoint);
                        if (pointIndex == currentReLinePoints.size() - 1) {
                            if (dstReLine.points.size() > 1) {
                                dstReLine.workArea = 2;
                                dstReLine.transType = 1;
                                relines.add(dstReLine);
                            }
                            dstReLine = null;
                        }
                    }
                    oddOrEven = !oddOrEven;
                }
                // The start leg needs a built route, a location whose latitude magnitude exceeds
                // 0.0001 and a non-empty first line; a latitude of 0.00005, for example, gives no
                // start leg.
                if (!relines.isEmpty()) {
                    TaskRefLine first = relines.get(0);
                    LatLng point2 = deviceTask.location;
                    if (Math.abs(point2.getLatitude()) > 0.0001 && Math.abs(point2.getLatitude()) > 0.0001 && (!first.points.isEmpty())) {
                        TaskRefLine.RoutePoint routePoint2 = first.points.get(0);
                        TaskRefLine to2 = new TaskRefLine();
                        to2.header.setMode(header.getMode());
                        to2.header.setId(header.getId());
                        // These new points copy only latitude and longitude; altitude isn't set.
                        TaskRefLine.RoutePoint startPoint = new TaskRefLine.RoutePoint();
                        startPoint.latitude = point2.getLatitude();
                        startPoint.longitude = point2.getLongitude();
                        TaskRefLine.RoutePoint endPoint = new TaskRefLine.RoutePoint();
                        endPoint.latitude = routePoint2.latitude;
                        endPoint.longitude = routePoint2.longitude;
                        to2.points.add(startPoint);
                        // Start guide points are visited in list order between the device location
                        // and the first route point.
                        for (LatLng guidPoint : taskOption.startOption.points) {
                            Intrinsics.checkNotNullExpressionValue(guidPoint, "guidPoint");
                            TaskRefLine.RoutePoint toRoutePoint = new TaskRefLine.RoutePoint();
                            toRoutePoint.latitude = guidPoint.getLatitude();
                            toRoutePoint.longitude = guidPoint.getLongitude();
                            to2.points.add(toRoutePoint);
                        }
                        to2.points.add(endPoint);
                        to2.workArea = 1;
                        to2.transType = 1;
                        // Inserted at index 0 with workArea 1, so its way points get the start
                        // speed.
                        relines.add(0, to2);
                    }
                }
                // A go-home leg is appended only when enabled and the last line has points; unlike
                // the start leg, it doesn't check the location.
                if (!relines.isEmpty()) {
                    GoHomeOption2 option3 = taskOption.goHomeOption;
                    if (option3.goHomeEnabled) {
                        LatLng point3 = deviceTask.location;
                        TaskRefLine last = kotlin.collections.CollectionsKt.last(relines);
                        if (!last.points.isEmpty()) {
                            TaskRefLine.RoutePoint routePoint3 = kotlin.collections.CollectionsKt.last(last.points);
                            TaskRefLine to3 = new TaskRefLine();
                            to3.header.setMode(header.getMode());
                            to3.header.setId(header.getId());
                            TaskRefLine.RoutePoint startPoint2 = new TaskRefLine.RoutePoint();
                            startPoint2.latitude = routePoint3.latitude;
                            startPoint2.longitude = routePoint3.longitude;
                            TaskRefLine.RoutePoint endPoint2 = new TaskRefLine.RoutePoint();
                            endPoint2.latitude = point3.getLatitude();
                            endPoint2.longitude = point3.getLongitude();
                            to3.points.add(startPoint2);
                            for (LatLng guidPoint2 : option3.points) {
                                Intrinsics.checkNotNullExpressionValue(guidPoint2, "guidPoint");
                                TaskRefLine.RoutePoint toRoutePoint2 = new TaskRefLine.RoutePoint();
                                toRoutePoint2.latitude = guidPoint2.getLatitude();
                                toRoutePoint2.longitude = guidPoint2.getLongitude();
                                to3.points.add(toRoutePoint2);
                            }
                            to3.points.add(endPoint2);
                            // workArea 3 selects the go-home speed for these way points.
                            to3.workArea = 3;
                            to3.transType = 1;
                            relines.add(to3);
                        }
                    }
                }
                List<WayPoint> wayPointList = new ArrayList<>();
                // Speed per work area: 1 takes the start option speed, 3 the go-home speed, and
                // any other value the task speed.
                double moveSpeed = taskOption.speed;
                double startSpeed = taskOption.startOption.speed;
                double goBackSpeed = taskOption.goHomeOption.speed;
                // wpIdx counts the way points actually emitted and becomes each one's index; last2
                // is the previously emitted point, carried across lines.
                int wpIdx = 0;
                TaskRefLine.RoutePoint last2 = null;
                for (TaskRefLine reline : relines) {
                    // Later lines start one index back, at the last emitted way point, which is
                    // this line's first point when lines share it. Traced with the example lines:
                    // A spans 0..2, connector a3 to b2 spans 2..3, B as b2,b1 spans 3..4.
                    if (wpIdx == 0) {
                        reline.startWp = wpIdx;
                    } else {
                        reline.startWp = wpIdx - 1;
                    }
                    for (TaskRefLine.RoutePoint point4 : reline.points) {
                        // endWp is set before the repeat check, to the index the last point gets
                        // when it is emitted.
                        if (reline.points.indexOf(point4) == reline.points.size() - 1) {
                            reline.endWp = wpIdx;
                        }
                        // consecutive duplicate points produce only one way point
                        if (!Intrinsics.areEqual(last2, point4)) {
                            // Equality goes through equals, so shared point objects at line joins
                            // always match; the start and go-home legs' copied points match only
                            // if RoutePoint.equals compares values.
                            int workArea = reline.workArea;
                            int taskMode = header.getMode();
                            int relineId = header.getId();
                            WayPoint wayPoint;
                            // The three branches build identical way points apart from speed;
                            // height and hold time are always 0.
                            if (workArea != 1) {
                                if (workArea != 3) {
                                    Intrinsics.checkNotNullExpressionValue(point4, "latLng");
                                    wayPoint = new WayPoint();
                                    wayPoint.setIndex(wpIdx);
                                    wayPoint.setHoldTime(0);
                                    wayPoint.setLatitude(point4.latitude);
                                    wayPoint.setLongitude(point4.longitude);
                                    wayPoint.setHeight(0.0d);
                                    wayPoint.setSpeed(moveSpeed);
                                    wayPoint.getHeader().setId(relineId);
                                    wayPoint.getHeader().setMode(taskMode);
                                } else {
                                    Intrinsics.checkNotNullExpressionValue(point4, "latLng");
                                    wayPoint = new WayPoint();
                                    wayPoint.setIndex(wpIdx);
                                    wayPoint.setHoldTime(0);
                                    wayPoint.setLatitude(point4.latitude);
                                    wayPoint.setLongitude(point4.longitude);
                                    wayPoint.setHeight(0.0d);
                                    wayPoint.setSpeed(goBackSpeed);
                                    wayPoint.getHeader().setId(relineId);
                                    wayPoint.getHeader().setMode(taskMode);
                                }
                            } else {
                                Intrinsics.checkNotNullExpressionValue(point4, "latLng");
                                wayPoint = new WayPoint();
                                wayPoint.setIndex(wpIdx);
                                wayPoint.setHoldTime(0);
                                wayPoint.setLatitude(point4.latitude);
                                wayPoint.setLongitude(point4.longitude);
                                wayPoint.setHeight(0.0d);
                                wayPoint.setSpeed(startSpeed);
                                wayPoint.getHeader().setId(relineId);
                                wayPoint.getHeader().setMode(taskMode);
                            }
                            wayPointList.add(wayPoint);
                            wpIdx++;
                            last2 = point4;
                        }
                    }
                }
                // Profiles hold every line, start leg, connectors and go-home included, in driving
                // order, matching the way points' startWp and endWp.
                deviceTask.wayPointProfiles.addAll(relines);
                deviceTask.wayPoints.addAll(wayPointList);
            }
            // The summary is recomputed from whatever way points the task now holds.
            List<WayPoint> wayPoints = deviceTask.wayPoints;
            List<LatLng> latLngList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(wayPoints, 10));
            for (WayPoint point5 : wayPoints) {
                latLngList.add(new LatLng(point5.getLat(), point5.getLng()));
            }
            // Length of the polyline through all way points, in list order.
            double routeLength = RouteDistance.pathLength(kotlin.collections.CollectionsKt.toMutableList(latLngList));
            deviceTask.summary.put("length", routeLength);
            // Whatever taskTotalDistance returns is stored under estimate_time; the workload
            // figure goes under area_size.
            long estimateTime = RouteDistance.taskTotalDistance(deviceTask);
            deviceTask.summary.put("estimate_time", estimateTime);
            double areaSize = RouteDistance.taskWorkload(deviceTask);
            deviceTask.summary.put("area_size", areaSize);
            // Stored before the checks below, so even a call that throws leaves this rebuilt task
            // in lastRoute.
            this.lastRoute = deviceTask;
            if (!option.customPath.isEmpty()) {
                // Only the first path's emptiness is checked; an empty first path throws even if
                // later paths built a route.
                if (option.customPath.get(0).points.isEmpty()) {
                    throw new XAException(0, "no invaluable path");
                }
                return deviceTask;
            }
            // With no custom paths at all, throws with the localized no-route text, or "[String
            // Error]" when the resource lookup fails.
            int noRouteResId = StringResources.r_ugv_common_no_route_select;
            String string;
            try {
                Resources resources = ResUtils.resources;
                string = resources.getString(noRouteResId);
            } catch (Exception e) {
                e.printStackTrace();
                string = "[String Error]";
            }
            throw new XAException(0, string);
        } catch (Throwable throwable) {
            // The throw keeps the compiler satisfied; rethrow never returns normally.
            throw rethrow(throwable);
        }
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; at
        // the call site T is inferred as RuntimeException, so no throws clause is required.
        throw (T) thrown;
    }
}
