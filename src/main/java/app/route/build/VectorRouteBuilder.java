/*
 * Builds a sprayed VectorRoute from a field's boundary groups and the current route options. The
 * listener callbacks store the field, the options and a break point. onRouteChanged must run
 * before build: it sets land, anchors the projection and loads the obstacles that planSegment
 * routes around. build turns every boundary group into a VectorPath, can trim the first selected
 * path so it resumes near the break point, and then appends waypoints in a fixed order: the start
 * leg from origin through any guide points, the work points of each selected path, and an optional
 * go-home leg. It finally writes area, length, time and dosage figures into the route summary.
 */
package app.route.build;

import android.content.res.Resources;
import android.util.SparseBooleanArray;

import app.common.ResUtils;
import app.field.FieldData;
import app.geo.coordinates.GeoShapesKt;
import app.geo2.AltitudePoint;
import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.geo.measure.GeoMath;
import app.geo.mixer.LineMixer;
import app.route.geometry.RouteGeometry;
import app.uav.resource.StringResources;
import app.util.TextUtils2;

import com.vividsolutions.jts.geom.Polygon;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteProgressInfo;
import com.ralranix.agri.operation.uav.p.component.route.model.StartOption;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPointBuilder;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class VectorRouteBuilder extends RouteBuilderBase<VectorRoute> implements RouteEditListener {

    /**
     * Head type used for every work waypoint built in build.
     */
    public static final int headTypeForward = WayPoint.Companion.getHEAD_TYPE_FORWARD();

    /**
     * Obstacle-avoidance engine. onRouteChanged replaces its obstacle polygons, and planSegment
     * passes it to buildAvoidingPathWayPoints for every detour.
     */
    public final LineMixer avoidance = new LineMixer(
            GeoShapesKt.getGeometryFactory());

    /**
     * Set through onOptionChanged; build reads it without a null check, so it must be set first.
     */
    public VectorRoute.Option option;
    public FieldData land;
    /**
     * Set through onBreakPointSelected; when it has a route and a valid point index, build trims
     * the first selected path.
     */
    public BreakPoint breakPoint;
    /**
     * Keyed by boundary-group position; the value becomes that VectorPath's swap. An unset key
     * reads as false, so paths run in stored order by default.
     */
    public SparseBooleanArray sprayFlags = new SparseBooleanArray();
    /**
     * Rebuilt on every build, one entry per boundary group in the same order, so
     * option.selectedIndexes index straight into it.
     */
    public final ArrayList<VectorPath> vectorPaths = new ArrayList<>();

    @Override
    public void onBreakPointSelected(BreakPoint breakPoint) {
        this.breakPoint = breakPoint;
    }

    @Override
    public void onOptionChanged(VectorRoute.Option option) {
        this.option = option;
    }

    /**
     * Throws error_1 when no field is set and error_5 when no path is selected. It mutates
     * vectorPaths, and the break-point cut can replace a path's point list until the next build
     * rebuilds it.
     */
    @Override
    public VectorRoute build() {
        if (this.land == null) {
            throw new RuntimeException(resString(StringResources.p_uav_route_build_error_1));
        }
        // An empty selection skips everything below and falls through to the error_5 throw at the
        // end.
        List<Integer> selectedIndexes = this.option.selectedIndexes;
        if (!selectedIndexes.isEmpty()) {
            if (option.useAltitude) {
                FieldData fieldData = this.land;
                if (fieldData == null) {
                    throw new RuntimeException(resString(StringResources.p_uav_route_build_error_1));
                }
                // Altitude-based planning needs every path point to carry an altitude.
                boolean hasZeroHeight = false;
                // The break only leaves the inner loop, but the flag stays set, so one bad point
                // in any group aborts the build.
                Iterator<FieldData.BoundaryGroup> it = fieldData.boundary.iterator();
                while (it.hasNext()) {
                    for (FieldData.FieldPoint point : it.next().points) {
                        // Treats anything within 0.001 of zero as a missing altitude, e.g. 0.0004
                        // counts as missing and 0.002 does not.
                        if (Math.abs(point.altitude) < 0.001) {
                            hasZeroHeight = true;
                            break;
                        }
                    }
                }

                if (hasZeroHeight) {
                    throw new RuntimeException(
                            resString(StringResources.p_uav_0228_115));
                }
            }

            FieldData fieldData = this.land;
            if (fieldData != null) {
                ArrayList<VectorPath> vectorPaths = this.vectorPaths;
                // Clearing here means every build starts from the field data again, so a
                // break-point trim from an earlier build never carries over.
                vectorPaths.clear();

                int spacingIndex = 0;
                for (FieldData.BoundaryGroup pathItem4 : fieldData.boundary) {
                    double width = fieldData.workArea.sprayWidth;
                    // Spray width has a floor of 3.0: a configured 2.5 becomes 3.0, while 4.0 is
                    // kept.
                    if (width < 3.0d) {
                        width = 3.0d;
                    }
                    double spacing = pathItem4.config.spacing;
                    Iterable<FieldData.FieldPoint> groupPoints = pathItem4.points;
                    // Sized to the group's collection size, or to 10 when the size isn't known.
                    ArrayList<LatLngAlt> pathPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupPoints, 10));
                    for (FieldData.FieldPoint point : groupPoints) {
                        pathPoints.add(
                                new LatLngAlt(point.latitude, point.longitude, point.altitude)
                        );
                    }
                    // The group's spacing is passed as the VectorPath's length argument, and
                    // sprayFlags at this group's position supplies swap.
                    vectorPaths.add(
                            new VectorPath(pathItem4.name, pathItem4.createTime, width, spacing, pathItem4.type,
                                    pathPoints, sprayFlags.get(spacingIndex))
                    );
                    spacingIndex++;
                }
            }
            VectorRoute vectorRoute = new VectorRoute();
            vectorRoute.setType(8);
            vectorRoute.setOption(this.option);
            // The route gets a clone of origin rather than the origin reference itself.
            vectorRoute.setTakeOffPoint((LatLngAlt) this.origin.clone());
            vectorRoute.setWayPoints(new ArrayList<>());
            BreakPoint breakPoint = this.breakPoint;
            if ((breakPoint != null) && breakPoint.getRoute() != null) {
                Route route = breakPoint.getRoute();
                if (route != null) {
                    int breakIndex = breakPoint.getPointIndex();
                    // The end index is clamped: with 5 waypoints and breakIndex 4, both start and
                    // end read waypoint 4.
                    if ((breakIndex > -1) && (breakIndex < route.getWayPoints().size())) {
                        WayPoint breakPointStart = (WayPoint) route.getWayPoints().get(breakIndex);
                        WayPoint breakPointEnd = (WayPoint) route.getWayPoints()
                                .get(breakIndex + 1 < route.getWayPoints().size() ? breakIndex + 1 : breakIndex);
                        LatLng temp = new LatLng(breakPoint.getLatitude(), breakPoint.getLongitude());
                        // Starting value; any nearer point replaces it, so a path whose points are
                        // all at least this far away leaves minIndex at -1 and nothing is trimmed.
                        double distance = 1000000;
                        List<Integer> indexes = this.option.selectedIndexes;
                        if (!indexes.isEmpty()) {
                            // Only the first selected path is trimmed; later selected paths are
                            // always flown in full.
                            int index = indexes.get(0).intValue();
                            if ((index > -1) && (index < this.vectorPaths.size())) {
                                VectorPath vectorPath = this.vectorPaths.get(index);
                                int minIndex = -1;
                                int temIndex = -1;
                                // temIndex is bumped before the comparison, so it equals the
                                // current point's position. The strict less-than keeps the
                                // earliest point when two distances tie.
                                for (AltitudePoint pathPoint : vectorPath.points) {
                                    double currentDis = GeoMath.distance(temp, pathPoint);
                                    temIndex++;
                                    if (currentDis < distance) {
                                        distance = currentDis;
                                        minIndex = temIndex;
                                    }
                                }
                                // Resume the first selected path from the point nearest to the break point.
                                if (minIndex != -1) {
                                    // The cut keeps the points from the nearest one to the end, in
                                    // stored order, or from the start to the nearest one when swap
                                    // is set. The swap reversal below runs afterwards on a copy, so
                                    // with swap set the route begins at the nearest point. subList
                                    // is a view backed by the full list, not a copy.
                                    List<? extends AltitudePoint> temPoint = vectorPath.swap
                                            ? vectorPath.points.subList(0, minIndex + 1)
                                            : vectorPath.points.subList(minIndex, vectorPath.points.size());
                                    // Example: with 10 points and the nearest at index 3, the path
                                    // keeps points 3 to 9 without swap, or points 0 to 3 with
                                    // swap, which are then reversed so flight starts at point 3.
                                    if (!temPoint.isEmpty()) {
                                        vectorPath.points = temPoint;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (this.land != null) {
                VectorRoute.Option routeOption = option;
                List<Integer> selectedSectionIndexes = routeOption.selectedIndexes;
                StartOption startOption = routeOption.start;
                GeoPoint2 origin = this.origin;
                // Throws IndexOutOfBoundsException when the first selected index is outside
                // vectorPaths; it is not range-checked here.
                VectorPath currentSection = this.vectorPaths.get(CollectionsKt.first(selectedSectionIndexes).intValue());
                List<? extends AltitudePoint> sectionPoints = currentSection.points;
                ArrayList sectionPoints2 = new ArrayList(sectionPoints);
                // The copy is reversed, never the stored list, so startPoint is the first point in
                // flight order.
                if (currentSection.swap) {
                    CollectionsKt.reverse(sectionPoints2);
                }
                AltitudePoint startPoint = (AltitudePoint) CollectionsKt.first(sectionPoints2);
                // Mode 2 uses the start height, raised to relativeHeight(startPoint) when
                // useAltitude is set. Other modes use the plain start height only when useAltitude
                // is off and start terrain is on; otherwise they take the larger value. Example:
                // mode 1, useAltitude, origin altitude 100, start altitude 112, option height 5
                // gives 17, so a start height of 10 becomes 17.
                double heightValue = routeOption.terrain.mode == 2 ? routeOption.useAltitude ? Math.max(startOption.height,
                        relativeHeight(startPoint)) : startOption.height :
                        !routeOption.useAltitude ?
                                startOption.terrainEnabled ?
                                        startOption.height :
                                        Math.max(startOption.height,
                                                relativeHeight(startPoint))
                                : Math.max(startOption.height,
                                relativeHeight(startPoint));
                // Obstacle avoidance switches both the head type (forward or hold) and the avoid
                // flag. The builder is reused below, so later setHeight calls carry into every
                // waypoint built from it afterwards.
                WayPointBuilder startBuilder = new WayPointBuilder()
                        .setRefType(WayPoint.Companion.getREF_TYPE_FLAG_START())
                        .setHeadType(
                                startOption.autoObstacleAvoid ? WayPoint.Companion.getHEAD_TYPE_FORWARD()
                                        : WayPoint.Companion.getHEAD_TYPE_HOLD())
                        .setAvoid(
                                startOption.autoObstacleAvoid ? WayPoint.Companion.getAVOID_ENABLE()
                                        : WayPoint.Companion.getAVOID_DISABLE())
                        .setSpeed(startOption.speed)
                        .setHeight(heightValue)
                        .setHeightType(
                                heightTypeFor(routeOption.terrain.mode, startOption.terrainEnabled));
                if (startOption.isGuideEnabled()) {
                    // In both branches the guided start begins with an origin waypoint whose
                    // height type is forced to HEIGHT_TYPE_3.
                    if (startOption.terrainEnabled && option.terrain.mode == 2) {
                        WayPoint temPoint = startBuilder.build(origin);
                        temPoint.setHeightType(WayPoint.Companion.getHEIGHT_TYPE_3());
                        vectorRoute.getWayPoints().add(temPoint);
                    } else {
                        WayPoint temPoint = startBuilder.build(origin);
                        temPoint.setHeightType(WayPoint.Companion.getHEIGHT_TYPE_3());
                        vectorRoute.getWayPoints().add(temPoint);
                    }
                    GeoPoint2 curPoint = origin;
                    // curPoint starts at origin and moves to each guide point in turn. A guide
                    // point within 0.1 of the previous point is added directly; a farther one is
                    // preceded by its detour only when RouteSwitch.enabled is set and the detour
                    // isn't empty.
                    for (LatLng guidePoint : startOption.guidePoints) {
                        double disPointToStart = GeoMath.distance(curPoint, guidePoint);
                        GeoPoint2 startOfSegment = curPoint;
                        // The guide waypoint is built from a clone of the configured point.
                        LatLng curGuidePoint = guidePoint.clone();
                        WayPoint point = startBuilder.build(curGuidePoint,
                                WayPoint.Companion.getREF_TYPE_GUIDE()
                                        | WayPoint.Companion.getREF_TYPE_FLAG_START());
                        if (disPointToStart < 0.1d) {
                            vectorRoute.getWayPoints().add(point);
                        } else {
                            List<WayPoint> airRoute = planSegment(startOfSegment, point, startBuilder);
                            if (RouteSwitch.enabled && (!airRoute.isEmpty())) {
                                vectorRoute.getWayPoints().addAll(airRoute);
                                vectorRoute.getWayPoints().add(point);
                            } else {
                                vectorRoute.getWayPoints().add(point);
                            }
                        }
                        curPoint = guidePoint;
                    }
                    // Height mode 1 adds a waypoint at the last guide point (origin when the list
                    // is empty) at the work height. Because it changes startBuilder's height, the
                    // startPoint waypoint built below inherits that height.
                    if (startOption.guideHeightMode == 1) {
                        if (startOption.terrainEnabled && option.terrain.mode == 2) {
                            startBuilder.setHeight(option.height);
                        } else {
                            double absHeight = relativeHeight(
                                    startPoint);
                            startBuilder.setHeight(absHeight);
                        }
                        WayPoint startPointCopy = startBuilder.build(curPoint);
                        vectorRoute.getWayPoints().add(startPointCopy);
                    }
                    // Unlike the guide-point loop, this final detour to startPoint does not depend
                    // on RouteSwitch.enabled; startPoint is added whether or not a detour was
                    // found.
                    List<WayPoint> airRoute = planSegment(curPoint, startPoint, startBuilder);
                    if (!airRoute.isEmpty()) {
                        vectorRoute.getWayPoints().addAll(airRoute);
                        WayPoint startPointCopy = startBuilder.build(startPoint);
                        vectorRoute.getWayPoints().add(startPointCopy);
                    } else {
                        WayPoint startPointCopy = startBuilder.build(startPoint);
                        vectorRoute.getWayPoints().add(startPointCopy);
                    }
                } else {
                    // Without guidance, an origin waypoint is added only under terrain mode 2 with
                    // start terrain on.
                    if (startOption.terrainEnabled && option.terrain.mode == 2) {
                        WayPoint temPoint = startBuilder.build(origin);
                        temPoint.setHeightType(WayPoint.Companion.getHEIGHT_TYPE_3());
                        vectorRoute.getWayPoints().add(temPoint);
                    }
                    List<WayPoint> airRoute = planSegment(origin, startPoint, startBuilder);
                    if (!airRoute.isEmpty()) {
                        vectorRoute.getWayPoints().addAll(airRoute);
                    }
                    WayPoint startPointCopy = startBuilder.build(startPoint);

                    vectorRoute.getWayPoints().add(startPointCopy);
                }
                RouteOption option = this.option;
                FieldData land = this.land;
                if (land == null) {
                    throw new RuntimeException(resString(StringResources.p_uav_route_build_error_1));
                }
                VectorRoute.Option routeOption2 = this.option;
                List<Integer> selectedSectionIndexes2 = routeOption2.selectedIndexes;
                // Begins as the last start-leg waypoint and is then replaced by each work
                // waypoint, so it always holds the point the next section bridges from.
                WayPoint lastPoint2 = CollectionsKt.last(vectorRoute.getWayPoints());
                // Work waypoints get the task and work ref flags; their height type is
                // terrain-based whenever the terrain mode is non-zero.
                WayPointBuilder routeBuilder = new WayPointBuilder()
                        .setRefType(WayPoint.Companion.getREF_TYPE_TASK() | WayPoint.Companion.getREF_TYPE_FLAG_WORK())
                        .setHeadType(headTypeForward)
                        .setSpeed(option.speed)
                        .setHeight(option.height)
                        .setHeightType(heightTypeFor(option.terrain.mode, option.terrain.mode != 0));
                // Sections are flown in selectedIndexes order, and a repeated index is flown
                // again.
                int sectionSize2 = selectedSectionIndexes2.size();
                for (int sectionIndex2 = 0; sectionIndex2 < sectionSize2; sectionIndex2++) {
                    int selectedSectionIndex = selectedSectionIndexes2.get(sectionIndex2).intValue();
                    VectorPath path = this.vectorPaths.get(selectedSectionIndex);
                    VectorPath currentSection2 = path;
                    List<? extends AltitudePoint> pathPoints = currentSection2.points;
                    ArrayList sectionPoints3 = new ArrayList(pathPoints);
                    if (currentSection2.swap) {
                        CollectionsKt.reverse(sectionPoints3);
                    }
                    List airRoute2 = sectionPoints3;
                    if (!airRoute2.isEmpty()) {
                        // From the second section on, mode 2 inserts two bridging waypoints: a
                        // copy of the previous section's last point with HEIGHT_TYPE_6, then the
                        // new section's first point.
                        if ((sectionIndex2 > 0) && option.terrain.mode == 2) {
                            AltitudePoint startPoint2 = (AltitudePoint) CollectionsKt.first(sectionPoints3);
                            WayPoint p1 = routeBuilder.build(lastPoint2);
                            p1.setHeightType(WayPoint.Companion.getHEIGHT_TYPE_6());
                            WayPoint p2 = routeBuilder.build(startPoint2);
                            vectorRoute.getWayPoints().add(p1);
                            vectorRoute.getWayPoints().add(p2);
                        }
                        int pointSize = sectionPoints3.size();
                        for (int pointIndex = 0; pointIndex < pointSize; pointIndex++) {
                            Object pointSize2 = sectionPoints3.get(pointIndex);
                            AltitudePoint currentPoint = (AltitudePoint) pointSize2;
                            // Each work point records its path index and raw altitude so the
                            // waypoint can be traced back to its source point.
                            lastPoint2 = routeBuilder.build(currentPoint);
                            lastPoint2.setRef_index(selectedSectionIndex);
                            lastPoint2.setRef_altitude(currentPoint.getAltitude());
                            lastPoint2.setHeight(relativeHeight(currentPoint));
                            // The first point of each section keeps all sprayers closed, so
                            // spraying starts only on the next leg. Later points spray forward, or
                            // open all when sprayOpenAll is set.
                            if (pointIndex == 0) {
                                lastPoint2.setSpray(WayPoint.Companion.getSPRAY_ALL_CLOSE());
                                if (option.terrain.mode == 2) {
                                    lastPoint2.setHeightType(WayPoint.Companion.getHEIGHT_TYPE_6());
                                    lastPoint2.setHeight(relativeHeight(currentPoint));
                                }
                            } else {
                                lastPoint2.setSpray(WayPoint.Companion.getSPRAY_FORWARD());
                                int terrainMode = option.terrain.mode;
                                // Terrain-following points get the DEM-flagged height type and the
                                // plain option height, replacing the relative height set above.
                                if (terrainMode == 2) {
                                    lastPoint2.setHeightType(
                                            heightTypeFor(terrainMode, terrainMode != 0)
                                                    | WayPoint.Companion.getHEIGHT_TYPE_DEM()
                                    );
                                    lastPoint2.setHeight(this.option.height);
                                }
                                if (this.option.sprayOpenAll) {
                                    lastPoint2.setSpray(WayPoint.Companion.getSPRAY_ALL_OPEN());
                                }
                            }
                            vectorRoute.getWayPoints().add(lastPoint2);
                        }
                    }
                }
                if (option.goHomeEnabled) {
                    // Goes home to origin when goHome.index is 0. Otherwise it uses homePoint only
                    // if both coordinates are non-zero: a home point at latitude 0 and longitude
                    // 30 falls back to origin.
                    GeoPoint2 last = option.goHome.index == 0 ? this.origin
                            : Math.abs(option.goHome.homePoint.getLatitude()) > 0
                            && Math.abs(option.goHome.homePoint.getLongitude()) > 0
                            ? (GeoPoint2) option.goHome.homePoint.clone() : this.origin;
                    int goHomePointHeightMode = heightTypeFor(option.terrain.mode,
                            option.goHome.terrainEnabled);
                    double homeRelativeHeight = option.goHome.height;
                    // Mode 2, or a HEIGHT_TYPE_3 home height type, uses the configured go-home
                    // height. Otherwise the height never drops below the current last waypoint: a
                    // last height of 12 and a go-home height of 8 give 12.
                    if (option.terrain.mode == 2) {
                        homeRelativeHeight = option.goHome.height;
                    } else if (goHomePointHeightMode == WayPoint.Companion.getHEIGHT_TYPE_3()) {
                        homeRelativeHeight = option.goHome.height;
                    } else {
                        homeRelativeHeight = Math.max(CollectionsKt.last(vectorRoute.getWayPoints()).getHeight(),
                                option.goHome.height);
                    }
                    WayPointBuilder homeBuilder = new WayPointBuilder()
                            .setRefType(WayPoint.Companion.getREF_TYPE_FLAG_GOHOME())
                            .setHeadType(option.goHome.autoObstacleAvoid ? WayPoint.Companion.getHEAD_TYPE_FORWARD()
                                    : WayPoint.Companion.getHEAD_TYPE_HOLD())
                            .setAvoid(option.goHome.autoObstacleAvoid ? WayPoint.Companion.getAVOID_ENABLE()
                                    : WayPoint.Companion.getAVOID_DISABLE())
                            .setSpeed(option.goHome.speed)
                            .setHeight(homeRelativeHeight)
                            .setHeightType(goHomePointHeightMode);
                    if (option.goHome.isGuideEnabled()) {
                        // Guided go-home needs at least one guide point; get(0) throws on an empty
                        // list.
                        LatLng guidePoint = option.goHome.guidePoints.get(0);
                        WayPoint lastRoutePoint = CollectionsKt.last(vectorRoute.getWayPoints());
                        // The first go-home waypoint copies the last work waypoint's position, ref
                        // index and ref altitude, adding the go-home flag so the leg is marked
                        // from where work ended.
                        WayPoint statGoHomePoint = homeBuilder.build(lastRoutePoint);
                        statGoHomePoint.setRef_type(
                                statGoHomePoint.getRef_type() | WayPoint.Companion.getREF_TYPE_FLAG_GOHOME());
                        statGoHomePoint.setRef_index(lastRoutePoint.getRef_index());
                        statGoHomePoint.setRef_altitude(
                                lastRoutePoint.getRef_altitude());
                        if (option.goHome.guideHeightMode == 1) {
                            statGoHomePoint.setHeight(lastRoutePoint.getHeight());
                        } else {
                            statGoHomePoint.setHeight(Math.max(lastRoutePoint.getHeight(), option.goHome.height));
                        }
                        if (option.goHome.terrainEnabled && option.terrain.mode == 2) {
                            statGoHomePoint.setHeightType(WayPoint.Companion.getHEIGHT_TYPE_6());
                        }
                        vectorRoute.getWayPoints().add(statGoHomePoint);
                        // Detour points from the end of work to the first guide point take the
                        // same go-home flag and height rule as the waypoints around them.
                        List<WayPoint> airRoute3 = planSegment(lastRoutePoint, guidePoint,
                                homeBuilder);
                        if (!airRoute3.isEmpty()) {
                            Iterator<WayPoint> it2 = airRoute3.iterator();
                            while (it2.hasNext()) {
                                WayPoint airGuidePoint = it2.next();
                                airGuidePoint.setRef_type(
                                        airGuidePoint.getRef_type() | WayPoint.Companion.getREF_TYPE_FLAG_GOHOME());
                                if (option.goHome.guideHeightMode == 1) {
                                    airGuidePoint.setHeight(lastRoutePoint.getHeight());
                                } else {
                                    airGuidePoint.setHeight(
                                            Math.max(lastRoutePoint.getHeight(), option.goHome.height));
                                }
                            }
                            vectorRoute.getWayPoints().addAll(airRoute3);
                        }
                        WayPoint guidePointGoHome = homeBuilder.build(guidePoint);
                        guidePointGoHome.setRef_type(
                                guidePointGoHome.getRef_type() | WayPoint.Companion.getREF_TYPE_FLAG_GOHOME());
                        if (option.goHome.guideHeightMode == 1) {
                            guidePointGoHome.setHeight(lastRoutePoint.getHeight());
                        } else {
                            guidePointGoHome.setHeight(Math.max(lastRoutePoint.getHeight(), option.goHome.height));
                        }
                        vectorRoute.getWayPoints().add(guidePointGoHome);
                        WayPoint curRouteGoHome = CollectionsKt.last(vectorRoute.getWayPoints());
                        // This loop starts again from guidePoints[0], measuring each guide point
                        // from whatever waypoint is currently last.
                        for (LatLng guidePoint2 : option.goHome.guidePoints) {
                            WayPoint lastRoutePoint4 = CollectionsKt.last(vectorRoute.getWayPoints());
                            double disCurPoint = GeoMath.distance(lastRoutePoint4, guidePoint2);
                            LatLng curGuideHome = guidePoint2.clone();
                            WayPoint point = homeBuilder.build(curGuideHome,
                                    WayPoint.Companion.getREF_TYPE_GUIDE() | WayPoint.Companion.getREF_TYPE_FLAG_GOHOME());
                            if (disCurPoint < 0.1d) {
                                vectorRoute.getWayPoints().add(point);
                            } else {
                                List<WayPoint> airRoutePoint = planSegment(lastRoutePoint4, point, homeBuilder);
                                if (!airRoutePoint.isEmpty()) {
                                    vectorRoute.getWayPoints()
                                            .addAll(airRoutePoint);
                                    vectorRoute.getWayPoints().add(point);
                                } else {
                                    vectorRoute.getWayPoints().add(point);
                                }
                            }
                        }
                        // Final leg from the last waypoint to the home target. A terminal home
                        // waypoint is added only under mode 2 with go-home terrain on; its ref
                        // type is replaced by the go-home flag alone.
                        List<WayPoint> airRoute4 = planSegment(CollectionsKt.last(vectorRoute.getWayPoints()),
                                last, homeBuilder);
                        if (!airRoute4.isEmpty()) {
                            vectorRoute.getWayPoints().addAll(airRoute4);
                        }
                        if (option.goHome.terrainEnabled && option.terrain.mode == 2) {
                            WayPoint temPoint2 = homeBuilder.build(last);
                            temPoint2.setRef_type(WayPoint.Companion.getREF_TYPE_FLAG_GOHOME());
                            vectorRoute.getWayPoints().add(temPoint2);
                        }
                    } else {
                        // The unguided go-home flies straight from the last waypoint to the home
                        // target, with the same terrain-mode extras as the guided path.
                        WayPoint lastPoint3 = CollectionsKt.last(vectorRoute.getWayPoints());
                        if (option.goHome.terrainEnabled && option.terrain.mode == 2) {
                            WayPoint temPoint2 = homeBuilder.build(lastPoint3);
                            temPoint2.setHeightType(WayPoint.Companion.getHEIGHT_TYPE_6());
                            vectorRoute.getWayPoints().add(temPoint2);
                        }
                        List<WayPoint> airRouteto = planSegment(lastPoint3, last, homeBuilder);
                        if (!airRouteto.isEmpty()) {
                            vectorRoute.getWayPoints().addAll(airRouteto);
                        }
                        if ((option.terrain.mode == 2) && option.goHome.terrainEnabled) {
                            WayPoint temPoint2 = homeBuilder.build(last);
                            temPoint2.setRef_type(WayPoint.Companion.getREF_TYPE_FLAG_GOHOME());
                            vectorRoute.getWayPoints().add(temPoint2);
                        }
                    }
                    // Whichever waypoint ends up last is marked as the go-home point: the terrain
                    // home waypoint, the last detour point, or the last earlier waypoint when the
                    // detour list was empty.
                    WayPoint goHomePoint = CollectionsKt.last(vectorRoute.getWayPoints());
                    goHomePoint.setType(WayPoint.Companion.getTYPE_GO_HOME());
                }
                double totalAreaSize = RouteGeometry.getRouteArea(vectorRoute);
                RouteProgressInfo progressInfo = vectorRoute.getProgressInfo();
                if (progressInfo != null) {
                    // Total count is the number of selected paths, counted from the selection read
                    // at the top of build.
                    progressInfo.setTotalCount(selectedIndexes.size());
                }
                RouteProgressInfo progressInfo2 = vectorRoute.getProgressInfo();
                if (progressInfo2 != null) {
                    progressInfo2.setTotalAreaSize(totalAreaSize);
                }
                if (this.option.writeRouteSectionInfo) {
                    assignWayPointFlags(vectorRoute, this.land.createTime);
                }
                double flightTime = new FlightTimeEstimator().estimateFlightTime(vectorRoute);
                // build_state is 1 when isBeyondMinSpacing accepts the estimated flight time,
                // otherwise 0.
                int levelDelta = isBeyondMinSpacing(flightTime) ? 1 : 0;
                // The route length is stored under the summary key "cloumns".
                double recommendFlowMinSpacing2 = RouteGeometry.getRouteLength(vectorRoute);
                vectorRoute.getSummary().put("build_state", Integer.valueOf(levelDelta));
                vectorRoute.getSummary().put("selected_indexes", JsonUtils.getGson().toJson(this.option.selectedIndexes));
                vectorRoute.getSummary().put("area_size", Double.valueOf(totalAreaSize));
                vectorRoute.getSummary().put("cloumns", Double.valueOf(recommendFlowMinSpacing2));
                // The estimated time is truncated, so 125.9 is stored as 125.
                vectorRoute.getSummary().put("estimate_time", Integer.valueOf((int) flightTime));
                Map<String, Object> summary = vectorRoute.getSummary();
                // Dosage is area times the per-area dosage, e.g. 2000 × 0.015 = 30.
                summary.put("estimate_dosage", Double.valueOf(totalAreaSize * this.option.sprayDosage));
                return vectorRoute;
            }
            // Reached only when the field was cleared between the first check and this point.
            throw new RuntimeException(resString(StringResources.p_uav_route_build_error_1));
        }
        throw new RuntimeException(resString(StringResources.p_uav_route_build_error_5));
    }

    /**
     * With useAltitude outside terrain mode 2, the result is the point's altitude relative to
     * origin plus the option height: 112 − 100 + 5 = 17. Otherwise it returns the option height
     * unchanged. Both option and origin must be set.
     */
    public final double relativeHeight(AltitudePoint point) {
        VectorRoute.Option route = option;
        LatLngAlt from = origin;

        if (route.useAltitude && route.terrain.mode != 2) {
            return point.getAltitude() - from.getAltitude() + route.height;
        } else {
            return route.height;
        }
    }

    @Override
    public void onRouteChanged(FieldData land) {
        // land is assigned before the emptiness check, so a field with no boundary groups is
        // stored and then rejected with an exception.
        this.land = land;
        if (land.boundary.isEmpty()) {
            throw new NullPointerException("No Path Data");
        }
        // The projection is anchored at the first point of the first group, which must have at
        // least one point. All obstacle polygons below are projected with this new anchor.
        this.projection = new GeoProjection(new LatLng(land.boundary.get(0).points.get(0).latitude,
                land.boundary.get(0).points.get(0).longitude));
        ArrayList<Polygon> obs = new ArrayList<>();
        int obsSize = land.obstacleGroups.size();
        // Same as obsSize > 0; the do-while visits each obstacle group once and skips groups with
        // no points.
        if (obsSize - 1 >= 0) {
            int index = 0;
            do {
                FieldData.ObstacleGroup item = land.obstacleGroups.get(index);
                if (!item.points.isEmpty()) {
                    GeoProjection geoProjection = this.projection;
                    obs.add(GeoShapesKt.toPolygon(geoProjection, item.points));
                }
                index++;
            } while (index < obsSize);
        }
        LineMixer lineMixer = this.avoidance;
        lineMixer.obstacles = obs;
        // Marks the obstacle list as changed, then sets a 1.5 buffer around each obstacle.
        lineMixer.obstaclesDirty = true;
        lineMixer.setObstacleBuffer(1.5d);
    }

    /**
     * Returns the detour waypoints between two points, each with the avoid ref flag added. Callers
     * treat an empty list as a direct flight and add the endpoint themselves.
     */
    public final List<WayPoint> planSegment(GeoPoint2 from, GeoPoint2 to, WayPointBuilder builder) {
        List<WayPoint> points = RoutePlannerKt
                .buildAvoidingPathWayPoints(from, to, projection, avoidance, builder);
        for (WayPoint point : points) {
            point.setRef_type(point.getRef_type() | WayPoint.Companion.getREF_TYPE_AVOID());
        }
        return points;
    }

    /**
     * Terrain on in mode 2 gives HEIGHT_TYPE_1 with the DEM flag; terrain on in any other mode
     * gives HEIGHT_TYPE_0. Terrain off gives HEIGHT_TYPE_3 when useAltitude is set and
     * HEIGHT_TYPE_1 otherwise.
     */
    public final int heightTypeFor(int mode, boolean useTerrain) {
        if ((useTerrain && mode == 2)) {
            return WayPoint.Companion.getHEIGHT_TYPE_1() | WayPoint.Companion.getHEIGHT_TYPE_DEM();
        } else if (useTerrain) {
            return WayPoint.Companion.getHEIGHT_TYPE_0();
        } else {
            return option.useAltitude ? WayPoint.Companion.getHEIGHT_TYPE_3() :
                    WayPoint.Companion.getHEIGHT_TYPE_1();
        }

    }

    /**
     * Any failure during lookup is printed and replaced by "[String Error]", so building an error
     * message itself never throws.
     */
    private static String resString(int resId) {
        try {
            Resources resources = ResUtils.resources;
            return resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return "[String Error]";
        }
    }

    /**
     * One flyable path built from a boundary group. points can be replaced by the break-point cut,
     * and swap makes build fly the points in reverse. length receives the group's spacing.
     */
    public static final class VectorPath {

        public String name;
        public long seq;
        public double sprayWidth;
        public double length;
        public int type;
        public List<? extends AltitudePoint> points;
        public boolean swap;

        public VectorPath(String name, long seq, double sprayWidth, double length, int type,
                          List<? extends AltitudePoint> points, boolean swap) {
            this.name = name;
            this.seq = seq;
            this.sprayWidth = sprayWidth;
            this.length = length;
            this.type = type;
            this.points = points;
            this.swap = swap;
        }

        /**
         * Compares all seven fields. Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0
         * apart.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof VectorPath) {
                    VectorPath other = (VectorPath) o;
                    if (Objects.equals(name, other.name) && seq == other.seq
                            && Double.compare(sprayWidth, other.sprayWidth) == 0
                            && Double.compare(length, other.length) == 0 && type == other.type
                            && Objects.equals(points, other.points) && swap == other.swap) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds the same seven fields with the usual 31 multiplier. Double.hashCode agrees with
         * Double.compare equality, so equal paths get equal hashes.
         */
        @Override
        public int hashCode() {
            int result = (name != null ? name.hashCode() : 0) * 31;
            result = (Long.hashCode(seq) + result) * 31;
            result = (Double.hashCode(sprayWidth) + result) * 31;
            result = ((Double.hashCode(length) + result) * 31 + type) * 31;
            result = (result + (points != null ? points.hashCode() : 0)) * 31;
            return result + (swap ? 1 : 0);
        }

        /**
         * Lists every field in declaration order.
         */
        @Override
        public String toString() {
            return TextUtils2.newBuilder("VectorPath(name=").append(name).append(", seq=").append(seq)
                    .append(", sprayWidth=").append(sprayWidth).append(", length=").append(length)
                    .append(", type=").append(type).append(", points=").append(points)
                    .append(", swap=").append(swap).append(")").toString();
        }
    }
}
