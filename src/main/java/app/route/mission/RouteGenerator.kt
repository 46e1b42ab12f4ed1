/*
 * Builds the way-point route a ground vehicle runs, either as one batch cut from a custom-path
 * work or as the rest of an earlier task resumed from its break point. getResult is the entry
 * point. With no pending route, it turns the selected custom paths into a DeviceWork:
 * transRoutesFromSelectedPaths splits them at headland boundaries, using toLineSegment for each
 * piece. It then wraps the next batch of that work's way points between a head segment from the
 * device and an optional return segment. With a pending route, it rebuilds everything after the
 * saved break point instead. Both branches store the resulting DeviceTask in recoveredRoute, fill
 * its summary through fillRouteStats and check the sprayer tank before returning it. The work's
 * totalIndex and currentIndex counters are read when a batch starts and written back when it ends.
 */
package app.route.mission

import app.common.ResUtils
import app.config3.ConfigStore
import app.field.FieldData
import app.land.convert.LandMapper
import app.resources2.StringResources
import app.talvevex.RugvDevice
import app.ugv.chart.RouteDistance
import app.ugv.task.model.CustomPath
import app.ugv.task.model.TaskRefLine
import app.ugv.task.model.TaskRefLine.RoutePoint
import agri.ugv.route.task.ContextBase
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.DeviceWork
import agri.ugv.route.task.MissionContext
import agri.ugv.route.task.RouteResult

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

import app.geo2.GeoProjection

import java.util.UUID
import kotlin.math.abs

class RouteGenerator(val missionContext: MissionContext) : ContextBase() {
    /**
     * Copied from the mission context at the start of each getResult call; hasBreakPoint reads it
     * to set the paused flag on the built task.
     */
    var breakPoint: BreakPoint? = null
    /**
     * Holds the task built by the last getResult call, which is also its return value. When it is
     * already set at the start of a new batch, that same object is refilled and keeps its guid and
     * uuid.
     */
    var recoveredRoute: DeviceTask? = null
    /**
     * The work the current batch is cut from; it is assigned anew on every getResult call that has
     * no pending route.
     */
    var currentRoute: DeviceWork? = null
    /**
     * When non-null, getResult works on a clone of this work instead of building one from the
     * custom paths, so the counters it advances are written to the clone.
     */
    var cachedRoute: DeviceWork? = null
    /**
     * When non-null, getResult skips the batch branch and rebuilds the rest of this task from the
     * mission's break point.
     */
    var pendingRoute: DeviceTask? = null

    init {
        JtsHelper.getGeometryFactory()
        JtsHelper.getGeometryFactory()
    }

    /**
     * Fails with XAException when the session is not ready or no field is set, before either
     * branch runs. The value returned is recoveredRoute after the branch that ran has replaced it.
     */
    override fun getResult(): RouteResult {
        val taskOption = missionContext.option
        val pointList = missionContext.points
        val session = missionContext.session
        if (!session.isReady()) throw XAException(0, "session is closed")
        if (pointList.isEmpty()) throw XAException(0, "Field not set")

        breakPoint = missionContext.breakPoint
        val routeTask = pendingRoute
        if (routeTask == null) {
            // A new work is built only when no cached work exists. transRoutesFromSelectedPaths
            // returns null instead of failing when there is no first path, so the empty-selection
            // checks below still choose the error message.
            this.currentRoute = this.cachedRoute?.clone() ?: run {
                val customPathList = missionContext.option.customPath
                val refPoints = missionContext.points
                val refLines = transRoutesFromSelectedPaths(customPathList, refPoints)

                if (taskOption.customPath.isEmpty()) throw XAException(
                    0, ResUtils.getString(StringResources.r_ugv_common_no_route_select)
                )

                if (taskOption.customPath[0].points.isEmpty()) throw XAException(
                    0, "no invaluable path"
                )

                val device = missionContext.device
                val fields = missionContext.points
                val selectedOption = missionContext.option

                DeviceWork().apply {
                    // The guid is a random UUID with its dashes removed, which leaves 32 hex
                    // characters.
                    this.guid = UUID.randomUUID().toString().replace("-", "")
                    val contract = missionContext.contract

                    this.type = FieldEnum.CUSTOM.type
                    this.option = selectedOption
                    this.status = 1
                    this.priority = 0
                    this.timestamp = contract.timestamp
                    this.remark = contract.model
                    this.contractName = contract.name
                    this.duration = System.currentTimeMillis()

                    this.lands =
                        fields.map { LandMapper.toLandBean(it) }.toMutableList()
                    this.location = device.location
                    this.wayPointProfiles.clear()
                    this.wayPoints.clear()

                    // When the paths produce no lines, the work keeps empty lists, and the
                    // wayPoints[0] lookup further down then throws IndexOutOfBoundsException.
                    if (!refLines.isNullOrEmpty()) {
                        val workOption = this.option
                        this.wayPointProfiles.clear()
                        this.wayPoints.clear()
                        val taskHeader = missionContext.taskHeader
                        val wayPointList = ArrayList<WayPoint>()
                        val speed = workOption.speed
                        var index = 0
                        var previous: RoutePoint? = null
                        for (refLine in refLines) {
                            // Each line after the first starts on the previous line's last way
                            // point. For example, line A (p0, p1) and line B (p1, p2) give the way
                            // points p0, p1, p2: A spans 0..1 and B spans 1..2, because B's
                            // repeated p1 is skipped below.
                            refLine.startWp = if (index == 0) index else index - 1
                            for (point in refLine.points) {
                                if (refLine.points.indexOf(point) == refLine.points.size - 1) {
                                    refLine.endWp = index
                                }
                                // Consecutive equal points become a single way point
                                if (previous != point) {
                                    val newWayPoint = WayPoint()
                                    newWayPoint.index = index
                                    newWayPoint.holdTime = 0
                                    newWayPoint.latitude = point.latitude
                                    newWayPoint.longitude = point.longitude
                                    newWayPoint.height = 0.0
                                    newWayPoint.speed = speed
                                    newWayPoint.header.id = taskHeader.id
                                    newWayPoint.header.mode = taskHeader.mode
                                    wayPointList.add(newWayPoint)
                                    index++
                                    previous = point
                                }
                            }
                        }
                        // The profiles keep their own RoutePoint lists, while their startWp and
                        // endWp index into the flat way-point list added next.
                        this.wayPointProfiles.addAll(refLines)
                        this.wayPoints.addAll(wayPointList)
                    }
                }
            }
            // Both sides of the elvis expression above assign a non-null work, so this assertion
            // holds.
            val deviceWork = currentRoute!!

            val ugvTask = missionContext.option
            val list = deviceWork.wayPoints.map { LatLng(it.lat, it.lng) }
            // This length covers every way point of the whole work, not just the batch built
            // below.
            val totalLength = RouteDistance.pathLength(list.toList())
            deviceWork.summary.put("length", totalLength)
            val deviceWorkTotalDistance = RouteDistance.deviceWorkTotalDistance(deviceWork)
            // The estimate_time key receives whatever RouteDistance.deviceWorkTotalDistance
            // returns for the work.
            deviceWork.summary.put("estimate_time", deviceWorkTotalDistance)
            val workOption = deviceWork.option
            val taskList = deviceWork.wayPointProfiles
                .filter { it.workArea == 2 && it.transType == 1 }
            val l = taskList.sumOf {
                RouteDistance.pathLength(
                    it.points.map { taskPoint ->
                        LatLng(taskPoint.latitude, taskPoint.longitude)
                    }.toList()
                )
            }
            // The summed length is divided by the work speed and truncated toward zero. For
            // example, a length of 120 at speed 0.5 gives 240.
            val workTime = (l / workOption.speed).toLong()
            deviceWork.summary.put("estimate_work_time", workTime)

            val area = RouteDistance.deviceWorkload(deviceWork)
            // The dosage scales the cannon dosage by work time over 60, so a work time of 240
            // gives four times the dosage value.
            val dosage = ugvTask.cannon.dosage * (workTime / 60.0)
            deviceWork.summary.put("area_size", area)
            deviceWork.summary.put("estimate_dosage", dosage)
            // A task left over from an earlier call is refilled here. Otherwise a new task is
            // created and linked to this work through its uuid.
            val deviceTask = recoveredRoute

            val selectedOption = missionContext.option
            val fields = missionContext.points
            val device = missionContext.device
            val task = deviceTask ?: DeviceTask().apply {
                guid = UUID.randomUUID().toString().replace("-", "")
                uuid = deviceWork.guid
            }

            task.apply {

                this.type = FieldEnum.CUSTOM.type
                this.option = selectedOption
                this.status = 1
                this.summary = RouteSummary()
                this.lands = fields.map { LandMapper.toLandBean(it) }.toMutableList()

                this.location = device.location
                // paused is true whenever the mission context supplied a break point on this call.
                this.paused = this@RouteGenerator.hasBreakPoint()

                this.wayPointProfiles.clear()
                this.wayPoints.clear()
            }

            val routeOption = task.option

            task.wayPointProfiles.clear()
            task.wayPoints.clear()

            // totalIndex is the work way point where copying resumes, and currentIndex is the
            // profile that point belongs to. Both are written back after the batch.
            var lastWaypointIndex = deviceWork.totalIndex
            var taskIndex = deviceWork.currentIndex
            val taskHeader = missionContext.taskHeader
            // An out-of-range totalIndex falls back to the first way point as the head target. If
            // there are no way points at all, wayPoints[0] throws.
            val current: LatLng = if (deviceWork.totalIndex >= 0 && deviceWork.totalIndex <= deviceWork.wayPoints.size - 1) {
                LatLng(deviceWork.wayPoints[deviceWork.totalIndex])
            } else {
                LatLng(deviceWork.wayPoints[0])
            }

            // finish seeds the return segment for the case where the loop below copies no point.
            val finish = LatLng(deviceWork.wayPoints.last())

            // The head segment runs from the device location, through the start guide points, to
            // the resume point. createHeadSegment throws when the device has no location.
            val onGoTask: TaskRefLine = task.createHeadSegment(current, taskHeader)
            val newTaskList: MutableList<TaskRefLine> = mutableListOf()
            val wayPointList: MutableList<WayPoint> = mutableListOf()
            val departureSpeed: Double = routeOption.startOption.speed

            // The head segment is always profile 0, and its way points use the departure speed
            // rather than the work speed.
            onGoTask.id = 0
            onGoTask.workArea = 1
            onGoTask.transType = 1
            onGoTask.startWp = 0
            onGoTask.header.id = taskHeader.id
            onGoTask.header.mode = taskHeader.mode
            var index = 0
            for (point in onGoTask.points) {
                val newWayPoint = WayPoint()
                newWayPoint.index = index
                newWayPoint.holdTime = 0
                newWayPoint.latitude = point.latitude
                newWayPoint.longitude = point.longitude
                newWayPoint.height = 0.0
                newWayPoint.speed = departureSpeed
                newWayPoint.header.id = taskHeader.id
                newWayPoint.header.mode = taskHeader.mode
                wayPointList.add(newWayPoint)
                index++
            }
            // For example, a device location, one guide point and a target give indices 0 to 2.
            // endWp is then 2, and the next line starts on way point 2.
            onGoTask.endWp = index - 1
            newTaskList.add(onGoTask)

            val offGoTaskList: List<TaskRefLine> = deviceWork.wayPointProfiles
            val offGoPointList: List<WayPoint> = deviceWork.wayPoints
            // This is null when go-home is disabled, and every later call to createTailSegment on
            // this task is then null too, so no return segment is added.
            var offGoTask: TaskRefLine? = task.createTailSegment(finish, taskHeader)

            // These checks reject counters past the end of the lists. They run after the head
            // segment is built, so a missing device location is reported first.
            if (lastWaypointIndex >= offGoPointList.size) throw XAException(
                0, "out of wayPoints index"
            )

            if (taskIndex >= offGoTaskList.size) throw XAException(0, "out of wayPointTasks index")

            val speed = routeOption.speed
            val taskCount = offGoTaskList.size
            var order = 0
            var full = false
            // Lines are copied from currentIndex onward until all are done or the batch is full.
            for (taskPosition in taskIndex until taskCount) {
                val oldTask = offGoTaskList[taskPosition]
                val newTask = TaskRefLine()
                // Each copied line starts on the previous segment's last way point, so consecutive
                // profiles share one index.
                newTask.startWp = index - 1
                newTask.header.id = taskHeader.id
                newTask.header.mode = taskHeader.mode

                val endIndex = oldTask.endWp
                // A line whose end lies before the resume point gets no way points. It still adds
                // an empty profile, and because it was already passed, it still advances
                // taskIndex.
                if (lastWaypointIndex <= endIndex) {
                    // nextIndex is one past the last work way point copied, so after the loop it
                    // names the first one not yet copied.
                    var nextIndex = lastWaypointIndex
                    while (true) {
                        // Only the source point's position is reused: index, speed, hold time and
                        // height are set afresh, and the ref point takes its altitude from the
                        // source height.
                        val copy = offGoPointList[lastWaypointIndex].clone()
                        copy.index = index
                        val newWayPoint = WayPoint()
                        newWayPoint.index = index
                        newWayPoint.holdTime = 0
                        newWayPoint.latitude = copy.latitude
                        newWayPoint.longitude = copy.longitude
                        newWayPoint.height = 0.0
                        newWayPoint.speed = speed
                        newWayPoint.header.id = taskHeader.id
                        newWayPoint.header.mode = taskHeader.mode
                        wayPointList.add(newWayPoint)
                        val refPoint = RoutePoint()
                        refPoint.latitude = copy.latitude
                        refPoint.longitude = copy.longitude
                        refPoint.altitude = copy.height
                        newTask.points.add(refPoint)
                        nextIndex++
                        index++
                        offGoTask = task.createTailSegment(LatLng(copy), taskHeader)
                        val size = offGoTask?.points?.size ?: 0
                        // Stop once the way points plus the return segment would exceed 190
                        if (wayPointList.size + size > 190) {
                            // The point that trips the check has already been added and stays in
                            // the batch.
                            full = true
                            break
                        }
                        if (lastWaypointIndex == endIndex) break
                        lastWaypointIndex++
                    }
                    // This sets the counter to one past the last copied point, whether the loop
                    // stopped at endWp or on a full batch. For example, copying work points 0 to 4
                    // leaves it at 5.
                    lastWaypointIndex = nextIndex
                }
                order++
                val lastIndex = index - 1
                // the old line is done once its last way point (in the work's numbering) is copied
                if (lastWaypointIndex > oldTask.endWp) {
                    taskIndex++
                }
                // endWp uses the new task's numbering. With a head ending at 2 and five copied
                // points, this line spans 2 to 7.
                newTask.endWp = lastIndex
                newTask.id = order
                newTask.workArea = oldTask.workArea
                newTask.transType = oldTask.transType
                newTaskList.add(newTask)
                // On a full batch, later lines are left for the next call, and taskIndex still
                // points at the unfinished line.
                if (full) break
            }

            // The return segment starts at the last copied point and adds it again as a new way
            // point. It then passes the go-home guide points and ends at the device location.
            offGoTask?.let {
                val tailSpeed = routeOption.goHomeOption.speed
                it.header.id = taskHeader.id
                it.header.mode = taskHeader.mode
                // The return segment is ordered after the last work line and is always workArea 3.
                it.id = order + 1
                it.workArea = 3
                it.transType = 1
                it.startWp = index - 1
                for (point in it.points) {
                    val newWayPoint = WayPoint()
                    newWayPoint.index = index
                    newWayPoint.holdTime = 0
                    newWayPoint.latitude = point.latitude
                    newWayPoint.longitude = point.longitude
                    newWayPoint.height = 0.0
                    newWayPoint.speed = tailSpeed
                    newWayPoint.header.id = taskHeader.id
                    newWayPoint.header.mode = taskHeader.mode
                    wayPointList.add(newWayPoint)
                    index++
                }
                // After the loop, index is one past the last way point, so it is stepped back to
                // the segment's last index.
                index--
                it.endWp = index
                newTaskList.add(it)
            }
            // totalIndex is stored as the last copied work way point. The next batch's head
            // segment therefore leads to that point, and copying restarts at that same point.
            lastWaypointIndex--
            deviceWork.totalIndex = lastWaypointIndex
            deviceWork.currentIndex = taskIndex
            task.wayPointProfiles.addAll(newTaskList)
            task.wayPoints.addAll(wayPointList)
            // Statistics here cover only this batch, unlike the work summary filled above.
            task.fillRouteStats(missionContext)
            this.recoveredRoute = task

        } else {

            val selectedOption = missionContext.option
            val fields = missionContext.points
            val device = missionContext.device
            val contract = missionContext.contract
            // Recovery requires a break point in the context; without one it fails with the
            // recover-fail message.
            val savedBreakPoint = missionContext.breakPoint ?: throw XAException(
                0, ResUtils.getString(StringResources.r_ugv_mission_route_recover_fail)
            )

            val uuid = UUID.randomUUID().toString().replace("-", "")
            // The recovered task gets a new guid but keeps the pending task's uuid, type, status
            // and contract name, so it stays tied to the same work.
            val recovered = DeviceTask().apply {
                this.guid = uuid
                this.uuid = routeTask.uuid
                this.type = routeTask.type
                this.status = routeTask.status

                this.option = selectedOption

                this.description = contract.model
                this.timestamp = contract.timestamp
                this.contractName = routeTask.contractName

                this.summary = RouteSummary()

                this.lands = fields.map { LandMapper.toLandBean(it) }.toMutableList()
                this.location = device.location
                this.paused = this@RouteGenerator.hasBreakPoint()
                this.breakPoint = DeviceTask.BreakPoint().apply {
                    wayPointIndex = savedBreakPoint.wayPointIndex
                    lat = savedBreakPoint.latitude
                    lng = savedBreakPoint.longitude
                    height = savedBreakPoint.height
                }
                this.wayPointProfiles.clear()
                this.wayPoints.clear()
            }

            val routeOption = recovered.option

            recovered.wayPointProfiles.clear()
            recovered.wayPoints.clear()

            val taskHeader = missionContext.taskHeader

            val taskBreakPoint: DeviceTask.BreakPoint = recovered.breakPoint ?: throw XAException(
                0, ResUtils.getString(StringResources.r_ugv_mission_route_recover_fail)
            )
            // location is changed in place when snapping yields a point, so the head segment then
            // targets the snapped position.
            val location = LatLng(taskBreakPoint.lat, taskBreakPoint.lng)
            val breakIndex = taskBreakPoint.wayPointIndex
            val routePoints = routeTask.wayPoints
            // Snap the break point onto the route segment it belongs to
            val nearest = if (breakIndex >= 0 && breakIndex < routePoints.size - 1) {
                // Snapping needs a following way point. A negative break index, or one on the last
                // way point, keeps the raw break location.
                val pointA = routePoints[breakIndex]
                val pointB = routePoints[breakIndex + 1]
                val breakLatLng = LatLng(taskBreakPoint.lat, taskBreakPoint.lng)
                val latLngA = LatLng(pointA)
                val latLngB = LatLng(pointB)
                // The projection is centred on the break point, so the break point and both ends
                // of its segment are compared in a local plane before the result is converted
                // back.
                val projection = GeoProjection(breakLatLng)
                val planar = projection.toPlanar(breakLatLng)
                val planarA = projection.toPlanar(latLngA)
                val planarB = projection.toPlanar(latLngB)
                val coordinate = Coordinate(planar.x, planar.y)
                val coordinateA = Coordinate(planarA.x, planarA.y)
                val coordinateB = Coordinate(planarB.x, planarB.y)
                val factory = JtsHelper.getGeometryFactory()
                val segment = factory.createLineString(arrayOf(coordinateA, coordinateB))
                val nearestPoints = DistanceOp.nearestPoints(factory.createPoint(coordinate), segment)
                if (nearestPoints != null && nearestPoints.isNotEmpty()) {
                    val nearestCoordinate = nearestPoints[0]
                    projection.toGeoPoint(
                        com.xaircraft.support.geo.Point(nearestCoordinate.x, nearestCoordinate.y)
                    )
                } else {
                    null
                }
            } else {
                null
            }
            // When snapping yields no point, the raw break location stays as the head target.
            if (nearest != null) {
                location.latitude = nearest.latitude
                location.longitude = nearest.longitude
            }

            // As in the batch branch, this throws when the device has no location.
            val onGoTask: TaskRefLine = recovered.createHeadSegment(location, taskHeader)
            val newTaskList: MutableList<TaskRefLine> = mutableListOf()
            val wayPointList: MutableList<WayPoint> = mutableListOf()
            val departureSpeed: Double = routeOption.startOption.speed

            onGoTask.id = 0
            onGoTask.workArea = 1
            onGoTask.transType = 1
            onGoTask.startWp = 0
            onGoTask.header.id = taskHeader.id
            onGoTask.header.mode = taskHeader.mode
            var index = 0
            for (point in onGoTask.points) {
                val newWayPoint = WayPoint()
                newWayPoint.index = index
                newWayPoint.holdTime = 0
                newWayPoint.latitude = point.latitude
                newWayPoint.longitude = point.longitude
                newWayPoint.height = 0.0
                newWayPoint.speed = departureSpeed
                newWayPoint.header.id = taskHeader.id
                newWayPoint.header.mode = taskHeader.mode
                wayPointList.add(newWayPoint)
                index++
            }
            onGoTask.endWp = index - 1
            newTaskList.add(onGoTask)

            // The pending task's profiles and way points are read in its own numbering, which
            // resumeIndex also uses.
            val offGoTaskList: List<TaskRefLine> = routeTask.wayPointProfiles
            val offGoPointList: List<WayPoint> = routeTask.wayPoints
            // wayPointIndex is the way point last passed: the head segment leads to the snapped
            // location on the segment after it, and copying resumes at that segment's end.
            val resumeIndex: Int = taskBreakPoint.wayPointIndex

            val speed2: Double = routeOption.speed

            var order = 0
            for (taskPosition in 0 until offGoTaskList.size) {
                val refLine = offGoTaskList[taskPosition]
                // The old return segment is always dropped, because a new one is built from the
                // last copied point, and lines ending before the resume index are already done. A
                // line ending exactly at the resume index is kept but copies nothing, so it adds
                // an empty profile.
                if (refLine.workArea == 3 || refLine.endWp < resumeIndex) continue
                val newTask = TaskRefLine()
                newTask.startWp = index - 1
                newTask.header.id = taskHeader.id
                newTask.header.mode = taskHeader.mode
                // For example, with resumeIndex 5, a line spanning 3 to 8 contributes its way
                // points 6, 7 and 8, renumbered after the head segment.
                for (m in refLine.startWp..refLine.endWp) {
                    // Only the part of a line after the resume index is copied. Earlier
                    // points of a line that straddles the break are skipped.
                    if (m > resumeIndex) {
                        val oldWayPoint = offGoPointList[m]
                        val newWayPoint = WayPoint()
                        newWayPoint.index = index
                        newWayPoint.holdTime = 0
                        newWayPoint.latitude = oldWayPoint.latitude
                        newWayPoint.longitude = oldWayPoint.longitude
                        newWayPoint.height = 0.0
                        newWayPoint.speed = speed2
                        newWayPoint.header.id = taskHeader.id
                        newWayPoint.header.mode = taskHeader.mode
                        wayPointList.add(newWayPoint)
                        index++
                    }
                }
                // order counts every kept line, so profile ids run 1, 2 and so on after the head
                // segment's 0.
                order++
                newTask.endWp = index - 1
                newTask.id = order
                newTask.workArea = refLine.workArea
                newTask.transType = refLine.transType

                newTaskList.add(newTask)
            }

            // The list is never empty here, because the head segment always adds at least its two
            // end points.
            val lastWayPoint = wayPointList.last()
            val offGoTask: TaskRefLine? =
                recovered.createTailSegment(LatLng(lastWayPoint.lat, lastWayPoint.lng), taskHeader)

            offGoTask?.let {
                val tailSpeed = routeOption.goHomeOption.speed
                it.header.id = taskHeader.id
                it.header.mode = taskHeader.mode
                it.id = order + 1
                it.workArea = 3
                it.transType = 1
                it.startWp = index - 1
                for (point in it.points) {
                    val newWayPoint = WayPoint()
                    newWayPoint.index = index
                    newWayPoint.holdTime = 0
                    newWayPoint.latitude = point.latitude
                    newWayPoint.longitude = point.longitude
                    newWayPoint.height = 0.0
                    newWayPoint.speed = tailSpeed
                    newWayPoint.header.id = taskHeader.id
                    newWayPoint.header.mode = taskHeader.mode
                    wayPointList.add(newWayPoint)
                    index++
                }
                index--
                it.endWp = index

                newTaskList.add(it)
            }

            recovered.wayPointProfiles.addAll(newTaskList)
            recovered.wayPoints.addAll(wayPointList)
            // These statistics cover only the remaining route: from the device, through the rest
            // of the old route, to home.
            recovered.fillRouteStats(missionContext)
            this.recoveredRoute = recovered
        }

        val context = missionContext
        val result = recoveredRoute!!
        // The tank check is skipped only when the IGNORE_SPRAY config flag is true; by default it
        // runs for both branches.
        if (!ConfigStore.instance.getBoolean("IGNORE_SPRAY", false)) {
            val estimateDosage = result.summary.getDouble("estimate_dosage", 0.0)
            val device = context.device
            // The device must be a RugvDevice, or the cast throws ClassCastException. A tank
            // residual below estimate_dosage fails the call after recoveredRoute has already been
            // replaced.
            if ((device as RugvDevice).getCannonStatus().containerResidual < estimateDosage) {
                throw XAException(0, ResUtils.getString(StringResources.r_ugv_mission_dose_not_enough))
            }
        }
        return recoveredRoute!!
    }

    /**
     * True when the last getResult call found a break point in the mission context; false before
     * any call.
     */
    fun hasBreakPoint(): Boolean {
        return this.breakPoint != null
    }

    /**
     * Returns null when go-home is disabled. Otherwise the points run from `from`, through the
     * go-home guide points, to the task's location, which getResult sets from the device location.
     */
    fun DeviceTask.createTailSegment(from: LatLng, taskHeader: TaskHeader): TaskRefLine? {
        val mower = this.option.goHomeOption

        if (!mower.goHomeEnabled) return null
        val location = this.location

        return TaskRefLine().apply {
            this.header.mode = taskHeader.mode
            this.header.id = taskHeader.id
            val first = RoutePoint()
            first.latitude = from.latitude
            first.longitude = from.longitude
            val second = RoutePoint()
            second.latitude = location.latitude
            second.longitude = location.longitude

            this.points.add(first)
            for (guidePoint in mower.points) {
                val routePoint = RoutePoint()
                routePoint.latitude = guidePoint.latitude
                routePoint.longitude = guidePoint.longitude
                this.points.add(routePoint)
            }
            this.points.add(second)

            this.workArea = 3
            this.transType = 1
        }
    }

    /**
     * The points run from the device location, through the departure guide points, to `target`. A
     * latitude and longitude both within 0.00001 of zero count as no location and throw.
     */
    fun DeviceTask.createHeadSegment(target: LatLng, taskHeader: TaskHeader): TaskRefLine {
        val location = this.location
        val taskOption = this.option
        if (abs(location.latitude) < 0.00001 && abs(location.longitude) < 0.00001) throw XAException(
            0, ResUtils.getString(StringResources.r_ugv_common_no_device_location)
        )

        return TaskRefLine().apply {
            this.header.mode = taskHeader.mode
            this.header.id = taskHeader.id
            val first = RoutePoint()
            first.latitude = location.latitude
            first.longitude = location.longitude
            val second = RoutePoint()
            second.latitude = target.latitude
            second.longitude = target.longitude

            this.points.add(first)
            // The guide points are copied by latitude and longitude only.
            for (guidePoint in taskOption.startOption.points) {
                val routePoint = RoutePoint()
                routePoint.latitude = guidePoint.latitude
                routePoint.longitude = guidePoint.longitude
                this.points.add(routePoint)
            }
            this.points.add(second)

            this.workArea = 1
            this.transType = 1
        }
    }

    /**
     * Writes the same summary keys as the work summary, computed over this task's own profiles and
     * way points. The estimate_dosage written here is the value the final tank check compares
     * against.
     */
    fun DeviceTask.fillRouteStats(action: MissionContext) {
        val taskOption = action.option

        val length = RouteDistance.taskTypeTwoDistance(this)
        this.summary.put("length", length)
        val estimateTime = RouteDistance.taskTotalDistance(this)
        this.summary.put("estimate_time", estimateTime)
        val estimateWorkTime = RouteDistance.taskTypeTwoWorkload(this)
        this.summary.put("estimate_work_time", estimateWorkTime)

        val taskWorkload = RouteDistance.taskWorkload(this)
        // Work time is converted to a double before dividing by 60, so a work time of 90 gives 1.5
        // times the dosage value.
        val dosage = taskOption.cannon.dosage * (estimateWorkTime.toDouble() / 60.0)
        this.summary.put("area_size", taskWorkload)
        this.summary.put("estimate_dosage", dosage)
    }

    /**
     * Turns a planar coordinate back into a route point through the given projection. Only
     * latitude and longitude are set.
     */
    fun Coordinate.toRoutePoint(projection: GeoProjection): RoutePoint {
        return RoutePoint().also {
            val point = projection.toGeo(x, y)
            it.latitude = point.latitude
            it.longitude = point.longitude
        }
    }

    /**
     * Converts custom paths into workArea-2 ref lines, splitting each segment at the headland
     * boundaries. Returns null when the first path has no points.
     */
    private fun transRoutesFromSelectedPaths(
        refPaths: List<CustomPath>, refPoints: List<FieldData>,
    ) : ArrayList<TaskRefLine>? {
        // refLines is shared by all paths, and each path appends its lines in turn.
        val refLines = arrayListOf<TaskRefLine>()
        val gf = JtsHelper.getGeometryFactory()

        // Every path and headland is projected around the first point of the first path, so one
        // planar frame covers all of them.
        val origin = refPaths.getOrNull(0)?.points?.getOrNull(0)

        val projection = origin?.let {
            GeoProjection(it)
        }?: return null

        // Only the first field's headland groups are used. Groups with fewer than three points are
        // skipped, each kept ring is closed by repeating its first coordinate, and the union
        // merges overlapping headlands into one geometry.
        val constraints: Geometry? = if (refPoints.isNotEmpty()) {
            val polygons = arrayListOf<Polygon>()
            refPoints[0].headlandGroups.forEach {
                val polygon: Polygon? = if (it.points.size >= 3) {
                    val coords = Array<Coordinate?>(it.points.size + 1) { null }
                    for (i in 0 until it.points.size) {
                        val planarPoint = projection.toPlanar(it.points[i])
                        coords[i] = Coordinate(planarPoint.x, planarPoint.y)
                    }
                    coords[coords.size - 1] = coords[0]
                    gf.createPolygon(coords.map { it!! }.toTypedArray())
                } else {
                    null
                }

                if (polygon != null)
                    polygons.add(polygon)
            }
            gf.createMultiPolygon(polygons.toTypedArray()).union()
        } else {
            // With no fields, constraints is null, so the intersection below is null and every
            // segment becomes one transfer line.
            null
        }

        refPaths.forEach { path ->
            val pathStart = refLines.size
            // The sequence starts with placeholder coordinates, which the loop overwrites in place
            // with the projected x and y.
            val coords = CoordinateArraySequence(path.points.size)

            for (i in path.points.indices) {
                val coordinate = coords.getCoordinate(i)
                val origPoint = path.points[i]

                val planarPoint = projection.toPlanar(origPoint)
                coordinate.x = planarPoint.x
                coords.getCoordinate(i).y = planarPoint.y
            }

            val lineString = gf.createLineString(coords)
            // A one-point path yields no segment, because the loop below runs numPoints minus one
            // times. An empty path fails this check and is skipped.
            if (lineString?.numPoints!! >= 1) {
                var order = 0
                // Split each segment into the parts inside and outside the headland areas
                for (i in 0 until lineString.numPoints - 1) {
                    val lineSegment = gf.createLineString(
                        arrayOf(
                            lineString.getCoordinateN(i), lineString.getCoordinateN(i + 1)
                        )
                    )

                    val startPoint = lineSegment.startPoint
                    val endPoint = lineSegment.endPoint
                    val temp = constraints?.intersection(lineSegment)
                    // For example, a segment that enters and leaves one headland gives three
                    // lines: a transfer to the boundary with order 0, the inside piece with 1, and
                    // a transfer to the segment end with 2.
                    if (temp != null && !temp.isEmpty) {
                        // last holds the end of the previous inside piece, so each gap between
                        // pieces becomes a transfer line. Pieces that are not line strings are
                        // ignored.
                        var last: Point? = null
                        for (j in 0 until temp.numGeometries) {
                            val line = temp.getGeometryN(j) as? LineString ?: continue
                            if (last != null) {
                                refLines.add(
                                    toLineSegment(
                                        last,
                                        line.startPoint,
                                        true,
                                        order,
                                        projection
                                    )
                                )
                                order++
                            }
                            // A leading transfer line is added only before the first piece, and
                            // only when the segment start lies outside every headland.
                            if (last == null && constraints?.intersects(startPoint) != true) {
                                refLines.add(
                                    toLineSegment(
                                        startPoint,
                                        line.startPoint,
                                        true, order, projection
                                    )
                                )
                                order++
                            }

                            // The inside piece is the work part and gets transType 2.
                            refLines.add(
                                toLineSegment(
                                    line.startPoint,
                                    line.endPoint,
                                    false,
                                    order, projection
                                )
                            )
                            order++

                            last = line.endPoint
                        }
                        // Nothing trails when the last piece already ends at the segment end.
                        // continue also skips the order step at the end of the loop, which keeps
                        // ids consecutive.
                        if (last == null || endPoint == last) continue
                        refLines.add(
                            toLineSegment(
                                last, endPoint,
                                true,
                                order,
                                projection
                            )
                        )
                    } else {
                        refLines.add(
                            toLineSegment(
                                lineSegment.startPoint,
                                lineSegment.endPoint,
                                true, order, projection
                            )
                        )
                    }
                    // order restarts at 0 for each path, so ids are unique only within one path.
                    order++
                }

                // refLines holds the lines of every path processed so far. Only this path's
                // lines, from pathStart on, are reordered and have their points flipped.
                if (path.reverse) {
                    val pathLines = refLines.subList(pathStart, refLines.size)
                    pathLines.reverse()
                    pathLines.forEach {
                        it.points.reverse()
                    }
                }
            }
        }

        // Lines from all paths are returned in path order, and each line holds exactly two points.
        return refLines
    }

    /**
     * Transfer parts get status 1 and parts inside the headland areas get status 2. Both are workArea
     * 2 and carry the mission's task header.
     */
    fun toLineSegment(
        start: Point,
        end: Point,
        transfer: Boolean,
        order: Int,
        projection: GeoProjection
    ): TaskRefLine {
        val taskHeader = missionContext.taskHeader
        val refLine = TaskRefLine()
        refLine.header.mode = taskHeader.mode
        refLine.header.id = taskHeader.id
        refLine.id = order
        refLine.workArea = 2
        refLine.transType = if (transfer) 1 else 2
        val list = arrayListOf<RoutePoint>()
        // Both endpoints are converted back to latitude and longitude with the projection the
        // caller used to make them planar.
        list.add(start.coordinate.toRoutePoint(projection))
        list.add(end.coordinate.toRoutePoint(projection))
        refLine.setPoints(list)
        return refLine
    }
}
