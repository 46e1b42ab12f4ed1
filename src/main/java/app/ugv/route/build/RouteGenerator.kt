/*
 * Builds the waypoint route a ground vehicle drives for a custom-path field task, and rebuilds it
 * from a saved break point. getResult first builds or reuses a DeviceWork plan: each custom path
 * is projected to a local plane, cut against the union of the first land's headland polygons, and
 * turned into short legs and a flat waypoint list. It then cuts a window from that plan: a start
 * leg from the device location, the next plan waypoints up to a total cap, and a go-home leg. Two
 * cursors on the plan, totalIndex and currentIndex, move on every call. When baseRoute is set, it
 * skips the plan and rebuilds the route from baseRoute, starting at context.breakPoint.
 */
package app.ugv.route.build

import app.R
import app.ugv.chart.RouteDistance
import app.common.ResUtils
import app.land.convert.LandMapper
import app.ugv.task.model.TaskRefLine
import agri.ugv.route.task.ContextBase
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.DeviceWork
import agri.ugv.route.task.MissionContext
import agri.ugv.route.task.RouteResult
import app.geo2.GeoPoint2 as GeoPoint
import app.geo2.GeoProjection

import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.Point
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence
import com.vividsolutions.jts.operation.distance.DistanceOp
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.ugv.r.mission.route.build.RouteSummary
import com.ralranix.agri.operation.ugv.r.mission.route.model.BreakPoint
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.math.jts.JtsHelper

import java.util.UUID
import kotlin.math.abs

/**
 * Keeps its plan and route objects in fields, so one instance should serve consecutive getResult
 * calls of the same mission.
 */
class RouteGenerator(val context: MissionContext) : ContextBase() {
    /**
     * When baseRoute is null and this is set, getResult clones it as the plan instead of splitting
     * the custom paths again.
     */
    var previousPlan: DeviceWork? = null // 上次运行的规划方案
    /**
     * When non-null, getResult takes the recovery branch and rebuilds the route from these
     * waypoints, starting at the saved break point.
     */
    var baseRoute: DeviceTask? = null // 基本线路
    /**
     * Reused by the next plan-based call, so the route keeps its guid across windows; the recovery
     * branch replaces it with a new object.
     */
    var lastRoute: DeviceTask? = null
    /**
     * The plan being walked; getResult writes totalIndex and currentIndex back to it after each
     * window so the next call continues from there.
     */
    var plan: DeviceWork? = null

    /**
     * Copied from context.breakPoint at the start of every getResult, so hasBreakPoint describes
     * the current call.
     */
    var breakPoint: BreakPoint? = null

    init {
        JtsHelper.getGeometryFactory()
        JtsHelper.getGeometryFactory()
    }

    /**
     * Returns lastRoute after filling it in one of two ways, chosen by whether baseRoute is set.
     * Throws XAException when the session is not ready, there are no lands, no custom path is
     * selected, the device location is unknown, or a cursor lies outside the plan.
     */
    override fun getResult(): RouteResult {

        val taskOption = context.option
        val points = context.points
        val session = context.session
        val ctx = context.option
        if (!session.isReady) {
            throw XAException(0, "session is closed")
        }

        if (points.isEmpty()) {
            throw XAException(0, "Field not set")
        }

        // Read here, before any branch, because route.paused and the recovery branch both depend
        // on it.
        breakPoint = context.breakPoint

        // Null baseRoute means a plan-based window: take the plan from previousPlan or build it,
        // then cut the next window from it.
        val base = baseRoute
        if (base == null) {
            val previous = previousPlan
            if (previous != null) {
                // A clone, so moving the cursors on plan leaves previousPlan unchanged.
                plan = previous.clone()
            } else {
                val customPath = ctx.customPath
                // Collects the legs of all custom paths in order; it is set to null when there is
                // nothing to project.
                var splitCustomPath: ArrayList<TaskRefLine>? = ArrayList()
                val geometryFactory = JtsHelper.getGeometryFactory()
                val firstPoint = if (customPath.size > 0 && customPath[0].points.isNotEmpty()) {
                    customPath[0].points[0]
                } else {
                    null
                }

                if (firstPoint == null) {
                    splitCustomPath = null
                } else {
                    // The first point of the first custom path anchors the planar projection, so
                    // every area polygon and path segment below shares one x/y frame.
                    val proj = GeoProjection(firstPoint)
                    val sprayAreas: Geometry?
                    if (points.size > 0) {
                        val worldAreas = ArrayList<Polygon>()
                        // Only the first land's headland groups are used as areas.
                        val headlands = points[0].headlandGroups
                        for (i in headlands.indices) {
                            val headland = headlands[i]
                            val sites = headland.points
                            // A group with fewer than three points cannot form a polygon and is
                            // skipped. The ring gets one extra slot that repeats the first
                            // coordinate, so it is closed as a polygon ring requires.
                            val site = if (sites.size < 3) {
                                null
                            } else {
                                val loop = arrayOfNulls<Coordinate>(sites.size + 1)
                                for (m in sites.indices) {
                                    val pt = proj.project(sites[m])
                                    loop[m] = Coordinate(pt.x, pt.y)
                                }
                                loop[loop.size - 1] = loop[0]
                                geometryFactory.createPolygon(loop)
                            }

                            if (site != null) {
                                worldAreas.add(site)
                            }
                        }
                        // The union merges overlapping headland polygons, so a segment crossing a
                        // shared border yields one continuous covered piece instead of two
                        // touching ones.
                        sprayAreas = geometryFactory.createMultiPolygon(worldAreas.toTypedArray()).union()
                    } else {
                        sprayAreas = null
                    }
                    for (pathIndex in customPath) {
                        // The index where this path's legs begin in the shared list, used by the
                        // reverse step below.
                        val pathStart = splitCustomPath!!.size
                        val segments = CoordinateArraySequence(pathIndex.points.size)
                        var index = 0
                        for (point in pathIndex.points) {
                            val p = proj.project(point)
                            segments.getCoordinate(index).x = p.x
                            segments.getCoordinate(index).y = p.y
                            index += 1
                        }
                        val segmentLine = geometryFactory.createLineString(segments)
                        // A path with no points yields no legs.
                        if (segmentLine.numPoints < 1) {
                            continue
                        }
                        val rightMost = segmentLine.numPoints - 1
                        // 每条自定义路径的航段编号从0开始
                        var currentLeg = 0
                        // Each pair of consecutive points is one segment, so a path of n points
                        // has n-1 segments.
                        for (i3 in 0 until rightMost) {
                            val g0 = segmentLine.getCoordinateN(i3)
                            val g1 = segmentLine.getCoordinateN(i3 + 1)
                            val selectArea: LineString = geometryFactory.createLineString(arrayOf(g0, g1))
                            val worldStart: Point = selectArea.startPoint
                            val worldEnd: Point = selectArea.endPoint
                            val result2: Geometry?
                            if (sprayAreas != null) {
                                // The part of the segment that lies inside the areas; the result
                                // can hold several pieces when the segment leaves and re-enters.
                                result2 = sprayAreas.intersection(selectArea)
                            } else {
                                result2 = null
                            }
                            if (result2 != null && !result2.isEmpty) {
                                var t: Point? = null
                                val collectSize = result2.numGeometries
                                for (ic in 0 until collectSize) {
                                    // Pieces that are not lines are skipped, such as a single
                                    // point where the segment only touches an area.
                                    val l = result2.getGeometryN(ic) as? LineString ?: continue
                                    // t is the end of the previous covered piece; the gap from it
                                    // to this piece becomes a transType 1 leg.
                                    if (t != null) {
                                        splitCustomPath!!.add(createLeg(t, l.startPoint, true, currentLeg, proj))
                                        currentLeg++
                                    }
                                    // A lead-in leg from the segment start is added only before the
                                    // first covered piece, and only when that start lies outside the
                                    // union of areas.
                                    if (t != null || sprayAreas != null && sprayAreas.intersects(worldStart)) {
                                        // do nothing
                                    } else {
                                        splitCustomPath!!.add(createLeg(worldStart, l.startPoint, true, currentLeg, proj))
                                        currentLeg++
                                    }
                                    // Each covered piece becomes a leg built with isSpray false,
                                    // which createLeg stores as transType 2.
                                    splitCustomPath!!.add(createLeg(l.startPoint, l.endPoint, false, currentLeg, proj))
                                    currentLeg++
                                    t = l.endPoint
                                }
                                // No closing leg is added when the last covered piece already ends
                                // at the segment end.
                                if (t == null || worldEnd.equals(t)) {
                                    continue
                                }
                                // A transType 1 leg from the end of the last covered piece to the
                                // segment end.
                                splitCustomPath!!.add(createLeg(t, worldEnd, true, currentLeg, proj))
                            } else {
                                // A segment that misses every area, or any segment when no areas
                                // exist, becomes one transType 1 leg covering the whole segment.
                                splitCustomPath!!.add(createLeg(worldStart, worldEnd, true, currentLeg, proj))
                            }
                            // Worked example: a segment starting outside the areas, crossing one
                            // area and ending outside yields legs 0 (lead-in), 1 (covered) and 2
                            // (tail), and this step leaves currentLeg at 3. When the covered piece
                            // reaches the segment end, the continue above skips this step.
                            currentLeg += 1
                        }
                        // This reverses only this custom path's legs, from pathStart on, and the
                        // point order inside each of them.
                        if (pathIndex.reverse) {
                            val pathLegs = splitCustomPath!!.subList(pathStart, splitCustomPath!!.size)
                            pathLegs.reverse()
                            for (leg in pathLegs) {
                                leg.points.reverse()
                            }
                        }
                    }
                }

                // Both checks read context.option, as ctx did above. Whenever firstPoint was null,
                // one of them throws, so the plan below is never built from a null split list.
                if (taskOption.customPath.isEmpty()) {
                    val message = try {
                        ResUtils.resources.getString(R.string.r_ugv_common_no_route_select)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                    throw XAException(0, message)
                }

                if (taskOption.customPath[0].points.isEmpty()) {
                    throw XAException(0, "no invaluable path")
                }
                val device = context.device
                val lands = context.points
                val option = context.option
                // A fresh plan starts with cursors at their default values. The legs become
                // wayPointProfiles, and their points become a flat waypoint list.
                plan = DeviceWork().also {
                    val uuid = UUID.randomUUID()
                    // The UUID with its dashes removed: 32 hex characters.
                    it.guid = uuid.toString().replace("-", "")
                    val contract = context.contract
                    it.type = FieldEnum.CUSTOM.type
                    it.option = option
                    it.status = 2
                    it.priority = 0
                    it.timestamp = contract.timestamp
                    it.remark = contract.model
                    it.contractName = contract.name
                    it.duration = System.currentTimeMillis()
                    it.lands = lands.map { land ->
                        LandMapper.toLandBean(land)
                    }.toMutableList()
                    it.location = device.location
                    it.wayPointProfiles.clear()
                    it.wayPoints.clear()
                    if (splitCustomPath != null && splitCustomPath.isNotEmpty()) {
                        val workOption = it.option
                        it.wayPointProfiles.clear()
                        it.wayPoints.clear()
                        val header = context.taskHeader
                        for (leg in splitCustomPath) {
                            ArrayList(leg.points).size
                        }
                        val wayPoints = ArrayList<WayPoint>()
                        val speed = workOption.speed
                        var wpIdx = 0
                        var lastPoint: TaskRefLine.RoutePoint? = null
                        // The first leg starts at waypoint 0. Every later leg starts one index
                        // back, on the waypoint it shares with the previous leg's end.
                        for (leg in splitCustomPath) {
                            if (wpIdx == 0) {
                                leg.startWp = wpIdx
                            } else {
                                leg.startWp = wpIdx - 1
                            }
                            for (p in leg.points) {
                                // endWp is the index the last point gets, or would get if it is
                                // dropped as a duplicate. indexOf returns the first equal point,
                                // so a leg that repeats its last point earlier also sets endWp at
                                // that earlier match.
                                if (leg.points.indexOf(p) == leg.points.size - 1) {
                                    leg.endWp = wpIdx
                                }
                                // 相邻航段的重复连接点只生成一个航点
                                if (lastPoint != p) {
                                    // A point equal to the one just emitted, normally the joint
                                    // two adjacent legs share, gets no second waypoint.
                                    wayPoints.add(toWayPoint(p, wpIdx, header.mode, header.id, speed))
                                    wpIdx++
                                    lastPoint = p
                                }
                            }
                        }
                        it.wayPointProfiles.addAll(splitCustomPath)
                        it.wayPoints.addAll(wayPoints)
                    }
                }
            }

            // The plan's summary is computed again on every call, even when the plan came from
            // previousPlan.
            val record = plan!!
            val planOption = context.option
            val length = RouteDistance.deviceTypeTwoDistance(record)
            record.summary.put("length", length)
            val time = RouteDistance.deviceWorkTotalDistance(record)
            record.summary.put("estimate_time", time)
            val area = RouteDistance.deviceWorkload(record)
            val flowRate = planOption.spread.dosage
            val width = planOption.sprayWidth
            val workSpeed = planOption.speed
            record.summary.put("area_size", area)
            // Worked example: area 6670, dosage 1, speed 1 and spray width 5 give 6670/667 ×
            // (1×666/(1×5×60)) = 10 × 2.22 = 22.2.
            record.summary.put("estimate_dosage", area / 667.0 * (flowRate * 666.0 / (workSpeed * width * 60.0)))

            var route = lastRoute
            val option = context.option
            val lands = context.points
            val device = context.device
            // A new route is created only on the first window. Its uuid links it to the plan's
            // guid; later windows keep both ids and only replace the contents.
            if (route == null) {
                route = DeviceTask()
                route.guid = UUID.randomUUID().toString().replace("-", "")
                route.uuid = record.guid
            }
            route.type = FieldEnum.CUSTOM.type
            route.option = option
            route.status = 2
            route.summary = RouteSummary()
            route.lands = lands.map { p -> LandMapper.toLandBean(p) }.toMutableList()
            route.location = device.location
            route.paused = hasBreakPoint()
            route.wayPointProfiles.clear()
            route.wayPoints.clear()

            val routeOption = route.option
            route.wayPointProfiles.clear()
            route.wayPoints.clear()

            // wpIndex is the next plan waypoint to copy and legIndex the plan leg it belongs to;
            // both start from the cursors the previous call left.
            var wpIndex = record.totalIndex
            var legIndex = record.currentIndex

            val header = context.taskHeader
            val startWIndex = record.totalIndex
            // The window starts at the waypoint under totalIndex, which after a previous call is
            // the last waypoint that call copied.
            val pos = if (startWIndex >= 0 && startWIndex <= (record.wayPoints.size - 1)) {
                LatLng(record.wayPoints[record.totalIndex])
            } else {
                // 总索引超出航点范围时从第一个航点开始
                LatLng(record.wayPoints[0])
            }
            val endPos = LatLng(record.wayPoints.last())

            // =============  起飞点到正常移动线路  ===========
            val startLeg = buildStartLeg(route, pos, header)
            // The start leg runs from the device location through the configured start points to
            // pos. Its last point and the first copied plan waypoint are the same position, so
            // that position appears as two consecutive waypoints.
            val legs = ArrayList<TaskRefLine>()
            val wps = ArrayList<WayPoint>()
            val startSpeed = routeOption.startOption.speed
            startLeg.id = 0
            startLeg.workArea = 1
            startLeg.transType = 1
            startLeg.startWp = 0
            startLeg.header.id = header.id
            startLeg.header.mode = header.mode
            var wpIdx = 0
            startLeg.points.forEach { p ->
                wps.add(toWayPoint(p, wpIdx, header.mode, header.id, startSpeed))
                wpIdx++
            }
            startLeg.endWp = wpIdx - 1
            legs.add(startLeg)
            // ======================================================

            // ===========  正常移动线路  ============================
            val baseWps = record.wayPoints
            val wayPointTypes = record.wayPointProfiles
            // First built from the plan's last waypoint. It is rebuilt after each copied waypoint
            // so that it always starts where the window ends.
            var guideLeg = buildGuideLeg(route, endPos, header)

            if (wpIndex >= baseWps.size) {
                throw XAException(0, "out of wayPoints index")
            }

            if (legIndex >= wayPointTypes.size) {
                throw XAException(0, "out of wayPointTasks index")
            }

            val speed = routeOption.speed
            var full = false
            var id = 0
            // Walks plan legs from legIndex on, copying waypoints from wpIndex up to each leg's
            // endWp, and produces one route leg per plan leg visited.
            for (i in legIndex until wayPointTypes.size) {
                val wayPointType = wayPointTypes[i]
                val line = TaskRefLine()
                // Each leg starts at the previous leg's last waypoint, the same shared-joint rule
                // as the plan.
                line.startWp = wpIdx - 1
                line.header.id = header.id
                line.header.mode = header.mode
                val endWp = wayPointType.endWp
                // When the cursor is already past this leg's end, nothing is copied. The leg is
                // still added, and legIndex moves on below.
                if (wpIndex <= endWp) {
                    var next = wpIndex
                    while (true) {
                        // Cloned so that setting index leaves the plan's own waypoint unchanged.
                        val p = baseWps[wpIndex].clone()
                        p.index = wpIdx
                        wps.add(toWayPoint(p, wpIdx, header.mode, header.id, speed))
                        val routePoint = TaskRefLine.RoutePoint()
                        routePoint.latitude = p.latitude
                        routePoint.longitude = p.longitude
                        routePoint.altitude = p.height
                        line.points.add(routePoint)
                        next++
                        wpIdx++
                        guideLeg = buildGuideLeg(route, LatLng(p), header)
                        // 航点总数（含回航线）超过上限时截断
                        if (wps.size + (guideLeg?.points?.size ?: 0) > 190) {
                            // Stops when this window's waypoints plus the guide leg that would
                            // follow exceed 190. Example: 185 waypoints copied and a 6-point guide
                            // leg give 191, so copying stops and the guide leg closes the route.
                            wpIndex = next
                            full = true
                            break
                        }
                        // The leg's last waypoint has been copied; the cursor moves just past it.
                        if (wpIndex == endWp) {
                            wpIndex = next
                            break
                        }
                        wpIndex++
                    }
                }

                id += 1
                val lastWp = wpIdx - 1
                // Worked example: plan legs ending at waypoints 3 and 7 with wpIndex 0. The first
                // leg copies 0–3, leaving wpIndex 4 and legIndex 1; the second copies 4–7.
                if (wpIndex > wayPointType.endWp) {
                    legIndex += 1
                }
                line.endWp = lastWp
                line.id = id
                line.workArea = wayPointType.workArea
                line.transType = wayPointType.transType
                legs.add(line)

                // A capped window ends on a partly copied leg; legIndex stays on it so the next
                // call finishes it.
                if (full) {
                    break
                }
            }

            // ======================================================

            // ============回到起飞点线路==========
            guideLeg?.also { l ->
                val speed1 = routeOption.goHomeOption.speed
                // The go-home leg continues the numbering after the last leg id and starts at the
                // last copied waypoint.
                l.header.id = header.id
                l.header.mode = header.mode
                l.id = id + 1
                l.workArea = 3
                l.transType = 1
                l.startWp = wpIdx - 1
                l.points.forEach { p ->
                    wps.add(toWayPoint(p, wpIdx, header.mode, header.id, speed1))
                    wpIdx++
                }
                l.endWp = wpIdx - 1
                legs.add(l)
            }
            // ======================================================
            record.totalIndex = wpIndex - 1
            record.currentIndex = legIndex

            route.wayPointProfiles.addAll(legs)
            route.wayPoints.addAll(wps)

            // Summary values are computed from the finished route, so they cover only this window
            // plus its start and go-home legs.
            fillDistance(route, context)
            lastRoute = route
        } else {
            // Recovery: rebuilds a route from baseRoute that starts at the saved break point, with
            // a new guid but baseRoute's uuid, type, status and index.
            val device = context.device
            val device1 = context.contract
            val points = context.points
            val savedBreakPoint = context.breakPoint
            // Recovery needs a saved break point; without one it stops with the localized failure
            // message.
            if (savedBreakPoint == null) {
                val message = try {
                    ResUtils.resources.getString(R.string.r_ugv_mission_route_recover_fail)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
                throw XAException(0, message)
            }

            lastRoute = DeviceTask().also {
                val uuid = UUID.randomUUID()
                it.guid = uuid.toString().replace("-", "")
                it.uuid = base.uuid
                it.type = base.type
                it.status = base.status
                it.option = taskOption
                it.description = device1.model
                it.duration = device1.timestamp
                it.contractName = device1.name
                it.index = base.index
                it.summary = RouteSummary()
                it.lands = points.map { p -> LandMapper.toLandBean(p) }.toMutableList()

                it.location = device.location
                it.paused = hasBreakPoint()
                // The saved break point is copied onto the new route, and its index is later read
                // from that copy.
                val breakInfo = DeviceTask.BreakPoint()
                breakInfo.wayPointIndex = savedBreakPoint.wayPointIndex
                breakInfo.lat = savedBreakPoint.latitude
                breakInfo.lng = savedBreakPoint.longitude
                breakInfo.height = savedBreakPoint.height
                it.breakPoint = breakInfo
                it.wayPointProfiles.clear()
                it.wayPoints.clear()

                val option = it.option
                it.wayPointProfiles.clear()
                it.wayPoints.clear()
                val header = context.taskHeader
                // Set just above, so the throw is not reached in this flow.
                val breakPoint = it.breakPoint ?: throw XAException(0,
                    try {
                        ResUtils.resources.getString(R.string.r_ugv_mission_route_recover_fail)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                )

                var breakPos = LatLng(breakPoint.lat, breakPoint.lng)
                val baseWayPointIndex = breakPoint.wayPointIndex

                // 将断点投影到其所在航段上
                val breakPosNew: GeoPoint?
                if (baseWayPointIndex in 0 until base.wayPoints.size - 1) {

                    // Runs only when the break index has a following waypoint, so the segment
                    // p1→p2 exists. Otherwise the raw break position is kept.
                    val p1 = base.wayPoints[baseWayPointIndex]
                    val p2 = base.wayPoints[baseWayPointIndex + 1]

                    val baseLatLng = LatLng(breakPoint.lat, breakPoint.lng)
                    val latLng1 = LatLng(p1)
                    val latLng2 = LatLng(p2)

                    // Centred on the break point, so the distance calculation runs in the planar
                    // frame near the segment.
                    val pj = GeoProjection(baseLatLng)
                    val world1 = pj.project(baseLatLng)
                    val world2 = pj.project(latLng1)
                    val world3 = pj.project(latLng2)

                    val point1 = Coordinate(world1.x, world1.y)
                    val point2 = Coordinate(world2.x, world2.y)
                    val point3 = Coordinate(world3.x, world3.y)
                    val geometryFactory = JtsHelper.getGeometryFactory()
                    val line = geometryFactory.createLineString(arrayOf(point2, point3))
                    val breakJtsPoint = geometryFactory.createPoint(point1)
                    // Entry 0 is the break point itself and entry 1 the closest point on the
                    // segment, which becomes the new break position.
                    val breakWorldPoint = DistanceOp.nearestPoints(breakJtsPoint, line)
                    breakPosNew = if (breakWorldPoint == null || breakWorldPoint.isEmpty()) {
                        null
                    } else {
                        pj.toGeoPoint(
                            com.xaircraft.support.geo.Point(breakWorldPoint[1].x, breakWorldPoint[1].y)
                        )
                    }
                } else {
                    breakPosNew = null
                }

                if (breakPosNew != null) {
                    breakPos.latitude = breakPosNew.latitude
                    breakPos.longitude = breakPosNew.longitude
                }

                // =============  起飞点到打断点连接线 ===========
                val route = buildStartLeg(it, breakPos, header)
                // 任务
                val legs = ArrayList<TaskRefLine>()
                // The start leg runs from the device location to the break position, whether
                // projected or raw.
                val points = ArrayList<WayPoint>()
                val startSpeed = option.startOption.speed
                route.id = 0
                route.workArea = 1
                route.transType = 1
                route.startWp = 0
                route.header.id = header.id
                route.header.mode = header.mode
                var wpIdx = 0
                route.points.forEach { p ->
                    points.add(toWayPoint(p, wpIdx, header.mode, header.id, startSpeed))
                    wpIdx += 1
                }
                route.endWp = wpIdx - 1
                legs.add(route)
                //===============================================

                // ===========  断点之后之后规划的航线 ===========
                val baseWps = base.wayPoints
                val baseLegs = base.wayPointProfiles
                val breakWpIdx = breakPoint.wayPointIndex
                val speed = option.speed
                var id = 0
                var lastBaseWp = -1
                for (l in baseLegs) {
                    // Legs with workArea 3 are go-home legs in baseRoute and are rebuilt at the
                    // end instead.
                    if (l.workArea == 3) {
                        continue
                    }
                    // Legs that ended before the break index were already driven.
                    if (l.endWp < breakWpIdx) {
                        continue
                    }
                    val leg = TaskRefLine()
                    leg.startWp = wpIdx - 1
                    leg.header.id = header.id
                    leg.header.mode = header.mode
                    for (j in l.startWp..l.endWp) {
                        // Skips waypoints before the break and any waypoint already emitted.
                        // Example: base legs 0–4 and 4–9 with break index 3: the first leg copies
                        // 3 and 4; the second skips 4, its shared joint, and copies 5–9.
                        if (j < breakWpIdx || j <= lastBaseWp) {
                            continue
                        }

                        val wp = baseWps[j]
                        points.add(toWayPoint(wp, wpIdx, header.mode, header.id, speed))
                        wpIdx += 1
                        lastBaseWp = j
                    }
                    id += 1
                    // These legs carry only waypoint index ranges and metadata; no points are
                    // added to them.
                    leg.endWp = wpIdx - 1
                    leg.id = id
                    leg.workArea = l.workArea
                    leg.transType = l.transType
                    legs.add(leg)
                }
                // ===========================================
                val p = points.last().let { wp -> LatLng(wp.lat, wp.lng) }
                // ============  回航线  =====================
                val l = buildGuideLeg(it, p, header)
                // points is never empty here because the start leg adds at least two waypoints.
                // The go-home leg starts at the final waypoint and is added only when go-home is
                // enabled.
                if (l != null) {
                    val speed = option.goHomeOption.speed
                    l.header.id = header.id
                    l.header.mode = header.mode
                    l.id = id + 1
                    l.workArea = 3
                    l.transType = 1
                    l.startWp = wpIdx - 1
                    l.points.forEach { p ->
                        points.add(toWayPoint(p, wpIdx, header.mode, header.id, speed))
                        wpIdx += 1
                    }
                    l.endWp = wpIdx - 1
                    legs.add(l)
                }
                // =================================================
                it.wayPointProfiles.addAll(legs)
                it.wayPoints.addAll(points)

                fillDistance(it, context)
            }
        }
        // Every branch above either throws or sets lastRoute.
        return lastRoute!!
    }

    /**
     * 回航线 其中最后一个是机器位置
     */
    fun buildGuideLeg(route: DeviceTask, pos: LatLng, header: TaskHeader): TaskRefLine? {
        // Points run from pos through the configured go-home points to the route's device
        // location, so a leg with no go-home points has exactly two. Returns null when go-home is
        // disabled, and callers then add no closing leg.
        val option = route.option
        val endOption = option.goHomeOption
        if (!endOption.goHomeEnabled) {
            return null
        }
        val location = route.location
        val l = TaskRefLine()
        l.header.mode = header.mode
        l.header.id = header.id

        val first = TaskRefLine.RoutePoint()
        first.latitude = pos.latitude
        first.longitude = pos.longitude

        val last = TaskRefLine.RoutePoint()
        last.latitude = location.latitude
        last.longitude = location.longitude

        l.points.add(first)

        endOption.points.forEach { guidPoint ->
            val w = TaskRefLine.RoutePoint()
            w.latitude = guidPoint.latitude
            w.longitude = guidPoint.longitude
            l.points.add(w)
        }

        l.points.add(last)

        l.workArea = 3
        l.transType = 1
        return l
    }

    /**
     * 开始线 其中最后一个是航线第一个点
     */
    fun buildStartLeg(
        route: DeviceTask,
        pos: LatLng,
        header: TaskHeader
    ): TaskRefLine {
        // Points run from the device location through the configured start points to pos. Throws
        // when both coordinates of the location are within 1e-5 of zero, which is treated as no
        // location.
        val location = route.location
        val option = route.option

        if (abs(location.latitude) < 1e-5 && abs(location.longitude) < 1e-5) {
            val message = try {
                ResUtils.resources.getString(R.string.r_ugv_common_no_device_location)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
            throw XAException(0, message)
        }

        val l = TaskRefLine()
        l.header.mode = header.mode
        l.header.id = header.id

        val first = TaskRefLine.RoutePoint()
        first.latitude = location.latitude
        first.longitude = location.longitude

        val last = TaskRefLine.RoutePoint()
        last.latitude = pos.latitude
        last.longitude = pos.longitude

        l.points.add(first)

        option.startOption.points.forEach { guidPoint ->
            val w = TaskRefLine.RoutePoint()
            w.latitude = guidPoint.latitude
            w.longitude = guidPoint.longitude
            l.points.add(w)
        }

        l.points.add(last)

        l.workArea = 1
        l.transType = 1
        return l
    }

    /**
     * Writes length, estimate_time, area_size and estimate_dosage into the route's summary using
     * the task-level distance helpers. The dosage formula is the same as the plan's in getResult
     * and reads the option from the context, not from the route.
     */
    fun fillDistance(r: DeviceTask, ctx: MissionContext) {
        val ctx = ctx.option
        val total = RouteDistance.taskTypeTwoDistance(r)
        r.summary.put("length", total)

        val total1 = RouteDistance.taskTotalDistance(r)
        r.summary.put("estimate_time", total1)

        val size = RouteDistance.taskWorkload(r)
        val speed = ctx.spread.dosage
        val width = ctx.sprayWidth
        val time = ctx.speed
        val coefficient = 666.0
        val usedDrug = size / (667.0) * (speed * coefficient / (time * width * 60.0))
        r.summary.put("area_size", size)
        r.summary.put("estimate_dosage", usedDrug)
    }

    /**
     * Converts a planar coordinate back to latitude and longitude with the same projection used to
     * produce it.
     */
    fun Coordinate.toLegPoint(proj: GeoProjection): TaskRefLine.RoutePoint {
        val p = TaskRefLine.RoutePoint()
        val l = proj.toGeoPoint(this.x, this.y)
        p.latitude = l.latitude
        p.longitude = l.longitude
        return p
    }

    /**
     * Builds a two-point work-area leg from planar points. isSpray true gives transType 1 and
     * false gives transType 2, and i becomes the leg id.
     */
    fun createLeg(worldStart: Point, worldEnd: Point, isSpray: Boolean, i: Int, pj: GeoProjection): TaskRefLine {
        val task = context.taskHeader
        val leg = TaskRefLine()
        // 头信息
        leg.header.mode = task.mode
        leg.header.id = task.id
        // 任务航线的id
        leg.id = i
        // 机器作业区域,1起飞区，2工作区，3降落区
        leg.workArea = 2
        // 线路标记
        leg.transType = if (isSpray) {
            1
        } else {
            2
        }
        val points = ArrayList<TaskRefLine.RoutePoint>()
        points.add(worldStart.coordinate.toLegPoint(pj))
        points.add(worldEnd.coordinate.toLegPoint(pj))
        leg.points = points
        return leg
    }

    fun hasBreakPoint(): Boolean {
        return breakPoint != null
    }

    /**
     * Every waypoint gets height 0 and hold time 0. Only position, index, speed and header differ
     * between waypoints.
     */
    private fun toWayPoint(latLng: GeoPoint, index: Int, mode: Int, id: Int, speed: Double): WayPoint {
        val wp = WayPoint()
        wp.index = index
        wp.holdTime = 0
        wp.latitude = latLng.latitude
        wp.longitude = latLng.longitude
        wp.height = 0.0
        wp.speed = speed
        wp.header.id = id
        wp.header.mode = mode
        return wp
    }

}
