/*
 * Estimates how long a route takes to fly. The estimate adds a fixed take-off allowance, then a
 * horizontal and a vertical leg from each point to the next way point, then hover and spray extras
 * on spiral routes, then a return leg to the take-off point. Positions are projected to one plane
 * built from the first way point and carried as PathPoint values. Each leg is timed by
 * estimateAccelTime, a speed-up, cruise and slow-down model. recordTiming receives every partial
 * figure but stores nothing, so the result is only the returned sum.
 */
package app.route.build;

import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.xaircraft.support.geo.LatLngAlt;

import app.util.NumberFormats;
import app.geo2.GeoProjection;
import com.xaircraft.support.geo.Point;

public final class FlightTimeEstimator {


    /**
     * Returns 0.0 when the route has no way points or no take-off point. Otherwise it returns the
     * sum of 8.0 for take-off, each way point's leg time plus any spiral extras, and the go-home
     * leg back down to the take-off point.
     */
    public final double estimateFlightTime(Route<?> route) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(route, "route");
        if (route.getWayPoints().size() == 0) {
            return 0.0;
        }

        LatLngAlt homePoint = route.getTakeOffPoint();
        if (homePoint == null) {
            return 0.0;
        }

        WayPoint template = kotlin.collections.CollectionsKt.first(route.getWayPoints());
        // Every point below is projected with this one instance, so leg distances share the same
        // plane.
        GeoProjection pj = new GeoProjection(template);
        final double FLIGHT_TIME_TAKEOFF = 8.0;
        recordTiming("time_takeoff", FLIGHT_TIME_TAKEOFF);
        double tim = FLIGHT_TIME_TAKEOFF;
        Point planarPoint = pj.toPlanar(homePoint);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(planarPoint, "pj.project(takeoffPoint)");
        PathPoint pathPoint = new PathPoint(planarPoint, 0.0);//take-off point at zero height
        int index = 0;
        for (WayPoint wp : route.getWayPoints()) {
            double tmp;
            Point wayPointToPoint = pj.toPlanar(wp);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wayPointToPoint, "pj.project(wp)");
            PathPoint nextPoint = new PathPoint(wayPointToPoint, wp.getHeight());
            // Horizontal legs use each way point's own speed with rate 1.5. Vertical legs use the
            // fixed speed 1.8 with the rate 0.45 set in estimateVerticalTime.
            double t1 = estimateHorizontalTime(pathPoint, nextPoint, wp.getSpeed());
            double t2 = estimateVerticalTime(pathPoint, nextPoint, 1.8);
            String name = "to " + wp;
            recordTiming("time_h", t1);
            recordTiming("time_v", t2);
            tmp = t1 + t2;

            // Spiral extras are added for each way point, not once per route.
            if (route instanceof SpiralRoute) {
                double HOVER_TIME;
                double tSpiral = 0.0;
                SpiralRoute.Option option = ((SpiralRoute) route).getOption();

                // spiralMode 1 adds spiralHoverTime to the base 1 at spiral waypoints. Mode 0 adds
                // spray time instead. Any other mode adds only the base 1.
                if (option.spiralMode == 1) {
                    HOVER_TIME = wp.getType() == WayPoint.Companion.getTYPE_SPIRAL() ? 1 + option.spiralHoverTime : 1;
                } else {
                    HOVER_TIME = 1;
                    if (option.spiralMode == 0) {
                        // The first spray argument is param1 put through /10.0·10 and cast to int,
                        // which drops any fraction.
                        tSpiral = SprayTimeCalc.calcSprayTime((int) (wp.getParam1() / 10.0 * 10), wp
                                .getParam2(), wp.getParam3());
                    }
                }


                recordTiming("time_hover", HOVER_TIME);
                recordTiming("time_spiral", tSpiral);
                tmp += HOVER_TIME;
                tmp += tSpiral;


            }

            recordTiming("time_wp" + index, tmp);
            tim += tmp;
            index++;
            // Advancing pathPoint chains the legs. After the loop it holds the last way point,
            // where the go-home leg starts.
            pathPoint = nextPoint;
        }

        Point wayPointToPoint = pj.toPlanar(homePoint);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wayPointToPoint, "pj.project(takeoffPoint)");
        PathPoint landingPoint = new PathPoint(wayPointToPoint, 0.0);//back to the take-off point
        // The go-home speed comes from route.getOption(), which must be a RouteOption or the cast
        // throws ClassCastException.
        double t1 = estimateHorizontalTime(pathPoint, landingPoint, (double) ((RouteOption) route.getOption())
                .goHome.speed);
        double t2 = estimateVerticalTime(pathPoint, landingPoint, 1.8);
        recordTiming("time_h", t1);
        recordTiming("time_v", t2);
        double tmp = t1 + t2;
        recordTiming("time_gohome", tmp);
        tim += tmp;
        recordTiming("time_sum", tim);
        return tim;
    }

    /**
     * Only the planar x/y distance counts here. The altitude change is timed separately and the
     * two times are added, not merged into one diagonal move.
     */
    public final double estimateHorizontalTime(PathPoint wp1, PathPoint wp2, double v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wp1, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wp2, "p2");
        double xDelta = wp2.posX - wp1.posX;
        double yDelta = wp2.posY - wp1.posY;

        return estimateAccelTime(Math.sqrt(xDelta * xDelta + yDelta * yDelta), v, 1.5);
    }

    /**
     * Models a symmetric trip: speed up at accelRate to topSpeed, cruise, then slow down at the
     * same rate. dist is the ground covered by one ramp. If the trip is shorter than two ramps,
     * topSpeed is never reached and each half takes √(distance/accelRate).
     */
    public final double estimateAccelTime(double distance, double topSpeed, double accelRate) {
        double accelPeriod = topSpeed / accelRate;
        double dist = 0.5 * accelRate * accelPeriod * accelPeriod;
        // Example: topSpeed 3 with rate 1.5 gives accelPeriod 2 and dist 3. A distance of 20 takes
        // 4 + 14/3 ≈ 8.7, and a distance of 4 takes 2·√(4/1.5) ≈ 3.3.
        return distance > 2 * dist ? 2 * accelPeriod + (distance - 2 * dist) / topSpeed : 2 * Math
                .sqrt(distance / accelRate);
    }

    public final double estimateVerticalTime(PathPoint wp1, PathPoint wp2, double v) {
        // Taking the absolute difference makes a climb and a descent of the same height cost the
        // same time.
        double altDelta = Math.abs(wp2.altitude - wp1.altitude);
        // Example: a 10 m height change gives accelPeriod 4 and dist 3.6, so it takes 8 + 2.8/1.8
        // ≈ 9.6.
        return estimateAccelTime(altDelta, v, 0.45);
    }

    /**
     * Pads the tag to 16 characters and formats the time; neither result is used.
     */
    public final void recordTiming(String tag, double time) {
        final String text = tag;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "$this$padEnd");
        CharSequence padded;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "$this$padEnd");
        // Tags of 16 characters or more are kept whole, not cut.
        if (16 <= text.length()) {
            padded = text.subSequence(0, text.length());
        } else {
            StringBuilder sb = new StringBuilder(16);
            sb.append((CharSequence) text);
            // Appends padLength spaces. For "time_h", which has 6 characters, that is 10 spaces,
            // giving 16 characters.
            int count = 1;
            int padLength = 16 - text.length();
            if (1 <= padLength) {
                while (true) {
                    sb.append(' ');
                    if (count == padLength) {
                        break;
                    }

                    ++count;
                }
            }

            padded = (CharSequence) sb;
        }

        padded.toString();
        NumberFormats.formatOneDecimal(time);
    }

    /**
     * Holds the planar position and altitude of one end of a leg. Take-off and landing use
     * altitude 0, while way points use their own height.
     */
    public static final class PathPoint {
        public double posX;
        public double posY;
        public double altitude;

        public PathPoint(Point point, double altitude) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point, "point");
            this.posX = point.getX();
            this.posY = point.getY();
            this.altitude = altitude;
        }
    }
}
