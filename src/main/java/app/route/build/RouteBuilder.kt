/*
 * Builds a VectorRoute from a field's boundary groups and the current VectorRoute.Option.
 * onRouteChanged must run before build: it stores the field, sets the projection from the field's
 * first boundary point, and loads the obstacle polygons into the LineMixer planner that
 * planBetween relies on. onOptionChanged supplies the option. build turns each boundary group into
 * a VectorPath and chains the selected paths into a full list of work waypoints. It then keeps a
 * window of those points, limited by estimated flight time and waypoint count, adds start and
 * go-home legs with obstacle-avoidance points around them, and fills in the route summary.
 */
package app.route.build

import app.common.ResUtils
import app.config.ConfigHolder
import app.field.FieldData
import app.geo.coordinates.geometryFactory
import app.geo.coordinates.toPolygon
import app.geo.mixer.LineMixer
import app.geo2.AltitudePoint
import app.geo2.GeoPoint2
import app.geo2.GeoProjection
import app.geo.measure.GeoMath
import app.route.geometry.RouteGeometry
import app.uav.resource.StringResources
import com.vividsolutions.jts.geom.Polygon
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.WayPointBuilder
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.LatLngAlt
import kotlin.math.abs

/**
 * Keeps the field, the option and the planner between listener callbacks. build reads them and
 * rewrites remainPoints, vectorPaths, option.wpRangeStart and option.wpRangeEnd on every call.
 */
class RouteBuilder : RouteBuilderBase<VectorRoute>(), RouteEditListener {
    /**
     * Set by onRouteChanged. build throws a RuntimeException with a localized message while this
     * is null.
     */
    var land: FieldData? = null
    /**
     * Set by onOptionChanged. build, pointHeight and heightTypeFor dereference it with !!, so
     * calling them before an option is set throws NullPointerException.
     */
    var option: VectorRoute.Option? = null
    /**
     * Obstacle-aware planner shared by every planBetween call. Its obstacles are replaced on each
     * onRouteChanged.
     */
    val planner: LineMixer = LineMixer(geometryFactory)
    /**
     * The work waypoints kept for the current build. It may start with a cloned resume point. It
     * is cleared and refilled on each build, and its first element becomes the target of the start
     * leg.
     */
    var remainPoints: MutableList<WayPoint> = mutableListOf()
    /**
     * One entry per boundary group, in land.boundary order. It is rebuilt on each build, and
     * option.selectedIndexes are positions in this list.
     */
    val vectorPaths = ArrayList<VectorPath>()

    /**
     * Keeps the caller's object itself. build later writes wpRangeStart and wpRangeEnd back into
     * it, so the caller sees the chosen range.
     */
    override fun onOptionChanged(item: VectorRoute.Option) {
        option = item
    }

    /**
     * A selected break point has no effect on building.
     */
    override fun onBreakPointSelected(startPoint: BreakPoint?) {
    }

    /**
     * Validates the field and option, then builds the route in stages: the full work route, a
     * window of it, the start leg, the window itself, and an optional go-home leg. Every failure
     * here is a RuntimeException whose message comes from string resources. If looking up that
     * message fails, the message falls back to "[String Error]".
     */
    override fun build(): VectorRoute {
        if (land == null) {
            throw RuntimeException(
                try {
                    ResUtils.resources.getString(StringResources.p_uav_route_build_error_1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            )
        }
        val option = this.option!!
        // An empty selection would give no work waypoints, and remainPoints.first() further down
        // would then have nothing to read.
        if (option.selectedIndexes.isEmpty()) {
            throw RuntimeException(
                try {
                    ResUtils.resources.getString(StringResources.p_uav_route_build_error_5)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            )
        }
        // With useAltitude on, every boundary point needs a usable altitude. A value within 0.001
        // of zero counts as missing and aborts the build.
        if (option.useAltitude) {
            val land = this.land
            if (land == null) {
                throw RuntimeException(
                    try {
                        ResUtils.resources.getString(StringResources.p_uav_route_build_error_1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                )
            }
            var hasZeroPointHeight = false
            for (boundaryGroup in land.boundary) {
                for (boundaryPoint in boundaryGroup.points) {
                    if (abs(boundaryPoint.altitude) < 0.001) {
                        hasZeroPointHeight = true
                        // The break leaves only the inner loop, but once the flag is set the
                        // outcome is already decided.
                        break
                    }
                }
            }
            if (hasZeroPointHeight) {
                throw RuntimeException(
                    try {
                        ResUtils.resources.getString(StringResources.p_uav_0228_115)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                )
            }
        }
        val land = this.land ?: throw RuntimeException(
            try {
                ResUtils.resources.getString(StringResources.p_uav_route_build_error_1)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
        )
        // Cleared so that repeated builds don't append a second copy of each path.
        vectorPaths.clear()
        var sprayWidth = land.workArea.sprayWidth
        // Clamps the spray width to a floor of 3.0. For example, 2.5 becomes 3.0, while 4.0 is
        // kept.
        if (sprayWidth < 3.0) {
            sprayWidth = 3.0
        }
        for (boundaryGroup in land.boundary) {
            val points = boundaryGroup.points
            val worldPoints = ArrayList<LatLngAlt>(points.size)
            for (boundaryPoint in points) {
                val latitude = boundaryPoint.latitude
                val longitude = boundaryPoint.longitude
                val altitude = boundaryPoint.altitude
                worldPoints.add(LatLngAlt(latitude, longitude, altitude))
            }
            val name = boundaryGroup.name
            val seq = boundaryGroup.createTime
            val length = boundaryGroup.config.spacing
            val type = boundaryGroup.type
            // swap is false here, so each path keeps the point order recorded in its boundary
            // group.
            vectorPaths.add(VectorPath(name, seq, sprayWidth, length, type, worldPoints, false))
        }
        val route = VectorRoute()
        route.type = 8
        route.option = option
        // The take-off point is a clone, so later edits to the route do not move origin.
        route.takeOffPoint = origin.clone() as LatLngAlt
        route.wayPoints = ArrayList()
        // All work waypoints from every selected path are collected here first. route.wayPoints is
        // reassigned several times afterwards.
        val fullRoute = route.fullRoute
        // holder tracks the last work waypoint placed. In terrain mode 2 it is the start of the
        // transit between two paths.
        var holder = route.takeOffPoint as GeoPoint2
        var pointBuilder = WayPointBuilder()
            .setRefType(WayPoint.REF_TYPE_FLAG_WORK or WayPoint.REF_TYPE_TASK)
            .setHeadType(headTypeForward)
            .setSpeed(option.speed)
            .setHeight(option.height)
            .setHeightType(heightTypeFor(option.terrain.mode, option.terrain.mode != 0))
        // Each selected index is a position in vectorPaths, which follows land.boundary
        // order. An index outside that range throws.
        val referenceSize = option.selectedIndexes.size
        // Paths are visited in selection order, not in boundary order. For example,
        // selectedIndexes [2, 0] flies path 2 first.
        for (referenceIndex in 0 until referenceSize) {
            val name = option.selectedIndexes[referenceIndex]
            val vectorPath = vectorPaths[name]
            val ptList = vectorPath.points.toMutableList()
            if (vectorPath.swap) {
                ptList.reverse()
            }
            if (!ptList.isEmpty()) {
                // In terrain mode 2, each path after the first starts with a transit pair: a copy
                // of the previous path's last point with HEIGHT_TYPE_6, then the new path's first
                // point.
                if (referenceIndex > 0 && option.terrain.mode == 2) {
                    val start = ptList.toList().first()
                    val takeoffBuilder = pointBuilder.build(holder)
                    takeoffBuilder.heightType = WayPoint.HEIGHT_TYPE_6
                    val startBuilder = pointBuilder.build(start)
                    fullRoute.wayPoints.add(takeoffBuilder)
                    fullRoute.wayPoints.add(startBuilder)
                } else if (referenceIndex > 0) {
                    val last = fullRoute.wayPoints.last()
                    val start = ptList.toList().first()
                    val routeBuilder = pointBuilder.build(last)
                    val startBuilder = pointBuilder.build(start)
                    fullRoute.wayPoints.add(routeBuilder)
                    fullRoute.wayPoints.add(startBuilder)
                }
                var lineIndex = 0
                val lineSize = ptList.size
                while (lineIndex < lineSize) {
                    val point = ptList[lineIndex]
                    val wayPoint = pointBuilder.build(point)
                    wayPoint.ref_land = land.createTime
                    wayPoint.ref_index = name
                    wayPoint.ref_point_index = lineIndex
                    wayPoint.ref_altitude = point.altitude
                    // Every work point gets its height from pointHeight, so a height set on the
                    // builder is replaced per point.
                    wayPoint.height = pointHeight(point)
                    // The first point of each path keeps all nozzles closed, so spraying starts
                    // only on the legs after it.
                    if (lineIndex == 0) {
                        wayPoint.spray = WayPoint.SPRAY_ALL_CLOSE
                        if (option.terrain.mode == 2) {
                            wayPoint.heightType = WayPoint.HEIGHT_TYPE_6
                            wayPoint.height = pointHeight(point)
                        }
                        ConfigHolder.instance
                        ConfigHolder.debugConfig
                    } else {
                        // Later points spray forward. In terrain mode 2 they combine
                        // HEIGHT_TYPE_DEM with the mode's height type and fly at the fixed option
                        // height.
                        wayPoint.spray = WayPoint.SPRAY_FORWARD
                        if (option.terrain.mode == 2) {
                            val heightType = heightTypeFor(option.terrain.mode, option.terrain.mode != 0)
                            wayPoint.heightType = WayPoint.HEIGHT_TYPE_DEM or heightType
                            wayPoint.height = option.height
                        }
                        ConfigHolder.instance
                        ConfigHolder.debugConfig
                    }
                    // sprayOpenAll overrides both of the spray choices above, including the closed
                    // first point.
                    if (option.sprayOpenAll) {
                        wayPoint.spray = WayPoint.SPRAY_ALL_OPEN
                    }
                    fullRoute.wayPoints.add(wayPoint)
                    holder = wayPoint
                    lineIndex += 1
                }
                // After each path, g_index is renumbered across the whole fullRoute, so it always
                // equals the waypoint's position in that list.
                var wayIndex = 0
                val waySize = fullRoute.wayPoints.size
                while (wayIndex < waySize) {
                    fullRoute.wayPoints[wayIndex].g_index = wayIndex
                    wayIndex += 1
                }
            }
        }
        fullRoute.wayPoints.forEach { "    " + it }
        // Clamps wpRangeStart into [0, size - 1]. For example, with 10 waypoints a start of 15
        // becomes 9 and -3 becomes 0. With no waypoints the result is 0.
        var wpStartIndex = Math.max(Math.min(option.wpRangeStart, route.fullRoute.wayPoints.size - 1), 0)
        remainPoints.clear()
        if (option.continuePoint.enabled) {
            "continuePoint.enabled"
            // Finds the first waypoint whose ref_index and ref_point_index match the recorded
            // continue point. pathIndex stays -1 if there is no match or the search reaches the
            // end.
            if (option.continuePoint.objectId > -1 && option.continuePoint.objectPointIndex > -1) {
                var pathIndex = 0
                val routePointIterator = route.fullRoute.wayPoints.iterator()
                while (true) {
                    if (routePointIterator.hasNext()) {
                        val path = routePointIterator.next()
                        if (path.ref_index == option.continuePoint.objectId &&
                            path.ref_point_index == option.continuePoint.objectPointIndex
                        ) {
                            break
                        }
                        pathIndex += 1
                    } else {
                        pathIndex = -1
                        break
                    }
                }
                if (pathIndex > -1) {
                    // The previous waypoint is the same as the matched one only when the match is
                    // at position 0. Only in the other cases is a resume point added ahead of the
                    // window.
                    var split = route.fullRoute.wayPoints[Math.max(pathIndex - 1, 0)]
                    val segmentPoint = route.fullRoute.wayPoints[pathIndex]
                    if (split != segmentPoint) {
                        // Resume from the recorded break position instead of the section point itself
                        split = segmentPoint.clone().also {
                            it.lat = option.continuePoint.latitude
                            it.lng = option.continuePoint.longitude
                        }
                        remainPoints.add(split)
                        "add remian route"
                    }
                    // The window then continues from the matched waypoint itself, whatever
                    // wpRangeStart held.
                    wpStartIndex = pathIndex
                }
            }
        }
        val wpEndIndex: Int
        val startIndex: Int = if (wpStartIndex == -1) {
            wpEndIndex = route.fullRoute.wayPoints.size - 1
            0
        } else {
            wpEndIndex = route.fullRoute.wayPoints.size - 1
            wpStartIndex
        }
        "wpStartIndex: $startIndex"
        "wpEndIndex  : $wpEndIndex"
        // Grows the window one waypoint at a time and re-estimates the flight time of the whole
        // window after each addition. The point that crosses the limit stays in remainPoints. Its
        // index is stored as wpRangeEnd.
        if (startIndex <= wpEndIndex) {
            var pointIndex = startIndex
            while (true) {
                remainPoints.add(route.fullRoute.wayPoints[pointIndex])
                route.wayPoints = ArrayList(remainPoints)
                // Stop once the estimated flight time or the waypoint count gets too large
                val flightTime = FlightTimeEstimator().estimateFlightTime(route)
                // The limit is minSpacing minus 30, or more than 90 waypoints. For example, the
                // 91st waypoint added ends the loop.
                if (flightTime > minSpacing - 30 || route.wayPoints.size > 90) {
                    option.wpRangeStart = startIndex
                    option.wpRangeEnd = pointIndex
                    break
                }
                if (pointIndex == wpEndIndex) {
                    break
                }
                pointIndex += 1
            }
        }
        // The final route is rebuilt from empty: the start leg, then the window, then the go-home
        // leg.
        route.wayPoints = ArrayList()
        if (this.land != null) {
            val start = option.start
            var startHolder: GeoPoint2 = origin
            // The target of the start leg is the first kept waypoint. Its altitude is replaced
            // with ref_altitude, the boundary altitude, so that pointHeight works from ground
            // altitude.
            val nextBuilder = LatLngAlt(remainPoints.first())
            nextBuilder.altitude = remainPoints.first().ref_altitude
            // Picks the start-leg height. Outside the plain terrain-enabled case, the height is
            // raised to at least the first work point's height. For example, with useAltitude, an
            // origin altitude of 100, a point altitude of 110 and an option height of 5,
            // pointHeight gives 15, and a start height of 10 becomes 15.
            val startHeight = if (option.terrain.mode == 2) {
                if (option.useAltitude) {
                    Math.max(start.height, pointHeight(nextBuilder))
                } else {
                    start.height
                }
            } else if (option.useAltitude) {
                Math.max(start.height, pointHeight(nextBuilder))
            } else if (start.terrainEnabled) {
                start.height
            } else {
                Math.max(start.height, pointHeight(nextBuilder))
            }
            pointBuilder = WayPointBuilder()
                .setRefType(WayPoint.REF_TYPE_FLAG_START)
                .setHeadType(if (start.autoObstacleAvoid) WayPoint.HEAD_TYPE_FORWARD else WayPoint.HEAD_TYPE_HOLD)
                .setAvoid(if (start.autoObstacleAvoid) WayPoint.AVOID_ENABLE else WayPoint.AVOID_DISABLE)
                .setSpeed(start.speed)
                .setHeight(startHeight)
                .setHeightType(heightTypeFor(option.terrain.mode, start.terrainEnabled))
            // With guiding on, the leg begins with a point at origin using HEIGHT_TYPE_3, then
            // visits each guide point in order.
            if (start.isGuideEnabled) {
                if (start.terrainEnabled && option.terrain.mode == 2) {
                    val startBuilder = pointBuilder.build(startHolder)
                    startBuilder.heightType = WayPoint.HEIGHT_TYPE_3
                    route.wayPoints.add(startBuilder)
                } else {
                    val startBuilder = pointBuilder.build(startHolder)
                    startBuilder.heightType = WayPoint.HEIGHT_TYPE_3
                    route.wayPoints.add(startBuilder)
                }
                // Guide points closer than 0.1 m to the previous one are added directly. Longer
                // legs get obstacle-avoidance points only when RouteSwitch.enabled is set.
                for (splitSegment in start.guidePoints) {
                    // For the first guide point the distance is measured from origin, and after
                    // that from the previous raw guide point.
                    val distance = GeoMath.distance(startHolder, splitSegment)
                    val segmentHolder = splitSegment.clone()
                    val segmentBuilder = pointBuilder.build(segmentHolder, WayPoint.REF_TYPE_GUIDE or WayPoint.REF_TYPE_FLAG_START)
                    if (distance < 0.1) {
                        route.wayPoints.add(segmentBuilder)
                    } else {
                        // Avoidance points are computed for legs of 0.1 m or more, but they are
                        // added only when RouteSwitch.enabled is set.
                        val planned = planBetween(startHolder, segmentBuilder, pointBuilder)
                        if (RouteSwitch.enabled && planned.isNotEmpty()) {
                            route.wayPoints.addAll(planned)
                            route.wayPoints.add(segmentBuilder)
                        } else {
                            route.wayPoints.add(segmentBuilder)
                        }
                    }
                    // The next leg is measured from the raw guide point, not from the built
                    // waypoint.
                    startHolder = splitSegment
                }
                // With guideHeightMode 1, an extra point is placed over the last guide point at
                // the working height. setHeight changes pointBuilder itself, so the work-point
                // entry built just after it uses that height too.
                if (start.guideHeightMode == 1) {
                    if (start.terrainEnabled && option.terrain.mode == 2) {
                        pointBuilder.setHeight(option.height)
                    } else {
                        pointBuilder.setHeight(pointHeight(nextBuilder))
                    }
                    route.wayPoints.add(pointBuilder.build(startHolder))
                }
                // Connects the last guide point to the first work point, with avoidance points
                // inserted between them when there are any.
                val planned = planBetween(startHolder, nextBuilder, pointBuilder)
                if (planned.isNotEmpty()) {
                    route.wayPoints.addAll(planned)
                    route.wayPoints.add(pointBuilder.build(nextBuilder))
                } else {
                    route.wayPoints.add(pointBuilder.build(nextBuilder))
                }
            } else {
                // Without guiding, the point at origin is added only for terrain-enabled starts in
                // mode 2. Avoidance points between origin and the first work point are always
                // considered.
                if (start.terrainEnabled && option.terrain.mode == 2) {
                    val startBuilder = pointBuilder.build(startHolder)
                    startBuilder.heightType = WayPoint.HEIGHT_TYPE_3
                    route.wayPoints.add(startBuilder)
                }
                val planned = planBetween(startHolder, nextBuilder, pointBuilder)
                if (planned.isNotEmpty()) {
                    route.wayPoints.addAll(planned)
                }
                route.wayPoints.add(pointBuilder.build(nextBuilder))
            }
            // Takes the range start chosen for this build. count excludes the point
            // that crossed the limit, so wpRangeEnd is remainStartIndex + count.
            val remainStartIndex = startIndex
            var count = 0
            // Appends the window after the start leg. The limit is checked again, now counting the
            // start-leg waypoints, so a long start leg can cut the window shorter than the first
            // pass did.
            val remainPointIterator = remainPoints.iterator()
            while (true) {
                if (remainPointIterator.hasNext()) {
                    val remainPoint = remainPointIterator.next()
                    route.wayPoints.add(remainPoint)
                    val flightTime = FlightTimeEstimator().estimateFlightTime(route)
                    if (flightTime > minSpacing - 30 || route.wayPoints.size > 90) {
                        option.wpRangeStart = remainStartIndex
                        option.wpRangeEnd = remainStartIndex + count
                        break
                    }
                    count += 1
                } else {
                    break
                }
            }
            if (option.goHomeEnabled) {
                var target: GeoPoint2 = origin
                val goHome = option.goHome
                // A custom home point is used only when goHome.index is nonzero and both of its
                // coordinates are nonzero. Otherwise the route returns to origin.
                if (goHome.index != 0 && Math.abs(goHome.homePoint.latitude) > 0.0 && Math.abs(goHome.homePoint.longitude) > 0.0) {
                    target = goHome.homePoint.clone()
                }
                val targetHeightType = heightTypeFor(option.terrain.mode, goHome.terrainEnabled)
                val targetHeight = goHome.height
                // Outside mode 2, a HEIGHT_TYPE_3 return uses goHome.height. Other height types
                // never fly lower than the last waypoint: for example, a last height of 12 and a
                // goHome height of 8 give 12. Mode 2 uses goHome.height directly.
                val homeHeight = if (option.terrain.mode != 2) {
                    if (targetHeightType == WayPoint.HEIGHT_TYPE_3) {
                        goHome.height
                    } else {
                        Math.max(route.wayPoints.last().height, goHome.height)
                    }
                } else {
                    targetHeight
                }
                pointBuilder = WayPointBuilder()
                    .setRefType(WayPoint.REF_TYPE_FLAG_GOHOME)
                    .setHeadType(if (goHome.autoObstacleAvoid) WayPoint.HEAD_TYPE_FORWARD else WayPoint.HEAD_TYPE_HOLD)
                    .setAvoid(if (goHome.autoObstacleAvoid) WayPoint.AVOID_ENABLE else WayPoint.AVOID_DISABLE)
                    .setSpeed(goHome.speed)
                    .setHeight(homeHeight)
                    .setHeightType(targetHeightType)
                if (goHome.isGuideEnabled) {
                    // Only the first guide point is read here. An empty guidePoints list throws.
                    val guidePoint = goHome.guidePoints[0]
                    val lastPoint = route.wayPoints.last()
                    // guideStart repeats the last waypoint with go-home settings. It keeps that
                    // point's ref_index and ref_altitude.
                    val guideStart = pointBuilder.build(lastPoint)
                    guideStart.ref_type = guideStart.ref_type or WayPoint.REF_TYPE_FLAG_GOHOME
                    guideStart.ref_index = lastPoint.ref_index
                    guideStart.ref_altitude = lastPoint.ref_altitude
                    if (goHome.guideHeightMode == 1) {
                        guideStart.height = lastPoint.height
                    } else {
                        guideStart.height = Math.max(lastPoint.height, goHome.height)
                    }
                    if (goHome.terrainEnabled && option.terrain.mode == 2) {
                        guideStart.heightType = WayPoint.HEIGHT_TYPE_6
                    }
                    route.wayPoints.add(guideStart)
                    // Avoidance points toward the first guide point get the go-home flag and the
                    // same height rule as guideStart.
                    val planned = planBetween(lastPoint, guidePoint, pointBuilder)
                    if (planned.isNotEmpty()) {
                        planned.forEach {
                            it.ref_type = it.ref_type or WayPoint.REF_TYPE_FLAG_GOHOME
                            if (goHome.guideHeightMode == 1) {
                                it.height = lastPoint.height
                            } else {
                                it.height = Math.max(lastPoint.height, goHome.height)
                            }
                        }
                        route.wayPoints.addAll(planned)
                    }
                    val guideEnd = pointBuilder.build(guidePoint)
                    guideEnd.ref_type = guideEnd.ref_type or WayPoint.REF_TYPE_FLAG_GOHOME
                    if (goHome.guideHeightMode == 1) {
                        guideEnd.height = lastPoint.height
                    } else {
                        guideEnd.height = Math.max(lastPoint.height, goHome.height)
                    }
                    route.wayPoints.add(guideEnd)
                    // The loop starts again at guidePoints[0]. Because guideEnd already sits
                    // there, the distance to it is 0, so it is added directly and only later guide
                    // points may get avoidance legs.
                    for (point2 in goHome.guidePoints) {
                        val lastGuidePoint = route.wayPoints.last()
                        val distance = GeoMath.distance(lastGuidePoint, point2)
                        val guideSegment = point2.clone()
                        val guideBuilder = pointBuilder.build(guideSegment, WayPoint.REF_TYPE_GUIDE or WayPoint.REF_TYPE_FLAG_GOHOME)
                        if (distance < 0.1) {
                            route.wayPoints.add(guideBuilder)
                        } else {
                            val planned = planBetween(lastGuidePoint, guideBuilder, pointBuilder)
                            if (planned.isNotEmpty()) {
                                route.wayPoints.addAll(planned)
                                route.wayPoints.add(guideBuilder)
                            } else {
                                route.wayPoints.add(guideBuilder)
                            }
                        }
                    }
                    // Avoidance points toward the target are appended. The target point itself is
                    // appended only for terrain-enabled go-home in mode 2.
                    val planned2 = planBetween(route.wayPoints.last(), target, pointBuilder)
                    if (planned2.isNotEmpty()) {
                        route.wayPoints.addAll(planned2)
                    }
                    if (goHome.terrainEnabled && option.terrain.mode == 2) {
                        val last = pointBuilder.build(target)
                        last.ref_type = WayPoint.REF_TYPE_FLAG_GOHOME
                        route.wayPoints.add(last)
                    }
                } else {
                    val lastPoint = route.wayPoints.last()
                    if (goHome.terrainEnabled && option.terrain.mode == 2) {
                        val first = pointBuilder.build(lastPoint)
                        first.heightType = WayPoint.HEIGHT_TYPE_6
                        route.wayPoints.add(first)
                    }
                    val planned2 = planBetween(lastPoint, target, pointBuilder)
                    if (planned2.isNotEmpty()) {
                        route.wayPoints.addAll(planned2)
                    }
                    if (option.terrain.mode == 2 && goHome.terrainEnabled) {
                        val last = pointBuilder.build(target)
                        last.ref_type = WayPoint.REF_TYPE_FLAG_GOHOME
                        route.wayPoints.add(last)
                    }
                }
                // Whatever waypoint ends the route is marked as the go-home point.
                route.wayPoints.last().type = WayPoint.TYPE_GO_HOME
            }
            // Area, counts and the estimate are computed on the final route, including the start
            // and go-home legs.
            val routeArea = RouteGeometry.getRouteArea(route)
            val progressInfo = route.progressInfo
            if (progressInfo != null) {
                // The total count is the number of selected paths, not the number of waypoints.
                progressInfo.totalCount = option.selectedIndexes.size
            }
            val areaInfo = route.progressInfo
            if (areaInfo != null) {
                areaInfo.totalAreaSize = routeArea
            }
            // Section flags are written from the field's createTime, the same value stored in each
            // work point's ref_land.
            if (option.writeRouteSectionInfo) {
                assignWayPointFlags(route, land.createTime)
            }
            val flightTimeSeconds = FlightTimeEstimator().estimateFlightTime(route)
            val routeLength = RouteGeometry.getRouteLength(route)
            // Summary keys are stored as they are, including "cloumns", which holds the route
            // length.
            route.summary["build_state"] = 0
            route.summary["selected_indexes"] = JsonUtils.getGson().toJson(option.selectedIndexes)
            route.summary["area_size"] = routeArea
            route.summary["cloumns"] = routeLength
            route.summary["estimate_time"] = flightTimeSeconds.toInt()
            // The dosage estimate is the per-area dosage times the route area. For example, 2.0 ×
            // 1.5 gives 3.0.
            route.summary["estimate_dosage"] = option.sprayDosage * routeArea
            return route
        }
        // Reached only when land is null at the check above.
        throw RuntimeException(
            try {
                ResUtils.resources.getString(StringResources.p_uav_route_build_error_1)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
        )
    }

    /**
     * Stores the field before validating it, so a field with no boundary is still kept when the
     * NullPointerException is thrown.
     */
    override fun onRouteChanged(land: FieldData) {
        this.land = land
        if (land.boundary.isEmpty()) {
            throw NullPointerException("No Path Data")
        }
        // The projection is centered on the first point of the first boundary group. An empty
        // first group throws here.
        projection = GeoProjection(
            LatLng(
                land.boundary[0].points[0].latitude,
                land.boundary[0].points[0].longitude
            )
        )
        val obstacles = mutableListOf<Polygon>()
        // Obstacle groups without points are skipped. The rest become polygons in the projection
        // just created.
        for (index in land.obstacleGroups.indices) {
            val obstacle = land.obstacleGroups[index]
            if (obstacle.points.isNotEmpty()) {
                obstacles.add(toPolygon(projection!!, obstacle.points))
            }
        }
        // Replaces any previous obstacles. boundaryDirty is set so the planner refreshes its
        // state. The 1.5 buffer widens each obstacle.
        planner.obstacles = obstacles
        planner.boundaryDirty = true
        planner.obstacleBuffer = 1.5
    }

    // Relative height above the take-off point when altitudes are used without terrain following
    fun pointHeight(point: AltitudePoint) =
        if (!option!!.useAltitude || option!!.terrain.mode == 2) option!!.height else point.altitude - origin.altitude + option!!.height

    /**
     * Maps the settings to a waypoint height type. Terrain on in mode 2 gives DEM combined with
     * HEIGHT_TYPE_1. Terrain on in any other mode gives HEIGHT_TYPE_0. Terrain off gives
     * HEIGHT_TYPE_3 with useAltitude, or HEIGHT_TYPE_1 without it.
     */
    fun heightTypeFor(mode: Int, terrainEnabled: Boolean): Int = if (terrainEnabled && mode == 2) {
        WayPoint.HEIGHT_TYPE_DEM or WayPoint.HEIGHT_TYPE_1
    } else {
        if (terrainEnabled) {
            WayPoint.HEIGHT_TYPE_0
        } else {
            if (option!!.useAltitude) {
                WayPoint.HEIGHT_TYPE_3
            } else {
                WayPoint.HEIGHT_TYPE_1
            }
        }
    }

    // Waypoints that lead around the obstacles between two points, flagged as avoidance points
    fun planBetween(start: GeoPoint2, end: GeoPoint2, builder: WayPointBuilder): List<WayPoint> =
        RoutePlannerKt.buildAvoidingPathWayPoints(start, end, projection!!, planner, builder).onEach {
            // OR keeps the flags that the builder or the caller set, and adds the avoidance flag
            // to them.
            it.ref_type = it.ref_type or WayPoint.REF_TYPE_AVOID
        }

    companion object {
        init {
            ConfigHolder.instance
            ConfigHolder.debugConfig
        }

        /**
         * Heading type shared by every work waypoint's builder.
         */
        val headTypeForward = WayPoint.HEAD_TYPE_FORWARD
    }

    /**
     * One boundary group prepared for routing. seq comes from the group's createTime, length from
     * its spacing, and sprayWidth is at least 3.0. When swap is set, build reverses the point
     * order.
     */
    data class VectorPath(
        var name: String,
        var seq: Long,
        var sprayWidth: Double,
        var length: Double,
        var type: Int,
        var points: List<AltitudePoint>,
        var swap: Boolean
    )
}
