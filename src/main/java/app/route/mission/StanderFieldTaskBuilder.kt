/*
 * Builds a DeviceTask for one field, either as a fresh run along the field's reference lines or as
 * a resumed run from a stored break point. It then fills route summary figures and checks the
 * container residual against the estimated dose. getResult loads a shared BoundaryClipper with the
 * field boundary and obstacles, sets a GeoProjection anchored at the first boundary point, and
 * hands off to buildFreshMission or buildResumeMission. Both assemble TaskRefLine profiles
 * (workArea 1 entry, 2 work and transfer, 3 return) and a flat WayPoint list that the profiles'
 * startWp/endWp ranges index into. Every new leg goes through splitRouteSegments, so setBoundary
 * must run before any route is built.
 */
package app.route.mission

import android.util.Log
import app.common.ResUtils
import app.geo2.GeoProjection
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.operation.distance.DistanceOp
import com.ralranix.agri.common.exception.XAException
import app.config3.ConfigStore
import app.geometry.clip.BoundaryClipper
import app.geometry.convert.GeometryConverter
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.ugv.r.R
import app.ugv.chart.RouteDistance
import app.talvevex.RugvDevice
import com.ralranix.agri.operation.ugv.r.mission.route.build.RouteSummary
import app.land.convert.LandMapper
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint
import app.ugv.task.model.TaskRefLine
import app.util.TextUtils2
import agri.ugv.route.task.ContextBase
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.MissionContext
import agri.ugv.route.task.RouteResult
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.Point
import com.xaircraft.support.math.jts.JtsHelper
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Holds state between calls: getResult writes converter and refLines, and the build methods read
 * them, so getResult is the entry point of an instance.
 */
class StanderFieldTaskBuilder(val context: MissionContext) : ContextBase() {
    /**
     * Owns the single BoundaryClipper used by every route leg; getResult loads boundary, obstacles
     * and both distances into it.
     */
    val holder = PlannerHolder()

    /**
     * Planar projection anchored at the first boundary point; null until getResult assigns it.
     */
    var converter: GeoProjection? = null

    /**
     * Task reference lines derived from the field in getResult and read only by buildFreshMission;
     * the resume path leaves them as they are.
     */
    var refLines = ArrayList<TaskRefLine>()

    /**
     * Only the first entry of context.points is used. It throws XAException when there are no
     * points, and RuntimeException when the first field group or its points are empty. Once the
     * task is built, summary values are computed from it and the container residual is compared
     * with the estimated dose.
     */
    override fun getResult(): RouteResult {

        val field = context.option

        if (context.points.isEmpty()) {
            throw XAException(0, "Field not found")
        }
        val point = context.points.first()
        val planner = holder.planner

        planner.apply {
            // Each distance falls back to 1.5 when its source value is within 0.0001 of zero. For
            // example, 0.00005 gives 1.5 while 3.0 stays 3.0. Both values are read from the
            // workArea fields as named.
            bufferDistance = if (abs(point.workArea.minLongitude) < 0.0001) 1.5 else point.workArea.minLongitude
            clipDistance = if (abs(point.workArea.maxLatitude) < 0.0001) 1.5 else point.workArea.maxLatitude
        }

        val lines = point.fieldGroups
        if (lines.isEmpty()) {
            throw RuntimeException(ResUtils.getString(R.string.r_ugv_mission_lot_data_error_4003))
        }
        val boundaryPoints = lines[0].points
        if (boundaryPoints.isEmpty()) {
            throw RuntimeException(ResUtils.getString(R.string.r_ugv_mission_lot_data_error_4004))
        }

        // All planar work in this builder uses this projection centred on boundaryPoints[0],
        // except the break-point query in buildResumeMission.
        converter = GeoProjection(boundaryPoints[0])
        val boundary = GeometryConverter.toPolygon(converter!!, boundaryPoints)
        planner.setBoundary(boundary)
        planner.obstacles = point.obstacleGroups.map { GeometryConverter.toPolygon(converter!!, it.points) }
        planner.clipDirty = true
        // The local val shadows the field, so the code below works with a smart-cast non-null
        // reference.
        val converter = this.converter
        if (converter != null) {
            val refRoute = context.route

            // 任务不存在，说明是作业首次
            val task = if (refRoute != null) {
                buildResumeMission(converter, refRoute)
            } else {
                // 起止索引限制在参考线范围内
                val sIndex = max(min(point.workArea.refLines.size - 1, field.startIndex), 0)
                val eIndex = max(min(point.workArea.refLines.size - 1, field.endIndex), 0)
                field.startIndex = sIndex
                field.endIndex = eIndex

                // 由地块参考线生成任务参考线：奇数条反向，多于两点时只保留首尾点
                val newRefLines = ArrayList<TaskRefLine>()
                val sourceLines = point.workArea.refLines
                if (sourceLines.isNotEmpty()) {
                    for (i in sourceLines.indices) {
                        val sourceLine = sourceLines[i]
                        // Writes the loop index into the source line as its id, so the field's own
                        // lines are changed too. The task line's index and id then equal its
                        // position in the list.
                        sourceLine.id = i
                        val refLine = sourceLine.copy()
                        // Odd-indexed lines are flipped so consecutive reference lines run in
                        // alternate directions. field.reverse then flips every line again, which
                        // swaps the direction of the whole pattern.
                        if (i % 2 == 1) {
                            refLine.points.reverse()
                        }
                        // Runs after the odd-line reversal, so it keeps the endpoints of the
                        // already reversed order. Intermediate points and their types are dropped,
                        // so each task line holds at most two points.
                        if (refLine.points.size > 2) {
                            val first = refLine.points.first()
                            val last = refLine.points.last()
                            refLine.points.clear()
                            refLine.points.add(first)
                            refLine.points.add(last)
                        }
                        if (field.reverse) {
                            refLine.points.reverse()
                        }
                        // Task lines start with workArea, transType and waypoint range at 0;
                        // buildFreshMission reads only their points.
                        val taskRefLine = TaskRefLine()
                        taskRefLine.index = refLine.id
                        taskRefLine.id = taskRefLine.index
                        taskRefLine.type = refLine.type
                        taskRefLine.workArea = 0
                        taskRefLine.transType = 0
                        taskRefLine.startWp = 0
                        taskRefLine.endWp = 0
                        // Each point becomes a new RoutePoint carrying latitude, longitude,
                        // altitude and type.
                        taskRefLine.points = refLine.points.map { p ->
                            TaskRefLine.RoutePoint().apply {
                                latitude = p.latitude
                                longitude = p.longitude
                                altitude = p.altitude
                                type = p.type
                            }
                        }.toMutableList()
                        newRefLines.add(taskRefLine)
                    }
                }
                refLines = newRefLines
                buildFreshMission(converter)
            }

            // The value returned by taskTotalDistance is stored as is under "estimate_time"; the
            // next two keys likewise take the helper results unchanged.
            val approximateTime = RouteDistance.taskTotalDistance(task)
            task.summary.put("estimate_time", approximateTime)

            val areaSize = RouteDistance.taskWorkload(task)
            task.summary.put("area_size", areaSize)

            val estimateWorkTime = RouteDistance.taskTypeTwoWorkload(task)
            task.summary.put("estimate_work_time", estimateWorkTime)

            // Dose is dosage times work time over 60. For example, dosage 2.0 and estimateWorkTime
            // 90 give 2.0 * 1.5 = 3.0.
            val estimateDosage = field.cannon.dosage * (estimateWorkTime / 60.0)
            Log.e("StanderFieldTaskBuilder", "mission areaSize=$areaSize")
            Log.e("StanderFieldTaskBuilder", "mission dosage=${field.cannon.dosage}")
            Log.e("StanderFieldTaskBuilder", "mission estimateDosage=$estimateDosage")

            task.summary.put("estimate_dosage", estimateDosage)


            // The check is skipped only when IGNORE_SPRAY is stored as true; the default false
            // keeps it on. The cast throws ClassCastException if context.device is not a
            // RugvDevice. A residual below the dose aborts with XAException, so no task is
            // returned.
            if (!ConfigStore.instance.getBoolean("IGNORE_SPRAY", false)) {
                // Reads back the value stored just above, with 0.0 as the default.
                val dosage = task.summary.getDouble("estimate_dosage", 0.0)
                if ((context.device as RugvDevice).getCannonStatus().containerResidual < dosage) {
                    throw XAException(0, ResUtils.getString(R.string.r_ugv_mission_dose_not_enough))
                }
            }
            return task
        } else {
            throw RuntimeException(ResUtils.getString(R.string.r_ugv_project_not_init))
        }
    }

    /**
     * Rebuilds a task from refRoute and copies its identity fields. It then lays out three parts
     * in order: entry legs from the device to the break location, the old waypoints from the break
     * index on, and return legs. Waypoints are renumbered from 0 into one list, and every
     * profile's startWp/endWp refers to that list. Throws XAException when context.breakPoint is
     * null.
     */
    private fun buildResumeMission(converter: GeoProjection, refRoute: DeviceTask): DeviceTask {
        //断点续作从传递参数中获取数据
        val option = context.option
        val lands = context.points
        val device = context.device
        val contract = context.contract
        val breakPoint = context.breakPoint
            ?: throw XAException(0, ResUtils.getString(R.string.r_ugv_mission_route_recover_fail))

        val task = DeviceTask().apply {
            // A new 32-character hexadecimal guid, while uuid, type, status and index are carried
            // over from refRoute.
            guid = UUID.randomUUID().toString().replace("-", "")
            uuid = refRoute.uuid
            type = refRoute.type
            status = refRoute.status
            this.option = option
            description = contract.model
            duration = contract.timestamp
            contractName = contract.name
            index = refRoute.index
            summary = RouteSummary()
            this.lands = ArrayList(lands.map { land -> LandMapper.toLandBean(land) })
            TextUtils2.attachLands(this.lands, this, device)
        }
        // A resumed task always starts unpaused, with the break point copied into the task's own
        // BreakPoint type.
        task.paused = false
        task.breakPoint = DeviceTask.BreakPoint().apply {
            wayPointIndex = breakPoint.wayPointIndex
            lat = breakPoint.latitude
            lng = breakPoint.longitude
            height = breakPoint.height
        }

        task.apply {
            //清除数据
            wayPointProfiles.clear()
            wayPoints.clear()
            val opt = this.option
            wayPointProfiles.clear()
            wayPoints.clear()
            val mode = context.taskHeader.mode
            val id = context.taskHeader.id

            val taskBreakPoint = this.breakPoint
                ?: throw XAException(0, ResUtils.getString(R.string.r_ugv_mission_route_recover_fail))

            val rtkLatLng = LatLng(taskBreakPoint.lat, taskBreakPoint.lng)
            val rtkIndex: Int = taskBreakPoint.wayPointIndex
            val rtkPoints: List<WayPoint> = refRoute.wayPoints
            // The segment query runs only when the break index has a following waypoint; with 10
            // waypoints, indices 0..8 qualify. Otherwise, including negative indices, routePoint
            // is null and rtkLatLng keeps the stored break location.
            val routePoint =
                    if (rtkIndex in 0..(rtkPoints.size - 2)) {
                        val p0 = rtkPoints[rtkIndex]
                        val p1 = rtkPoints[rtkIndex + 1]
                        val pLatLng = LatLng(taskBreakPoint.lat, taskBreakPoint.lng)
                        val p0LatLng = LatLng(p0)
                        val p1LatLng = LatLng(p1)
                        //z轴忽略 处理成为二维模式
                        val planer2dConv = GeoProjection(pLatLng)
                        val geoPoint2Point = planer2dConv.toPlanar(pLatLng)
                        val geoPoint2PointA = planer2dConv.toPlanar(p0LatLng)
                        val geoPoint2PointB = planer2dConv.toPlanar(p1LatLng)
                        val jPointPp = Coordinate(geoPoint2Point.x, geoPoint2Point.y)
                        val jPointPp0 = Coordinate(geoPoint2PointA.x, geoPoint2PointA.y)
                        val jPointPp1 = Coordinate(geoPoint2PointB.x, geoPoint2PointB.y)
                        val factory: GeometryFactory = JtsHelper.getGeometryFactory()
                        val geoLineAxb = factory.createLineString(arrayOf(jPointPp0, jPointPp1))
                        val geoPointPp = factory.createPoint(jPointPp)
                        //计算点PP到线段geoLineAxb的最短距离点
                        val vNearestPoint = DistanceOp.nearestPoints(geoPointPp, geoLineAxb)
                        val rtkPlanerP =
                                if (vNearestPoint != null && vNearestPoint.isNotEmpty()) {
                                    val vNp = vNearestPoint[0]
                                    // The chosen coordinate is mapped back to latitude/longitude
                                    // with the same local projection it came from.
                                    planer2dConv.toGeoPoint(Point(vNp.x, vNp.y))
                                } else {
                                    null
                                }

                        rtkPlanerP
                    } else {
                        null
                    }
            // When a result exists it overwrites rtkLatLng, which becomes the target of the entry
            // legs.
            if (routePoint != null) {
                rtkLatLng.latitude = routePoint.latitude
                rtkLatLng.longitude = routePoint.longitude
            }

            // 从设备位置经引导点切入到断点
            val apprH2RtkPoints: List<TaskRefLine> = buildEntryRoute(task, rtkLatLng, context.taskHeader, converter)
            val fixedPoints: MutableList<WayPoint> = ArrayList()
            val lines = ArrayList<TaskRefLine>()
            var rIndex = 0
            var fixedIndex = 0
            // Entry legs get sequential index values from 0, workArea 1, transType 1 and the start
            // speed. rIndex counts waypoints across all parts, so startWp is a leg's first own
            // waypoint and endWp its last.
            apprH2RtkPoints.forEach { line ->
                line.index = fixedIndex
                line.workArea = 1
                line.transType = 1

                line.startWp = rIndex
                line.header.id = context.taskHeader.id
                line.header.mode = context.taskHeader.mode
                line.points.forEach {
                    val wayPoint = TextUtils2.toWayPoint(it, "latLng", rIndex, 0).also { w ->
                        TextUtils2.fillWayPoint(it, w, 0.0); TextUtils2.applySpeedAndTask(w, opt.startOption.speed, id, mode) }
                    fixedPoints.add(wayPoint)
                    rIndex++
                }
                line.endWp = rIndex - 1
                lines.add(line)
                fixedIndex++
            }

            // 断点之后的原有航线
            for (i in 0 until refRoute.wayPointProfiles.size) {
                val wpRoutePlat = refRoute.wayPointProfiles[i]
                // Return legs (workArea 3) of the old route are dropped because a new return is
                // appended below. Profiles ending before the break index are also dropped.
                if (wpRoutePlat.workArea == 3) continue
                if (wpRoutePlat.endWp < taskBreakPoint.wayPointIndex) continue
                val fixedLine = TaskRefLine()
                // Starts one before its first copied waypoint, sharing the previous profile's last
                // waypoint. For example, entry waypoints 0..3 make this profile start at 3.
                fixedLine.startWp = rIndex - 1
                fixedLine.header.id = context.taskHeader.id
                fixedLine.header.mode = context.taskHeader.mode
                // In a partly done profile, only waypoints from the break index on are copied. For
                // example, a profile spanning 10..20 with break 14 copies 14..20 under the next
                // new indices. The new profile keeps no points, only its waypoint range and the
                // old workArea and transType.
                for (wi in wpRoutePlat.startWp..wpRoutePlat.endWp) {
                    if (wi < taskBreakPoint.wayPointIndex) continue
                    val wayPoint = refRoute.wayPoints[wi]
                    val wayPointFix = TextUtils2.toWayPoint(wayPoint, "latLng", rIndex, 0).also { w ->
                        TextUtils2.fillWayPoint(wayPoint, w, 0.0); TextUtils2.applySpeedAndTask(w, opt.speed, id, mode) }
                    fixedPoints.add(wayPointFix)
                    rIndex++
                }
                // fixedIndex is raised before it is assigned, so after two entry legs (fixedIndex
                // 2) the first copied profile gets index 3.
                fixedIndex++
                fixedLine.endWp = rIndex - 1
                fixedLine.index = fixedIndex
                fixedLine.workArea = wpRoutePlat.workArea
                fixedLine.transType = wpRoutePlat.transType
                lines.add(fixedLine)
            }

            // 退回线追加
            val last = fixedPoints.last()
            val retreatLatLng = LatLng(last.lat, last.lng)
            val apprFinalPoints: List<TaskRefLine> = buildApproachRoute(task, retreatLatLng, context.taskHeader, converter)
            // Return legs take workArea 3, transType 1 and the go-home speed. When go-home is
            // disabled, buildApproachRoute returns an empty list and the task ends at the last
            // copied waypoint.
            for (i in apprFinalPoints.indices) {
                val wpRoutePlat = apprFinalPoints[i]
                fixedIndex++
                wpRoutePlat.header.id = context.taskHeader.id
                wpRoutePlat.header.mode = context.taskHeader.mode
                wpRoutePlat.index = fixedIndex
                wpRoutePlat.workArea = 3
                wpRoutePlat.transType = 1
                wpRoutePlat.startWp = rIndex - 1

                wpRoutePlat.points.forEach {
                    val wayPoint = TextUtils2.toWayPoint(it, "latLng", rIndex, 0).also { w ->
                        TextUtils2.fillWayPoint(it, w, 0.0); TextUtils2.applySpeedAndTask(w, opt.goHomeOption.speed, id, mode) }
                    fixedPoints.add(wayPoint)
                    rIndex++
                }
                wpRoutePlat.endWp = rIndex - 1
                lines.add(wpRoutePlat)
            }
            wayPointProfiles.addAll(lines)
            wayPoints.addAll(fixedPoints)
        }
        return task
    }

    /**
     * Builds a new STANDER task with status 1 from the refLines prepared in getResult. It adds
     * entry legs to the start line, then walks each line from startIndex to endIndex as work
     * traces joined by transfer lines, then adds return legs from the last point. Finally every
     * profile's points are flattened into waypoints, dropping consecutive duplicates. Throws
     * XAException when refLines is empty or when no line in range has two points.
     */
    private fun buildFreshMission(converter: GeoProjection): DeviceTask {
        //全新任务从传递参数中获取数据
        val device = context.device
        val lands = context.points
        val contract = context.contract
        val opt = context.option
        val task = DeviceTask().apply {
            guid = UUID.randomUUID().toString().replace("-", "")
            type = FieldEnum.STANDER.type
            option = opt
            status = 1
            description = contract.model
            duration = contract.timestamp
            contractName = contract.name
            summary = RouteSummary()
            this.lands = ArrayList(lands.map { land -> LandMapper.toLandBean(land) })
            TextUtils2.attachLands(this.lands, this, device)
        }
        //清除数据
        task.wayPointProfiles.clear()
        task.wayPoints.clear()
        task.paused = false

        val refLines = this.refLines
        if (refLines.isEmpty()) {
            throw XAException(0, "Empty field")
        }

        val option = task.option
        val planner = holder.planner
        val taskHeader = context.taskHeader
        val id = taskHeader.id
        val mode = taskHeader.mode

        // 为首个轨迹添加地头切入
        val workTraces = ArrayList<TaskRefLine>()
        // getResult clamps these indices on context.option, which was assigned to task.option
        // above, so they index refLines in range once refLines is non-empty.
        val startIndex = option.startIndex
        val endIndex = option.endIndex
        val trace0 = refLines[startIndex]
        // The entry target is point 0 of the start line as stored; needReverse starts at 1, so
        // that line is also walked in stored order.
        val pZero = trace0.points[0]
        workTraces.addAll(buildEntryRoute(task, LatLng(pZero.latitude, pZero.longitude), taskHeader, converter))

        // Picks the walk direction: start 1 and end 3 visit 1, 2, 3, while start 3 and end 1 visit
        // 3, 2, 1. Both branches share the same body.
        val rangeAsc = startIndex <= endIndex
        // 相邻参考线交替反向
        var needReverse = 1
        var preLinePoint: TaskRefLine.RoutePoint? = null
        if (rangeAsc) {
            var refLineIndex = startIndex - 1
            while (++refLineIndex <= endIndex) {
                val currentReLinePoints = ArrayList(refLines[refLineIndex].points)

                // A line with fewer than two points is skipped before the toggle at the bottom, so
                // it neither changes the alternation nor sets preLinePoint.
                if (currentReLinePoints.size < 2) continue
                if (needReverse == 0) currentReLinePoints.reverse()
                //拼接上条线路与当前线路 制造转移线
                //  首次的线不用添加
                val begin = currentReLinePoints[0]
                // preLinePoint is the last point of the previously walked line. The transfer line
                // joins it to this line's first point and is cut by the clipper in split mode.
                if (preLinePoint != null) {
                    val transLine = TaskRefLine().apply {
                        this.header.mode = mode
                        this.header.id = id
                        this.workArea = 2
                        this.transType = 2
                        points.add(preLinePoint)
                        points.add(begin)
                    }
                    workTraces += splitRouteSegments(converter, planner, transLine, false)
                    Log.d("ABC", "航线生成 添加平移线:${transLine.points}")
                }

                var singleTrace: TaskRefLine? = null
                // Points are grouped into runs of equal type, and each run closes at a type change
                // or at the line's end to become one trace. Types map 1→transType 1, 2→3 and
                // others→2, with workArea always 2. For example, types [1,1,2,2] give [p0,p1] with
                // transType 1 and [p2,p3] with transType 3; the step from p1 to p2 is in neither
                // trace.
                for (point in currentReLinePoints) {
                    preLinePoint = point
                    // indexOf returns the first equal element, so two equal points in one line
                    // both report the earlier index.
                    val index = currentReLinePoints.indexOf(point)
                    if (singleTrace == null) {
                        singleTrace = TaskRefLine().apply {
                            this.header.mode = mode
                            this.header.id = id
                        }
                    }
                    val trace = singleTrace!!
                    trace.points.add(point)
                    if (index == currentReLinePoints.size - 1) {
                        when (point.type) {
                            1 -> {
                                trace.workArea = 2
                                trace.transType = 1
                            }
                            2 -> {
                                trace.workArea = 2
                                trace.transType = 3
                            }
                            4 -> {
                                trace.workArea = 2
                                trace.transType = 2
                            }
                            else -> {
                                trace.workArea = 2
                                trace.transType = 2
                            }
                        }
                        // A run of one point yields no trace.
                        if (trace.points.size > 1) {
                            workTraces += splitRouteSegments(converter, planner, trace, false)
                        }
                        Log.d("ABC", "航线生成 添加作业线:${trace.points}")
                        singleTrace = null
                    } else {
                        if (point.type == currentReLinePoints[index + 1].type) continue
                        when (point.type) {
                            1 -> {
                                trace.workArea = 2
                                trace.transType = 1
                            }
                            2 -> {
                                trace.workArea = 2
                                trace.transType = 3
                            }
                            4 -> {
                                trace.workArea = 2
                                trace.transType = 2
                            }
                            else -> {
                                trace.workArea = 2
                                trace.transType = 2
                            }
                        }
                        if (trace.points.size > 1) {
                            workTraces += splitRouteSegments(converter, planner, trace, false)
                        }
                        Log.d("ABC", "航线生成 添加作业线:${trace.points}")
                        singleTrace = null
                    }
                }
                needReverse = needReverse xor 1
            }
        } else {
            // Descending form of the loop above: the start at startIndex + 1 and the pre-decrement
            // test walk startIndex down to endIndex inclusive.
            var refLineIndex = startIndex + 1
            while (--refLineIndex >= endIndex) {
                val currentReLinePoints = ArrayList(refLines[refLineIndex].points)
                if (currentReLinePoints.size < 2) continue
                if (needReverse == 0) currentReLinePoints.reverse()
                //拼接上条线路与当前线路 制造转移线
                //  首次的线不用添加
                val begin = currentReLinePoints[0]
                if (preLinePoint != null) {
                    val transLine = TaskRefLine().apply {
                        this.header.mode = mode
                        this.header.id = id
                        this.workArea = 2
                        this.transType = 2
                        points.add(preLinePoint)
                        points.add(begin)
                    }
                    workTraces += splitRouteSegments(converter, planner, transLine, false)
                    Log.d("ABC", "航线生成 添加平移线:${transLine.points}")
                }

                var singleTrace: TaskRefLine? = null
                for (point in currentReLinePoints) {
                    preLinePoint = point
                    val index = currentReLinePoints.indexOf(point)
                    if (singleTrace == null) {
                        singleTrace = TaskRefLine().apply {
                            this.header.mode = mode
                            this.header.id = id
                        }
                    }
                    val trace = singleTrace!!
                    trace.points.add(point)
                    if (index == currentReLinePoints.size - 1) {
                        when (point.type) {
                            1 -> {
                                trace.workArea = 2
                                trace.transType = 1
                            }
                            2 -> {
                                trace.workArea = 2
                                trace.transType = 3
                            }
                            4 -> {
                                trace.workArea = 2
                                trace.transType = 2
                            }
                            else -> {
                                trace.workArea = 2
                                trace.transType = 2
                            }
                        }
                        if (trace.points.size > 1) {
                            workTraces += splitRouteSegments(converter, planner, trace, false)
                        }
                        Log.d("ABC", "航线生成 添加作业线:${trace.points}")
                        singleTrace = null
                    } else {
                        if (point.type == currentReLinePoints[index + 1].type) continue
                        when (point.type) {
                            1 -> {
                                trace.workArea = 2
                                trace.transType = 1
                            }
                            2 -> {
                                trace.workArea = 2
                                trace.transType = 3
                            }
                            4 -> {
                                trace.workArea = 2
                                trace.transType = 2
                            }
                            else -> {
                                trace.workArea = 2
                                trace.transType = 2
                            }
                        }
                        if (trace.points.size > 1) {
                            workTraces += splitRouteSegments(converter, planner, trace, false)
                        }
                        Log.d("ABC", "航线生成 添加作业线:${trace.points}")
                        singleTrace = null
                    }
                }
                needReverse = needReverse xor 1
            }
        }

        // preLinePoint is still null only when no line in range had two points, and then no route
        // is produced.
        if (preLinePoint != null) {
            val pLast = preLinePoint!!
            //为末尾轨迹添加地头退出
            workTraces += buildApproachRoute(task, LatLng(pLast.latitude, pLast.longitude), taskHeader, converter)
        } else {
            throw XAException(0, ResUtils.getString(R.string.r_ugv_mission_route_create_error))
        }

        // 生成航点，相邻重复点只保留一个
        val wayPoints = ArrayList<WayPoint>()
        val speed = option.speed
        val speedForEntry = option.startOption.speed
        val speedForReturn = option.goHomeOption.speed
        var lastPoint: TaskRefLine.RoutePoint? = null
        var wayPointIndex = 0
        workTraces.forEach { item ->
            item.startWp = if (wayPointIndex == 0) wayPointIndex else wayPointIndex - 1
            item.points.forEach { point ->
                if (item.points.indexOf(point) == item.points.size - 1) item.endWp = wayPointIndex
                // Uses equals, so a point equal to the one just written is skipped, across profile
                // borders too.
                if (lastPoint != point) {
                    // Speed follows workArea: entry legs (1) use the start speed, return legs (3)
                    // the go-home speed, and everything else the work speed.
                    val wayPoint = when (item.workArea) {
                        1 -> {
                            TextUtils2.toWayPoint(point, "latLng", wayPointIndex, 0).also { w ->
                        TextUtils2.fillWayPoint(point, w, 0.0); TextUtils2.applySpeedAndTask(w, speedForEntry, taskHeader.id, taskHeader.mode) }
                        }
                        3 -> {
                            TextUtils2.toWayPoint(point, "latLng", wayPointIndex, 0).also { w ->
                        TextUtils2.fillWayPoint(point, w, 0.0); TextUtils2.applySpeedAndTask(w, speedForReturn, taskHeader.id, taskHeader.mode) }
                        }
                        else -> {
                            TextUtils2.toWayPoint(point, "latLng", wayPointIndex, 0).also { w ->
                        TextUtils2.fillWayPoint(point, w, 0.0); TextUtils2.applySpeedAndTask(w, speed, taskHeader.id, taskHeader.mode) }
                        }
                    }
                    wayPoints.add(wayPoint)
                    wayPointIndex++
                    lastPoint = point
                }
            }
        }
        task.wayPointProfiles.addAll(workTraces)
        task.wayPoints.addAll(wayPoints)

        return task
    }


    /**
     * 按边界切割轨迹，若不切割则返回原始轨迹
     */
    fun splitRouteSegments(
        converter: GeoProjection,
        planner: BoundaryClipper,
        refLine: TaskRefLine,
        closed: Boolean
    ): List<TaskRefLine> {
        // Converts the line to planar coordinates with converter. closed picks planner.clipLine,
        // which the entry and return legs use, or splitLine, which work and transfer lines use. An
        // empty line or a single resulting piece returns the original line unchanged, keeping its
        // point types and transType. Otherwise each piece becomes a copy of refLine whose new
        // points carry only latitude, longitude and type.
        val points = refLine.points
        if (points.isEmpty()) {
            return mutableListOf(refLine)
        }
        val coords = ArrayList(points.map { planarPoint ->
            converter.toPlanar(planarPoint)
        })
        val lineString = GeometryConverter.toLineString(coords)
        val splits = if (closed) planner.clipLine(lineString) else planner.splitLine(lineString)
        if (splits.size == 1) {
            return mutableListOf(refLine)
        }
        val fixLines = ArrayList<TaskRefLine>()
        splits.forEach { stringLine ->
            when (stringLine.userData) {
                2 -> {
                    val newTrace = refLine.copy()
                    newTrace.points.clear()
                    // 边界处理 添加到边界点
                    stringLine.coordinates.forEach { it0 ->
                        val point2GeoPoint = converter.toGeo(it0.x, it0.y)
                        newTrace.points.add(TaskRefLine.RoutePoint().apply {
                            type = 2
                            latitude = point2GeoPoint.latitude
                            longitude = point2GeoPoint.longitude
                        })
                    }
                    newTrace.transType = 3
                    fixLines += newTrace
                }
                1 -> {
                    val newTrace = refLine.copy()
                    newTrace.points.clear()
                    // 边界处理 添加到边界点
                    stringLine.coordinates.forEach { it0 ->
                        val point2GeoPoint = converter.toGeo(it0.x, it0.y)
                        newTrace.points.add(TaskRefLine.RoutePoint().apply {
                            type = 1
                            latitude = point2GeoPoint.latitude
                            longitude = point2GeoPoint.longitude
                        })
                    }
                    fixLines += newTrace
                }
                else -> {
                    val newTrace = refLine.copy()
                    newTrace.points.clear()
                    // 边界处理 添加到边界点
                    stringLine.coordinates.forEach { it0 ->
                        val point2GeoPoint = converter.toGeo(it0.x, it0.y)
                        newTrace.points.add(TaskRefLine.RoutePoint().apply {
                            type = 2
                            latitude = point2GeoPoint.latitude
                            longitude = point2GeoPoint.longitude
                        })
                    }
                    newTrace.transType = 3
                    fixLines += newTrace
                }
            }
        }
        return fixLines
    }

    /**
     * Returns an empty list when go-home is disabled. Otherwise one line runs from lastPoint
     * through the go-home guide points to task.location and is cut in clip mode. Every piece is
     * then set to workArea 3 and transType 1, replacing any 3 that splitRouteSegments set.
     */
    fun buildApproachRoute(
        task: DeviceTask,
        lastPoint: LatLng,
        taskHeader: TaskHeader,
        converter: GeoProjection
    ): ArrayList<TaskRefLine> {
        val refLines = ArrayList<TaskRefLine>()
        val gOption = task.option.goHomeOption

        //  构造地头退出航线：从最后作业点经引导点返回设备位置
        if (gOption.goHomeEnabled) {
            val locPoint = task.location
            val refLine = TaskRefLine()
            refLine.header.mode = taskHeader.mode
            refLine.header.id = taskHeader.id
            val pStart = TaskRefLine.RoutePoint()
            pStart.latitude = lastPoint.latitude
            pStart.longitude = lastPoint.longitude
            val pEnd = TaskRefLine.RoutePoint()
            pEnd.latitude = locPoint.latitude
            pEnd.longitude = locPoint.longitude
            refLine.points.add(pStart)
            for (guidPoint in gOption.points) {
                val routePoint = TaskRefLine.RoutePoint()
                routePoint.latitude = guidPoint.latitude
                routePoint.longitude = guidPoint.longitude
                refLine.points.add(routePoint)
            }
            refLine.points.add(pEnd)
            refLine.workArea = 3
            refLine.transType = 1
            val retreats1 = splitRouteSegments(converter, holder.planner, refLine, true)
            retreats1.forEach {
                it.workArea = 3
                it.transType = 1
            }
            refLines.addAll(retreats1)
        }
        return refLines
    }


    /**
     * Unlike the return leg, this always runs. It throws when the device location is within 1e-5
     * of zero in both latitude and longitude, for example (0.000001, 0.000002). The line runs from
     * task.location through the start guide points to lastPoint, and all pieces are set to
     * workArea 1 and transType 1.
     */
    fun buildEntryRoute(
        task: DeviceTask,
        lastPoint: LatLng,
        taskHeader: TaskHeader,
        converter: GeoProjection
    ): List<TaskRefLine> {
        val locPoint = task.location
        if ((abs(locPoint.latitude) < 1e-5 && abs(locPoint.longitude) < 1e-5)) {
            throw XAException(0, ResUtils.getString(R.string.r_ugv_common_no_device_location))
        }
        val refLine = TaskRefLine()

        refLine.header.mode = taskHeader.mode
        refLine.header.id = taskHeader.id
        val pStart = TaskRefLine.RoutePoint()
        pStart.latitude = locPoint.latitude
        pStart.longitude = locPoint.longitude

        val pEnd = TaskRefLine.RoutePoint()
        pEnd.latitude = lastPoint.latitude
        pEnd.longitude = lastPoint.longitude
        refLine.points.add(pStart)
        for (guidPoint in task.option.startOption.points) {
            val routePoint = TaskRefLine.RoutePoint()
            routePoint.latitude = guidPoint.latitude
            routePoint.longitude = guidPoint.longitude
            refLine.points.add(routePoint)
        }
        refLine.points.add(pEnd)
        refLine.workArea = 1
        refLine.transType = 1

        return splitRouteSegments(converter, holder.planner, refLine, true).let {
            it.forEach {
                it.workArea = 1
                it.transType = 1
            }
            it
        }
    }


    /**
     * Gives each builder its own clipper, created with the geometry factory from JtsHelper.
     */
    class PlannerHolder {
        val planner = BoundaryClipper(JtsHelper.getGeometryFactory())

        init {
            JtsHelper.getGeometryFactory()
        }
    }
}
