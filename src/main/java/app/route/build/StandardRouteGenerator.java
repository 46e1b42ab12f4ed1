/*
 * Builds a StandardRoute in flight order: a start leg from a given position to the first work
 * point, then work passes over the reference-line segments, a round pass over roundPoints, or
 * both, then an optional return leg. generateRoute drives the whole build. Each leg between two
 * points goes through planSegment, which hands the pair to RoutePlannerKt.buildPathWayPoints with
 * the inherited projection and the terrainData field. Start, round-approach and go-home planned
 * points are added only while RouteSwitch.enabled is set. Callers must set option, segments,
 * landingPoint and, for round passes, roundPoints before calling generateRoute. The round pass
 * adds to totalDistance and nothing here resets it, so repeated calls keep accumulating it.
 */
package app.route.build;

import app.config.ConfigHolder;
import app.config.DebugConfig;
import app.field.FieldData;
import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;
import app.geo.measure.GeoMath;
import app.geo.mixer.LineMixer;
import app.geo.mixer.ObstacleBuffer;
import app.util.TextUtils2;
import com.vividsolutions.jts.geom.Polygon;
import com.ralranix.agri.operation.uav.p.base.model.route.RouteSummary;
import com.ralranix.agri.operation.uav.p.component.route.model.GoHomeOption;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.StartOption;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPointBuilder;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;
import com.xaircraft.support.math.jts.JtsHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StandardRouteGenerator
    extends RouteBuilderBase {
    /**
     * Cached once at class load from WayPoint.Companion and compared by value below to tell
     * forward-facing waypoints from others when choosing a spray side.
     */
    public static final int headTypeForward;

    static {
        ConfigHolder configHolder = ConfigHolder.instance;
        DebugConfig debugConfig = ConfigHolder.debugConfig;
        headTypeForward = WayPoint.Companion.getHEAD_TYPE_FORWARD();
    }

    public final ArrayList<Polygon> polygonList;
    public Polygon polygon;
    public List<Polygon> polygons;
    /**
     * Reference lines in field order. generateRoute indexes this list by startIndex and endIndex,
     * so both must be valid positions. The list is read even for a round-only route, because the
     * start leg first takes a point from segment startIndex.
     */
    public List<FieldData.RefLine> segments;
    public StandardRoute.Option option;
    /**
     * Ring of points for the round pass. The indices chosen from option.round may run past the end
     * and are reduced modulo the size, so a pass can cross from the last point back to point 0.
     */
    public List<? extends LatLng> roundPoints;
    public int count;
    public int index;
    /**
     * Running sum of leg times from the acceleration formulas, not of lengths; only the round pass
     * adds to it.
     */
    public double totalDistance;
    public boolean enabled;
    public final ObstacleBuffer calculator;
    /**
     * Must be set before generateRoute: its createTime and name become the route's land id and
     * uid, and that land id is stamped on every work waypoint as ref_land.
     */
    public FieldData landingPoint;
    /**
     * Passed as is to buildPathWayPoints for every planned leg.
     */
    public LineMixer terrainData;

    /**
     * Only the polygon list and the obstacle buffer are created here; option, segments,
     * landingPoint and the other fields are left for the caller to fill.
     */
    public StandardRouteGenerator() {
        polygonList = new ArrayList<>();
        calculator = new ObstacleBuffer(JtsHelper.getGeometryFactory());
    }

    // Flight time over a straight leg with an acceleration and a deceleration phase.
    public final double estimateFlightTime(GeoPoint2 start, GeoPoint2 end, double speed) {
        final double distance = GeoMath.distance(start, end);
        // Time to reach cruise speed at a constant acceleration of 0.85; speed 8.5 gives 10.
        final double acceleration = speed / 0.85;
        // Distance for both the ramp up and the ramp down, 2 × 0.5 × 0.85 × t², written as 0.85 ×
        // t²; speed 8.5 gives 85.
        final double accelerationDistance = ((0.85 * acceleration) * acceleration);
        if (distance < accelerationDistance) {
            // Leg too short to reach cruise speed. Example: distance 40 gives 2 * sqrt(47.06) ≈ 13.72.
            return 2 * Math.sqrt(distance / 0.85);
        }
        final double remainingDist = distance - accelerationDistance;
        final double cruiseTime = remainingDist / speed;
        // Cruise time plus one ramp-up and one ramp-down time. Example: speed 8.5 and distance 100
        // give 15 / 8.5 + 10 + 10 ≈ 21.76.
        return cruiseTime + acceleration + acceleration;
    }

    /**
     * Height type for work and round waypoints: terrain mode 1 maps to HEIGHT_TYPE_0 and any other
     * mode to HEIGHT_TYPE_1. It goes through getOption, so option must already be set.
     */
    public final int getTerrainHeightType() {
        if (getOption().terrain.mode == 1) {
            return WayPoint.Companion.getHEIGHT_TYPE_0();
        }
        return WayPoint.Companion.getHEIGHT_TYPE_1();
    }

    /**
     * Delegates to RoutePlannerKt.buildPathWayPoints with the projection inherited from
     * RouteBuilderBase and the current terrainData. Callers check the returned list for emptiness
     * before appending it.
     */
    public final List<WayPoint> planSegment(final GeoPoint2 start, final GeoPoint2 end, final WayPointBuilder builder) {
        final LineMixer terrainData = this.terrainData;
        final var projection = this.projection;
        return RoutePlannerKt.buildPathWayPoints(start, end, projection, terrainData, builder);
    }

    /**
     * Returns a new route on each call, with waypoints appended in flight order: start leg, work
     * passes, round pass, go-home leg. startIndex and endIndex select the segment range, both ends
     * inclusive, walked forward when startIndex <= endIndex and backward otherwise.
     */
    public final StandardRoute generateRoute(final GeoPoint2 start, int startIndex, int endIndex) {
        var option = this.getOption();
        final var route = new StandardRoute();
        route.setType(1);
        route.setTakeOffPoint((LatLngAlt) this.origin.clone());
        route.setLandId(landingPoint.createTime);
        route.setLandUid(landingPoint.name);
        route.setOption(option);
        route.setWayPoints(new ArrayList<>());
        route.setSummary(new RouteSummary());
        route.setRecovery(false);
        route.setSprayDisableSegments(new ArrayList<>());
        StartOption startOption = option.start;
        // Start-leg builder: uses the start speed and height, faces forward only with obstacle
        // avoidance on, and takes the terrain height type when the start option enables it. The
        // guide branch below may later switch it to the work height.
        var startBuilder = new WayPointBuilder()
                .setRefType(WayPoint.Companion.getREF_TYPE_FLAG_START())
                .setHeadType(option.autoObstacleAvoid ? WayPoint.Companion.getHEAD_TYPE_FORWARD() :
                        WayPoint.Companion.getHEAD_TYPE_HOLD())
        .setSpeed(startOption.speed)
                .setHeight(startOption.height)
                .setHeightType(startOption.terrainEnabled ? WayPoint.Companion.getHEIGHT_TYPE_0() :
                        WayPoint.Companion.getHEIGHT_TYPE_1());
        // The default entry point is the first point of segment startIndex; it is read even when
        // the route starts with a round pass.
        GeoPoint2 firstPoint = segments.get(startIndex).points.get(0);
        // Only an exact PATH_ROUND value sends the aircraft to the round pass first. When that bit
        // is combined with other path bits, the first segment point stays the target.
        if (option.paths == StandardRoute.Option.Companion.getPATH_ROUND()) {
            if (roundPoints != null && !roundPoints.isEmpty()) {
                var routeRound = getOption().round;
                int roundStartIndex = routeRound.startIndex;
                // A negative round index means a default: start at point 0, or end at the last
                // point.
                if (roundStartIndex < 0) roundStartIndex = 0;
                int roundEndIndex = routeRound.endIndex;
                if(roundEndIndex < 0) roundEndIndex = roundPoints.size() - 1;
                var roundIndices = new ArrayList<Integer>();
                int roundCount = roundPoints.size();
                if (roundStartIndex < roundEndIndex) {
                    if (routeRound.reverse) {
                        for (int i = roundStartIndex + roundCount; i >= roundEndIndex; i--) {
                            TextUtils2.addWrappedIndex(i, roundCount, roundIndices);
                        }
                    } else {
                        for (int i = roundStartIndex; i <= roundEndIndex; i++) {
                            roundIndices.add(i);
                        }
                    }
                } else if (roundStartIndex > roundEndIndex) {
                    if (routeRound.reverse) {
                        for (int i = roundStartIndex + roundCount; i >= roundEndIndex + roundCount; i--) {
                            roundIndices.add(i);
                        }
                    } else {
                        int size = (roundStartIndex + roundCount) - Math.abs(roundStartIndex - roundEndIndex);
                        for (int i = roundStartIndex; i <= size; i++) {
                            TextUtils2.addWrappedIndex(i, roundCount, roundIndices);
                        }
                    }
                } else if (roundStartIndex == roundEndIndex) {
                    if (routeRound.reverse) {
                        for (int i = roundStartIndex + roundCount; i >= roundStartIndex; i--) {
                            TextUtils2.addWrappedIndex(i, roundCount, roundIndices);
                        }
                    } else {
                        for (int i = roundStartIndex; i <= roundStartIndex + roundCount; i++) {
                            TextUtils2.addWrappedIndex(i, roundCount, roundIndices);
                        }
                    }
                }
                // The round entry is the point at the clamped start index, whatever the direction.
                firstPoint = roundPoints.get(roundStartIndex);
            }
            else firstPoint = null;
        }
        // A round-first route whose roundPoints list is null or empty ends here.
        if (firstPoint == null) throw new RuntimeException("first point is null");
        // The leg goes straight from start to the first work point. Any planned points come first,
        // and the waypoint at the first work point is always added.
        if (!startOption.isGuideEnabled()) { // 直飞作业起始点
            var wayPoints = this.planSegment(start, firstPoint, startBuilder);
            if (RouteSwitch.enabled && !wayPoints.isEmpty()) {
                route.getWayPoints().addAll(wayPoints);
            }
            route.getWayPoints().add(startBuilder.build(firstPoint));
        } else {
            // p tracks the previous position, starting at start, so each guide point is reached
            // from the one before it.
            GeoPoint2 p = start;
            var guideIter = startOption.guidePoints.iterator();
            // The outer loop runs exactly once; it ends at the break after the final leg to the
            // first work point.
            while (true) {
                while (guideIter.hasNext()) {
                    LatLng guidePoint = guideIter.next();
                    double distance = GeoMath.distance(p, guidePoint);
                    LatLng guidePointCopy = guidePoint.clone();
                    WayPoint startWayPoint = startBuilder.build(guidePointCopy,
                            WayPoint.Companion.getREF_TYPE_FLAG_START() | WayPoint.Companion.getREF_TYPE_GUIDE());
                    // A guide point within 0.1 of the previous position is added without planning
                    // a leg to it.
                    if (distance < 0.1) {
                        route.getWayPoints().add(startWayPoint);
                    } else {
                        var wayPoints = this.planSegment(p, startWayPoint, startBuilder);
                        if (RouteSwitch.enabled && !wayPoints.isEmpty()) {
                            Iterator<WayPoint> wayPointIter = wayPoints.iterator();

                            while (wayPointIter.hasNext()) {
                                WayPoint point = wayPointIter.next();
                                // OR-ing the AVOID flag keeps any ref-type bits the builder
                                // already set.
                                point.setRef_type(point.getRef_type() | WayPoint.Companion.getREF_TYPE_AVOID());
                            }

                            route.getWayPoints().addAll(wayPoints);
                            route.getWayPoints().add(startWayPoint);
                        } else {
                            route.getWayPoints().add(startWayPoint);
                        }
                    }

                    // p takes the guide point itself rather than the copy stored in the waypoint.
                    p = guidePoint;
                }
                // Height mode 1 switches the builder to the work height from here on and adds a
                // waypoint at the last guide point, or at start when the list is empty. The final
                // leg and the first work point then fly at that height.
                if (startOption.guideHeightMode == 1) {
                    startBuilder.setHeight(this.getOption().height);
                    route.getWayPoints().add(startBuilder.build(p));
                }

                // Final leg from the last guide position to the first work point, flagged AVOID
                // like the guide legs.
                List<WayPoint> wayPoints = this.planSegment(p, firstPoint, startBuilder);
                if (RouteSwitch.enabled && !wayPoints.isEmpty()) {
                    Iterator<WayPoint> avoidIter = wayPoints.iterator();

                    while (avoidIter.hasNext()) {
                        WayPoint point = avoidIter.next();
                        point.setRef_type(point.getRef_type() | WayPoint.Companion.getREF_TYPE_AVOID());
                    }

                    route.getWayPoints().addAll(wayPoints);
                    route.getWayPoints().add(startBuilder.build(firstPoint));
                } else {
                    route.getWayPoints().add(startBuilder.build(firstPoint));
                }
                break;
            }
        }
        // i0init sits one step outside the range because the loop condition steps before it tests.
        // startIndex 2 and endIndex 4 give 1, then 2, 3, 4; startIndex 4 and endIndex 2 give 5,
        // then 4, 3, 2.
        boolean forward = startIndex <= endIndex;
        int i0init = forward ? (startIndex - 1) : (startIndex + 1);
        // Builder for the connector legs between work segments, using the work speed, the work
        // height and the terrain height type.
        var builder = new WayPointBuilder()
                .setRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())
                .setHeadType(option.autoObstacleAvoid ? WayPoint.Companion.getHEAD_TYPE_FORWARD() :
                        WayPoint.Companion.getHEAD_TYPE_HOLD())
        .setSpeed(option.speed)
                .setHeight(option.height)
                .setHeightType(this.getTerrainHeightType());
        // Work passes run when all the PATH_STANDARD bits are set in option.paths.
        if ((option.paths & StandardRoute.Option.Companion.getPATH_STANDARD()) == StandardRoute.Option.Companion.getPATH_STANDARD()) {
            // startPoint is the exit end of the last flown segment, null before the first one.
            // down is true while a segment is flown in stored order.
            FieldData.RefLinePoint startPoint = null;
            boolean down = true;

            // Skipped segments do not change the flight direction.
            for (int i0 = i0init; forward ? ++i0 <= endIndex : --i0 >= endIndex; ) {
                var segment = segments.get(i0);
                if (segment.points.size() < 2) continue;
                // Connector from the last exit to this segment's entry end: its first point when
                // flown in order, its last point when flown reversed. These planned points are
                // added whatever RouteSwitch says.
                if (startPoint != null) {
                    FieldData.RefLinePoint endPoint;
                    if (down) endPoint = segment.points.get(0);
                    else endPoint = segment.points.get(segment.points.size() -1);
                    List<WayPoint> wayPoints = this.planSegment(startPoint, endPoint, builder);
                    if (!wayPoints.isEmpty()) {
                        route.getWayPoints().addAll(wayPoints);
                    }
                }
                // indexOf returns the first element equal to segment, which is i0 unless an
                // earlier equal segment exists; the result becomes ref_index.
                int segmentId = segments.indexOf(segment);
                try {
                    // If copy throws, the stack trace is printed and the original segment object
                    // is used from here on.
                    segment = (segment).copy();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Every second flown segment is reversed, which gives a back-and-forth sweep;
                // startPoint at the end reads the order as flown.
                if (!down) {
                    CollectionsKt.reverse(segment.points);
                }
                FieldData.RefLinePoint lastSegPoint = null;
                for (FieldData.RefLinePoint segPoint : segment.points) {
                    // Of two consecutive points at identical coordinates whose types pair 1 with 2
                    // or 1 with 4, in either order, only the first is kept. lastSegPoint does not
                    // advance on a skip, so a run of such points is compared with the kept one.
                    if (lastSegPoint != null && segPoint.latitude == lastSegPoint.latitude && segPoint.longitude == lastSegPoint.longitude) {
                        if (lastSegPoint.type == 1 && segPoint.type == 2) continue;
                        if (lastSegPoint.type == 2 && segPoint.type == 1) continue;
                        if (lastSegPoint.type == 1 && segPoint.type == 4) continue;
                        if (lastSegPoint.type == 4 && segPoint.type == 1) continue;
                    }
                    // Every kept point becomes a hover waypoint tagged with the land id and
                    // segment index. It takes the work speed, height and terrain height type.
                    // param0 starts as SHIFT and changes below only for type 1 and type 2 points
                    // after the first.
                    var wayPoint = new WayPoint();
                    var option1 = this.getOption();
                    wayPoint.setRef_land(route.getLandId());
                    wayPoint.setRef_index(segmentId);
                    wayPoint.setRef_type(segPoint.type | WayPoint.Companion.getREF_TYPE_FLAG_WORK());
                    wayPoint.setLatitude(segPoint.latitude);
                    wayPoint.setLongitude(segPoint.longitude);
                    wayPoint.setType(WayPoint.Companion.getTYPE_HOVER());
                    wayPoint.setHeight(option1.height);
                    wayPoint.setSpeed(option1.speed);
                    wayPoint.setHeightType(this.getTerrainHeightType());
                    wayPoint.setHeadType(option1.autoObstacleAvoid ? headTypeForward : WayPoint.Companion.getHEAD_TYPE_HOLD());
                    wayPoint.setParam0(WayPoint.Companion.getSTANDARD_PARAM0_SHIFT());
                    if (lastSegPoint != null) {
                        // After the entry point, type 1 points are spraying points and every other
                        // type flies with the spray closed.
                        if (segPoint.type == 1) {
                            if (!option1.autoObstacleAvoid) {
                                // Without obstacle avoidance the head faces forward on in-order
                                // segments and backward on reversed ones, and the spray side
                                // follows the head type; a reversed segment, for example, gets
                                // SPRAY_BACKWARD.
                                wayPoint.setHeadType(down ? headTypeForward : WayPoint.Companion.getHEAD_TYPE_BACKWARD());
                            }
                            wayPoint.setSpray(wayPoint.getHeadType() == headTypeForward ? WayPoint.Companion.getSPRAY_FORWARD() : WayPoint.Companion.getSPRAY_BACKWARD());
                            // sprayOpenAll overrides the direction-based spray choice.
                            if (option1.sprayOpenAll) {
                                wayPoint.setSpray(WayPoint.Companion.getSPRAY_ALL_OPEN());
                            }
                            wayPoint.setParam0(WayPoint.Companion.getSTANDARD_PARAM0_WORK());
                        } else {
                            wayPoint.setHeadType(option1.autoObstacleAvoid ? headTypeForward : WayPoint.Companion.getHEAD_TYPE_HOLD());
                            wayPoint.setSpray(WayPoint.Companion.getSPRAY_ALL_CLOSE());
                            // Type 2 points get the AVOID param0; other non-work types keep SHIFT.
                            if (segPoint.type == 2) {
                                wayPoint.setParam0(WayPoint.Companion.getSTANDARD_PARAM0_AVOID());
                            }
                        }
                    } else if (option1.sprayStrategy == 1 && segmentId != option1.startIndex) {
                        // Defaults used when fewer than two waypoints exist: a 90 degree turn and
                        // a distance of one spray width.
                        double headingDiff = 90.0;
                        double distance = option1.sprayWidth;
                        if (route.getWayPoints().size() >= 2) {
                            PlanarPoint last = this.projection.project(route.getWayPoints().get(route.getWayPoints().size() -1));
                            PlanarPoint lastLast = this.projection.project(route.getWayPoints().get(route.getWayPoints().size() -2));
                            PlanarPoint current = this.projection.project(segPoint);
                            // Signed turn angle in degrees between the last leg and the leg to the current point.
                            double dx1 = lastLast.getX() - last.getX();
                            double dy1 = lastLast.getY() - last.getY();
                            double dx2 = last.getX() - current.getX();
                            double dy2 = last.getY() - current.getY();
                            // 57.29577951308232 is 180/π. Both vectors point backward along
                            // travel, so their angle equals the turn. Example: lastLast (0,0),
                            // last (0,10) and current (10,10) give atan2(-100, 0) = -90.
                            headingDiff = Math.atan2(dx1 * dy2 - dx2 * dy1, dy1 * dy2 + dx1 * dx2) * 57.29577951308232;
                            distance = Math.abs(Math.sqrt((last.getX() - current.getX()) * (last.getX() - current.getX()) + (last.getY() - current.getY()) * (last.getY() - current.getY())));
                        }

                        // With obstacle avoidance, SPRAY_3 | SPRAY_4 is used for every turn.
                        if (option1.autoObstacleAvoid) {
                            wayPoint.setSpray(WayPoint.Companion.getSPRAY_3() | WayPoint.Companion.getSPRAY_4());
                        } else {
                            // The bands are under 30 degrees, over 150 degrees, and 30 to 150
                            // inclusive. In every branch the sign of the turn leaves the result
                            // unchanged.
                            double low = 90 - 60.0;
                            double high = 90 + 60.0;
                            // On reversed segments only a turn under 30 degrees picks SPRAY_3 |
                            // SPRAY_4; any larger turn picks SPRAY_1 | SPRAY_2, so a 90 degree
                            // turn gives SPRAY_1 | SPRAY_2.
                            if (!down) {
                                if (headingDiff >= 0.0) {
                                    if (Math.abs(headingDiff) < low) {
                                        wayPoint.setSpray(WayPoint.Companion.getSPRAY_3() | WayPoint.Companion.getSPRAY_4());
                                    } else if (Math.abs(headingDiff) > high) {
                                        wayPoint.setSpray(WayPoint.Companion.getSPRAY_1() | WayPoint.Companion.getSPRAY_2());
                                    } else {
                                        wayPoint.setSpray(WayPoint.Companion.getSPRAY_1() | WayPoint.Companion.getSPRAY_2());
                                    }
                                } else if (Math.abs(headingDiff) < low) {
                                    wayPoint.setSpray(WayPoint.Companion.getSPRAY_3() | WayPoint.Companion.getSPRAY_4());
                                } else if (Math.abs(headingDiff) > high) {
                                    wayPoint.setSpray(WayPoint.Companion.getSPRAY_1() | WayPoint.Companion.getSPRAY_2());
                                } else {
                                    wayPoint.setSpray(WayPoint.Companion.getSPRAY_1() | WayPoint.Companion.getSPRAY_2());
                                }
                            } else if (headingDiff >= 0.0) {
                                if (Math.abs(headingDiff) < low) {
                                    wayPoint.setSpray(WayPoint.Companion.getSPRAY_3() | WayPoint.Companion.getSPRAY_4());
                                } else if (Math.abs(headingDiff) > high) {
                                    wayPoint.setSpray(WayPoint.Companion.getSPRAY_1() | WayPoint.Companion.getSPRAY_2());
                                } else {
                                    wayPoint.setSpray(WayPoint.Companion.getSPRAY_3() | WayPoint.Companion.getSPRAY_4());
                                }
                            } else if (Math.abs(headingDiff) < low) {
                                wayPoint.setSpray(WayPoint.Companion.getSPRAY_3() | WayPoint.Companion.getSPRAY_4());
                            } else if (Math.abs(headingDiff) > high) {
                                wayPoint.setSpray(WayPoint.Companion.getSPRAY_1() | WayPoint.Companion.getSPRAY_2());
                            } else {
                                wayPoint.setSpray(WayPoint.Companion.getSPRAY_3() | WayPoint.Companion.getSPRAY_4());
                            }

                            // An approach of 12 or more from the previous waypoint overrides the
                            // band choice with a forward head and SPRAY_3 | SPRAY_4. Because the
                            // default distance is sprayWidth, this also holds with fewer than two
                            // waypoints whenever sprayWidth is at least 12.
                            if (distance >= 12.0) {
                                wayPoint.setHeadType(WayPoint.Companion.getHEAD_TYPE_FORWARD());
                                wayPoint.setSpray(WayPoint.Companion.getSPRAY_3() | WayPoint.Companion.getSPRAY_4());
                            }
                        }
                    }

                    route.getWayPoints().add(wayPoint);
                    lastSegPoint = segPoint;
                }
                // The next connector starts at the exit end of the segment as flown, that is its
                // last point after any reversal.
                startPoint = segment.points.get(segment.points.size() - 1);
                down = !down;
            }
        }

        // Round pass, run when the PATH_ROUND bits are set. It follows any work passes, and a null
        // or empty roundPoints list adds nothing.
        if ((option.paths & StandardRoute.Option.Companion.getPATH_ROUND()) == StandardRoute.Option.Companion.getPATH_ROUND()) {
            GeoPoint2 lastWayPoint;
            if (roundPoints != null && roundPoints.size() != 0) {
                var roundRoute = this.getOption().round;
                int roundStartIndex = roundRoute.startIndex;
                if (roundStartIndex < 0) roundStartIndex = 0;
                int roundEndIndex = roundRoute.endIndex;
                if (roundEndIndex < 0) roundEndIndex = roundPoints.size() - 1;
                // Indices into roundPoints in flight order, taken modulo the point count when used.
                var roundIndices = new ArrayList<Integer>();
                int roundCount = roundPoints.size();
                // Loop values with 5 points. Start 1, end 3 gives 1..3 forward, or 6 down to 3
                // reversed (points 1, 0, 4, 3). Start 3, end 1 gives 3..6 forward (points 3, 4, 0,
                // 1), or 8 down to 6 reversed (points 3, 2, 1). Equal ends 3 and 3 give six values
                // that close the loop on point 3.
                if (roundStartIndex < roundEndIndex) {
                    if (roundRoute.reverse) {
                        for (int i = roundStartIndex + roundCount; i >= roundEndIndex; i--) {
                            TextUtils2.addWrappedIndex(i, roundCount, roundIndices);
                        }
                    } else {
                        for (int i = roundStartIndex; i <= roundEndIndex; i++) {
                            roundIndices.add(i);
                        }
                    }
                } else if (roundStartIndex > roundEndIndex) {
                    if (roundRoute.reverse) {
                        for (int i = roundStartIndex + roundCount; i >= roundEndIndex + roundCount; i--) {
                            roundIndices.add(i);
                        }
                    } else {
                        // (start + count) - (start - end) reduces to end + count; start 3, end 1
                        // and count 5 give 6.
                        int lastIndex = (roundStartIndex + roundCount) - Math.abs(roundStartIndex - roundEndIndex);
                        for (int i = roundStartIndex; i <= lastIndex; i++) {
                            TextUtils2.addWrappedIndex(i, roundCount, roundIndices);
                        }
                    }
                } else if (roundStartIndex == roundEndIndex) {
                    if (roundRoute.reverse) {
                        for (int i = roundStartIndex + roundCount; i >= roundStartIndex; i--) {
                            TextUtils2.addWrappedIndex(i, roundCount, roundIndices);
                        }
                    } else {
                        for (int i = roundStartIndex; i <= roundStartIndex + roundCount; i++) {
                            TextUtils2.addWrappedIndex(i, roundCount, roundIndices);
                        }
                    }
                }

                // The approach to the round pass starts from the last waypoint so far, which
                // always exists because the start leg adds at least one.
                lastWayPoint = route.getWayPoints().get(route.getWayPoints().size() - 1);
                LatLng roundStartPoint = roundPoints.get((roundIndices.get(0) % roundCount));
                var roundBuilder = new WayPointBuilder()
                        .setRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())
                        .setHeadType(this.getOption().autoObstacleAvoid ? WayPoint.Companion.getHEAD_TYPE_FORWARD() :
                                WayPoint.Companion.getHEAD_TYPE_HOLD())
                        .setSpeed(this.getOption().speed)
                        .setHeight(this.getOption().height)
                        .setHeightType(this.getTerrainHeightType());
                // The approach leg's time is added to totalDistance either way: by summing per-leg
                // estimates along the planned points, or by the closed-form ramp formula for a
                // direct flight.
                List<WayPoint> avoidWayPoints = this.planSegment(lastWayPoint, roundStartPoint, roundBuilder);
                if (RouteSwitch.enabled && avoidWayPoints.size() > 0) {
                    route.getWayPoints().addAll(avoidWayPoints);
                    double previousTime = this.totalDistance;
                    double speed = roundBuilder.getSpeed();
                    double legTime = 0.0;
                    GeoPoint2 p1 = lastWayPoint;
                    Iterator<WayPoint> prevWp = avoidWayPoints.iterator();

                    while (prevWp.hasNext()) {
                        WayPoint wayPoint = prevWp.next();
                        if (p1 != null) {
                            // Each planned point is timed at its own speed; the last stretch to
                            // the round start uses the round builder's speed.
                            legTime = RoutePlannerKt.estimateSegmentTime(new LatLng(p1), new LatLng(wayPoint), wayPoint.getSpeed()) + legTime;
                        }

                        p1 = wayPoint;
                    }

                    if (roundStartPoint != null) {
                        legTime += RoutePlannerKt.estimateSegmentTime(new LatLng(p1), roundStartPoint, speed);
                    }

                    this.totalDistance = previousTime + legTime;
                } else {
                    double previousTime = this.totalDistance;
                    double speed = roundBuilder.getSpeed();
                    double legTime;
                    // roundStartPoint is null only if roundPoints holds a null entry, and that leg
                    // then adds no time.
                    if (roundStartPoint == null) {
                        legTime = 0.0;
                    } else {
                        double distance = GeoMath.distance(new LatLng(lastWayPoint.getLatitude(), lastWayPoint.getLongitude()),
                                new LatLng(roundStartPoint.getLatitude(), roundStartPoint.getLongitude()));
                        double accelTime = speed / 0.85;
                        double accelDistance = 0.425 * accelTime * accelTime;
                        // accelDistance is one phase, 0.5*0.85*t², so the threshold covers both
                        // phases. Example: speed 8.5 gives t = 10, accelDistance 42.5 and
                        // threshold 85; distance 100 gives 20 + 15 / 8.5 ≈ 21.76.
                        if (distance > accelDistance * 2) {
                            legTime = 2 * accelTime + (distance - accelDistance * 2) / speed;
                        } else {
                            double tb = Math.sqrt(distance / 0.85);
                            legTime = tb * 2;
                        }
                    }

                    this.totalDistance = previousTime + legTime;
                }

                lastWayPoint = roundStartPoint;

                int roundIndex = 0;

                for(int roundIndexCount = roundIndices.size(); roundIndex < roundIndexCount; ++roundIndex) {
                    int roundPointIndex = roundIndices.get(roundIndex) % roundCount;
                    LatLng roundPoint = roundPoints.get(roundPointIndex);
                    var roundWayPoint = new WayPoint();
                    roundWayPoint.setRef_type(WayPoint.Companion.getREF_TYPE_FLAG_WORK() | WayPoint.Companion.getREF_TYPE_TASK());
                    roundWayPoint.setLatitude(roundPoint.getLatitude());
                    roundWayPoint.setLongitude(roundPoint.getLongitude());
                    roundWayPoint.setType(WayPoint.Companion.getTYPE_HOVER());
                    roundWayPoint.setHeight(this.getOption().height);
                    roundWayPoint.setSpeed(this.getOption().speed);
                    roundWayPoint.setHeightType(this.getTerrainHeightType());
                    // The first round point holds its heading with spray value 0; every later
                    // point faces forward with SPRAY_3 | SPRAY_4.
                    roundWayPoint.setHeadType(roundIndex == 0 ? WayPoint.Companion.getHEAD_TYPE_HOLD() : WayPoint.Companion.getHEAD_TYPE_FORWARD());
                    roundWayPoint.setSpray(roundIndex == 0 ? 0 : WayPoint.Companion.getSPRAY_3() | WayPoint.Companion.getSPRAY_4());
                    route.getWayPoints().add(roundWayPoint);
                    // Add the flight time from the previous point to this one.
                    double accTimex = this.totalDistance;
                    double speed = this.getOption().speed;
                    // The first iteration measures from the round start point itself, as its
                    // approach leg was timed above.
                    double distance = GeoMath.distance(new LatLng(lastWayPoint.getLatitude(), lastWayPoint.getLongitude()),
                            new LatLng(roundPoint.getLatitude(), roundPoint.getLongitude()));
                    double accelTime = speed / 0.85;
                    double accelDistance = 0.425 * accelTime * accelTime;
                    double legTime;
                    if (distance > accelDistance * 2) {
                        legTime = 2 * accelTime + (distance - accelDistance * 2) / speed;
                    } else {
                        // A zero-length first round leg lands here: sqrt(0 / 0.85) × 2 adds 0.
                        double phaseTime = Math.sqrt(distance / 0.85);
                        legTime = 2 * phaseTime;
                    }

                    this.totalDistance = accTimex + legTime;
                    lastWayPoint = roundPoint;
                }
            }
        }

        // Go-home leg. The waypoint list is never empty here, because the start leg always adds a
        // waypoint.
        if (route.getWayPoints().size() > 0 && option.goHomeEnabled) {
            GoHomeOption goHomeOption = option.goHome;
            // Home is a clone of homePoint only when the go-home index is above 0 and both
            // coordinates are non-zero. Index 0, or a homePoint at latitude or longitude 0, falls
            // back to start.
            GeoPoint2 home = goHomeOption.index > 0 ? (Math.abs(goHomeOption.homePoint.getLatitude()) > 0.0D &&
                    Math.abs(goHomeOption.homePoint.getLongitude()) > 0.0 ? goHomeOption.homePoint.clone() : start) : start;
            // Direct return: planned points get the go-home height and height type, and no
            // waypoint is added at home itself. Without planned points, the last existing waypoint
            // becomes the go-home point.
            if (!goHomeOption.isGuideEnabled()) {
                startBuilder = new WayPointBuilder()
                        .setRefType(WayPoint.Companion.getREF_TYPE_FLAG_GOHOME())
                        .setHeadType(option.autoObstacleAvoid ? headTypeForward : WayPoint.Companion.getHEAD_TYPE_HOLD())
                        .setSpeed(goHomeOption.speed)
                        .setHeight(goHomeOption.height)
                        .setHeightType(goHomeOption.terrainEnabled ? WayPoint.Companion.getHEIGHT_TYPE_0() :
                                WayPoint.Companion.getHEIGHT_TYPE_1());
                List<WayPoint> wayPoints = this.planSegment(route.getWayPoints().get(route.getWayPoints().size() - 1), home, startBuilder);
                if (RouteSwitch.enabled && !wayPoints.isEmpty()) {
                    for (int j = 0, wpCount = wayPoints.size(); j < wpCount; ++j) {
                        wayPoints.get(j).setHeightType(option.goHome.terrainEnabled ? WayPoint.Companion.getHEIGHT_TYPE_0() : WayPoint.Companion.getHEIGHT_TYPE_1());
                        wayPoints.get(j).setHeight(option.goHome.height);
                    }

                    route.getWayPoints().addAll(wayPoints);
                }
            } else {
                startBuilder = new WayPointBuilder()
                        .setRefType(WayPoint.Companion.getREF_TYPE_FLAG_GOHOME())
                        .setHeadType(option.autoObstacleAvoid ? headTypeForward : WayPoint.Companion.getHEAD_TYPE_HOLD())
                        .setSpeed(goHomeOption.speed)
                        .setHeight(goHomeOption.height)
                        .setHeightType(goHomeOption.terrainEnabled ? WayPoint.Companion.getHEIGHT_TYPE_0() :
                                WayPoint.Companion.getHEIGHT_TYPE_1());
                // Needs at least one guide point. The first guide point is reached by a planned
                // leg and a waypoint there that carries only the go-home flag; with height mode 1,
                // both fly at the work height.
                LatLng firstGuide = goHomeOption.guidePoints.get(0);
                List<WayPoint> firstLegWps = this.planSegment(route.getLastWayPoint(), firstGuide, startBuilder);
                if (RouteSwitch.enabled && !firstLegWps.isEmpty()) {
                    Iterator<WayPoint> firstLegWpIter = firstLegWps.iterator();

                    while (firstLegWpIter.hasNext()) {
                        WayPoint waypoint = firstLegWpIter.next();
                        waypoint.setRef_type(waypoint.getRef_type() | WayPoint.Companion.getREF_TYPE_AVOID());
                        if (goHomeOption.guideHeightMode == 1) {
                            waypoint.setHeight(this.getOption().height);
                        }
                    }

                    route.getWayPoints().addAll(firstLegWps);
                }

                var night = startBuilder.build(firstGuide);
                if (goHomeOption.guideHeightMode == 1) {
                    night.setHeight(this.getOption().height);
                } else {
                    night.setHeight(goHomeOption.height);
                }

                route.getWayPoints().add(night);
                // The loop starts again at guide point 0, which lies 0 away from the waypoint just
                // added, so a second waypoint with the guide flag is stacked there. Each later
                // guide point is reached from the previous waypoint.
                Iterator<LatLng> startPoint = goHomeOption.guidePoints.iterator();

                while(startPoint.hasNext()) {
                    var guidePoint = startPoint.next();
                    WayPoint p1 = route.getWayPoints().get(route.getWayPoints().size() -1);
                    double distance = GeoMath.distance(p1, guidePoint);
                    var guidePointCopy = guidePoint.clone();
                    // Guide waypoints keep the builder's go-home height whatever the height mode.
                    var guideWayPoint = startBuilder.build(guidePointCopy, WayPoint.Companion.getREF_TYPE_FLAG_GOHOME() | WayPoint.Companion.getREF_TYPE_GUIDE());
                    if (distance < 0.1) {
                        route.getWayPoints().add(guideWayPoint);
                    } else {
                        List<WayPoint> wayPoints = this.planSegment(p1, guideWayPoint, startBuilder);
                        if (RouteSwitch.enabled && !wayPoints.isEmpty()) {
                            Iterator<WayPoint> avoidIter = wayPoints.iterator();

                            while(avoidIter.hasNext()) {
                                WayPoint avoidPoint = avoidIter.next();
                                avoidPoint.setRef_type(avoidPoint.getRef_type() | WayPoint.Companion.getREF_TYPE_AVOID());
                            }

                            route.getWayPoints().addAll(wayPoints);
                            route.getWayPoints().add(guideWayPoint);
                        } else {
                            route.getWayPoints().add(guideWayPoint);
                        }
                    }
                }

                // Final planned leg to home; height mode 2 sets only these points to the work
                // height.
                List<WayPoint> lastLegWps = this.planSegment(route.getWayPoints().get(route.getWayPoints().size() -1), home, startBuilder);
                if (RouteSwitch.enabled && !lastLegWps.isEmpty()) {
                    Iterator<WayPoint> lastLegIter = lastLegWps.iterator();

                    while(lastLegIter.hasNext()) {
                        WayPoint lastLegPoint = lastLegIter.next();
                        lastLegPoint.setRef_type(lastLegPoint.getRef_type() | WayPoint.Companion.getREF_TYPE_AVOID());
                        if (goHomeOption.guideHeightMode == 2) {
                            lastLegPoint.setHeight(this.getOption().height);
                        }
                    }

                    route.getWayPoints().addAll(lastLegWps);
                }
            }

            // Whatever waypoint ends the list is retyped as the go-home point.
            route.getWayPoints().get(route.getWayPoints().size() -1).setType(WayPoint.Companion.getTYPE_GO_HOME());
        }

        return route;
    }

    /**
     * Returns option, or throws Kotlin's UninitializedPropertyAccessException naming mOption. The
     * throw null after it is never reached, because the intrinsic always throws.
     */
    public final StandardRoute.Option getOption() {
        StandardRoute.Option currentOption = this.option;
        if (currentOption != null) return currentOption;
        Intrinsics.throwUninitializedPropertyAccessException("mOption");
        throw null;
    }

    /**
     * Always throws NullPointerException, as throw null does in Java.
     */
    @Override
    public Object build() {
        throw null;
    }
}
