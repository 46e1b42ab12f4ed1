/*
 * Static route planning helpers. estimateSegmentTime estimates travel time between two geographic
 * points. Two builders turn the straight segment A→B into intermediate way points. Both project
 * the segment to a plane with pj and get line pieces, either clipped by the LineMixer or routed
 * around its merged obstacles. They then flatten the pieces' coordinates, drop the first and last,
 * and pass the rest to toWayPoints, which projects them back and flags each way point as avoid.
 * The segment's own end points are never part of the output.
 */
package app.route.build;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.operation.overlay.OverlayOp;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPointBuilder;
import com.xaircraft.support.geo.LatLng;

import app.geo.coordinates.GeoShapesKt;
import app.geo.mixer.LineMixer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import app.geo.mixer.GeometryHelper;
import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.geo.measure.GeoMath;

public final class RoutePlannerKt {
    /**
     * Serves as the acceleration rate in estimateSegmentTime. The 0.425 there is half of it, so h
     * = ½·a·t² is the distance of one ramp.
     */
    public static final double speedFactor = 0.85;

    /**
     * Returns 0.0 when nextPoint is null. Otherwise GeoMath measures the distance between fresh
     * LatLng copies of both points.
     */
    public static final double estimateSegmentTime(LatLng currentPoint, LatLng nextPoint, double speed) {


        if (nextPoint == null) {
            return 0.0;
        }


        double tx = currentPoint.getLatitude();
        double ty = currentPoint.getLongitude();
        double gx = nextPoint.getLatitude();
        double gy = nextPoint.getLongitude();
        double lengthSegment = GeoMath.distance(new LatLng(tx, ty), new LatLng(gx, gy));


        //either accelerate / decelerate to target speed and return, or accelerate / decelerate to to top speed and decelerate / accelerate to hover height.
        //period during acceleration / deceleration
        double accelPeriod = speed / speedFactor;

        //distance traveled during one full acceleration or decceleration
        double h = 0.425 * accelPeriod * accelPeriod;
        // Example: speed 1.7 gives accelPeriod 2 and h 1.7. A 10 m segment takes 4 + 6.6/1.7 ≈
        // 7.9, and a 1 m segment takes 2·√(1/0.85) ≈ 2.2.
        if (lengthSegment > 2 * h) {
            // The segment is long enough to reach full speed: the time is two ramps of accelPeriod
            // each, plus the remaining length at constant speed.
            return 2 * accelPeriod + (lengthSegment - 2 * h) / speed;
        } else {
            //only accelerate and decelerate
            double v = Math.sqrt((lengthSegment) / speedFactor);
            // v holds a time, √(L/speedFactor), which is the ramp over half the segment. The total
            // is twice that.
            return 2 * v;  //time to accelerate and decelerate
        }
    }

    /**
     * Clips the projected A→B segment with the LineMixer and turns the interior coordinates of the
     * remaining pieces into avoid-flagged way points.
     */
    public static final List<WayPoint> buildPathWayPoints(GeoPoint2 pointA, GeoPoint2 pointB,
            GeoProjection pj, LineMixer algorithm, WayPointBuilder builder) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pointA, "a");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pointB, "b");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pj, "pj");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "builder");
        LineString line = GeoShapesKt.toLineString(pj, pointA, pointB);
        List<LineString> result = algorithm.clipLine(line);

        // Pieces are concatenated in order, so a coordinate shared by the end of one piece and the
        // start of the next appears twice.
        List<Coordinate> coordinateListReuslt = new ArrayList<>();
        for (LineString lineString : result) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lineString, "line");
            Coordinate[] coordinates = (Coordinate[]) lineString.getCoordinates();
            // Arrays.copyOf copies only the array; the Coordinate objects are still the piece's
            // own.
            Collections.addAll(coordinateListReuslt, (Coordinate[]) Arrays.copyOf(coordinates, coordinates.length));
        }


        // drop the first and the last coordinate, which are the segment's own end points
        if ((coordinateListReuslt != null ? coordinateListReuslt.size() : 0) <= 2) {
            // Two coordinates or fewer leave nothing between the end points, so no way points are
            // produced.
            coordinateListReuslt.clear();
        } else {
            coordinateListReuslt.remove(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((coordinateListReuslt).remove(((coordinateListReuslt).size()) - 1), "result.removeAt(result.size - 1)");
        }


        return RoutePlannerKt.toWayPoints((List<? extends Coordinate>) coordinateListReuslt, pj, builder);
    }

    /**
     * Routes the segment around the LineMixer's obstacles. The line is split into the parts
     * outside and inside the obstacle union. The inside parts become a path along the obstacle
     * boundary, and that path is joined with the outside parts within the mixer's boundary. With
     * no obstacles, or an empty union, the only piece is a clone of the whole line carrying user
     * data 1.
     */
    public static final List<WayPoint> buildAvoidingPathWayPoints(GeoPoint2 pointA, GeoPoint2 pointB,
            GeoProjection pj,
            LineMixer algorithm, WayPointBuilder builder) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pointA, "a");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pointB, "b");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pj, "pj");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "builder");
        LineString line = GeoShapesKt.toLineString(pj, pointA, pointB);
        GeometryFactory fac = algorithm.factory;
        List<LineString> algoResult;

        System.currentTimeMillis();
        line.toString();
        // Routing happens only when the obstacle list is non-empty and the prepared union has
        // points; both other cases take the single-piece fallback.
        if (algorithm.obstacles != null && ((List) algorithm.obstacles).size() > 0) {
            algorithm.prepareObstacles(fac);
            if (algorithm.obstacleUnion != null && ((Geometry) algorithm.obstacleUnion).getNumPoints() > 0) {
                StringBuilder stringBuilder = new StringBuilder("障碍物fusion: ");
                stringBuilder.append(algorithm.obstacleUnion);
                stringBuilder.toString();
                // Operation code 3 is JTS OverlayOp.DIFFERENCE, giving the parts of the line
                // outside the union. Code 1 on the next line is INTERSECTION, giving the parts
                // inside.
                Geometry outsideObstacles = OverlayOp.overlayOp(line, algorithm.obstacleUnion, 3);
                Geometry insideObstacles = OverlayOp.overlayOp(line, algorithm.obstacleUnion, 1);
                // keep only the line parts of a mixed result
                if (insideObstacles instanceof GeometryCollection) {
                    // Points or other non-line results of the intersection, such as where the line
                    // only touches an obstacle, are dropped here.
                    List<LineString> newLineList = new ArrayList<>();
                    for (int i = 0; i < insideObstacles.getNumGeometries(); i++) {
                        Geometry geometry = insideObstacles.getGeometryN(i);
                        if (geometry instanceof LineString) {
                            newLineList.add((LineString) geometry);
                        }
                    }
                    insideObstacles = fac.createMultiLineString(newLineList.toArray(new LineString[0]));
                }

                // The inside parts and the union go to connectAlongBoundary to form a path around
                // the obstacles. splitLines then combines that path with the outside parts against
                // the mixer's boundary.
                Geometry obstacledOutline = GeometryHelper.connectAlongBoundary(fac, algorithm.obstacleUnion, line, insideObstacles);

                algoResult = GeometryHelper.splitLines(algorithm.boundary, obstacledOutline, outsideObstacles);
                // snap the ends of the result onto the original segment's ends
                if (algoResult.size() > 0) {
                    // Writes the segment's own start x/y into the coordinate of the first piece's
                    // start point when they differ. The end is handled the same way.
                    Point start = ((LineString) algoResult.get(0)).getStartPoint();
                    if (start != null && !start.equals(line.getStartPoint())) {
                        start.getCoordinate().x = line.getStartPoint().getX();
                        start.getCoordinate().y = line.getStartPoint().getY();
                    }

                    Point end = ((LineString) algoResult.get(algoResult.size() - 1)).getEndPoint();
                    if (end != null && !end.equals(line.getEndPoint())) {
                        end.getCoordinate().x = line.getEndPoint().getX();
                        end.getCoordinate().y = line.getEndPoint().getY();
                    }
                }
            } else {
                // Fallback piece: a clone of the whole segment, tagged with user data 1. The
                // no-obstacle branch below builds the same piece.
                Object dumbResult = line.clone();
                Geometry residual = (Geometry) dumbResult;
                residual.setUserData(1);
                algoResult = new ArrayList<>();
                algoResult.add((LineString) residual);
            }
        } else {
            Object dumbResult = line.clone();
            Geometry residual = (Geometry) dumbResult;
            residual.setUserData(1);
            algoResult = new ArrayList<>();
            algoResult.add((LineString) residual);
        }

        List<Coordinate> coordinateListReuslt = new ArrayList<>();
        for (LineString lineString : algoResult) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lineString, "line");
            Coordinate[] coordinates = (Coordinate[]) lineString.getCoordinates();
            Collections.addAll(coordinateListReuslt, (Coordinate[]) Arrays.copyOf(coordinates, coordinates.length));
        }


        // Same trimming as in buildPathWayPoints: the segment's end points are dropped, and two
        // coordinates or fewer give an empty list.
        if ((coordinateListReuslt != null ? coordinateListReuslt.size() : 0) <= 2) {
            coordinateListReuslt.clear();
        } else {
            coordinateListReuslt.remove(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((coordinateListReuslt).remove(((coordinateListReuslt).size()) - 1), "result.removeAt(result.size - 1)");
        }

        return toWayPoints((List<? extends Coordinate>) coordinateListReuslt, pj, builder);
    }

    /**
     * Projects each planar coordinate back with pj.toGeo, builds a way point from it, and ORs
     * REF_TYPE_AVOID into its existing reference type. Output order matches the input, and an
     * empty input gives an empty list.
     */
    public static final List<WayPoint> toWayPoints(List<? extends Coordinate> coordinates,
            GeoProjection pj, WayPointBuilder builder) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pj, "pj");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "builder");
        List<WayPoint> result = new ArrayList<>();
        for (Coordinate coordinate : coordinates) {
            LatLng latLng = pj.toGeo(coordinate.x, coordinate.y);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(latLng, "latLng");
            WayPoint wayPoint = builder.build(latLng);
            wayPoint.setRef_type(wayPoint.getRef_type() | WayPoint.Companion.getREF_TYPE_AVOID());
            result.add(wayPoint);
        }
        return result;
    }


}
