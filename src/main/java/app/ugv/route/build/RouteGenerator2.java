/*
 * Builds a ground-vehicle route from a mission context and returns it as a DeviceTask of waypoints
 * plus profiles (TaskRefLine), where each profile covers a range of waypoints. getResult first
 * loads the first field's boundary and obstacles into a shared BoundaryClipper, in a local planar
 * projection centred on the first boundary point. It then takes one of two branches. With an
 * existing route it rebuilds from the break point: head, the remaining work profiles, then tail.
 * Otherwise it walks the field's reference lines, adding connecting moves between them, and wraps
 * them in the same head and tail. buildHead, buildTail and the work lines all pass through
 * splitLine, which cuts lines against the planner and reprojects the pieces, so the projection and
 * planner must be set before those calls.
 */
package app.ugv.route.build;

import android.content.res.Resources;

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
import agri.ugv.route.task.ContextBase;
import agri.ugv.route.task.DeviceTask;
import agri.ugv.route.task.GoHomeOption2;
import agri.ugv.route.task.MissionContext;
import agri.ugv.route.task.RouteResult;
import agri.ugv.route.task.TaskOption;
import app.ugv.task.model.TaskRefLine;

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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Route builder bound to one MissionContext; getResult does all the work and also stores the
 * projection, reference lines and finished task on this instance.
 */
public final class RouteGenerator2 extends ContextBase {

  /**
   * Source of the option, fields, device, contract, task header, break point and any existing
   * route read by getResult.
   */
  public final MissionContext context;

  /**
   * Planar projection centred on the first boundary point of the first field; null until getResult
   * sets it, and replaced on every call.
   */
  public GeoProjection projection;

  /**
   * Holds the one BoundaryClipper that getResult configures and that every splitLine call from
   * this instance cuts against.
   */
  public final RoutePlannerHolder state = new RoutePlannerHolder();

  /**
   * Last task returned by getResult; stays null until a call completes without throwing.
   */
  public DeviceTask route;

  /**
   * Work lines from the most recent fresh-route build, one per field reference line in field
   * order; the recovery branch leaves it unchanged.
   */
  public ArrayList<TaskRefLine> refLines;

  /**
   * Only stores the context; no geometry is prepared until getResult runs.
   */
  public RouteGenerator2(MissionContext context) {
    super();
    this.context = context;
    this.refLines = new ArrayList<>();
  }

  /**
   * Projects a line's points into planar space and cuts it with the planner, clipping when clip is
   * true and splitting otherwise. Each resulting piece becomes a copy of refLine with its points
   * rebuilt from the piece's coordinates. A piece tagged with user data 1 gets point type 1 and
   * keeps the copied transType. Every other piece gets point type 2 and transType 3.
   */
  public final List<TaskRefLine> splitLine(GeoProjection projection, BoundaryClipper planner,
      TaskRefLine refLine, boolean clip) {
    List<TaskRefLine.RoutePoint> points = refLine.points;
    // An empty line cannot be projected into a LineString, so it is returned unchanged in a
    // one-element list.
    if (points.isEmpty()) {
      return CollectionsKt.mutableListOf(new TaskRefLine[]{refLine});
    }
    // The capacity hint equals the point count; 10 is only used for an Iterable without a size.
    List<PlanarPoint> planarPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
    for (TaskRefLine.RoutePoint point : points) {
      PlanarPoint planarPoint = projection.project(point);
      planarPoints.add(planarPoint);
    }
    LineString sourceLine = GeometryConverter.toLineString(planarPoints);
    // clip is true for head and tail lines and false for work and connecting lines.
    List<LineString> resultLines = clip ? planner.clipLine(sourceLine) : planner.splitLine(sourceLine);
    // A single piece means the planner did not cut the line. The original object is returned, so
    // its own point types, altitude and transType survive untouched.
    if (resultLines.size() == 1) {
      return CollectionsKt.mutableListOf(new TaskRefLine[]{refLine});
    }
    ArrayList<TaskRefLine> selectedLines = new ArrayList<>();
    for (LineString line : resultLines) {
      Object userData = line.getUserData();
      // Pieces are compared to boxed Integer tags through equals, so a null or differently typed
      // user data value falls to the last branch.
      if (Intrinsics.areEqual(userData, 2)) {
        // copy keeps the header, workArea and other fields. The points are cleared so that only
        // the reprojected coordinates remain; altitude is not carried over.
        TaskRefLine newLine = refLine.copy();
        newLine.points.clear();
        Coordinate[] coordinates = line.getCoordinates();
        int index = 0;
        while (index < coordinates.length) {
          Coordinate coordinate = coordinates[index];
          GeoPoint2 location = projection.toGeo(coordinate.x, coordinate.y);
          TaskRefLine.RoutePoint t = new TaskRefLine.RoutePoint();
          t.type = 2;
          t.latitude = location.getLatitude();
          t.longitude = location.getLongitude();
          newLine.points.add(t);
          ++index;
        }
        newLine.transType = 3;
        selectedLines.add(newLine);
      } else if (Intrinsics.areEqual(userData, 1)) {
        TaskRefLine newLine = refLine.copy();
        newLine.points.clear();
        Coordinate[] coordinates = line.getCoordinates();
        int index = 0;
        while (index < coordinates.length) {
          Coordinate coordinate = coordinates[index];
          GeoPoint2 location = projection.toGeo(coordinate.x, coordinate.y);
          TaskRefLine.RoutePoint t = new TaskRefLine.RoutePoint();
          t.type = 1;
          t.latitude = location.getLatitude();
          t.longitude = location.getLongitude();
          newLine.points.add(t);
          ++index;
        }
        selectedLines.add(newLine);
      } else {
        // Untagged or otherwise tagged pieces get the same treatment as tag 2: point type 2 and
        // transType 3.
        TaskRefLine newLine = refLine.copy();
        newLine.points.clear();
        Coordinate[] coordinates = line.getCoordinates();
        int index = 0;
        while (index < coordinates.length) {
          Coordinate coordinate = coordinates[index];
          GeoPoint2 location = projection.toGeo(coordinate.x, coordinate.y);
          TaskRefLine.RoutePoint t = new TaskRefLine.RoutePoint();
          t.type = 2;
          t.latitude = location.getLatitude();
          t.longitude = location.getLongitude();
          newLine.points.add(t);
          ++index;
        }
        newLine.transType = 3;
        selectedLines.add(newLine);
      }
    }
    // Pieces keep the order returned by the planner, so callers append them in path order.
    return selectedLines;
  }

  /**
   * Builds the return leg from latLng to the device location when go-home is enabled; otherwise it
   * returns an empty list. Points run latLng first, then each go-home guide point in order, then
   * the device location. The line is clipped against the planner before it is returned.
   */
  public final ArrayList<TaskRefLine> buildTail(DeviceTask deviceTask, LatLng latLng,
      TaskHeader taskHeader, GeoProjection projection) {
    ArrayList<TaskRefLine> selectedLines = new ArrayList<>();
    GoHomeOption2 goHomeOption = deviceTask.option.goHomeOption;
    if (goHomeOption.goHomeEnabled) {
      LatLng deviceLocation = deviceTask.location;
      TaskRefLine refLine = new TaskRefLine();
      refLine.header.setMode(taskHeader.getMode());
      refLine.header.setId(taskHeader.getId());
      TaskRefLine.RoutePoint temp = new TaskRefLine.RoutePoint();
      temp.latitude = latLng.getLatitude();
      temp.longitude = latLng.getLongitude();
      TaskRefLine.RoutePoint endPoint = new TaskRefLine.RoutePoint();
      endPoint.latitude = deviceLocation.getLatitude();
      endPoint.longitude = deviceLocation.getLongitude();
      refLine.points.add(temp);
      // Guide points are checked for null one by one; a null entry throws rather than being
      // skipped.
      Iterator<LatLng> guidePoints = goHomeOption.points.iterator();
      while (guidePoints.hasNext()) {
        LatLng latlng = guidePoints.next();
        Intrinsics.checkNotNullExpressionValue(latlng, "guidPoint");
        TaskRefLine.RoutePoint guidePoint = new TaskRefLine.RoutePoint();
        guidePoint.latitude = latlng.getLatitude();
        guidePoint.longitude = latlng.getLongitude();
        refLine.points.add(guidePoint);
      }
      refLine.points.add(endPoint);
      refLine.workArea = 3;
      refLine.transType = 1;
      // Clipping may hand back pieces that carry transType 3 from splitLine, so the loop below
      // resets them.
      List<TaskRefLine> resultLines = splitLine(projection, this.state.planner, refLine, true);
      Iterator<TaskRefLine> lines = resultLines.iterator();
      // Every returned piece is forced back to workArea 3 and transType 1; waypoint building later
      // uses workArea 3 to pick the go-home speed.
      while (lines.hasNext()) {
        TaskRefLine line = lines.next();
        line.workArea = 3;
        line.transType = 1;
      }
      selectedLines.addAll(resultLines);
    }
    return selectedLines;
  }

  /**
   * Builds the approach leg from the device location, through the start-option guide points, to
   * latLng. The line is clipped, and every piece is marked workArea 1, transType 1. A device
   * latitude or longitude within 1.0E-5 of zero counts as no location and raises an XAException
   * with the localized message.
   */
  public final List<TaskRefLine> buildHead(DeviceTask deviceTask, LatLng latLng, TaskHeader taskHeader,
      GeoProjection projection) {
    try {
      LatLng deviceLocation = deviceTask.location;
      // Example: a latitude of 0.000003 fails this check, while 0.00002 passes.
      if (Math.abs(deviceLocation.getLatitude()) < 1.0E-5) {
        throw new XAException(0, getString(StringResources.r_ugv_common_no_device_location));
      }
      if (Math.abs(deviceLocation.getLongitude()) < 1.0E-5) {
        throw new XAException(0, getString(StringResources.r_ugv_common_no_device_location));
      }
      TaskRefLine refLine = new TaskRefLine();
      refLine.header.setMode(taskHeader.getMode());
      refLine.header.setId(taskHeader.getId());
      TaskRefLine.RoutePoint temp = new TaskRefLine.RoutePoint();
      temp.latitude = deviceLocation.getLatitude();
      temp.longitude = deviceLocation.getLongitude();
      TaskRefLine.RoutePoint endPoint = new TaskRefLine.RoutePoint();
      endPoint.latitude = latLng.getLatitude();
      endPoint.longitude = latLng.getLongitude();
      refLine.points.add(temp);
      // Start guide points come from the task's own option, so the recovery branch uses
      // recoverTask's option here.
      Iterator<LatLng> guidePoints = deviceTask.option.startOption.points.iterator();
      while (guidePoints.hasNext()) {
        LatLng latlng = guidePoints.next();
        Intrinsics.checkNotNullExpressionValue(latlng, "guidPoint");
        TaskRefLine.RoutePoint guidePoint = new TaskRefLine.RoutePoint();
        guidePoint.latitude = latlng.getLatitude();
        guidePoint.longitude = latlng.getLongitude();
        refLine.points.add(guidePoint);
      }
      refLine.points.add(endPoint);
      refLine.workArea = 1;
      refLine.transType = 1;
      // Pieces are reset to workArea 1, transType 1 because splitLine may have set transType 3;
      // workArea 1 later selects the start speed.
      List<TaskRefLine> resultLines = splitLine(projection, this.state.planner, refLine, true);
      Iterator<TaskRefLine> lines = resultLines.iterator();
      while (lines.hasNext()) {
        TaskRefLine line = lines.next();
        line.workArea = 1;
        line.transType = 1;
      }
      return resultLines;
    } catch (Throwable undeclared) {
      // Rethrows the original throwable unwrapped, with its type unchanged.
      throw rethrow(undeclared);
    }
  }

  /**
   * Configures the planner from the first field and then builds either a recovery route or a fresh
   * route. It fills the summary with estimate_time, area_size and estimate_dosage, stores the task
   * in route and returns it. Any throwable is rethrown as is.
   */
  @Override
  public RouteResult getResult() {
    try {
      TaskOption option = context.getOption();
      // With no fields there is no boundary to plan in, so this fails before any planner state is
      // changed.
      if (context.getPoints().isEmpty()) {
        throw new XAException(0, "Field not found");
      }
      // Only the first field supplies the boundary, obstacles, reference lines and distance
      // settings; later fields are used only when building the land list.
      FieldData mainField = CollectionsKt.first(context.getPoints());
      BoundaryClipper routePlanner = this.state.planner;
      FieldData.WorkAreaInfo workAreaInfo = mainField.workArea;
      double clipX = workAreaInfo.minLongitude;
      double clipY = workAreaInfo.maxLatitude;
      // A value whose magnitude is below 1.0E-4 counts as unset and becomes 1.5. For example,
      // minLongitude 0.00005 gives a buffer of 1.5, while 2.0 gives 2.0. The clip distance follows
      // the same rule from maxLatitude.
      double bufferDistance = Math.abs(clipX) < 1.0E-4
          ? 1.5
          : clipX;
      double clipDistance = Math.abs(clipY) < 1.0E-4
          ? 1.5
          : clipY;
      routePlanner.setBufferDistance(bufferDistance);
      routePlanner.setClipDistance(clipDistance);
      List<FieldData.FieldGroup> fieldGroups = mainField.fieldGroups;
      // Missing groups and empty groups raise different localized errors (4003 and 4004).
      if (fieldGroups.isEmpty()) {
        throw new RuntimeException(
            getString(StringResources.r_ugv_mission_lot_data_error_4003));
      }
      // Only the first group forms the boundary polygon.
      List<FieldData.FieldPoint> groupPoints = fieldGroups.get(0).points;
      if (groupPoints.isEmpty()) {
        throw new RuntimeException(
            getString(StringResources.r_ugv_mission_lot_data_error_4004));
      }
      // All planar work uses this origin, so the same projection must be passed to buildHead,
      // buildTail and splitLine for their coordinates to match the boundary.
      this.projection = new GeoProjection(groupPoints.get(0));
      routePlanner.setBoundary(GeometryConverter.toPolygon(this.projection, groupPoints));
      List<FieldData.ObstacleGroup> obstacleGroups = mainField.obstacleGroups;
      ArrayList<Polygon> obstacles = new ArrayList<>();
      // Each obstacle group becomes one polygon in the same projection; the list replaces the
      // planner's previous obstacles.
      for (FieldData.ObstacleGroup obstacleGroup : obstacleGroups) {
        List<FieldData.FieldPoint> t = obstacleGroup.points;
        obstacles.add(GeometryConverter.toPolygon(this.projection, t));
      }
      routePlanner.obstacles = obstacles;
      // Set after both the boundary and the obstacles are replaced.
      routePlanner.clipDirty = true;
      GeoProjection geoProjection = this.projection;
      if (geoProjection == null) {
        throw new RuntimeException("Project 未初始化");
      }
      // An existing route in the context selects recovery from its break point; otherwise a new
      // route is generated from the reference lines.
      DeviceTask baseTask = context.getRoute();
      DeviceTask task;
      if (baseTask != null) {
        TaskOption taskOption = context.getOption();
        List<FieldData> paramPoints = context.getPoints();
        Aircraft breakAircraft = context.getDevice();
        DeviceDescriptor breakDevice = context.getContract();
        BreakPoint breakPoint = context.getBreakPoint();
        // Recovery needs a break point; without one it fails with the route-recover message.
        if (breakPoint == null) {
          throw new XAException(0,
              getString(StringResources.r_ugv_mission_route_recover_fail));
        }
        // The guid is a new random UUID with its hyphens removed, which leaves 32 hex characters.
        String uuidText = UUID.randomUUID().toString();
        String uuid = uuidText.replace("-", "");
        DeviceTask recoverTask = new DeviceTask();
        recoverTask.setGuid(uuid);
        // The new guid is fresh, but uuid, type, status and index come from the base task, which
        // ties the recovered task to the original.
        recoverTask.setUuid(baseTask.uuid);
        recoverTask.type = baseTask.type;
        recoverTask.status = baseTask.status;
        recoverTask.setOption(taskOption);
        recoverTask.setDescription(breakDevice.getModel());
        recoverTask.duration = breakDevice.getTimestamp();
        recoverTask.setContractName(breakDevice.getName());
        recoverTask.index = baseTask.index;
        recoverTask.setSummary(new RouteSummary());
        // Each context field is mapped to a land bean in order; the capacity hint equals the field
        // count.
        List filedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(paramPoints, 10));
        for (FieldData t : paramPoints) {
          filedList.add(LandMapper.toLandBean(t));
        }
        recoverTask.setLands(kotlin.collections.CollectionsKt.toMutableList(filedList));
        // The vehicle's current location is the head's start point in buildHead.
        recoverTask.setLocation(breakAircraft.getLocation());
        recoverTask.paused = false;
        // The context break point is copied into the task's own BreakPoint type before waypoints
        // are built.
        DeviceTask.BreakPoint breakPoint2 = new DeviceTask.BreakPoint();
        breakPoint2.wayPointIndex = breakPoint.getWayPointIndex();
        breakPoint2.lat = breakPoint.getLatitude();
        breakPoint2.lng = breakPoint.getLongitude();
        breakPoint2.height = breakPoint.getHeight();
        recoverTask.breakPoint = breakPoint2;
        recoverTask.wayPointProfiles.clear();
        recoverTask.wayPoints.clear();
        TaskOption taskOption2 = recoverTask.option;
        recoverTask.wayPointProfiles.clear();
        recoverTask.wayPoints.clear();
        TaskHeader taskHeader2 = context.getTaskHeader();
        DeviceTask.BreakPoint breakPoint22 = recoverTask.breakPoint;
        if (breakPoint22 == null) {
          throw new XAException(0,
              getString(StringResources.r_ugv_mission_route_recover_fail));
        }
        // Defaults to the raw break position, used whenever snapping is not possible.
        LatLng targetLatLng = new LatLng(breakPoint22.lat, breakPoint22.lng);
        int index = breakPoint22.wayPointIndex;
        List<WayPoint> wayPoints = baseTask.wayPoints;
        GeoPoint2 targetPoint;
        // Snap the break point onto the segment between its waypoint and the next one.
        if (index >= 0 && index < wayPoints.size() - 1) {
          // Snapping needs a following waypoint. For example, with 10 base waypoints an index from
          // 0 to 8 snaps to segment index to index+1, while index 9 or -1 keeps the raw position.
          // The three points are projected around the break point itself so the nearest-point
          // search runs in metres near the vehicle.
          WayPoint pointA = wayPoints.get(index);
          WayPoint pointB = wayPoints.get(index + 1);
          LatLng comparePoint = new LatLng(breakPoint22.lat, breakPoint22.lng);
          LatLng latLngA = new LatLng(pointA);
          LatLng latLngB = new LatLng(pointB);
          GeoProjection projection2 = new GeoProjection(comparePoint);
          PlanarPoint geoPoint2Point = projection2.project(comparePoint);
          PlanarPoint geoPoint2PointA = projection2.project(latLngA);
          PlanarPoint geoPoint2PointB = projection2.project(latLngB);
          Coordinate targetCoordinate = new Coordinate(geoPoint2Point.getX(), geoPoint2Point.getY());
          Coordinate startCoordinate = new Coordinate(geoPoint2PointA.getX(), geoPoint2PointA.getY());
          Coordinate endCoordinate = new Coordinate(geoPoint2PointB.getX(), geoPoint2PointB.getY());
          GeometryFactory jts = JtsHelper.getGeometryFactory();
          LineString jtsBaseLine = jts.createLineString(new Coordinate[]{startCoordinate, endCoordinate});
          // DistanceOp returns one point per geometry in argument order, so element 1 is the
          // closest point on the segment.
          Coordinate[] nearestPoints = DistanceOp.nearestPoints(jts.createPoint(targetCoordinate), jtsBaseLine);
          if (nearestPoints != null && nearestPoints.length != 0) {
            Coordinate coordinate = nearestPoints[1];
            targetPoint = projection2.toGeoPoint(new Point(coordinate.x, coordinate.y));
          } else {
            targetPoint = null;
          }
        } else {
          targetPoint = null;
        }
        if (targetPoint != null) {
          targetLatLng.setLatitude(targetPoint.getLatitude());
          targetLatLng.setLongitude(targetPoint.getLongitude());
        }
        // The head runs from the vehicle's current location to the snapped break position.
        List<TaskRefLine> headLines = buildHead(recoverTask, targetLatLng, taskHeader2, geoProjection);
        ArrayList<TaskRefLine> profiles = new ArrayList<>();
        ArrayList<WayPoint> wayPoints2 = new ArrayList<>();
        // Head waypoints use the start-option speed, resumed work waypoints the task speed, and
        // tail waypoints the go-home speed.
        double speedA = taskOption2.startOption.speed;
        int currentIndex2 = 0;
        int currentIndex = 0;
        // Profile ids count up from 0, and startWp and endWp are inclusive indices into
        // wayPoints2. A head of two 2-point lines gives ranges 0..1 and 2..3.
        for (TaskRefLine refLine : headLines) {
          refLine.id = currentIndex;
          refLine.workArea = 1;
          refLine.transType = 1;
          refLine.startWp = currentIndex2;
          refLine.header.setId(taskHeader2.getId());
          refLine.header.setMode(taskHeader2.getMode());
          for (TaskRefLine.RoutePoint startPoint : refLine.points) {
            int mode = taskHeader2.getMode();
            int id = taskHeader2.getId();
            Intrinsics.checkNotNullExpressionValue(startPoint, "latLng");
            WayPoint wayPoint = new WayPoint();
            wayPoint.setIndex(currentIndex2);
            wayPoint.setHoldTime(0);
            wayPoint.setLatitude(startPoint.latitude);
            wayPoint.setLongitude(startPoint.longitude);
            wayPoint.setHeight(0.0);
            wayPoint.setSpeed(speedA);
            wayPoint.getHeader().setId(id);
            wayPoint.getHeader().setMode(mode);
            wayPoints2.add(wayPoint);
            currentIndex2++;
          }
          refLine.endWp = currentIndex2 - 1;
          profiles.add(refLine);
          currentIndex++;
        }
        // The base task's profiles are scanned in order, and its waypoints are copied from the
        // break index onward.
        List<TaskRefLine> reWayProfiles = baseTask.wayPointProfiles;
        int breakIndex = breakPoint22.wayPointIndex;
        double speedB = taskOption2.speed;
        int lastCopied = -1;
        int size = reWayProfiles.size();
        for (int i = 0; i < size; i++) {
          TaskRefLine reWayProfile = reWayProfiles.get(i);
          // Go-home profiles (workArea 3) are dropped because a new tail is built below, and
          // profiles that end before the break index are already done.
          if (reWayProfile.workArea != 3 && reWayProfile.endWp >= breakIndex) {
            TaskRefLine newWayProfile = new TaskRefLine();
            // startWp is the last waypoint written so far, so each resumed profile begins where
            // the previous one ended. These profiles hold only an index range, with no points.
            newWayProfile.startWp = currentIndex2 - 1;
            newWayProfile.header.setId(taskHeader2.getId());
            newWayProfile.header.setMode(taskHeader2.getMode());
            int endWp = reWayProfile.endWp;
            for (int i4 = reWayProfile.startWp; i4 <= endWp; i4++) {
              // lastCopied stops a waypoint shared by adjacent profiles from being copied twice.
              // Example: profiles 0..5 and 5..9 with break index 3 copy 3,4,5 and then 6..9; the
              // second skips 5.
              if (i4 >= breakIndex && i4 > lastCopied) {
                WayPoint applyPoint = wayPoints.get(i4);
                int mode = taskHeader2.getMode();
                int id = taskHeader2.getId();
                Intrinsics.checkNotNullExpressionValue(applyPoint, "latLng");
                WayPoint wayPoint = new WayPoint();
                wayPoint.setIndex(currentIndex2);
                wayPoint.setHoldTime(0);
                wayPoint.setLatitude(applyPoint.getLatitude());
                wayPoint.setLongitude(applyPoint.getLongitude());
                wayPoint.setHeight(0.0);
                wayPoint.setSpeed(speedB);
                wayPoint.getHeader().setId(id);
                wayPoint.getHeader().setMode(mode);
                wayPoints2.add(wayPoint);
                currentIndex2++;
                lastCopied = i4;
              }
            }
            newWayProfile.endWp = currentIndex2 - 1;
            newWayProfile.id = currentIndex;
            currentIndex++;
            newWayProfile.workArea = reWayProfile.workArea;
            newWayProfile.transType = reWayProfile.transType;
            profiles.add(newWayProfile);
          }
        }
        // The tail starts from the last waypoint built so far, whether that is the last resumed
        // point or the end of the head.
        WayPoint endPoint = CollectionsKt.last(wayPoints2);
        LatLng sourcePoint = new LatLng(endPoint.getLat(), endPoint.getLng());
        // Tail lines are renumbered after the resumed profiles and overlap by one waypoint through
        // startWp = currentIndex2 - 1.
        for (TaskRefLine goHomeLine : buildTail(recoverTask, sourcePoint, taskHeader2, geoProjection)) {
          double speedC = taskOption2.goHomeOption.speed;
          goHomeLine.header.setId(taskHeader2.getId());
          goHomeLine.header.setMode(taskHeader2.getMode());
          goHomeLine.id = currentIndex;
          currentIndex++;
          goHomeLine.workArea = 3;
          goHomeLine.transType = 1;
          goHomeLine.startWp = currentIndex2 - 1;
          for (TaskRefLine.RoutePoint goHomePoint : goHomeLine.points) {
            int mode = taskHeader2.getMode();
            int id = taskHeader2.getId();
            Intrinsics.checkNotNullExpressionValue(goHomePoint, "latLng");
            WayPoint wayPoint = new WayPoint();
            wayPoint.setIndex(currentIndex2);
            wayPoint.setHoldTime(0);
            wayPoint.setLatitude(goHomePoint.latitude);
            wayPoint.setLongitude(goHomePoint.longitude);
            wayPoint.setHeight(0.0);
            wayPoint.setSpeed(speedC);
            wayPoint.getHeader().setId(id);
            wayPoint.getHeader().setMode(mode);
            wayPoints2.add(wayPoint);
            currentIndex2++;
          }
          goHomeLine.endWp = currentIndex2 - 1;
          profiles.add(goHomeLine);
        }
        // The recovered task's profiles and waypoints were cleared earlier, so these lists are now
        // its whole route.
        recoverTask.wayPointProfiles.addAll(profiles);
        recoverTask.wayPoints.addAll(wayPoints2);
        task = recoverTask;
      } else {
        int startIndex = option.startIndex;
        int endIndex = option.endIndex;
        List<FieldData.RefLine> refLines2 = workAreaInfo.refLines;
        // Indices are clamped into the reference-line range. With 5 lines, startIndex 7 becomes 4
        // and -2 becomes 0; with no lines both become 0.
        int adjustedStart = Math.max(Math.min(refLines2.size() - 1, startIndex), 0);
        int adjustedEnd = Math.max(Math.min(workAreaInfo.refLines.size() - 1, endIndex), 0);
        // The clamped values are written back into the option object.
        option.startIndex = adjustedStart;
        option.endIndex = adjustedEnd;
        ArrayList<TaskRefLine> taskLines = new ArrayList<>();
        List<FieldData.RefLine> target = workAreaInfo.refLines;
        if (!target.isEmpty()) {
          int lineCount = target.size();
          for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
            FieldData.RefLine tempRefLine = target.get(lineIndex);
            // The field's own reference line gets its position as id before copying, so the
            // context data is changed too.
            tempRefLine.id = lineIndex;
            FieldData.RefLine refLine2 = tempRefLine.copy();
            // Lines at odd positions are reversed, so consecutive lines alternate direction by
            // field position.
            if (lineIndex % 2 == 1) {
              CollectionsKt.reverse(refLine2.points);
            }
            // Lines of more than two points are reduced to their two endpoints, which drops any
            // interior points and their types.
            if (refLine2.points.size() > 2) {
              FieldData.RefLinePoint startRefPoint = CollectionsKt.first(refLine2.points);
              FieldData.RefLinePoint endRefPoint = CollectionsKt.last(refLine2.points);
              refLine2.points.clear();
              refLine2.points.add(startRefPoint);
              refLine2.points.add(endRefPoint);
            }
            // The reverse option flips every line after the alternation above.
            if (option.reverse) {
              CollectionsKt.reverse(refLine2.points);
            }
            TaskRefLine taskLine = new TaskRefLine();
            // index and id both take the line's position in the field.
            taskLine.index = taskLine.id = refLine2.id;
            taskLine.type = refLine2.type;
            taskLine.workArea = 0;
            taskLine.transType = 0;
            taskLine.startWp = 0;
            taskLine.endWp = 0;
            List<FieldData.RefLinePoint> points = refLine2.points;
            ArrayList<TaskRefLine.RoutePoint> routePoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
            for (FieldData.RefLinePoint refPoint : points) {
              TaskRefLine.RoutePoint routePoint = new TaskRefLine.RoutePoint();
              routePoint.latitude = refPoint.latitude;
              routePoint.longitude = refPoint.longitude;
              routePoint.altitude = refPoint.altitude;
              routePoint.type = refPoint.type;
              routePoints.add(routePoint);
            }
            taskLine.setPoints(CollectionsKt.toMutableList(routePoints));
            taskLines.add(taskLine);
          }
        }
        // Replaced on each fresh build; the walk below reads the lines from this list by index.
        this.refLines = taskLines;
        MissionContext missionContext = this.context;
        Aircraft breakDevice2 = missionContext.getDevice();
        List<FieldData> contractField = missionContext.getPoints();
        DeviceDescriptor breakDescriptor = missionContext.getContract();
        TaskOption breakOption = missionContext.getOption();
        DeviceTask lineTask2 = new DeviceTask();
        String uuid2 = UUID.randomUUID().toString();
        String startRouteUUID = uuid2.replace("-", "");
        lineTask2.setGuid(startRouteUUID);
        // A fresh task has the standard field type and status 2; uuid and index are left at their
        // defaults.
        lineTask2.type = FieldEnum.STANDER.getType();
        lineTask2.setOption(breakOption);
        lineTask2.status = 2;
        lineTask2.setDescription(breakDescriptor.getModel());
        lineTask2.duration = breakDescriptor.getTimestamp();
        lineTask2.setContractName(breakDescriptor.getName());
        lineTask2.setSummary(new RouteSummary());
        List entityList = new ArrayList(CollectionsKt.collectionSizeOrDefault(contractField, 10));
        for (FieldData t2 : contractField) {
          entityList.add(LandMapper.toLandBean(t2));
        }
        lineTask2.setLands(kotlin.collections.CollectionsKt.toMutableList(entityList));
        lineTask2.setLocation(breakDevice2.getLocation());
        lineTask2.wayPointProfiles.clear();
        lineTask2.wayPoints.clear();
        lineTask2.paused = false;
        ArrayList<TaskRefLine> lineTaskGroup = this.refLines;
        // Without reference lines there is nothing to walk, so this fails before the head is
        // built.
        if (lineTaskGroup.isEmpty()) {
          throw new XAException(0, "Empty field");
        }
        TaskOption taskOption4 = lineTask2.option;
        BoundaryClipper planner2 = this.state.planner;
        TaskHeader taskHeader = missionContext.getTaskHeader();
        ArrayList<TaskRefLine> taskRefLines = new ArrayList<>();
        int refLineIndex = taskOption4.startIndex;
        int endIndex2 = taskOption4.endIndex;
        // The head targets the first point of the start line as stored. The per-line reversal in
        // the loop below only begins after the first processed line, so this matches where the
        // walk starts.
        TaskRefLine.RoutePoint firstPoint = lineTaskGroup.get(refLineIndex).points.get(0);
        LatLng lastLatLng = new LatLng(firstPoint.latitude, firstPoint.longitude);
        taskRefLines.addAll(buildHead(lineTask2, lastLatLng, taskHeader, geoProjection));
        // The index is stepped back one so the pre-increment or pre-decrement in the loop lands on
        // the start line first. Start 2, end 5 visits 2,3,4,5; start 5, end 2 visits 5,4,3,2.
        boolean forward = refLineIndex <= endIndex2;
        if (forward) {
          refLineIndex--;
        } else {
          refLineIndex++;
        }
        TaskRefLine.RoutePoint lastPoint2 = null;
        boolean mode = true;
        while (forward ? ++refLineIndex <= endIndex2 : --refLineIndex >= endIndex2) {
          List<TaskRefLine.RoutePoint> currentReLinePoints =
              new ArrayList<>(lineTaskGroup.get(refLineIndex).points);
          // Lines with fewer than two points are skipped without toggling mode, so alternation
          // continues from the next usable line.
          if (currentReLinePoints.size() < 2) {
            continue;
          }
          // Every other line runs in the opposite direction.
          if (!mode) {
            CollectionsKt.reverse(currentReLinePoints);
          }
          TaskRefLine.RoutePoint tempPoint = currentReLinePoints.get(0);
          // From the second usable line on, a connecting move (workArea 2, transType 2) runs from
          // the previous line's last point to this line's first point. It is split, not clipped.
          if (lastPoint2 != null) {
            TaskRefLine movingLine = new TaskRefLine();
            movingLine.header.setMode(taskHeader.getMode());
            movingLine.header.setId(taskHeader.getId());
            movingLine.workArea = 2;
            movingLine.transType = 2;
            movingLine.points.add(lastPoint2);
            movingLine.points.add(tempPoint);
            taskRefLines.addAll(splitLine(geoProjection, planner2, movingLine, false));
            Intrinsics.checkNotNullParameter("RouteGen", "tag");
            Intrinsics.checkNotNullParameter(new StringBuilder().append("航线生成 添加平移线:").append(movingLine.points).toString(), "msg");
          }
          // Points are grouped into runs of the same type, and each run becomes one work line.
          // Types 1,1,2,2 give [p0,p1] with transType 1 and [p2,p3] with transType 3; consecutive
          // runs do not share a point.
          Iterator<TaskRefLine.RoutePoint> iterator = currentReLinePoints.iterator();
          TaskRefLine workLine = null;
          while (iterator.hasNext()) {
            lastPoint2 = iterator.next();
            int pointIndex = currentReLinePoints.indexOf(lastPoint2);
            if (workLine == null) {
              workLine = new TaskRefLine();
              workLine.header.setMode(taskHeader.getMode());
              workLine.header.setId(taskHeader.getId());
            }
            workLine.points.add(lastPoint2);
            if (pointIndex == currentReLinePoints.size() - 1) {
              // Every work line gets workArea 2; point type 1 maps to transType 1, type 2 to 3,
              // and any other type to 2.
              switch (lastPoint2.type) {
                case 1:
                  workLine.workArea = 2;
                  workLine.transType = 1;
                  break;
                case 2:
                  workLine.workArea = 2;
                  workLine.transType = 3;
                  break;
                case 4:
                  workLine.workArea = 2;
                  workLine.transType = 2;
                  break;
                default:
                  workLine.workArea = 2;
                  workLine.transType = 2;
                  break;
              }
              // Runs of a single point are not emitted, though lastPoint2 still moves to that
              // point.
              if (workLine.points.size() > 1) {
                taskRefLines.addAll(splitLine(geoProjection, planner2, workLine, false));
              }
              Intrinsics.checkNotNullParameter("RouteGen", "tag");
              Intrinsics.checkNotNullParameter(new StringBuilder("航线生成 添加作业线:").append(workLine.points).toString(), "msg");
            } else {
              TaskRefLine.RoutePoint nextPoint = currentReLinePoints.get(pointIndex + 1);
              // Equal types continue the run and skip the reset below, so workLine keeps
              // collecting points.
              if (lastPoint2.type == nextPoint.type) {
                continue;
              }
              switch (lastPoint2.type) {
                case 1:
                  workLine.workArea = 2;
                  workLine.transType = 1;
                  break;
                case 2:
                  workLine.workArea = 2;
                  workLine.transType = 3;
                  break;
                case 4:
                  workLine.workArea = 2;
                  workLine.transType = 2;
                  break;
                default:
                  workLine.workArea = 2;
                  workLine.transType = 2;
                  break;
              }
              if (workLine.points.size() > 1) {
                taskRefLines.addAll(splitLine(geoProjection, planner2, workLine, false));
              }
              Intrinsics.checkNotNullParameter("RouteGen", "tag");
              Intrinsics.checkNotNullParameter(new StringBuilder("航线生成 添加作业线:").append(workLine.points).toString(), "msg");
            }
            workLine = null;
          }
          // Toggled only after a usable line, which makes every other processed line reverse its
          // points.
          mode = !mode;
        }
        // With no usable line there is no point to return from, so route creation fails.
        if (lastPoint2 == null) {
          throw new XAException(0, getString(
              StringResources.r_ugv_mission_route_create_error));
        }
        LatLng latLng2 = new LatLng(lastPoint2.latitude, lastPoint2.longitude);
        // The tail starts from the last point of the last usable line.
        taskRefLines.addAll(buildTail(lineTask2, latLng2, taskHeader, geoProjection));
        ArrayList<WayPoint> waypointList = new ArrayList<>();
        double speed = taskOption4.speed;
        double startSpeed = taskOption4.startOption.speed;
        double endSpeed = taskOption4.goHomeOption.speed;
        // Profiles are numbered into one waypoint list. Each profile after the first starts one
        // index back so that it shares the previous line's final waypoint.
        int currentIndex3 = 0;
        TaskRefLine.RoutePoint lastPoint3 = null;
        for (TaskRefLine refLine : taskRefLines) {
          if (currentIndex3 == 0) {
            refLine.startWp = currentIndex3;
          } else {
            refLine.startWp = currentIndex3 - 1;
          }
          for (TaskRefLine.RoutePoint routePoint : refLine.points) {
            // endWp takes the running index when the profile's last point is reached; indexOf
            // finds the first equal point.
            if (refLine.points.indexOf(routePoint) == refLine.points.size() - 1) {
              refLine.endWp = currentIndex3;
            }
            // Skip a point that repeats the previous line's last point.
            if (!Intrinsics.areEqual(lastPoint3, routePoint)) {
              WayPoint wayPoint;
              // Speed is chosen by workArea: 1 gives the start speed, 3 the go-home speed, and any
              // other value the work speed.
              switch (refLine.workArea) {
                case 1: {
                  int headerMode = taskHeader.getMode();
                  int id = taskHeader.getId();
                  Intrinsics.checkNotNullExpressionValue(routePoint, "latLng");
                  wayPoint = new WayPoint();
                  wayPoint.setIndex(currentIndex3);
                  wayPoint.setHoldTime(0);
                  wayPoint.setLatitude(routePoint.latitude);
                  wayPoint.setLongitude(routePoint.longitude);
                  wayPoint.setHeight(0.0);
                  wayPoint.setSpeed(startSpeed);
                  wayPoint.getHeader().setId(id);
                  wayPoint.getHeader().setMode(headerMode);
                  break;
                }
                case 3: {
                  int headerMode = taskHeader.getMode();
                  int id = taskHeader.getId();
                  Intrinsics.checkNotNullExpressionValue(routePoint, "latLng");
                  wayPoint = new WayPoint();
                  wayPoint.setIndex(currentIndex3);
                  wayPoint.setHoldTime(0);
                  wayPoint.setLatitude(routePoint.latitude);
                  wayPoint.setLongitude(routePoint.longitude);
                  wayPoint.setHeight(0.0);
                  wayPoint.setSpeed(endSpeed);
                  wayPoint.getHeader().setId(id);
                  wayPoint.getHeader().setMode(headerMode);
                  break;
                }
                default: {
                  int headerMode = taskHeader.getMode();
                  int id = taskHeader.getId();
                  Intrinsics.checkNotNullExpressionValue(routePoint, "latLng");
                  wayPoint = new WayPoint();
                  wayPoint.setIndex(currentIndex3);
                  wayPoint.setHoldTime(0);
                  wayPoint.setLatitude(routePoint.latitude);
                  wayPoint.setLongitude(routePoint.longitude);
                  wayPoint.setHeight(0.0);
                  wayPoint.setSpeed(speed);
                  wayPoint.getHeader().setId(id);
                  wayPoint.getHeader().setMode(headerMode);
                  break;
                }
              }
              waypointList.add(wayPoint);
              currentIndex3++;
              // Only emitted points update lastPoint3, so the comparison always uses the last
              // waypoint actually added.
              lastPoint3 = routePoint;
            }
          }
        }
        lineTask2.wayPointProfiles.addAll(taskRefLines);
        lineTask2.wayPoints.addAll(waypointList);
        task = lineTask2;
      }
      // Both summaries are computed from the finished task by RouteDistance, whichever branch
      // built it.
      long totalTimeValue = RouteDistance.taskTotalDistance(task);
      task.summary.put("estimate_time", Long.valueOf(totalTimeValue));
      double gallons = RouteDistance.taskWorkload(task);
      task.summary.put("area_size", Double.valueOf(gallons));
      double meterValue = option.spread.dosage;
      double sprayWidth = option.sprayWidth;
      double speed = option.speed;
      // Example: a workload of 1334, dosage 1, speed 2 and spray width 5 give 1334/667 = 2 times
      // 666/600 = 1.11, which is 2.22. A zero speed or width yields an infinite or NaN value
      // rather than an exception.
      task.summary.put("estimate_dosage",
          Double.valueOf(gallons / 667.0 * (meterValue * 666.0 / (speed * sprayWidth * 60.0))));
      // Stored only after the summary is filled, so route is never a half-built task.
      this.route = task;
      ConfigStore.instance.getBoolean("IGNORE_SPRAY", false);
      return task;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Resolves a string resource, falling back to a placeholder if resources are unavailable.
  private static String getString(int resId) {
    String string;
    try {
      // A failure here, including a NullPointerException when the resources field is null, is
      // caught below.
      Resources resources = ResUtils.resources;
      string = resources.getString(resId);
    } catch (Exception e) {
      e.printStackTrace();
      string = "[String Error]";
    }
    return string;
  }

  /**
   * Throws the given throwable without wrapping: the cast to T is erased, so checked exceptions
   * pass through unchanged. The RuntimeException return type lets callers write throw rethrow(x),
   * so the compiler sees the branch end.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Creates its BoundaryClipper with the JTS geometry factory when constructed; getResult later
   * sets its distances, boundary and obstacles.
   */
  public static final class RoutePlannerHolder {
    public BoundaryClipper planner = new BoundaryClipper(JtsHelper.getGeometryFactory());

    public RoutePlannerHolder() {
      JtsHelper.getGeometryFactory();
    }
  }

}
