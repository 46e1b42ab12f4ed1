/*
 * Builds one combined route across several lands. Each land that has a field option is built on
 * its own by a VectorRouteBuilder, gets an obstacle-avoiding path inserted between its first two
 * way points, and is appended to a single VectorCombineRoute. The LineMixer is loaded once per
 * build with the obstacles of every land, all projected through one GeoProjection, and each land's
 * route starts where the previous one ended. Summary entries for length, area, estimated time and
 * dosage are written last. project must be set before build is called.
 */
package app.route.build

import app.config.ConfigHolder
import app.geo.coordinates.geometryFactory
import app.geo.coordinates.toPolygon
import app.geo.mixer.LineMixer
import app.geo2.GeoProjection
import app.route.geometry.RouteGeometry
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.component.route.model.VectorCombineRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.WayPointBuilder
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.xaircraft.support.geo.LatLngAlt
import com.xaircraft.support.math.jts.JtsHelper

class MultiLandRoutePlanner : RouteBuilderBase<VectorCombineRoute>() {
    /**
     * Every build call holds and returns this same instance: build clears its way points and
     * overwrites its summary keys, so a route returned earlier changes when build runs again.
     */
    val combineRoute = VectorCombineRoute()
    var mixer = LineMixer(geometryFactory)
    var project: RouteProject? = null

    init {
        val config = ConfigHolder.debugConfig
        WayPoint.HEAD_TYPE_FORWARD
        JtsHelper.getGeometryFactory()
    }

    override fun build(): VectorCombineRoute {
        val project2 = project ?: throw RuntimeException("project is null")

        val lands = project2.lands
        val uav = project2.uav
        
        val land = project2.getLand()
        // The projection is anchored on the first point of the first field group of
        // project2.getLand(), so that land needs at least one field group with a point. The same
        // projection places every land's obstacles and the avoiding paths.
        projection = GeoProjection(
            land.fieldGroups[0].points[0].latitude,
            land.fieldGroups[0].points[0].longitude
        )
        
        val obstacles = mutableListOf<com.vividsolutions.jts.geom.Polygon>()
        for (l in project2.lands) {
            for (g in l.obstacleGroups) {
                if (g.points.isEmpty()) continue
                obstacles.add(toPolygon(projection!!, g.points))
            }
        }
        
        mixer.obstacles = obstacles
        mixer.boundaryDirty = true
        mixer.setObstacleBuffer(land.workArea.maxLatitude)
        
        val routeProjection = projection ?: throw NullPointerException("Projection is null")
        
        // Clearing first lets a repeated build start from an empty list instead of adding to the
        // previous result.
        combineRoute.wayPoints.clear()
        combineRoute.takeOffPoint = origin
        
        val flightMode = uav.flightMode
        // lastPoint is never reassigned, so the last land's home point is always the UAV
        // flight-mode position. lastWayPoint starts there and then moves to the end of each built
        // land.
        var lastPoint = LatLngAlt(
            flightMode.latitude, flightMode.longitude, flightMode.altitude
        )
        var lastWayPoint = LatLngAlt(
            flightMode.latitude, flightMode.longitude, flightMode.altitude
        )
        
        for (land3 in lands) {
            val newCombineRoute = VectorRouteBuilder()
            val option = project2.fieldOptions[land3.name]
            
            // Lands with no entry in fieldOptions under their name are skipped and add no way
            // points.
            if (option != null) {
                if (land3 == lands.last()) {
                    // The home point is written on the project's own option before it is cloned,
                    // so the change stays in project2.fieldOptions after build returns.
                    option.goHome.homePoint.latitude = lastPoint.latitude
                    option.goHome.homePoint.longitude = lastPoint.longitude
                }
                newCombineRoute.onRouteChanged(land3)
                val cloneOption = option.clone() as VectorRoute.Option
                newCombineRoute.option = cloneOption
                newCombineRoute.setOrigin(lastWayPoint.latitude, lastWayPoint.longitude, lastWayPoint.altitude)
                
                val routeWayPoints = newCombineRoute.build()
                
                if (land3 != lands.last()) {
                    val wayPointTemp = mutableListOf<WayPoint>()
                    wayPointTemp.addAll(routeWayPoints.wayPoints)
                    // Looping over a copy lets points be removed from the real list. Removing
                    // go-home points from every land but the last leaves one return home, at the
                    // end of the combined route.
                    for (point in wayPointTemp) {
                        if (point.isRefType(WayPoint.REF_TYPE_FLAG_GOHOME)) {
                            routeWayPoints.wayPoints.remove(point)
                        }
                    }
                }
                
                // This needs at least two way points. The obstacle-avoiding path goes between the
                // first two; it takes the start ref type and uses heading, avoid, speed and height
                // from the option.
                val pointA = routeWayPoints.wayPoints[0]
                val pointB = routeWayPoints.wayPoints[1]
                
                val wayPointBuilder = WayPointBuilder()
                val refType = wayPointBuilder.setRefType(WayPoint.REF_TYPE_FLAG_START)
                    .setHeadType(if (option.autoObstacleAvoid) WayPoint.HEAD_TYPE_FORWARD else WayPoint.HEAD_TYPE_HOLD)
                    .setAvoid(if (option.autoObstacleAvoid) WayPoint.AVOID_ENABLE else WayPoint.AVOID_DISABLE)
                    .setSpeed(option.speed)
                    .setHeight(option.height)
                
                val pathWayPoints = RoutePlannerKt.buildAvoidingPathWayPoints(pointA, pointB, routeProjection, mixer, refType)
                
                // Inserting at index 1 puts the path between pointA and pointB. For example, three
                // path points turn [A, B, ...] into [A, p1, p2, p3, B, ...].
                routeWayPoints.wayPoints.addAll(1, pathWayPoints)
                
                // On every land after the first, each start-flagged point, including the inserted
                // path points, has its whole ref_type replaced by shift-or-work. As a result, only
                // the first land keeps start points.
                if (land3 != lands.first()) {
                    for (point in routeWayPoints.wayPoints) {
                        if (point.isRefType(WayPoint.REF_TYPE_FLAG_START)) {
                            point.ref_type = WayPoint.REF_TYPE_SHIFT or WayPoint.REF_TYPE_FLAG_WORK
                        }
                    }
                }
                
                val pointB2 = routeWayPoints.wayPoints.last()
                // Only latitude and longitude follow the route end; the next land's origin keeps
                // the flight-mode altitude.
                lastWayPoint = LatLngAlt(pointB2.lat, pointB2.lng, lastWayPoint.altitude)
                
                // Indexes continue from the combined list's current size: if 12 points are already
                // there, this land's points get 12, 13 and so on.
                var iterIndex = combineRoute.wayPoints.size
                for (wayPoint in routeWayPoints.wayPoints) {
                    combineRoute.wayPoints.add(wayPoint.apply { index = iterIndex })
                    iterIndex++
                }
            }
        }
        
        val option2 = project2.option as VectorRoute.Option
        val columns = RouteGeometry.getRouteLength(combineRoute)
        val area = RouteGeometry.getRouteArea(combineRoute)
        
        val timeEstModel = FlightTimeEstimator()
        val estimateFlightTime = timeEstModel.estimateFlightTime(combineRoute)
        val isMinTime = isBeyondMinSpacing(estimateFlightTime)
        
        val buildState = if (isMinTime) 1 else 0
        combineRoute.summary["build_state"] = buildState
        combineRoute.summary["selected_indexes"] = JsonUtils.getGson().toJson(option2.selectedIndexes)
        combineRoute.summary["area_size"] = area
        combineRoute.summary["cloumns"] = columns
        combineRoute.summary["estimate_time"] = estimateFlightTime.toInt()
        // The dosage estimate is the route area times the project option's dosage per area; for
        // example, area 2.0 and dosage 1.5 give 3.0.
        combineRoute.summary["estimate_dosage"] = area * option2.sprayDosage.toDouble()
        combineRoute.multiLand = true
        
        return combineRoute
    }
}
