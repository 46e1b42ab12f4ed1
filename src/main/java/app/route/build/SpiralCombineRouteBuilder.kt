/*
 * Builds one spiral route across all of a project's lands. It runs a per-land spiral builder on
 * each land in order and appends that land's way points to a single combined route. Obstacles from
 * every land are projected once into a shared planner, which then fills in an avoidance path at
 * the start of each land. Each land starts where the previous land's route ended, and only the
 * last land keeps its go-home points. setProject must be called before build.
 */
package app.route.build

import com.ralranix.agri.operation.uav.p.base.exception.RouteBuildException
import app.geo.coordinates.geometryFactory
import app.geo.coordinates.toPolygon
import app.geo.mixer.LineMixer
import app.geo2.GeoProjection
import com.vividsolutions.jts.geom.Polygon
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralCombineRoute
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.WayPointBuilder
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.xaircraft.support.geo.LatLngAlt
import com.xaircraft.support.math.jts.JtsHelper

class SpiralCombineRouteBuilder : RouteBuilderBase<SpiralCombineRoute>() {
    /**
     * A single combined route belongs to this builder and is returned by every build call. Its way
     * points are cleared at the start of each build, so a second build also changes a route that
     * was already returned.
     */
    private val combineRoute = SpiralCombineRoute()
    private var planner: LineMixer = LineMixer(geometryFactory)

    init {
        JtsHelper.getGeometryFactory()
    }

    private var project: RouteProject? = null

    fun setProject(project: RouteProject): SpiralCombineRouteBuilder {
        this.project = project
        return this
    }

    @Throws(RouteBuildException::class)
    override fun build(): SpiralCombineRoute {

        // A missing project fails with a plain RuntimeException, not a RouteBuildException.
        var project = project ?: throw RuntimeException("project is null")
        var lands = project.lands
        var uav = project.uav

        val obstacles: MutableList<Polygon> = ArrayList()
        val routes: MutableList<SpiralRoute> = ArrayList()

        var land = project.getLand()
        // The projection origin is the first point of the first field group of project.getLand().
        // That land needs at least one group with at least one point, or indexing throws.
        projection = GeoProjection(land.fieldGroups[0].points[0].latitude, land.fieldGroups[0].points[0].longitude)

        val workObstacles: MutableList<Polygon> = ArrayList()
        project.lands.forEach { land ->
            land.obstacleGroups.forEach { field ->
                if (field.points.isNotEmpty()) {
                    workObstacles.add(toPolygon(projection!!, field.points))
                }
            }
        }

        planner.setObstacles(workObstacles)
        planner.setObstacleBuffer(land.workArea.maxLatitude)

        projection ?: throw NullPointerException("Projection is null")

        combineRoute.wayPoints.clear()

        // Home and start begin at the same flight-mode position. Only startPoint moves after each
        // land.
        var homePoint = uav.flightMode.run { LatLngAlt(latitude, longitude, altitude) }
        var startPoint = uav.flightMode.run { LatLngAlt(latitude, longitude, altitude) }
        combineRoute.takeOffPoint = homePoint

        for (landIndex in lands.indices) {

            val land = lands[landIndex]

            val b = SpiralRouteBuilder()

            var option = project.option

            // option is the project's shared option, not a copy, so writing the home point here
            // changes the project itself. The clone below is taken afterwards, so the last land's
            // builder sees this home point.
            if (land == lands.last()){
                option.goHome.homePoint.latitude = homePoint.latitude
                option.goHome.homePoint.longitude = homePoint.longitude
            }

            b.setLand(land)
            b.option = option.clone() as SpiralRoute.Option
            b.setOrigin(startPoint.latitude, startPoint.longitude, startPoint.altitude)
            val route = b.build()

            // Go-home points are removed from every land except the last, so the aircraft carries
            // on to the next land instead of returning.
            if (land != lands.last()) {
                route.wayPoints.filter { it.isRefType(WayPoint.REF_TYPE_FLAG_GOHOME) }
                    .forEach { route.wayPoints.remove(it) }
            }

            // An obstacle-avoiding path, around every land's obstacles, goes between the first two
            // way points of each land. Each land's route must have at least two points.
            var firstPoint = route.wayPoints[0]
            var endPoint = route.wayPoints[1]

            val guidePoints = WayPointBuilder()
                .setRefType(WayPoint.REF_TYPE_FLAG_START)
                .setHeadType(
                    if (option.autoObstacleAvoid) {
                        WayPoint.HEAD_TYPE_FORWARD
                    } else {
                        WayPoint.HEAD_TYPE_HOLD
                    }
                )
                .setAvoid(if (option.autoObstacleAvoid) {
                        WayPoint.AVOID_ENABLE
                    } else {
                        WayPoint.AVOID_DISABLE
                    }
                )
                .setSpeed(option.speed)
                .setHeight(option.height)
                .run {
                    // The builder supplies start-flagged points, with heading and avoidance chosen
                    // by autoObstacleAvoid. The planner turns them into a path that goes around
                    // the projected obstacles.
                    RoutePlannerKt.buildAvoidingPathWayPoints(firstPoint, endPoint, projection!!, planner, this)
                }
            // Inserting at index 1 places the avoidance path after the first way point and before
            // the old second one.
            route.wayPoints.addAll(1, guidePoints)

            // After the first land, start-flagged points, including the guide points just
            // inserted, become work-and-shift points. As a result, only the first land's points
            // carry the start flag.
            if (land != lands.first()) {
                route.wayPoints.forEach {
                    if (it.isRefType(WayPoint.REF_TYPE_FLAG_START)) {
                        it.ref_type = WayPoint.REF_TYPE_FLAG_WORK or WayPoint.REF_TYPE_SHIFT
                    }
                }
            }

            route.wayPoints.last().run {
                // The next land's origin is this route's last position. The altitude stays the one
                // taken from the flight mode at the beginning.
                startPoint = LatLngAlt(lat, lng, startPoint.altitude)
            }

            // Indexes continue from the combined list. For example, if the first land has 10
            // points (0 to 9), the second land starts at 10.
            var index = combineRoute.wayPoints.size
            route.wayPoints.forEach {
                it.index = index++
                combineRoute.wayPoints.add(it)
            }
        }

        val option = project.option as SpiralRoute.Option
        val spiralPointIndexes = option.spiralPointIndexes

        var flightTime = FlightTimeEstimator().estimateFlightTime(combineRoute)

        // build state flags: 1 = beyond minimum spacing
        var buildState = 0
        // Bit 1 of build_state is set when isBeyondMinSpacing reports true for the estimated
        // flight time.
        if (isBeyondMinSpacing(flightTime)) {
            buildState = buildState or 1
        }

        combineRoute.summary.put("build_state", buildState)
        combineRoute.summary.put(
            "spiral_point_count",
            spiralPointIndexes.size
        )
        combineRoute.summary.put(
            "spiral_point_indexes",
            JsonUtils.getGson().toJson(option.spiralPointIndexes)
        )

        combineRoute.summary.put("area_size", 0.0)
        combineRoute.summary.put("estimate_time", flightTime.toInt())
        // Dosage is sprayDosage times the estimated flight time. For example, 0.5 with 600 gives
        // 300.
        combineRoute.summary.put("estimate_dosage", (option.sprayDosage * flightTime))

        combineRoute.multiLand = true

        return combineRoute
    }

}
