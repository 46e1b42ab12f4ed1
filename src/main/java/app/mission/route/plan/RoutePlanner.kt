/*
 * Plans a device route from custom paths. getResult uses searchCustomPath to split the paths into
 * two-point lines, marking the stretches that cross the first field's obstacle polygons, then
 * numbers their points into a DeviceWork kept in route. From that work it cuts a DeviceTask: a
 * start leg from the device location, the work waypoints from the work's saved indices, and, when
 * enabled, a leg home. The cut stops before the waypoints plus the home leg exceed 190. The task
 * is kept in lastRoute and reused on the next call, and the work's totalIndex and currentIndex are
 * moved to where the cut ended.
 */
package app.mission.route.plan

import app.field.FieldData
import app.resources2.StringResources
import app.land.convert.LandMapper
import app.ugv.task.model.CustomPath
import app.ugv.task.model.TaskRefLine
import agri.ugv.route.task.ContextBase
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.DeviceWork
import agri.ugv.route.task.MissionContext
import agri.ugv.route.task.RouteResult
import app.ugv.chart.RouteDistance
import app.common.ResUtils
import app.geo2.GeoProjection
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.Point
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.ugv.r.mission.route.build.RouteSummary
import com.ralranix.agri.operation.ugv.r.mission.route.model.BreakPoint
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.LatLngAlt
import com.xaircraft.support.math.jts.JtsHelper
import java.util.UUID

/**
 * getResult reads and writes breakPoint, route and lastRoute, so each call builds on the state the
 * previous call left behind.
 */
class RoutePlanner(val context: MissionContext) : ContextBase() {
    /**
     * Copied from the context at each getResult; only whether it is set matters, through
     * hasBreakPoint, which sets the task's paused flag.
     */
    var breakPoint: BreakPoint? = null
    /**
     * The DeviceWork built by the latest getResult; its totalIndex and currentIndex are written
     * back after the task is cut from it.
     */
    var route: DeviceWork? = null
    /**
     * The task returned by the last getResult; the next call reuses this object, keeping its guid
     * and uuid, and refills the rest.
     */
    var lastRoute: DeviceTask? = null

    init {
        JtsHelper.getGeometryFactory()
        JtsHelper.getGeometryFactory()
    }

    /**
     * Throws XAException when the session isn't ready, no field points are set, no custom path is
     * given or the first custom path is empty; otherwise rebuilds and returns lastRoute.
     */
    override fun getResult(): RouteResult {
        val option = context.option
        val list = context.points
        val session = context.session
        context.option

        if (!session.isReady) {
            throw XAException(0, "session is closed")
        }

        if (list.isEmpty()) {
            throw XAException(0, "Field not set")
        }

        breakPoint = context.breakPoint
        // Runs before the custom-path check and returns null when the first path has no points, in
        // which case the work gets no waypoints.
        val pathLines = searchCustomPath(context.option.customPath, context.points)

        if (option.customPath.isNotEmpty()) {
            if (option.customPath[0].points.isEmpty()) {
                throw XAException(0, "no invaluable path")
            }

            val device = context.device
            val fields = context.points
            val workOption = context.option
            val newRoute = DeviceWork().apply {
                // A random UUID with its dashes removed, leaving 32 hex characters.
                this.guid = UUID.randomUUID().toString().replace("-", "")

                val contract = context.contract

                this.type = FieldEnum.CUSTOM.type
                this.option = workOption
                this.status = 5
                this.priority = 0
                this.timestamp = contract.timestamp
                this.remark = contract.model
                this.contractName = contract.name
                this.duration = System.currentTimeMillis()
                this.lands = fields.map { LandMapper.toLandBean(it) }.toMutableList()
                this.location = device.location

                this.wayPointProfiles.clear()
                this.wayPoints.clear()

                // Numbers the points of all lines in order; each line's startWp and endWp hold the
                // waypoint indices of its first and last point.
                if (pathLines != null && pathLines.isNotEmpty()) {
                    val routeOption = this.option
                    this.wayPointProfiles.clear()
                    this.wayPoints.clear()

                    val header = context.taskHeader

                    val waypointNum = pathLines.map { it.points.size }.sum()

                    val waypoints = ArrayList<WayPoint>()
                    val speed = routeOption.speed
                    var wpIndex = 0
                    var lastR: TaskRefLine.RoutePoint? = null
                    pathLines.forEach {
                        // The first line starts at waypoint 0; later lines start one back, at the
                        // joint waypoint the previous line ended on. For lines A(p0,p1) and
                        // B(p1,p2): A spans 0 to 1, and B gets startWp 1, skips p1 when it
                        // compares equal to lastR, and ends at waypoint 2.
                        if (wpIndex == 0) {
                            it.startWp = wpIndex
                        } else {
                            it.startWp = wpIndex - 1
                        }
                        it.points.forEach { rp ->
                            if (it.points.indexOf(rp) == it.points.size - 1) {
                                // Set before the increment below, so it is the index this last
                                // point is given.
                                it.endWp = wpIndex
                            }
                            // consecutive lines share their joint point, which is added only once
                            if (lastR != rp) {
                                toAirWaypoint(
                                    rp.latitude, rp.longitude,
                                    speed, wpIndex++, header
                                ).let { wp ->
                                    waypoints.add(wp)
                                }

                            }
                            lastR = rp
                        }
                    }

                    this.wayPointProfiles.addAll(pathLines)
                    this.wayPoints.addAll(waypoints)

                }
                // Later steps read the new work through route, not newRoute.
                route = this

            }

            // The work's summary uses the keys length, estimate_time and area_size;
            // updateRouteStats fills the same keys for the task.
            val list1 = newRoute.wayPoints.map {
                LatLng(
                    it.lat,
                    it.lng
                )
            }
            val length = RouteDistance.pathLength(list1.toMutableList())
            newRoute.summary["length"] = length

            val totalTime = RouteDistance.deviceWorkTotalDistance(newRoute)
            newRoute.summary["estimate_time"] = totalTime

            val area = RouteDistance.deviceWorkload(newRoute)
            newRoute.summary["area_size"] = area

            // Reusing the previous task keeps its guid across replanning; a new task gets its own
            // guid and is linked to this work through uuid.
            var task = lastRoute
            val work = route!!
            val taskOption = context.option
            val taskFields = context.points
            val taskDevice = context.device
            if (task == null) {
                task = DeviceTask()
                task.guid = UUID.randomUUID().toString().replace("-", "")
                task.uuid = work.guid
            }
            task.type = FieldEnum.CUSTOM.type
            task.option = taskOption
            task.status = 5
            task.summary = RouteSummary()
            task.lands = taskFields.map { LandMapper.toLandBean(it) }.toMutableList()
            task.location = taskDevice.location
            task.paused = hasBreakPoint()
            task.wayPointProfiles.clear()
            task.wayPoints.clear()

            val routeOption = task.option
            task.wayPointProfiles.clear()
            task.wayPoints.clear()
            // wpIndex walks the work's waypoints from totalIndex, and taskIndex is the first work
            // line to copy.
            var wpIndex = work.totalIndex
            val taskIndex = work.currentIndex
            val header = context.taskHeader
            val startIndex = work.totalIndex
            // When totalIndex is outside the waypoint list, the start leg ends at the work's first
            // waypoint instead.
            val startPos = if (startIndex >= 0 && startIndex <= work.wayPoints.size - 1) {
                LatLng(work.wayPoints[work.totalIndex])
            } else {
                LatLng(work.wayPoints[0])
            }
            val endPos = LatLng(work.wayPoints.last())
            // The start leg runs from the device location through the start-option points to
            // startPos.
            val startTask = buildStartTask(task, startPos, header)

            val profiles = ArrayList<TaskRefLine>()
            val waypoints = ArrayList<WayPoint>()
            val startSpeed = routeOption.startOption.speed
            startTask.id = 0
            startTask.workArea = 1
            startTask.transType = 1
            startTask.startWp = 0
            startTask.header.id = header.id
            startTask.header.mode = header.mode
            var index = 0
            for (rp in startTask.points) {
                waypoints.add(toAirWaypoint(rp.latitude, rp.longitude, startSpeed, index, header))
                index++
            }
            startTask.endWp = index - 1
            profiles.add(startTask)

            val workPoints = work.wayPoints
            val workTasks = work.wayPointProfiles
            // Home leg from the work's last waypoint; it is kept only if no work point is copied,
            // since each copied point rebuilds it below.
            var goHomeTask = buildTransferTask(task, endPos, header)
            // Both saved indices must lie inside the work, or no task is built.
            if (wpIndex >= workPoints.size) {
                throw XAException(0, "out of wayPoints index")
            }
            if (taskIndex >= workTasks.size) {
                throw XAException(0, "out of wayPointTasks index")
            }
            val speed = routeOption.speed
            var full = false
            var lineCount = 0
            var nextTaskIndex = taskIndex
            for (t in taskIndex until workTasks.size) {
                val source = workTasks[t]
                val line = TaskRefLine()
                // Each line begins at the previous line's last waypoint, so joints share an index.
                // A line whose points were all copied before gets no points, and its startWp and
                // endWp are equal.
                line.startWp = index - 1
                line.header.id = header.id
                line.header.mode = header.mode
                val endWp = source.endWp
                // Copies work waypoints from wpIndex through this line's endWp and gives them new
                // indices after the start leg. With index 4 and wpIndex 0 to endWp 3, the points
                // become waypoints 4 to 7 and wpIndex ends at 4.
                if (wpIndex <= endWp) {
                    var next = wpIndex
                    while (true) {
                        val point = workPoints[wpIndex].clone()
                        point.index = index
                        waypoints.add(toAirWaypoint(point.latitude, point.longitude, speed, index, header))
                        line.points.add(TaskRefLine.RoutePoint().apply {
                            this.latitude = point.latitude
                            this.longitude = point.longitude
                            this.altitude = point.height
                        })
                        next++
                        index++
                        goHomeTask = buildTransferTask(task, LatLng(point), header)
                        // stop before the route, including the way home, exceeds 190 waypoints
                        if (waypoints.size + (goHomeTask?.points?.size ?: 0) > 190) {
                            // Leaves wpIndex one past the last copied point; full ends the outer
                            // loop once this partial line is stored.
                            wpIndex = next
                            full = true
                            break
                        }
                        if (wpIndex == endWp) {
                            // Moving one past endWp makes the next line skip the joint point the
                            // two lines share.
                            wpIndex = next
                            break
                        }
                        wpIndex++
                    }
                }
                lineCount++
                val lastWp = index - 1
                // The source line counts as done only if its endWp was copied. With endWp 10 and a
                // cut after index 7, wpIndex is 8, so 8 - 1 != 10 and the same line stays current.
                if (wpIndex - 1 == source.endWp) {
                    nextTaskIndex++
                }
                line.endWp = lastWp
                line.id = lineCount
                line.workArea = source.workArea
                line.transType = source.transType
                profiles.add(line)
                if (full) {
                    break
                }
            }

            // The home leg takes the id after the last work line and starts at the last work
            // waypoint. With index 12 and three home points, it gets waypoints 12 to 14; index
            // reaches 15, and the decrement makes endWp 14.
            if (goHomeTask != null) {
                val homeSpeed = routeOption.goHomeOption.speed
                goHomeTask.header.id = header.id
                goHomeTask.header.mode = header.mode
                goHomeTask.id = lineCount + 1
                goHomeTask.workArea = 3
                goHomeTask.transType = 1
                goHomeTask.startWp = index - 1
                for (rp in goHomeTask.points) {
                    waypoints.add(toAirWaypoint(rp.latitude, rp.longitude, homeSpeed, index, header))
                    index++
                }
                index--
                goHomeTask.endWp = index
                profiles.add(goHomeTask)
            }
            // totalIndex becomes the last copied work waypoint and currentIndex the first work
            // line not fully copied. After copying through work index 7, totalIndex is 7.
            wpIndex--
            work.totalIndex = wpIndex
            work.currentIndex = nextTaskIndex
            task.wayPointProfiles.addAll(profiles)
            task.wayPoints.addAll(waypoints)
            updateRouteStats(task)
            lastRoute = task
            return lastRoute!!
        } else {
            // Reached only when no custom path is given.
            throw XAException(0, getString(StringResources.r_ugv_common_no_route_select))
        }
    }

    /**
     * Splits the custom paths into lines, marking the parts inside the field's obstacle polygons.
     */
    private fun searchCustomPath(paths: List<CustomPath>, fields: List<FieldData>): ArrayList<TaskRefLine>? {
        val lines = ArrayList<TaskRefLine>()
        val factory = JtsHelper.getGeometryFactory()
        // All paths and obstacles are projected around the first path's first point, so JTS works
        // on planar x/y coordinates.
        val origin: LatLngAlt? = if (paths.size > 0 && !paths[0].points.isEmpty()) {
            paths[0].points[0]
        } else {
            null
        }
        if (origin == null) {
            return null
        }
        val projection = GeoProjection(origin)

        // Only the first field's obstacle groups are used. Groups with fewer than three points
        // cannot form a polygon and are skipped, and the union merges overlapping obstacles into
        // one geometry.
        val noSprayArea: Geometry? = if (fields.size > 0) {
            val polygons = ArrayList<Polygon>()
            for (obstacle in fields[0].obstacleGroups) {
                val points = obstacle.points
                val polygon = if (points.size < 3) {
                    null
                } else {
                    val coordinates = arrayOfNulls<Coordinate>(points.size + 1)
                    for (i in 0 until points.size) {
                        val pt = projection.project(points[i])
                        coordinates[i] = Coordinate(pt.x, pt.y)
                    }
                    // A JTS polygon ring must be closed, so the last coordinate repeats the first.
                    coordinates[points.size] = coordinates[0]
                    factory.createPolygon(coordinates)
                }
                if (polygon != null) {
                    polygons.add(polygon)
                }
            }
            factory.createMultiPolygon(polygons.toTypedArray()).union()
        } else {
            null
        }

        for (path in paths) {
            val sequence = CoordinateArraySequence(path.points.size)
            var i = 0
            for (geoPoint in path.points) {
                val point = projection.project(geoPoint)
                sequence.getCoordinate(i).x = point.x
                sequence.getCoordinate(i).y = point.y
                i++
            }
            val line = factory.createLineString(sequence)
            if (line?.numPoints!! < 1) {
                continue
            }
            val pathStart = lines.size
            var lineIndex = 0
            // Each pair of consecutive path points forms one segment, handled on its own, so every
            // line this method adds has exactly two points.
            for (k in 0 until line.numPoints - 1) {
                val subLine = factory.createLineString(arrayOf(line.getCoordinateN(k), line.getCoordinateN(k + 1)))
                val firstPoint = subLine.startPoint
                val lastPoint = subLine.endPoint
                // Null when there are no obstacles, which leads to the plain-segment branch.
                val intersection = noSprayArea?.intersection(subLine)
                if (intersection != null && !intersection.isEmpty) {
                    var previous: Point? = null
                    for (n in 0 until intersection.numGeometries) {
                        // Only line parts are used; places where the segment merely touches an
                        // obstacle as a point are skipped.
                        val noSprayLines = intersection.getGeometryN(n) as? LineString ?: continue
                        // The gap between two obstacle crossings becomes a transType 1 line from
                        // the previous exit to this entry.
                        if (previous != null) {
                            lines.add(buildLineTask(previous, noSprayLines.startPoint, true, lineIndex, projection))
                            lineIndex++
                        } else if (noSprayArea?.intersects(firstPoint) != true) {
                            lines.add(buildLineTask(firstPoint, noSprayLines.startPoint, true, lineIndex, projection))
                            lineIndex++
                        }
                        // The crossing itself is built with isTrans false, giving transType 2.
                        lines.add(buildLineTask(noSprayLines.startPoint, noSprayLines.endPoint, false, lineIndex, projection))
                        lineIndex++
                        previous = noSprayLines.endPoint
                    }
                    // With no line parts, nothing is added for this segment. An exit exactly at
                    // the segment's end needs no tail.
                    if (previous == null || lastPoint == previous) {
                        continue
                    }
                    lines.add(buildLineTask(previous, lastPoint, true, lineIndex, projection))
                } else {
                    // The segment misses every obstacle, or there are none, so it becomes a single
                    // transType 1 line.
                    lines.add(buildLineTask(subLine.startPoint, subLine.endPoint, true, lineIndex, projection))
                }
                // Each added line takes the next id, and the ids restart from 0 for every path.
                lineIndex++
            }
            // Reverses the lines gathered from this path, and the point order inside each line.
            if (path.reverse) {
                // subList is a view, so reversing it rearranges this path's lines in place inside
                // lines.
                val pathPart = lines.subList(pathStart, lines.size)
                pathPart.reverse()
                for (task in pathPart) {
                    task.points.reverse()
                }
            }
        }
        return lines
    }

    fun buildTransferTask(
        mTask: DeviceTask,
        fromPoint: LatLng,
        server: TaskHeader
    ): TaskRefLine? {
        // Returns null when the go-home option is disabled. Otherwise it returns a workArea 3,
        // transType 1 line from fromPoint through the go-home points to the device location, whose
        // point count getResult adds when checking the 190-waypoint cap.
        val customGoHomeOption = mTask.option.goHomeOption
        val homePos = mTask.location

        if (customGoHomeOption.goHomeEnabled) {
            val wayPoint = TaskRefLine()
            wayPoint.header.mode = server.mode
            wayPoint.header.id = server.id
            val factory = TaskRefLine.RoutePoint()
            factory.latitude = fromPoint.latitude
            factory.longitude = fromPoint.longitude
            val endPoint = TaskRefLine.RoutePoint().apply {
                this.latitude = homePos.latitude
                this.longitude = homePos.longitude
            }
            wayPoint.points.add(factory)
            for (point in customGoHomeOption.points) {
                TaskRefLine.RoutePoint().apply {
                    latitude = point.latitude
                    longitude = point.longitude
                }.let {
                    wayPoint.points.add(it)
                }
            }

            wayPoint.points.add(endPoint)
            wayPoint.workArea = 3
            wayPoint.transType = 1

            return wayPoint
        } else {
            return null
        }
    }

    fun buildStartTask(mTask: DeviceTask, startPos: LatLng, server: TaskHeader): TaskRefLine {
        // Builds a workArea 1, transType 1 line from the device location through the start-option
        // points to startPos.
        val homePos = mTask.location
        val option = mTask.option
        // A latitude or longitude within 1e-5 degrees of zero, about 1.1 m, is treated as no
        // known device location.
        if (Math.abs(homePos.latitude) < 1e-5 || Math.abs(homePos.longitude) < 1e-5) {
            throw XAException(0, getString(StringResources.r_ugv_common_no_device_location))
        }


        val task = TaskRefLine()
        task.header.mode = server.mode
        task.header.id = server.id
        val factory = TaskRefLine.RoutePoint()
        factory.latitude = homePos.latitude
        factory.longitude = homePos.longitude

        val endPoint = TaskRefLine.RoutePoint().apply {
            this.latitude = startPos.latitude
            this.longitude = startPos.longitude
        }

        task.points.add(factory)

        for (point in option.startOption.points) {
            TaskRefLine.RoutePoint().apply {
                latitude = point.latitude
                longitude = point.longitude
            }.let {
                task.points.add(it)
            }
        }

        task.points.add(endPoint)
        task.workArea = 1
        task.transType = 1
        return task
    }

    fun hasBreakPoint(): Boolean {
        return breakPoint != null
    }

    fun updateRouteStats(deviceTask: DeviceTask) {
        // Fills the same summary keys as for the work, but through the task-specific RouteDistance
        // functions.
        val list1 = deviceTask.wayPoints.map { LatLng(it.lat, it.lng) }
        val length = RouteDistance.pathLength(list1.toMutableList())
        deviceTask.summary["length"] = length

        val totalTime = RouteDistance.taskTotalDistance(deviceTask)
        deviceTask.summary["estimate_time"] = totalTime

        val workload = RouteDistance.taskWorkload(deviceTask)
        deviceTask.summary["area_size"] = workload
    }

    fun toRoutePoint(
        coordinate: Coordinate,
        projection: GeoProjection
    ) = TaskRefLine.RoutePoint().apply {
        // Converts planar coordinates back to latitude and longitude with the same projection that
        // produced them; altitude is not set.
        projection.toGeoPoint(coordinate.x, coordinate.y).let {
            this.latitude = it.latitude
            this.longitude = it.longitude
        }
    }

    /**
     * 构建航线
     */
    fun buildLineTask(
        from: Point, to: Point, isTrans: Boolean, waypointIndex: Int,
        projection: GeoProjection
    ) = TaskRefLine().apply {
        // Builds a two-point line at workArea 2, taking its header from the context. isTrans true
        // gives transType 1 and false gives 2, and waypointIndex becomes the line's id.
        val task = context.taskHeader

        this.header.apply {
            this.mode = task.mode
            this.id = task.id
        }
        this.id = waypointIndex
        this.workArea = 2
        this.transType = if (isTrans) 1 else 2
        points = ArrayList<TaskRefLine.RoutePoint>().apply {
            add(toRoutePoint(from.coordinate, projection))
            add(toRoutePoint(to.coordinate, projection))
        }
    }

    private fun toAirWaypoint(
        latitude: Double,
        longitude: Double,
        speed: Double,
        index: Int,
        header: TaskHeader
    ) = WayPoint().apply {
        // Every waypoint gets type 0 and height 0.0; only the position, speed, index and header
        // vary.
        this.index = index
        this.type = 0
        this.latitude = latitude
        this.longitude = longitude
        this.height = 0.0
        this.speed = speed
        this.header.id = header.id
        this.header.mode = header.mode
    }

    private fun getString(resId: Int): String {
        return try {
            // Any lookup failure returns the placeholder text instead of throwing, so building an
            // error message cannot fail in turn.
            ResUtils.resources.getString(resId)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }
    }
}
