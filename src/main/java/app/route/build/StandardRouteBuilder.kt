/*
 * Builds a StandardRoute for one field, in this order: takeoff and guide waypoints, a work pass
 * over the field's reference lines and/or a loop of round points, and an optional return-home leg.
 * It then fills the route summary with state flags, estimates and collision points. setField must
 * run before build, because it sets the projection, boundary, obstacles and the LineMixer that
 * findAvoidPath uses for every transit between points. build copies the reference lines into
 * segments, trims them at a breakpoint when resuming, and orients them toward the takeoff origin.
 * addWorkWayPoints then turns segments into work waypoints.
 */
package app.route.build

import app.common.ResUtils
import app.config.ConfigHolder
import app.field.FieldData
import app.geo.coordinates.geometryFactory
import app.geo.coordinates.latLngsToLineString
import app.geo.coordinates.obstaclesToGeometry
import app.geo.coordinates.toPoint
import app.geo.coordinates.toPolygon
import app.geo.mixer.LineMixer
import app.geo2.GeoPoint2 as GeoPoint
import app.geo2.GeoProjection
import app.geo.measure.GeoMath
import app.route.geometry.RouteGeometry
import app.uav.resource.StringResources
import com.vividsolutions.jts.algorithm.CGAlgorithms
import com.vividsolutions.jts.algorithm.distance.DiscreteHausdorffDistance
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.Polygon
import com.ralranix.agri.operation.uav.p.base.exception.RouteBuildException
import com.ralranix.agri.operation.uav.p.base.model.route.RouteSummary
import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.WayPointBuilder
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.LatLngAlt
import java.util.Collections
import java.util.Objects
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Holds the inputs of one build in mutable properties: callers set option, roundPoints,
 * extraPolygons, breakPoint and sprayControl, and call setField, before calling build.
 */
internal class StandardRouteBuilder : RouteBuilderBase<StandardRoute>() {

    /**
     * Field last passed to setField; build fails with RouteBuildException(4096) while it is null.
     */
    private var field: FieldData? = null
    /**
     * Route options; build clamps startIndex and endIndex and may overwrite startIndex, paths and
     * round.startIndex from a breakpoint, so the object assigned here is modified in place.
     */
    var option: StandardRoute.Option? = null
    /**
     * Working copies of the field's reference lines made by build; entries are reversed, thinned
     * or trimmed there, and addWorkWayPoints reads them by index.
     */
    private var segments: MutableList<FieldData.RefLine>? = null
    /**
     * Ordered points walked by the round work leg, indexed by option.round.startIndex and
     * endIndex; an empty list adds no round waypoints.
     */
    var roundPoints: List<LatLng> = arrayListOf()

    /**
     * Obstacle polygons in planar coordinates, rebuilt by setField from the non-empty obstacle
     * groups plus extraPolygons.
     */
    private var obstacles: ArrayList<Polygon>? = null
    /**
     * Additional polygons merged into the obstacle set; they only take effect if assigned before
     * setField is called.
     */
    var extraPolygons: ArrayList<Polygon>? = null
    /**
     * Planar polygon of the field's first boundary group, set by setField.
     */
    private var boundary: Polygon? = null
    /**
     * Path finder handed to RoutePlannerKt.buildPathWayPoints; setField replaces it with one
     * configured with the boundary, the obstacles and both buffer distances.
     */
    private var avoider: LineMixer = LineMixer(geometryFactory)

    /**
     * Selects head types for obstacle-avoid flight: when true, work and return waypoints use the
     * forward head type instead of alternating or backward ones.
     */
    private var reversed: Boolean = false

    /**
     * 断点
     *
     */
    var breakPoint: BreakPoint? = null
    /**
     * Supplies the spray flags for forward, backward, all-open, primary and secondary sections,
     * and reports whether the sprayer is dual.
     */
    var sprayControl: SprayConfig = SprayDualConfig()
    /**
     * Supplies the forward and backward head type values used on work and return waypoints.
     */
    private var headingControl: HeadTypeSource = DefaultHeadTypeSource()

    /**
     * Planar polygons of the field's headland groups, refilled by build only when the field has
     * headlands.
     */
    private val workAreas: ArrayList<Polygon> = arrayListOf()


    /**
     * Throws RouteBuildException 4096 without a field and 4097 with no reference lines. When
     * option.paths is 0 it throws a RuntimeException with a localized message.
     */
    override fun build(): StandardRoute {

        // Collects the obstacle and boundary intersection points found by collectCollisions; a
        // non-empty list sets bit 1 of build_state.
        val buildState: ArrayList<LatLng> = arrayListOf()

        // Field, projection and option are mandatory; a missing projection or option throws
        // NullPointerException with the given message.
        val fd = field ?: throw RouteBuildException(4096)
        val p = Objects.requireNonNull(projection, "Projection is null")
        val option = Objects.requireNonNull<StandardRoute.Option>(option, "option is null")

        // When resuming, the first task waypoint at or after the break index decides where work
        // restarts. A round waypoint switches the route to the round path, starting at its
        // ref_index. Any other task waypoint keeps the source route's paths and restarts work at
        // the reference line given by its ref_index.
        val breakPoint = breakPoint
        if (null != breakPoint) {
            val src = breakPoint.route
            // The break index must fall inside the source route's waypoint list; otherwise the
            // breakpoint is ignored here and in the trimming step below.
            if (null != src && (breakPoint.pointIndex > -1 && breakPoint.pointIndex < src.wayPoints.size)) {
                val sourceOption = src.option as StandardRoute.Option
                // Copied first so that, if no later task waypoint exists, the start line of the
                // interrupted route is kept.
                option.startIndex = sourceOption.startIndex
                loop@ for (i in breakPoint.pointIndex until src.wayPoints.size) {
                    val wayPoint = src.wayPoints[i]
                    if (wayPoint.isRefType(WayPoint.REF_TYPE_TASK)) {
                        if (wayPoint.isRefType(WayPoint.REF_TYPE_ROUND)) {
                            option.paths = StandardRoute.Option.PATH_ROUND
                            option.round.startIndex = wayPoint.ref_index
                            break@loop
                        }
                        val lastOption = src.option as StandardRoute.Option
                        option.paths = lastOption.paths
                        option.startIndex = wayPoint.ref_index
                        break@loop
                    }
                }
            }
        }

        // Clamps both indices into the reference line range: with 10 lines, a startIndex of 12
        // becomes 9 and -3 becomes 0, and with no lines both become 0.
        option.startIndex = max(0, min(option.startIndex, fd.workArea.refLines.size - 1))
        option.endIndex = max(0, min(option.endIndex, fd.workArea.refLines.size - 1))

        // segments is rebuilt from scratch on each call, so reversals and trimming from an earlier
        // build do not accumulate.
        segments = arrayListOf<FieldData.RefLine>()
        val drawLines = fd.workArea.refLines
        if (drawLines.isNotEmpty()) {
            for ((idx, l) in drawLines.withIndex()) {
                try {
                    val cl = l.copy()
                    // Every odd-indexed line is reversed, so consecutive lines alternate direction
                    // and give back-and-forth passes when flown in order.
                    if ((idx % 2) == 1) {
                        Collections.reverse(cl.points)
                    }
                    // With the switch off, each line is reduced to its endpoints: interior points
                    // are removed unless they equal the first or last point.
                    if (!RouteSwitch.enabled) {
                        val first = cl.points[0]
                        val last = cl.points[cl.points.size - 1]
                        val iterator = cl.points.iterator()
                        while (iterator.hasNext()) {
                            val point = iterator.next()
                            if (point != first && point != last) {
                                iterator.remove()
                            }
                        }
                    }
                    // A line whose copy throws CloneNotSupportedException is left out of segments.
                    segments?.add(cl)
                } catch (ex: CloneNotSupportedException) {
                    ex.printStackTrace()
                }
            }
        }


        // Headland outlines are converted to planar polygons; when there are none, workAreas keeps
        // what an earlier build put in it.
        if (fd.headlandGroups.isNotEmpty()) {
            Objects.requireNonNull(p, "projection is null")
            workAreas.clear()
            val headlands = fd.headlandGroups
            headlands.forEach {
                val headLand = toPolygon(p, it.points)
                workAreas.add(headLand)
            }
        }

        /*--------处理断点信息--------------*/
        if (null != breakPoint) {
            val src = breakPoint.route
            if (null != src && (breakPoint.pointIndex > -1 && breakPoint.pointIndex < src.wayPoints.size)) {
                // curPoint is the waypoint where the flight broke off and prevPoint the one before
                // it; their positions on the reference line tell which way the line was being
                // flown.
                val curPoint = src.wayPoints[breakPoint.pointIndex]
                var prevPoint: WayPoint? = if (breakPoint.pointIndex - 1 >= 0) src.wayPoints[breakPoint.pointIndex - 1] else null
                // A negative ref_index means the waypoint is tied to no reference line, so no
                // trimming happens.
                if (curPoint.ref_index > -1) {
                    val segmentIndex = curPoint.ref_index
                    val segs = segments!!
                    // A ref_index at or beyond the segment count leaves every line untrimmed.
                    if (segmentIndex < segs.count()) {
                        val drawLine = segs[curPoint.ref_index]
                        val referencePointList = ArrayList(drawLine.points)
                        var indexcurrentPoint = 0
                        var indexLastPoint = 0
                        // Points are matched by latitude and longitude within 1e-8 degrees; if
                        // nothing matches, the index stays 0.
                        for ((index, value) in referencePointList.withIndex()) {
                            if (abs(value.latitude - curPoint.latitude) < 1e-8 && abs(value.longitude - curPoint.longitude) < 1e-8) {
                                indexcurrentPoint = index
                                break
                            }
                        }
                        for ((index, value) in referencePointList.withIndex()) {
                            if (abs(value.latitude - prevPoint!!.latitude) < 1e-8 && abs(value.longitude - prevPoint.longitude) < 1e-8) {
                                indexLastPoint = index
                                break
                            }
                        }
                        // The line is rebuilt in place inside segments, so the orientation and
                        // work steps later in this build see the trimmed version.
                        drawLine.points.clear()
                        // When prev is at or before current, the line was flown toward its end:
                        // keep the breakpoint as a type 1 task point, followed by the points from
                        // current to the end. Example: points A,B,C,D with prev=B and current=C
                        // give breakpoint,C,D.
                        if (indexLastPoint <= indexcurrentPoint) {
                            val drawLinePoint = FieldData.RefLinePoint()
                            drawLinePoint.latitude = breakPoint.latitude
                            drawLinePoint.longitude = breakPoint.longitude
                            drawLinePoint.type = 1
                            drawLine.points.add(drawLinePoint)
                            for (index in indexcurrentPoint until referencePointList.size) {
                                drawLine.points.add(referencePointList[index])
                            }
                        } else {
                            // Otherwise the line was flown toward its start: keep points 0 through
                            // current and append the breakpoint. Example: A,B,C,D with prev=C and
                            // current=B give A,B,breakpoint.
                            val drawLinePoint = FieldData.RefLinePoint()
                            drawLinePoint.latitude = breakPoint.latitude
                            drawLinePoint.longitude = breakPoint.longitude
                            drawLinePoint.type = 1
                            for (index in 0..indexcurrentPoint) {
                                drawLine.points.add(referencePointList[index])
                            }
                            drawLine.points.add(drawLinePoint)
                        }
                    }
                }
            }
        }


        p?.let {
            if (null != segments) {
                // An empty segments list means the field had no usable reference lines.
                if (segments!!.count() <= 0) {
                    throw RouteBuildException(4097)
                }
                // The start line decides orientation for the whole set. If its first point is not
                // nearer the takeoff origin than its last point, every segment is reversed so work
                // begins at the near end. Example: 30 to the first point and 20 to the last
                // reverses all lines.
                val ol = segments!![option.startIndex]
                val distanceFront = toPoint(it, origin).distance(toPoint(it, ol.points[0]))
                val distanceTail = toPoint(it, origin).distance(toPoint(it, ol.points[ol.points.size - 1] as GeoPoint))
                if (distanceFront >= distanceTail) {
                    segments!!.forEach { l ->
                        "反转前: ${l.points}"
                        Collections.reverse(l.points)
                        "反转后: ${l.points}"
                    }
                }
                // option.reverse flips every segment once more, after the nearest-end orientation.
                if (option.reverse) {
                    segments!!.forEach { l ->
                        Collections.reverse(l.points)
                    }
                }
                // paths is a bit set of PATH_STANDARD and PATH_ROUND; zero means no work path was
                // chosen.
                if (option.paths != 0) {
                    val route = StandardRoute()

                    /*------------初始化必要信息----------------*/
                    route.type = 1
                    route.takeOffPoint = origin.clone() as LatLngAlt
                    route.landId = fd.createTime
                    route.landUid = fd.name
                    route.option = option
                    route.summary = RouteSummary()
                    // recovery marks a route built from a breakpoint.
                    route.recovery = breakPoint != null
                    route.sprayDisableSegments = ArrayList()
                    route.field = fd

                    /*----------------Step 1 : 起飞信息--------------*/
                    val startIndex = option.startIndex
                    // lastPosition tracks where the previous takeoff leg ended, starting at
                    // origin; each avoid path is planned from it.
                    var lastPosition: GeoPoint = origin

                    val start = option.start
                    // Shared builder for all takeoff waypoints; its height, speed and head
                    // settings apply to every waypoint it builds until changed, as setHeight does
                    // below.
                    val builderTask = WayPointBuilder()
                        .setRefType(WayPoint.REF_TYPE_FLAG_START)
                        .setHeadType(if (option.autoObstacleAvoid) WayPoint.HEAD_TYPE_FORWARD else WayPoint.HEAD_TYPE_HOLD)
                        .setAvoid(if (option.autoObstacleAvoid) WayPoint.AVOID_ENABLE else WayPoint.AVOID_DISABLE)
                        .setSpeed(start.speed)
                        .setHeight(start.height)
                        .setHeightType(heightType(option.terrain.mode, start.terrainEnabled))

                    // By default the takeoff leg ends at the first point of the start segment,
                    // taken after all reversals.
                    var guideEndPoint = segments!![startIndex].points[0] as GeoPoint
                    // When paths is exactly PATH_ROUND and round points exist, the takeoff leg
                    // instead ends at round point round.startIndex, using 0 when that index is
                    // negative.
                    if (option.paths == StandardRoute.Option.PATH_ROUND) {
                        if (roundPoints.isNotEmpty()) {
                            val roundOption = option.round

                            var currentIndex = roundOption.startIndex
                            if (currentIndex < 0) {
                                currentIndex = 0
                            }
                            var endIndex = roundOption.endIndex
                            if (endIndex < 0) {
                                endIndex = roundPoints.size - 1
                            }

                            val indices = arrayListOf<Int>()
                            val count = roundPoints.size

                            if (currentIndex < endIndex) {
                                if (roundOption.reverse) {
                                    var index = currentIndex + count
                                    if (index >= endIndex) {
                                        do {
                                            indices.add(index % count)
                                        } while (index-- != endIndex)
                                    }
                                } else {
                                    if (currentIndex <= endIndex) {
                                        var index = currentIndex
                                        do {
                                            indices.add(index)
                                        } while (index++ != endIndex)
                                    }
                                }
                            } else if (currentIndex > endIndex) {
                                if (roundOption.reverse) {
                                    var index = currentIndex + count
                                    val end = endIndex + count
                                    if (index >= end) {
                                        do {
                                            indices.add(index)
                                        } while (index-- != end)
                                    }
                                } else {
                                    val end = currentIndex + count - abs(currentIndex - endIndex)
                                    if (currentIndex <= end) {
                                        var index = currentIndex
                                        do {
                                            indices.add(index % count)
                                        } while (index++ != end)
                                    }
                                }
                            } else {
                                if (currentIndex == endIndex) {
                                    if (roundOption.reverse) {
                                        var index = currentIndex + count
                                        if (index >= currentIndex) {
                                            do {
                                                indices.add(index % count)
                                            } while (index-- != currentIndex)
                                        }
                                    } else {
                                        val end = currentIndex + count
                                        if (currentIndex <= end) {
                                            var index = currentIndex
                                            do {
                                                indices.add(index % count)
                                            } while (index++ != end)
                                        }
                                    }
                                }
                            }
                            guideEndPoint = roundPoints[currentIndex]
                        }
                    }


                    // The first waypoint sits at the takeoff point and uses the non-terrain height
                    // type whatever start.terrainEnabled says.
                    route.wayPoints.add(builderTask.build(lastPosition).apply {
                        heightType = heightType(option.terrain.mode, false)
                    })

                    if (option.start.isGuideEnabled) {
                        // In terrain mode 2 with terrain enabled at start, a second waypoint at
                        // the same spot carries the builder's terrain height type, so the change
                        // of height reference happens at the takeoff point.
                        if (start.terrainEnabled && option.terrain.mode == 2) {
                            route.wayPoints.add(builderTask.build(lastPosition).apply {
                                heightType = heightType(option.terrain.mode, false)
                            })
                        }
                        if (route.wayPoints.isNotEmpty()) {
                            // Guide points are measured from the last added waypoint, which is at
                            // the takeoff point.
                            lastPosition = route.wayPoints.last()
                        }
                        // Guide points within 0.1 of the previous position are added directly;
                        // farther ones get an avoid path first. lastPosition then moves to the
                        // guide point itself, not to the last avoid waypoint.
                        for (item in start.guidePoints) {
                            val distance = GeoMath.distance(lastPosition, item)
                            val waypoint = builderTask.build(item.clone(), WayPoint.REF_TYPE_GUIDE or WayPoint.REF_TYPE_FLAG_START)
                            if (distance < 0.1) {
                                route.wayPoints.add(waypoint)
                            } else {
                                val result = findAvoidPath(lastPosition, waypoint, builderTask)
                                if (result.isNotEmpty()) {
                                    route.wayPoints.addAll(result)
                                    route.wayPoints.add(waypoint)
                                } else {
                                    route.wayPoints.add(waypoint)
                                }
                            }
                            lastPosition = item
                        }
                        // Height mode 1 inserts a waypoint at the last guide point at
                        // option.height; because setHeight changes the shared builder, the leg to
                        // guideEndPoint is also built at that height.
                        if (start.guideHeightMode == 1) {
                            builderTask.setHeight(option.height)
                            route.wayPoints.add(builderTask.build(lastPosition))
                        }
                        val list = findAvoidPath(lastPosition, guideEndPoint, builderTask)
                        if (list.isNotEmpty()) {
                            route.wayPoints.addAll(list)
                            route.wayPoints.add(builderTask.build(guideEndPoint))
                        } else {
                            route.wayPoints.add(builderTask.build(guideEndPoint))
                        }
                    } else {
                        if (option.terrain.mode == 2 && start.terrainEnabled) {
                            route.wayPoints.add(builderTask.build(lastPosition).apply {
                                heightType = heightType(option.terrain.mode, false)
                            })
                        }
                        val list = findAvoidPath(lastPosition, guideEndPoint, builderTask)
                        // Without guide points, the avoid path is kept only while RouteSwitch.enabled is on;
                        // otherwise the route goes straight to guideEndPoint.
                        if (RouteSwitch.enabled) {
                            if (list.isNotEmpty()) {
                                route.wayPoints.addAll(list)
                            }
                        }
                        // Without guide points, the takeoff leg still ends with a waypoint at
                        // guideEndPoint.
                        route.wayPoints.add(builderTask.build(guideEndPoint))
                    }
                    /*----------------Step 2 : 地块信息--------------*/
                    addWorkWayPoints(route)
                    /*----------------Step 3 : 返航信息--------------*/
                    if (option.goHomeEnabled) {
                        // The return leg ends at goHome.homePoint; lastPoint holds that target
                        // throughout this block.
                        var lastPoint = option.goHome.homePoint
                        val goHomeOption = option.goHome
                        // Head type for the return: obstacle-avoid flight faces forward if
                        // reversed and backward otherwise; without avoidance the heading is held.
                        val builderTask = WayPointBuilder()
                            .setRefType(WayPoint.REF_TYPE_FLAG_GOHOME)
                            .setHeadType(if (option.autoObstacleAvoid) if (reversed) headingControl.forwardHeadType else headingControl.backwardHeadType else WayPoint.HEAD_TYPE_HOLD)
                            .setAvoid(if (option.autoObstacleAvoid) WayPoint.AVOID_ENABLE else WayPoint.AVOID_DISABLE)
                            .setSpeed(goHomeOption.speed)
                            .setHeight(goHomeOption.height)
                            .setHeightType(heightType(option.terrain.mode, goHomeOption.terrainEnabled))

                        // With guide points, the return first adds a waypoint at the last task
                        // point carrying its ref_index and ref_altitude. It then flies to the
                        // first guide point, through all guide points, and on to home.
                        if (goHomeOption.isGuideEnabled) {
                            val end = goHomeOption.guidePoints[0]
                            val lastTaskPoint = route.wayPoints.last()
                            route.wayPoints.add(builderTask.build(lastTaskPoint).apply {
                                ref_type = ref_type or WayPoint.REF_TYPE_FLAG_GOHOME
                                ref_index = lastTaskPoint.ref_index
                                ref_altitude = lastTaskPoint.ref_altitude
                                // Height mode 1 keeps the last task height until the first guide
                                // point, whose waypoint is set to option.height; otherwise the
                                // return height is used.
                                if (goHomeOption.guideHeightMode == 1) {
                                    height = lastTaskPoint.height
                                } else {
                                    height = goHomeOption.height
                                }
                                if (goHomeOption.terrainEnabled && option.terrain.mode == 2) {
                                    // Terrain mode 2 with return terrain enabled switches this
                                    // waypoint to height type 6.
                                    heightType = WayPoint.HEIGHT_TYPE_6
                                }
                            })
                            val pathResult = findAvoidPath(lastTaskPoint, end, builderTask)
                            if (pathResult.isNotEmpty()) {
                                pathResult.forEach {
                                    it.ref_type = it.ref_type or WayPoint.REF_TYPE_FLAG_GOHOME
                                    if (goHomeOption.guideHeightMode == 1) {
                                        it.height = lastTaskPoint.height
                                    }
                                }
                                route.wayPoints.addAll(pathResult)
                            }
                            route.wayPoints.add(builderTask.build(end).apply {
                                ref_type = ref_type or WayPoint.REF_TYPE_FLAG_GOHOME
                                if (goHomeOption.guideHeightMode == 1) {
                                    height = option.height
                                }
                            })
                            // Iterates every guide point, including guidePoints[0]. A point within
                            // 0.1 of the previous waypoint is added directly only when that
                            // waypoint carries the guide flag; otherwise an avoid path is planned
                            // first.
                            for (item in goHomeOption.guidePoints) {
                                val lastWayPoint = route.wayPoints.last()
                                val distance = GeoMath.distance(lastWayPoint, item)
                                val waypoint = builderTask.build(item.clone(), WayPoint.REF_TYPE_FLAG_GOHOME or WayPoint.REF_TYPE_GUIDE)
                                if (distance < 0.1 && (lastWayPoint.ref_type and WayPoint.REF_TYPE_GUIDE) == WayPoint.REF_TYPE_GUIDE) {
                                    route.wayPoints.add(waypoint)
                                } else {
                                    val result = findAvoidPath(lastWayPoint, waypoint, builderTask)
                                    if (result.isNotEmpty()) {
                                        route.wayPoints.addAll(result)
                                        route.wayPoints.add(waypoint)
                                    } else {
                                        route.wayPoints.add(waypoint)
                                    }
                                }
                            }
                            val list = findAvoidPath(route.wayPoints.last(), lastPoint, builderTask)
                            if (list.isNotEmpty()) {
                                route.wayPoints.addAll(list)
                            }
                            // The home waypoint's ref_type is replaced by the bare go-home flag,
                            // so guide or avoid bits from the builder do not remain on it.
                            if (goHomeOption.terrainEnabled && option.terrain.mode == 2) {
                                route.wayPoints.add(builderTask.build(lastPoint).apply {
                                    ref_type = WayPoint.REF_TYPE_FLAG_GOHOME
                                })
                            } else {
                                route.wayPoints.add(builderTask.build(lastPoint).apply {
                                    ref_type = WayPoint.REF_TYPE_FLAG_GOHOME
                                })
                            }
                        } else {
                            // Without guide points the return starts from the last route waypoint;
                            // terrain mode 2 adds a waypoint there with height type 6 before the
                            // avoid path to home.
                            lastPosition = route.wayPoints.last()
                            if (option.terrain.mode == 2 && goHomeOption.terrainEnabled) {
                                route.wayPoints.add(builderTask.build(lastPosition).apply {
                                    heightType = WayPoint.HEIGHT_TYPE_6
                                })
                            }
                            val list = findAvoidPath(lastPosition, lastPoint, builderTask)
                            if (list.isNotEmpty()) {
                                route.wayPoints.addAll(list)
                            }
                            if (option.terrain.mode == 2 && goHomeOption.terrainEnabled) {
                                route.wayPoints.add(builderTask.build(lastPoint).apply {
                                    ref_type = WayPoint.REF_TYPE_FLAG_GOHOME
                                })
                            } else {
                                route.wayPoints.add(builderTask.build(lastPoint).apply {
                                    ref_type = WayPoint.REF_TYPE_FLAG_GOHOME
                                })
                            }
                        }

                        // A copy of the final waypoint is appended with its head type masked to
                        // the low four bits, so 0x23 becomes 0x03; this copy then becomes the
                        // go-home waypoint below.
                        if (option.goHome.autoObstacleAvoid) {
                            val wp = route.wayPoints[route.wayPoints.size - 1].clone() as WayPoint
                            wp.headType = wp.headType and 0x0f
                            route.wayPoints.add(wp)
                        }

                        // Marks the very last waypoint, which is the masked copy when one was
                        // added, as the go-home point.
                        route.wayPoints.last().type = WayPoint.TYPE_GO_HOME
                    }

                    /*------------初始化标记------------*/
                    ConfigHolder.debugConfig

                    // Section flags are assigned over the complete route, keyed by the field's
                    // createTime.
                    val writeRouteSectionInfo = option.writeRouteSectionInfo
                    if (writeRouteSectionInfo) {
                        assignWayPointFlags(route, fd.createTime)
                    }

                    ConfigHolder.debugConfig
                    /*------------预计飞行最少飞行时间------------*/
                    val estimateTime = FlightTimeEstimator().estimateFlightTime(route)
                    // build_state bits: bit 0 (value 1) when isBeyondMinSpacing accepts the
                    // estimated time, bit 1 (value 2) when collisions were found; both together
                    // give 3.
                    var state = 0
                    if (isBeyondMinSpacing(estimateTime)) {
                        state = state or (1 shl 0)
                    }



                    // Runs on the finished waypoint list, so the takeoff, work and return legs are
                    // all checked.
                    collectCollisions(p, fd, route, buildState)
                    if (buildState.size > 0) {
                        state = state or (1 shl 1)
                        route.summary.put("collisions", buildState)
                    }
                    route.summary.put("build_state", state)
                    route.summary.put("start_index", option.startIndex)
                    route.summary.put("end_index", option.endIndex)
                    // estimate_dosage is the area times option.sprayDosage; an area of 2.0 with
                    // dosage 1.5 gives 3.0, in the units getRouteArea returns.
                    val region = RouteGeometry.getRouteArea(route)
                    route.summary.put("area_size", region)
                    // The estimated time is stored truncated to an Int, so 125.9 becomes 125.
                    route.summary.put("estimate_time", estimateTime.toInt())
                    route.summary.put("estimate_dosage", region * option.sprayDosage)
                    return route
                } else {
                    // With paths 0 the message is the localized no-route string, or "[String
                    // Error]" if the resource lookup throws.
                    val msgId = StringResources.p_uav_route_option_no_route
                    throw RuntimeException(
                        try {
                            ResUtils.resources.getString(msgId)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            "[String Error]"
                        }
                    )
                }
            } else {
                throw RouteBuildException(4098)
            }
        }
        throw RouteBuildException(4098)
    }

    /**
     * 添加作业航点
     *
     * @param route
     */
    private fun addWorkWayPoints(route: StandardRoute) {
        // Appends work waypoints after the takeoff leg: the reference line passes when the
        // PATH_STANDARD bit is set, then the round loop when the PATH_ROUND bit is set, so with
        // both bits the round loop follows the line passes.
        val option = Objects.requireNonNull<StandardRoute.Option>(option, "option is null")


        var referenceLines = Objects.requireNonNull<MutableList<FieldData.RefLine>>(segments, "RefLine is null")

        // Lines are walked from startIndex to endIndex in either direction. The counter starts one
        // step outside the range and is stepped in the loop test: start 2, end 5 visits 2,3,4,5;
        // start 5, end 2 visits 5,4,3,2; equal indices visit just that line.
        val start = option.startIndex
        val end = option.endIndex
        val step = start <= end
        val startVal = if (step) start - 1 else start + 1
        val endVal = end

        // Builder for transit waypoints between lines; work points themselves are built directly
        // below.
        val builderTask = WayPointBuilder()
            .setRefType(WayPoint.REF_TYPE_FLAG_WORK)
            .setHeadType(WayPoint.HEAD_TYPE_HOLD)
            .setSpeed(option.speed)
            .setHeight(option.height)
            .setHeightType(heightType(option.terrain.mode, option.terrain.mode != 0))


        val pathsFlag = option.paths
        if ((pathsFlag and StandardRoute.Option.PATH_STANDARD) == StandardRoute.Option.PATH_STANDARD) {
            // lastPoint is the end of the previous line flown, null before the first. readyForward
            // says whether the next line is flown from its first point (true) or its last (false),
            // and flips after each line flown.
            var lastPoint: GeoPoint? = null
            var readyForward = true

            var i = startVal
            while (if (step) ++i <= endVal else --i >= endVal) {
                val line = referenceLines[i]
                // Lines with fewer than two points are skipped without flipping readyForward, so
                // the next line keeps the same direction.
                if (line.points.size < 2) {
                    continue
                }
                if (null != lastPoint) {
                    // nextPoint is the end of the coming line that is flown first.
                    val nextPoint = line.points[if (readyForward) 0 else line.points.size - 1]
                    // A transit counts as a shift line only with obstacle avoidance and when the
                    // gap exceeds sqrt(2² + sprayWidth²); with sprayWidth 5 the limit is sqrt(29),
                    // about 5.39.
                    val shiftLine = if (option.autoObstacleAvoid) {
                        val currentDistance = GeoMath.distance(lastPoint, nextPoint)
                        val sprayWidth = option.sprayWidth
                        currentDistance > sqrt(Math.pow(2.0, 2.0) + Math.pow(sprayWidth, 2.0))
                    } else {
                        false
                    }
                    // Any avoid path between lines is tagged as shift and, for shift lines, flown
                    // facing forward.
                    val shiftBlob = findAvoidPath(lastPoint, nextPoint, builderTask)
                    shiftBlob.forEach {
                        it.ref_type = it.ref_type or WayPoint.REF_TYPE_SHIFT//航点为转场航点
                        if (shiftLine) {
                            it.headType = WayPoint.HEAD_TYPE_FORWARD
                        }
                    }
                    if (shiftBlob.isNotEmpty()) {
                        route.wayPoints.addAll(shiftBlob)
                    }
                    // For a shift line, an extra forward-facing shift waypoint is placed at the
                    // line's entry point.
                    if (shiftLine) {
                        route.wayPoints.add(builderTask.build(nextPoint).apply {
                            headType = WayPoint.HEAD_TYPE_FORWARD
                            ref_type = ref_type or WayPoint.REF_TYPE_SHIFT
                        })
                    }
                } else {
                    // Before the first line in terrain mode 2, a copy of the last takeoff waypoint
                    // with height type 6 is added.
                    if (option.terrain.mode == 2) {
                        route.wayPoints.add(builderTask.build(route.wayPoints.last()).apply {
                            heightType = WayPoint.HEIGHT_TYPE_6
                            tag = "进入后，作业第一个分段头"
                        })
                    }
                }
                Objects.requireNonNull(this.option, "option is null")
                // indexOf returns the position of the first equal entry in segments; that index is
                // written as ref_index on every point of the line.
                val lineIndex = segments?.indexOf(line) ?: 0
                val segment = line.copy()
                // Lines flown backward are reversed on a copy, leaving the entry in segments
                // unchanged.
                if (!readyForward) {
                    Collections.reverse(segment.points)
                }
                val gt = segment.points
                var previousP: FieldData.RefLinePoint? = null

                for ((index, p) in gt.withIndex()) {
                    // A point at exactly the same position as the previous one is dropped when the
                    // pair of types is task/avoid or task/unspray in either order, so a type
                    // change at one spot yields one waypoint.
                    if (null != previousP && previousP.latitude == p.latitude && previousP.longitude == p.longitude) {
                        if (previousP.type == 1 && p.type == 2 || previousP.type == 2 && p.type == 1
                            || previousP.type == 1 && p.type == 4 || previousP.type == 4 && p.type == 1
                        ) {
                            continue
                        }
                    }
                    Objects.requireNonNull(this.option, "option is null")
                    Objects.requireNonNull(projection, "projection is null")
                    // Reference point types map to ref types: 0 none, 1 task, 2 avoid, 4 unspray;
                    // any other value counts as none.
                    val refType = when (p.type) {
                        0 -> WayPoint.REF_TYPE_NONE
                        1 -> WayPoint.REF_TYPE_TASK
                        2 -> WayPoint.REF_TYPE_AVOID
                        4 -> WayPoint.REF_TYPE_UNSPRAY
                        else -> WayPoint.REF_TYPE_NONE
                    }
                    // Defaults for every work point are hover, the work height and speed, the
                    // shift param0, and a held heading unless avoidance and reversed are both on;
                    // the also block then refines heading, spray and param0.
                    route.wayPoints.add(WayPoint().apply {
                        this.ref_type = refType or WayPoint.REF_TYPE_FLAG_WORK
                        ref_index = lineIndex
                        latitude = p.latitude
                        longitude = p.longitude
                        type = WayPoint.TYPE_HOVER
                        height = option.height
                        speed = option.speed
                        heightType = heightType(option.terrain.mode, option.terrain.mode != 0)
                        headType = if (option.autoObstacleAvoid && reversed) headingControl.forwardHeadType else WayPoint.HEAD_TYPE_HOLD
                        this.param0 = WayPoint.STANDARD_PARAM0_SHIFT
                    }.also {
                        // For points after the first on a line, task points (type 1) face the line
                        // direction and spray. The spray uses the forward flag when the head type
                        // equals the forward head type and the backward flag otherwise, unless
                        // sprayOpenAll opens everything.
                        if (null != previousP) {
                            if (p.type == 1) {
                                if (option.autoObstacleAvoid) {
                                    if (reversed) {
                                        it.headType = headingControl.forwardHeadType
                                    } else {
                                        it.headType = if (readyForward) headingControl.forwardHeadType else headingControl.backwardHeadType
                                    }
                                } else {
                                    it.headType = if (readyForward) headingControl.forwardHeadType else headingControl.backwardHeadType
                                }
                                if (option.sprayOpenAll) {
                                    it.spray = sprayControl.allOpenFlag
                                } else {
                                    it.spray = if (it.headType == headingControl.forwardHeadType) {
                                        sprayControl.forwardFlag
                                    } else {
                                        sprayControl.backwardFlag
                                    }
                                }
                                it.param0 = WayPoint.STANDARD_PARAM0_WORK
                            } else {
                                // Non-task points hold their heading, or face forward when
                                // avoidance and reversed are both on, and fly with spray closed;
                                // type 2 points get the avoid param0, other types keep the shift
                                // param0.
                                if (option.autoObstacleAvoid) {
                                    if (reversed) {
                                        it.headType = headingControl.forwardHeadType
                                    } else {
                                        it.headType = WayPoint.HEAD_TYPE_HOLD
                                    }
                                } else {
                                    it.headType = WayPoint.HEAD_TYPE_HOLD
                                }
                                it.spray = WayPoint.SPRAY_ALL_CLOSE
                                if ((p.type == 2)) {
                                    it.param0 = WayPoint.STANDARD_PARAM0_AVOID
                                }
                            }
                        } else {
                            // On the first point of each line other than the start line, the
                            // dual-spray sections may be chosen from the turn angle, but only with
                            // a dual sprayer and sprayStrategy 1.
                            if (lineIndex != option.startIndex) {
                                if (sprayControl.isDual()) {
                                    val option = Objects.requireNonNull<StandardRoute.Option>(option, "option is null")
                                    val p = Objects.requireNonNull(projection, "projection is null")
                                    if (option.sprayStrategy == 1) {
                                        // Defaults used when fewer than two waypoints exist: angle
                                        // 90 and distance sprayWidth.
                                        var angle = 90.0
                                        var distance = option.sprayWidth
                                        if (route.wayPoints.size >= 2) {
                                            // The signed angle is taken at the last waypoint
                                            // (center), between the vectors (previous − center)
                                            // and (center − next). Example: previous (0,0), center
                                            // (10,0), next (10,5) give u=-10, v=0, w=0, r=-5,
                                            // cross 50 and dot 0, so the angle is 90 and the
                                            // distance 5.
                                            val centerPoint = p.toPlanar(route.wayPoints[route.wayPoints.size - 1])
                                            val lastPoint = p.toPlanar(route.wayPoints[route.wayPoints.size - 2])
                                            val nextPoint = p.toPlanar(it)
                                            val u = lastPoint.x - centerPoint.x
                                            val v = lastPoint.y - centerPoint.y
                                            val w = centerPoint.x - nextPoint.x
                                            val r = centerPoint.y - nextPoint.y
                                            val uvwr = u * r - w * v
                                            val uwvr = u * w + v * r
                                            val theta = atan2(uvwr, uwvr)
                                            angle = theta * (180.0 / Math.PI)
                                            distance = abs(sqrt((centerPoint.x - nextPoint.x) * (centerPoint.x - nextPoint.x) + (centerPoint.y - nextPoint.y) * (centerPoint.y - nextPoint.y)))
                                        }
                                        // With obstacle avoidance the entry point always opens
                                        // sections 3 and 4.
                                        if (option.autoObstacleAvoid) {
                                            it.spray = WayPoint.SPRAY_3 or WayPoint.SPRAY_4
                                        } else {
                                            val a: Double = 90.0
                                            val b: Double = 60.0
                                            // Thresholds: an |angle| below 30 opens sections 3 and
                                            // 4, and one above 150 opens 1 and 2. In between,
                                            // flying backward opens 1 and 2 and flying forward
                                            // opens 3 and 4. The sign of the angle does not change
                                            // the result, so the 90 example flown forward opens 3
                                            // and 4.
                                            val secondSection = a - b//决定是第一段还是第二段;
                                            val main = a + b


                                            if (!readyForward) {
                                                if (angle >= 0) {
                                                    if (abs(angle) < secondSection) {
                                                        //如果车头转向第二段
                                                        it.spray = WayPoint.SPRAY_3 or WayPoint.SPRAY_4
                                                    } else if (abs(angle) > main) {
                                                        //如果车头转向主段
                                                        it.spray = WayPoint.SPRAY_1 or WayPoint.SPRAY_2
                                                    } else {
                                                        it.spray = WayPoint.SPRAY_1 or WayPoint.SPRAY_2
                                                    }
                                                } else {
                                                    if (abs(angle) < secondSection) {
                                                        //如果车头转向第二段
                                                        it.spray = WayPoint.SPRAY_3 or WayPoint.SPRAY_4
                                                    } else if (abs(angle) > main) {
                                                        it.spray = WayPoint.SPRAY_1 or WayPoint.SPRAY_2
                                                    } else {
                                                        it.spray = WayPoint.SPRAY_1 or WayPoint.SPRAY_2
                                                    }
                                                }
                                            } else {
                                                if (angle >= 0) {
                                                    if (abs(angle) < secondSection) {
                                                        //如果车头转向第二段
                                                        it.spray = WayPoint.SPRAY_3 or WayPoint.SPRAY_4
                                                    } else if (abs(angle) > main) {
                                                        //如果车头转向主段
                                                        it.spray = WayPoint.SPRAY_1 or WayPoint.SPRAY_2
                                                    } else {
                                                        it.spray = WayPoint.SPRAY_3 or WayPoint.SPRAY_4
                                                    }
                                                } else {
                                                    if (abs(angle) < secondSection) {
                                                        //如果车头转向第二段
                                                        it.spray = WayPoint.SPRAY_3 or WayPoint.SPRAY_4
                                                    } else if (abs(angle) > main) {
                                                        it.spray = WayPoint.SPRAY_1 or WayPoint.SPRAY_2
                                                    } else {
                                                        it.spray = WayPoint.SPRAY_3 or WayPoint.SPRAY_4
                                                    }
                                                }
                                            }
                                            // A gap of 12 or more from the last waypoint overrides
                                            // the section choice: the point faces forward and uses
                                            // the forward spray flag. In the example above the gap
                                            // is 5, so the section choice stays.
                                            if (distance >= 12) {
                                                it.headType = WayPoint.HEAD_TYPE_FORWARD
                                                it.spray = sprayControl.forwardFlag
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The first point of every line after the first flown line becomes a shift
                        // point: the task bit is cleared and the shift bit set.
                        if (null != lastPoint && index == 0) {
                            it.ref_type = it.ref_type and WayPoint.REF_TYPE_TASK.inv()
                            it.ref_type = it.ref_type or WayPoint.REF_TYPE_SHIFT//航点为转场航点
                            it.tag = "参考航线第一个点"
                        }
                    })
                    previousP = p
                }
                // The next transit starts from the end of the line as flown, which is its last
                // point after any reversal.
                lastPoint = gt.last()
                readyForward = !readyForward
            }

        }
        if ((pathsFlag and StandardRoute.Option.PATH_ROUND) == StandardRoute.Option.PATH_ROUND) {
            val roundPoints = roundPoints
            val roundOption = option.round
            if (roundPoints.isNotEmpty()) {
                // Negative round indices default to the first and the last round point.
                var currentIndex = roundOption.startIndex
                if (currentIndex < 0) {
                    currentIndex = 0
                }
                var endIndex = roundOption.endIndex
                if (endIndex < 0) {
                    endIndex = roundPoints.size - 1
                }

                val indices = arrayListOf<Int>()
                val count = roundPoints.size
                // Ring orientation chooses the primary or secondary spray flag below; if the
                // polygon cannot be built, the ring is treated as not counter-clockwise.
                var isCCW = false
                try {
                    val coordinates = toPolygon(Objects.requireNonNull(projection, "projection is null"), roundPoints).exteriorRing
                    isCCW = CGAlgorithms.isCCW(coordinates.coordinates)
                } catch (ex: Exception) {

                }


                // Reverse order walks the indices downward, shifted by count so the walk can wrap
                // past 0. Example with 6 points: start 1, end 4 gives 7,6,5,4, that is 1,0,5,4;
                // start 4, end 1 gives 10,9,8,7, that is 4,3,2,1.
                if (roundOption.reverse) {
                    if (currentIndex < endIndex) {
                        currentIndex += count
                    } else if (currentIndex >= endIndex) {
                        val shiftedIndex = currentIndex + count
                        endIndex = shiftedIndex - abs(currentIndex - endIndex)
                        currentIndex = shiftedIndex
                    }
                    if (currentIndex >= endIndex) {
                        do {
                            indices.add(currentIndex % count)
                        } while (currentIndex-- != endIndex)
                    }
                } else {
                    // Forward order walks upward, and when start is not below end the end is
                    // lifted past the wrap. Example with 6 points: start 1, end 4 gives 1,2,3,4;
                    // start 4, end 1 gives 4,5,0,1; start 2, end 2 gives 2,3,4,5,0,1,2, a full
                    // loop.
                    if (currentIndex >= endIndex) {
                        endIndex = currentIndex + count - abs(currentIndex - endIndex)
                    }
                    if (currentIndex <= endIndex) {
                        var index = currentIndex
                        do {
                            indices.add(index % count)
                        } while (index++ != endIndex)
                    }
                }


                /*-------------起点去圆的起点-------------*/
                val lastWayPoint = route.wayPoints[route.wayPoints.size - 1]
                // Both orders yield at least one index, so indices[0] exists; it is where the
                // transit from the last waypoint lands.
                val firstWayPoint = roundPoints[indices[0] % count]
                val roundBuilder = WayPointBuilder()
                    .setRefType(WayPoint.REF_TYPE_FLAG_WORK)
                    .setHeadType(if (option.autoObstacleAvoid) WayPoint.HEAD_TYPE_FORWARD else WayPoint.HEAD_TYPE_HOLD)
                    .setSpeed(option.speed)
                    .setHeight(option.height)
                val list = findAvoidPath(lastWayPoint, firstWayPoint, roundBuilder.setHeightType(heightType(option.terrain.mode, option.terrain.mode != 0)))
                // The transit to the first round point is kept only while RouteSwitch.enabled is on.
                if (RouteSwitch.enabled) {
                    if (list.isNotEmpty()) {
                        route.wayPoints.addAll(list)
                    }
                }
                // Every round waypoint is a work task point flagged round, with ref_index set to
                // the round point index, which a breakpoint resume reads back as round.startIndex.
                indices.forEachIndexed { indexGt, value ->
                    val gt = value % count
                    val pt = roundPoints[gt]
                    route.wayPoints.add(WayPoint().apply {
                        ref_type = WayPoint.REF_TYPE_FLAG_WORK or WayPoint.REF_TYPE_TASK or WayPoint.REF_TYPE_ROUND
                        ref_index = gt
                        latitude = pt.latitude
                        longitude = pt.longitude
                        type = WayPoint.TYPE_HOVER
                        height = option.height
                        speed = option.speed
                        heightType = heightType(option.terrain.mode, option.terrain.mode != 0)
                        headType = WayPoint.HEAD_TYPE_FORWARD
                        // The first round point never sprays. With sprayStrategy 1, the rest use
                        // the secondary flag for a counter-clockwise walk (CCW ring in forward
                        // order, or non-CCW ring in reverse) and the primary flag otherwise. Other
                        // strategies use the forward flag.
                        if (roundOption.sprayStrategy == 1) {
                            spray = if ((isCCW && !roundOption.reverse) || (!isCCW && roundOption.reverse)) {
                                if (indexGt == 0) 0 else sprayControl.secondaryFlag
                            } else {
                                if (indexGt == 0) 0 else sprayControl.primaryFlag
                            }
                        } else {
                            spray = if (indexGt == 0) 0 else sprayControl.forwardFlag
                        }
                    })
                }
            }
        }
    }

    /**
     * Stores the field. When its first boundary group has points, it also derives the projection
     * (only if none is set, anchored at the first boundary point), the boundary polygon, the
     * obstacle list and a new LineMixer. With a null field or an empty boundary, these keep their
     * previous values.
     */
    fun setField(field: FieldData?) {
        this.field = field
        if (field == null) {
            return
        }
        if (field.fieldGroups.isEmpty()) {
            return
        }
        if (field.fieldGroups[0].points.isEmpty()) {
            return
        }

        if (null == projection) {
            this.projection = GeoProjection(field.fieldGroups[0].points[0].latitude, field.fieldGroups[0].points[0].longitude)
        }
        val p = Objects.requireNonNull(projection, "projection is null")
        val workArea = field.workArea
        // The boundary buffer comes from workArea.minLongitude. When that is zero or less and a
        // reference point exists, it becomes the oriented Hausdorff distance from the first
        // reference point to the boundary polygon, minus 0.05.
        var boundaryBuffer = workArea.minLongitude
        if (0.0 >= boundaryBuffer && workArea.refLines.isNotEmpty() && workArea.refLines[0].points.isNotEmpty()) {
            val xy = p.toPlanar(workArea.refLines[0].points[0])
            boundaryBuffer = DiscreteHausdorffDistance(geometryFactory.createPoint(Coordinate(xy.x, xy.y)), toPolygon(p, field.fieldGroups[0].points)).orientedDistance() - 0.05
        }
        boundary = toPolygon(p, field.fieldGroups[0].points)
        // The obstacle buffer is workArea.maxLatitude, but never below 1.45.
        val obstacleBuffer = max(1.45, workArea.maxLatitude)
        obstacles = ArrayList()
        field.obstacleGroups.forEach { l ->
            if (l.points.isNotEmpty()) {
                obstacles?.add(toPolygon(p, l.points))
            }
        }
        // extraPolygons are appended after the field obstacles, so they must be assigned before
        // this call.
        extraPolygons?.let {
            obstacles?.addAll(it)
        }
        avoider = LineMixer(geometryFactory).also {
            it.boundaryBuffer = boundaryBuffer
            it.obstacleBuffer = obstacleBuffer
            it.boundary = boundary
            it.setObstacles(obstacles!!)
        }
    }


    /**
     * Appends to collisions every point where the takeoff, work or return polyline meets an
     * obstacle, and every point where the work polyline meets the field boundary line, converted
     * back to latitude and longitude.
     */
    fun collectCollisions(p: GeoProjection, field: FieldData, route: Route<*>, collisions: MutableList<LatLng>) {
        val timeOffset = System.currentTimeMillis()

        // Waypoints are grouped by flag bits in route order; a waypoint carrying several flag bits
        // lands in each matching group.
        val incomingWayPoints: List<WayPoint> = mutableListOf<WayPoint>().also {
            route.wayPoints.forEach { item ->
                if (item.isRefType(WayPoint.REF_TYPE_FLAG_START)) {
                    it.add(item)
                }
            }
        }
        val returnWayPoints: List<WayPoint> = mutableListOf<WayPoint>().also {
            route.wayPoints.forEach { item ->
                if (item.isRefType(WayPoint.REF_TYPE_FLAG_GOHOME)) {
                    it.add(item)
                }
            }
        }
        val taskWayPoints: List<WayPoint> = mutableListOf<WayPoint>().also {
            route.wayPoints.forEach { item ->
                if (item.isRefType(WayPoint.REF_TYPE_FLAG_WORK)) {
                    it.add(item)
                }
            }
        }
        // The boundary is the outline of the first field group's polygon, so a work line crossing
        // it adds its crossing points; it is null when there is no group or the group has no
        // points.
        val boundaryGeometry: Geometry? = field.fieldGroups.firstOrNull()?.points?.takeIf { it.isNotEmpty() }?.let { toPolygon(p, it).boundary }
        val obstacleGeometry = obstaclesToGeometry(p, field.obstacleGroups)

       "边界: $boundaryGeometry".run { }
       "障碍物: $obstacleGeometry".run { }
        // Only obstacles are checked for the takeoff and return lines; the boundary check applies
        // to the work waypoints alone.
        if (incomingWayPoints.isNotEmpty()) {
            val incomingLine = latLngsToLineString(p, incomingWayPoints)
           "进入线: $incomingLine".run { }
            obstacleGeometry?.let {
                val intersection = obstacleGeometry.intersection(incomingLine)
                if (!intersection.isEmpty) {
                    intersection.coordinates.forEachIndexed { index, coordinate ->
                        val latLng = p.toGeo(coordinate.x, coordinate.y)
                        collisions.add(LatLng(latLng.latitude, latLng.longitude))
                    }
                }
            }
        }

        if (taskWayPoints.isNotEmpty()) {
            var taskLine: Geometry? = latLngsToLineString(p, taskWayPoints)
            // When no line string comes back for a single work waypoint, that waypoint is checked
            // as a point instead.
            if (null == taskLine && taskWayPoints.size == 1) {
                taskLine = toPoint(p, taskWayPoints.first())
            }
            taskLine?.let {
               "作业线: $it".run { }
                obstacleGeometry?.let {
                    val intersection = obstacleGeometry.intersection(taskLine)
                    if (!intersection.isEmpty) {
                        intersection.coordinates.forEachIndexed { index, coordinate ->
                            val latLng = p.toGeo(coordinate.x, coordinate.y)
                            collisions.add(LatLng(latLng.latitude, latLng.longitude))
                        }
                    }
                }

                boundaryGeometry?.let {
                    val intersection = boundaryGeometry.intersection(taskLine)
                    if (!intersection.isEmpty) {
                        intersection.coordinates.forEachIndexed { index, coordinate ->
                            val latLng = p.toGeo(coordinate.x, coordinate.y)
                            collisions.add(LatLng(latLng.latitude, latLng.longitude))
                        }
                    }
                }
            }
        }
        if (returnWayPoints.isNotEmpty()) {
            val returnLine = latLngsToLineString(p, returnWayPoints)
           "返航线: $returnLine".run { }
            obstacleGeometry?.let {
                val intersection = obstacleGeometry.intersection(returnLine)
                if (!intersection.isEmpty) {
                    intersection.coordinates.forEachIndexed { index, coordinate ->
                        val latLng = p.toGeo(coordinate.x, coordinate.y)
                        collisions.add(LatLng(latLng.latitude, latLng.longitude))
                    }
                }
            }
        }
        System.currentTimeMillis()
    }


    /**
     * Maps terrain mode and the enable flag to a height type: enabled in mode 2 gives
     * HEIGHT_TYPE_1 combined with DEM, enabled in any other mode gives HEIGHT_TYPE_0, and disabled
     * gives HEIGHT_TYPE_1.
     */
    fun heightType(mode: Int, enabled: Boolean): Int {
        return if (enabled && mode == 2) {
            (WayPoint.HEIGHT_TYPE_1 or WayPoint.HEIGHT_TYPE_DEM)
        } else {
            if (enabled) WayPoint.HEIGHT_TYPE_0 else WayPoint.HEIGHT_TYPE_1
        }
    }


    /**
     * 计算两点之间的绕障航点
     *
     * @param point    开始航点
     * @param endPoint 结束点
     * @return 绕障路径航点
     */
    fun findAvoidPath(point: GeoPoint, endPoint: GeoPoint, builderTask: WayPointBuilder): List<WayPoint> {
        // Delegates to the planner with the current projection and avoider, so setField must have
        // run; a null projection throws NullPointerException. Every returned waypoint gets the
        // avoid bit added. An empty list means no intermediate waypoints, and callers add the end
        // waypoint themselves.
        return RoutePlannerKt.buildPathWayPoints(point, endPoint, projection!!, avoider, builderTask).also {
            it.forEach {
                it.ref_type = it.ref_type or WayPoint.REF_TYPE_AVOID
            }
        }
    }

}
