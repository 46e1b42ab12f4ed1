/*
 * Computes geometric measures for spraying routes and fields: a field's heading from its reference
 * lines, the sprayed area of a route, and a route's flown length. Field points are projected onto
 * a plane by GeoProjection, centred on the field's first point. Route waypoints are projected here
 * onto a flat local plane around the first waypoint. Area comes from buffering the sprayed
 * segments to the spray width with JTS, except for spiral routes, which add up circles. The
 * single-argument area and length methods handle null and pass the full waypoint count on.
 */
package app.route.geometry

import app.geo.mixer.GeometryHelper
import app.geo2.GeoProjection
import app.geo2.PlanarPoint
import app.geo.measure.GeoMath
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.operation.buffer.BufferOp
import com.vividsolutions.jts.operation.buffer.BufferParameters
import com.ralranix.agri.operation.uav.p.component.route.model.CustomRoute
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.Point
import app.field.FieldData
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt

@Suppress("MemberVisibilityCanBePrivate")
object RouteGeometry {

    /**
     * getLandAngle calls this with one projection centred on the field's first point, so all
     * returned points share one origin.
     */
    @JvmStatic
    fun toPoint(pj: GeoProjection, point: FieldData.RefLinePoint): PlanarPoint {
        return pj.project(point)
    }

    /**
     * 获取地块角度
     * @param land 地块
     */
    @JvmStatic
    fun getLandAngle(land:FieldData):Float{
        // The origin is the first point of the first field group; this throws if there are no
        // groups or that group has no points.
        val projection= GeoProjection(LatLng(land.fieldGroups[0].points[0].latitude,land.fieldGroups[0].points[0].longitude))
        val reflines=land.workArea.refLines
        if(reflines.isEmpty()){
            return 0f
        }
        // With one to three lines, only the first line counts, measured from its first to its last
        // point with any middle points ignored. Every element is cast to RefLine, so any other
        // element type throws.
        if(reflines.size==1||reflines.size==2||reflines.size==3){
            val p1 = toPoint(projection, (reflines[0] as FieldData.RefLine).points.first());
            val p2 =  toPoint(projection, (reflines[0] as FieldData.RefLine).points.last());
            return RouteGeometry.angleDegrees(p1, p2);
        }else{
            // With four or more lines, i runs from 0 to size-3. It returns the angle of the first
            // window of three consecutive lines whose angles are exactly equal, otherwise the
            // first line's angle on the last pass.
            for(i in 0 until reflines.size-2){
                val pi1=angleDegrees(toPoint(projection, (reflines[i] as FieldData.RefLine).points.first()),
                    toPoint(projection, (reflines[i] as FieldData.RefLine).points.last()))
                val pi2=angleDegrees(toPoint(projection, (reflines[i+1] as FieldData.RefLine).points.first()),
                    toPoint(projection, (reflines[i+1] as FieldData.RefLine).points.last()))
                val pi3=angleDegrees(toPoint(projection, (reflines[i+2] as FieldData.RefLine).points.first()),
                    toPoint(projection, (reflines[i+2] as FieldData.RefLine).points.last()))
                // Angles are compared by exact float equality, so lines that differ only by
                // rounding do not match.
                if(pi1==pi2 && pi2==pi3){
                    return pi1
                }
                if(i==reflines.size-3){
                    return angleDegrees(toPoint(projection, (reflines[0] as FieldData.RefLine).points.first()),
                        toPoint(projection, (reflines[0] as FieldData.RefLine).points.last()))
                }
            }
        }
        return 0f
    }

    /**
     * 计算线段与y轴的角度
     * @param p1 点1
     * @param p2 点2
     */
    @JvmStatic
    fun angleDegrees(p1:PlanarPoint,p2:PlanarPoint):Float{
        // Absolute differences fold every direction into 0 to 90 degrees from the y axis. For
        // example, dx 3 and dy 4 give asin(3/5) ≈ 36.87°. Coinciding points divide 0 by 0 and
        // yield NaN.
        val abs_x=abs(p2.x-p1.x)
        val abs_y=abs(p2.y-p1.y)
        val atn= asin(abs_x/ sqrt(abs_x.pow(2.0)+abs_y.pow(2.0)))
        return Math.toDegrees(atn).toFloat()
    }

    @JvmStatic
    fun getRouteArea(route: Route<*>?): Double {
        // Null routes and routes with fewer than two waypoints have no segment and give 0.
        if (route == null)
            return 0.0
        return if (route.wayPoints.isEmpty()) 0.0 else if (route.wayPoints.size < 2) 0.0 else getSprayArea(route, route.wayPoints.size)
    }

    /**
     * @param route 航线
     * @param index 查看的航点位置
     * @return 喷洒面积
     */
    @JvmStatic
    fun getSprayArea(route: Route<*>, index: Int): Double {
        // index is the number of leading waypoints included, and it is capped at the list size
        // below. A zero or negative index builds no segments.
        var i = index
        if (route.wayPoints.isEmpty()) {
            return 0.0
        }

        if (route.wayPoints.size < 2) {
            return 0.0
        }

        val geometryFactory = GeometryHelper.factory

        when (route) {
            is StandardRoute -> {
                // A zero width returns 0 at once; the cast throws if the option is not a
                // StandardRoute.Option.
                val width = (route.option as StandardRoute.Option).sprayWidth
                if (width == 0.0) {
                    return 0.0
                }

                val points = route.wayPoints
                val ref = points[0]
                // This is a local equirectangular projection: 6378137 m is the WGS84 equatorial
                // radius, scaled by cos(latitude) for east–west distances, so x and y come out in
                // metres.
                val r = 6378137 * cos(ref.latitude * Math.PI / 180)
                val list = ArrayList<LineString>()

                var last: PlanarPoint? = null
                if (i >= points.size) {
                    i = points.size
                }

                for (j in 0 until i) {
                    val point = points[j]
                    val x = (point.longitude - ref.longitude) * r * Math.PI / 180
                    val y = (point.latitude - ref.latitude) * 6378137 * Math.PI / 180
                    val now = Point(x, y)
                    if (last != null) {
                        // A segment is kept when the waypoint it ends at has spray > 0. last is
                        // updated for non-spraying points too, so gaps never join later segments.
                        if (point.spray > 0) {
                            list.add(geometryFactory
                                    .createLineString(arrayOf(Coordinate(last.x, last.y)
                                            , Coordinate(now.x, now.y))))
                        }
                    }
                    last = now
                }

                val line = geometryFactory.createMultiLineString(list.toTypedArray())
                val params = BufferParameters()
                params.setEndCapStyle(BufferParameters.CAP_SQUARE)
                params.setJoinStyle(BufferParameters.JOIN_MITRE)
                params.setMitreLimit(5.0)

                // Buffering by half the width, with square caps and mitre joins, merges the
                // segments into one swath, so overlaps count once. For example, one 10 m segment
                // of width 2 extends 1 m past each end: 12 × 2 = 24 m².
                val poly = BufferOp.bufferOp(line, width / 2, params)
                val area = poly.area
                return area
            }
            is SpiralRoute -> {
                val points = route.wayPoints
                if (i >= points.size) {
                    i = points.size
                }

                var area = 0.0
                for (j in 0 until i) {
                    val point = points[j]
                    // Each waypoint with ref_index above -1 and spray above 0 adds a circle of
                    // radius param1/10, so param1 50 gives about 78.54. The circles are summed,
                    // not merged, so overlaps count twice.
                    if (point.ref_index > -1 && point.spray > 0) {
                        val d = point.param1
                        val r = d / 10.0

                        area += r * Math.PI * r
                    }
                }

                return area
            }
            is VectorRoute -> {
                val width = (route.option as VectorRoute.Option).sprayWidth
                if (width == 0.0) {
                    return 0.0
                }

                val points = route.wayPoints
                val ref = points[0]
                val r = 6378137 * cos(ref.latitude * Math.PI / 180)
                val list = ArrayList<LineString>()

                var last: PlanarPoint? = null
                if (i >= points.size) {
                    i = points.size
                }

                for (j in 0 until i) {
                    val point = points[j]
                    // This is the StandardRoute projection with the division by 180 applied when
                    // the point is built; the coordinates are the same.
                    val x = (point.longitude - ref.longitude) * r * Math.PI
                    val y = (point.latitude - ref.latitude) * 6378137 * Math.PI
                    val now = Point(x / 180, y / 180)
                    if (last != null) {
                        if (point.spray > 0) {
                            list.add(geometryFactory
                                    .createLineString(arrayOf(Coordinate(last.x, last.y)
                                            , Coordinate(now.x, now.y))))
                        }
                    }
                    last = now
                }

                val line = geometryFactory.createMultiLineString(list.toTypedArray())
                val params = BufferParameters()
                params.setEndCapStyle(BufferParameters.CAP_SQUARE)
                params.setJoinStyle(BufferParameters.JOIN_MITRE)
                params.setMitreLimit(5.0)

                val poly = BufferOp.bufferOp(line, width / 2, params)
                val area = poly.area

                return area
            }
            is CustomRoute -> {
                // This matches the VectorRoute branch step for step, except that the option is
                // read without a cast.
                val width = route.option.sprayWidth
                if (width == 0.0) {
                    return 0.0
                }

                val points = route.wayPoints
                val ref = points[0]
                val r = 6378137 * cos(ref.latitude * Math.PI / 180)
                val list = ArrayList<LineString>()

                var last: PlanarPoint? = null
                if (i >= points.size) {
                    i = points.size
                }

                for (j in 0 until i) {
                    val point = points[j]
                    val x = (point.longitude - ref.longitude) * r * Math.PI
                    val y = (point.latitude - ref.latitude) * 6378137 * Math.PI
                    val now = Point(x / 180, y / 180)
                    if (last != null) {
                        if (point.spray > 0) {
                            list.add(geometryFactory
                                    .createLineString(arrayOf(Coordinate(last.x, last.y)
                                            , Coordinate(now.x, now.y))))
                        }
                    }
                    last = now
                }

                val line = geometryFactory.createMultiLineString(list.toTypedArray())
                val params = BufferParameters()
                params.setEndCapStyle(BufferParameters.CAP_SQUARE)
                params.setJoinStyle(BufferParameters.JOIN_MITRE)
                params.setMitreLimit(5.0)

                val poly = BufferOp.bufferOp(line, width / 2, params)
                val area = poly.area

                return area
            }
            else -> {
                return 0.0
            }
        }
    }

    @JvmStatic
    fun getRouteLength(route: Route<*>?): Double {
        if (route == null)
            return 0.0
        return getRouteLength(route, route.wayPoints.size)
    }

    /**
     * 获取航线长度，单位：m
     *
     * @param route 航线
     * @param index 截止航点位置
     */
    @JvmStatic
    fun getRouteLength(route: Route<*>, index: Int): Double {
        var i = index
        val points = route.wayPoints
        if (points.isEmpty()) {
            return 0.0
        }

        // index is capped at the list size; a zero or negative index sums nothing.
        if (i >= route.wayPoints.size) {
            i = route.wayPoints.size
        }

        var length = .0
        var last: WayPoint? = null
        for (j in 0 until i) {
            val point = route.wayPoints[j]
            if (last != null) {
                // The hop into a REF_TYPE_FLAG_START waypoint adds no length, but last still moves
                // to it. Distances use GeoMath.distance on the raw waypoints, not the planar
                // projection used for areas.
                if (point.ref_type != WayPoint.REF_TYPE_FLAG_START) {
                    val distance = GeoMath.distance(point, last).toDouble()
                    length += distance
                }
            }
            last = point
        }

        return length
    }
}
