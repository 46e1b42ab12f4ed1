/*
 * Tracks how much of a field has been sprayed, for standard, custom and spot field types. The
 * route-level updaters take the UAV's current waypoint and mark targets as done in a
 * ContractLandRouteProgress snapshot. They insert that snapshot as a new database row, copy its
 * flags into the in-memory LandProgressManager entry, and then call updateLandProgress.
 * updateLandProgress reads today's rows for the field and contract and hands them to a land-level
 * updater, which rebuilds the entry's per-target flags and its percent. Target index j means the
 * j-th reference line for standard fields and the j-th boundary group for the other two types.
 * loadRoute separately restores the latest saved route together with its progress info.
 */
package app.route.geometry

import app.field.FieldData
import app.geo.coordinates.geometryFactory
import app.geo.coordinates.latLngsToLineString
import app.geo.coordinates.pointsToLineString
import app.geo.coordinates.TimeUtil
import app.geo2.GeoProjection
import app.registry.ModuleRegistry
import app.uav.model.Uav

import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.operation.buffer.BufferOp
import com.vividsolutions.jts.operation.buffer.BufferParameters

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ContractLandRouteProgress
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ContractLandRouteProgressData
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager
import com.ralranix.agri.operation.uav.p.base.model.record.RouteProgress
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.RouteProgressInfo
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint

import java.util.Objects

import kotlin.math.max
import kotlin.math.min

import user.session.UserHolder

/**
 * Has no per-field state of its own: progress is kept in LandProgressManager entries and in the
 * contract-land tables, and every method reads or writes those directly.
 */
object RouteProgressTracker {

    /**
     * In the shown code its only use is the non-null check at the start of updateLandProgress.
     */
    var helper: ScheduleFilter = ScheduleFilter()

    /**
     * Rebuilds the spot-field entry from today's history rows, with one 0/1 flag per boundary
     * group and percent equal to the fraction of groups done. If any row's progress JSON fails to
     * parse, it returns before the entry is touched. Every parsed row needs at least as many
     * targets as the field has boundary groups, and each target needs a first item; otherwise
     * indexing throws, and updateLandProgress catches the exception.
     */
    fun updateSpotProgress(land: FieldData, histories: MutableList<ContractLandRouteProgressData>) {
        val fieldBoundaryGroupsCount = land.boundary.size
        val historiesCount = histories.size
        val contractLandRouteProgress: MutableList<ContractLandRouteProgress> =
            mutableListOf()
        for (i in 0 until historiesCount) {
            val progress = JsonUtils.fromJson2(
                histories[i].progress, ContractLandRouteProgress::class.java
            ) ?: return

            contractLandRouteProgress.add(progress)
        }

        // The entry is looked up by land.description and its targets are cleared, so the list is
        // rebuilt from the histories rather than appended to.
        val landProgress = LandProgressManager.INSTANCE.get(land.description)
        landProgress.targets.clear()
        var completedCountTotal = 0.0
        for (j in 0 until fieldBoundaryGroupsCount) {
            var target = RouteProgress.Target()
            // Counts the histories that marked group j and then collapses the count to a flag. For
            // example, if two rows both mark group 2, the count of 2 becomes 1, so repeated marks
            // across rows do not inflate the total.
            var completedCount = contractLandRouteProgress.count { it.targets[j].items[0] > 0 }
            if (completedCount > 0) {
                completedCount = 1
            }
            completedCountTotal += completedCount
            target.items.add(completedCount)
            landProgress.targets.add(target)
        }
        var percent: Double
        // With no boundary groups the percent is 0.0, which avoids dividing by zero. Otherwise,
        // for example, 3 completed groups out of 4 give 0.75.
        percent = if (fieldBoundaryGroupsCount != 0) {
            completedCountTotal / fieldBoundaryGroupsCount
        } else {
            0.0
        }
        percent = max(percent, 0.0)
        percent = min(percent, 100.0)
        landProgress.percent = percent
    }

    /**
     * Same flag rebuild, but per reference line, and the percent is weighted by sprayed area. Each
     * reference line is projected to planar coordinates and buffered by half the spray width,
     * which turns it into a swath polygon. The union area of all swaths is the total, and the
     * union area of the completed lines' swaths is the completed part. Example: two separate 100 m
     * lines with sprayWidth 6 give square-capped swaths of 106 × 6 = 636 each, so 1272 in total;
     * if one line is done, the percent is 0.5.
     */
    fun updateStandardProgress(land: FieldData, histories: MutableList<ContractLandRouteProgressData>) {
        val fieldrefLinesCount = land.workArea.refLines.size
        val historiesCount = histories.size
        val contractLandRouteProgress: MutableList<ContractLandRouteProgress> =
            mutableListOf()

        for (i in 0 until historiesCount) {
            val progress = JsonUtils.fromJson2(
                histories[i].progress, ContractLandRouteProgress::class.java
            ) ?: return
            contractLandRouteProgress.add(progress)
        }

        val landProgress = LandProgressManager.INSTANCE.get(land.description)
        landProgress.targets.clear()

        for (j in 0 until fieldrefLinesCount) {
            var target = RouteProgress.Target()
            var completedCount = contractLandRouteProgress.count { it.targets[j].items[0] > 0 }
            if (completedCount > 0) {
                completedCount = 1
            }
            target.items.add(completedCount)
            landProgress.targets.add(target)
        }

        // A single projection serves both the total and the completed geometry, so the two areas
        // are in the same units and their ratio is meaningful.
        val geoProjection = GeoProjection(land.area, land.perimeter)
        val multiLineString = mutableListOf<LineString>()
        for (i in 0 until fieldrefLinesCount) {
            val path = land.workArea.refLines[i]
            val points = path.points
            val lineString = latLngsToLineString(geoProjection, points)
            // A line that cannot be converted gives null and is left out, so it adds to neither
            // the total nor the completed area.
            if (lineString != null) {
                multiLineString.add(lineString)
            }
        }
        var areaTotal = 0.0
        if (multiLineString.size > 0) {
            val mlnstr =
                com.vividsolutions.jts.geom.MultiLineString(multiLineString.toTypedArray(), geometryFactory)
            // Square end caps extend each swath by half a width past both ends of the line, and
            // mitre joins keep sharp corners at bends, limited here by half the spray width.
            val parameters = BufferParameters()
            parameters.setEndCapStyle(BufferParameters.CAP_SQUARE)
            parameters.setJoinStyle(BufferParameters.JOIN_MITRE)
            parameters.setMitreLimit(land.workArea.sprayWidth / 2.0)
            val buffer = BufferOp.bufferOp(mlnstr, land.workArea.sprayWidth / 2.0, parameters)
            // The union merges overlapping swaths, so the overlap between neighbouring lines is
            // counted only once.
            val union = buffer.union()
            areaTotal = union.area
        }

        val targets = landProgress.targets
        var completedArea2 = 0.0

        // targets was rebuilt above with one entry per reference line, so it is non-empty whenever
        // the field has reference lines.
        if (targets != null && targets.isNotEmpty()) {

            val multiLineString = mutableListOf<LineString>()
            for (i in 0 until fieldrefLinesCount) {
                // 已完成的基准线
                val pair = targets[i]
                // The flag set above is 1 when any history row completed this line and 0
                // otherwise; only lines flagged 1 are buffered into the completed area.
                val count = pair.items[0].toInt()
                if (i < land.workArea.refLines.size && count == 1) {
                    val path = land.workArea.refLines[i]
                    val points = path.points
                    val lineString = latLngsToLineString(geoProjection, points)
                    if (lineString != null) {
                        multiLineString.add(lineString)
                    }
                }
            }
            if (multiLineString.size > 0) {
                val mlnstr =
                    com.vividsolutions.jts.geom.MultiLineString(multiLineString.toTypedArray(), geometryFactory)
                val parameters = BufferParameters()
                parameters.setEndCapStyle(BufferParameters.CAP_SQUARE)
                parameters.setJoinStyle(BufferParameters.JOIN_MITRE)
                parameters.setMitreLimit(land.workArea.sprayWidth / 2.0)
                val buffer = BufferOp.bufferOp(mlnstr, land.workArea.sprayWidth / 2.0, parameters)
                val union = buffer.union()
                completedArea2 = union.area
            }
        }
        var percent: Double = 0.0
        // If no reference line converted, areaTotal stays 0 and the percent remains 0.0.
        if (areaTotal != 0.0) {
            percent = completedArea2 / areaTotal
        }
        percent = max(percent, 0.0)
        percent = min(percent, 100.0)
        landProgress.percent = percent
    }

    /**
     * Same as updateStandardProgress, but over boundary groups, converted with pointsToLineString.
     * Both the total and the completed part are measured with union.length, the boundary length of
     * the buffered polygons, rather than their area. Because the two sides use the same measure,
     * the ratio is still a value between 0 and 1.
     */
    fun updateCustomProgress(land: FieldData, histories: MutableList<ContractLandRouteProgressData>) {
        val fieldBoundaryGroupsCount = land.boundary.size
        val historiesCount = histories.size

        val contractLandRouteProgress: MutableList<ContractLandRouteProgress> =
            mutableListOf()
        for (i in 0 until historiesCount) {
            val progress = JsonUtils.fromJson2(
                histories[i].progress, ContractLandRouteProgress::class.java
            ) ?: return

            contractLandRouteProgress.add(progress)
        }

        val landProgress = LandProgressManager.INSTANCE.get(land.description)
        landProgress.targets.clear()
        for (j in 0 until fieldBoundaryGroupsCount) {
            var target = RouteProgress.Target()
            var completedCount = contractLandRouteProgress.count { it.targets[j].items[0] > 0 }
            if (completedCount > 0) {
                completedCount = 1
            }
            target.items.add(completedCount)
            landProgress.targets.add(target)
        }

        val geoProjection = GeoProjection(land.area, land.perimeter)
        val multiLineString = mutableListOf<LineString>()
        for (i in 0 until fieldBoundaryGroupsCount) {
            val path = land.boundary[i]
            val points = path.points
            val lineString = pointsToLineString(geoProjection, points)
            if (lineString != null) {
                multiLineString.add(lineString)
            }
        }
        var areaTotal = 0.0
        if (multiLineString.size > 0) {
            val mlnstr =
                com.vividsolutions.jts.geom.MultiLineString(multiLineString.toTypedArray(), geometryFactory)
            val parameters = BufferParameters()
            parameters.setEndCapStyle(BufferParameters.CAP_SQUARE)
            parameters.setJoinStyle(BufferParameters.JOIN_MITRE)
            parameters.setMitreLimit(land.workArea.sprayWidth / 2.0)
            val buffer = BufferOp.bufferOp(mlnstr, land.workArea.sprayWidth / 2.0, parameters)
            val union = buffer.union()
            // Length of the merged swath outline. completedArea2 below uses the same measure, so
            // the ratio compares outline lengths.
            areaTotal = union.length
        }

        val targets = landProgress.targets
        var completedArea2 = 0.0
        if (targets != null && targets.isNotEmpty()) {

            val multiLineString = mutableListOf<LineString>()
            for (i in 0 until fieldBoundaryGroupsCount) {
                // 已完成的基准线
                val pair = targets[i]
                val count = pair.items[0].toInt()
                if (i < land.boundary.size && count == 1) {
                    val path = land.boundary[i]
                    val points = path.points
                    val lineString = pointsToLineString(geoProjection, points)
                    if (lineString != null) {
                        multiLineString.add(lineString)
                    }
                }
            }
            if (multiLineString.size > 0) {
                val mlnstr =
                    com.vividsolutions.jts.geom.MultiLineString(multiLineString.toTypedArray(), geometryFactory)
                val parameters = BufferParameters()
                parameters.setEndCapStyle(BufferParameters.CAP_SQUARE)
                parameters.setJoinStyle(BufferParameters.JOIN_MITRE)
                parameters.setMitreLimit(land.workArea.sprayWidth / 2.0)
                val buffer = BufferOp.bufferOp(mlnstr, land.workArea.sprayWidth / 2.0, parameters)
                val union = buffer.union()
                completedArea2 = union.length
            }
        }
        var percent: Double = 0.0
        if (areaTotal != 0.0) {
            percent = completedArea2 / areaTotal
        }
        percent = max(percent, 0.0)
        percent = min(percent, 100.0)
        landProgress.percent = percent
    }

    /**
     * Returns the route's completedRefIndexes as an array, or an empty array when the route has no
     * progress info.
     */
    fun toCompletedIndexArray(route: Route<*>): IntArray {
        val progressInfo = route.progressInfo
        if (progressInfo != null) {
            "progressInfo:$progressInfo"

            val completedRefIndexes = progressInfo.completedRefIndexes
            return completedRefIndexes.toIntArray()
        }
        return IntArray(0)
    }

    /**
     * Restores the route from the last element returned by getHistories for this contract and
     * land, or returns null if there are none. Entity type 1 is parsed as a StandardRoute, 8 as a
     * VectorRoute and 4 as a SpiralRoute. Any other type, or missing rawData, gives null.
     */
    fun loadRoute(contractGuid: String, landGuid: String): Route<*>? {
        val histories = PrivateDB.requireInstance().landDao().getHistories(
            contractGuid,
            landGuid
        )
        if (histories.isEmpty()) return null

        val routeEntity = histories[histories.lastIndex]

        "获取航线记录: (contractGuid: $contractGuid, landGuid: $landGuid) = $routeEntity"

        val route: Route<*>? = when (routeEntity.type) {
            1 -> {
                routeEntity.rawData?.let {
                    JsonUtils.fromJson2(
                        it,
                        StandardRoute::class.java
                    )
                }
            }

            8 -> {
                routeEntity.rawData?.let {
                    JsonUtils.fromJson2(
                        it,
                        VectorRoute::class.java
                    )
                }
            }

            4 -> {
                routeEntity.rawData?.let {
                    JsonUtils.fromJson2(
                        it,
                        SpiralRoute::class.java
                    )
                }
            }

            else -> null
        }

        // Progress info is parsed separately from the route data. If it fails to parse, the route
        // gets a null progressInfo and toCompletedIndexArray returns an empty array for it.
        val routeProgressInfo =
            JsonUtils.fromJson2(
                routeEntity.progressInfo,
                RouteProgressInfo::class.java
            )

        // When the route itself could not be built, the parsed progress info is dropped and the
        // method returns null.
        if (route != null) {
            route.progressInfo = routeProgressInfo
        }

        return route
    }

    /**
     * Recomputes one field's in-memory progress from today's rows, dispatching on fieldType. Any
     * exception is printed and swallowed, so callers continue even when a row is malformed or
     * target counts do not match.
     */
    fun updateLandProgress(land: FieldData, contractGuid: String) {
        try {
            Objects.requireNonNull(helper)

            val startTs = TimeUtil.startOfTodaySeconds()
            // 24 * 3600 = 86400 seconds, so the query window runs from the start of today for one
            // day.
            val endTs = TimeUtil.startOfTodaySeconds() + 24 * 3600

            val histories = PrivateDB.requireInstance().contractLandDao()
                .getProgressInRange(land.name, contractGuid, startTs, endTs)
            // With no rows today, nothing is recomputed and the entry keeps whatever values it
            // already holds.
            if (histories.isEmpty()) return

            // Field types other than these three are left unchanged.
            if (land.fieldType == FieldEnum.STANDER.type) {
                // 标准作业
                updateStandardProgress(land, histories)
            } else if (land.fieldType == FieldEnum.CUSTOM.type) {
                // 自定义作业
                updateCustomProgress(land, histories)
            } else if (land.fieldType == FieldEnum.SPOT.type) {
                // 定点作业
                updateSpotProgress(land, histories)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches on route.landType. Each callee checks the type again and returns if it does not
     * match. Exceptions are printed and do not reach the caller.
     */
    fun updateRouteProgress(uav: Uav, route: Route<*>) {
        try {
            if (route.landType == FieldEnum.STANDER.type) {
                updateStandardRouteProgress(uav, route)
            } else if (route.landType == FieldEnum.CUSTOM.type) {
                updateCustomRouteProgress(uav, route)
            } else if (route.landType == FieldEnum.SPOT.type) {
                updateSpotRouteProgress(uav, route)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks spot targets as done for every spiral waypoint up to the one before currentPoint. For
     * example, currentPoint 5 gives completed index 4, so waypoints 0 to 4 are scanned. A
     * currentPoint of 0 gives -1, which fails the range check, so the method returns and nothing
     * is saved.
     */
    fun updateSpotRouteProgress(uav: Uav, route: Route<*>) {
        if (route.landType != FieldEnum.SPOT.type) {
            return
        }

        val completedTaskIndex = uav.deviceTaskStatus.currentPoint - 1

        if (completedTaskIndex < 0 || completedTaskIndex >= route.wayPoints.size) return

        val privateDB = PrivateDB.requireInstance()
        val dao = privateDB.contractLandDao()

        val mulitiLand = route.multiLand
        var section: Route.RouteSection? = null
        // Scans the sections from last to first and takes the first one that starts at or before
        // the completed index. For example, with sections starting at 0, 10 and 25 and index 12,
        // the section starting at 10 is chosen. This relies on sections being ordered by
        // indexOfWayPoint. With no sections, section stays null.
        breaking@ for (i in route.sections.size - 1 downTo 0) {
            val tmpSection = route.sections[i]
            if (completedTaskIndex >= tmpSection.indexOfWayPoint) {
                section = tmpSection
                break@breaking
            }
        }

        // A route without a contract uid is not recorded.
        val contractGuid = route?.contractUid ?: return
        val landGuid =
            if (!mulitiLand || section == null) route.landUid else section.landGuid

        if (landGuid == null) return

        // If no field matches landGuid, nothing is saved or recomputed.
        val landProgress = ModuleRegistry.getFieldManager().findByName(landGuid)
            ?: return

        val routeGuid = route.guid
        // Loads the stored progress for this land, contract and route. If none exists, a fresh
        // empty snapshot is used. If the stored JSON fails to parse, the result is null and the
        // method returns at the null check below.
        val lastProgressJson = dao.getProgress(landGuid, contractGuid, routeGuid)
        val lastProgressText = lastProgressJson?.progress
        val lastProgress = if (lastProgressText == null) ContractLandRouteProgress() else JsonUtils
            .fromJson2(lastProgressText, ContractLandRouteProgress::class.java)

        System.currentTimeMillis()

        if (lastProgress == null) return

        if (landProgress.boundary.isEmpty()) return

        // On the first save, one target with flag 0 is created per boundary group, so that target
        // indexes line up with the boundary indexes read by updateSpotProgress.
        if (lastProgress.targets == null || lastProgress.targets.isEmpty()) {
            for (bitmapBoundary in landProgress.boundary) {
                val target = ContractLandRouteProgress.Target()
                target.items.add(0)
                lastProgress.targets.add(target)
            }
        }

        if (completedTaskIndex >= 0) {
            // Only spiral waypoints mark their ref_index group as done, and a ref_index outside
            // the boundary range is skipped. Flags are only ever set to 1, so groups completed in
            // earlier saves stay completed.
            for (i in 0..completedTaskIndex) {
                val waypoit = route.wayPoints[i]
                if (waypoit.type == WayPoint.TYPE_SPIRAL) {
                    // 螺旋航点
                    val refIndex = waypoit.ref_index
                    waypoit.toString()
                    if (refIndex <= -1 || refIndex >= landProgress.boundary.size) continue

                    val target = lastProgress.targets[refIndex]
                    target.items[0] = 1
                }
            }
        }

        // Collects the indexes of completed targets separated by spaces, for example "0 2 ".
        val completed = StringBuilder()
        for (i in lastProgress.targets.indices) {
            val target = lastProgress.targets[i]
            val completedValue = target.items[0].toInt()
            if (completedValue == 1) {
                completed.append(i).append(" ")
            }
        }
        "taskindex=${uav.deviceTaskStatus.currentPoint}, currentPoint=$completedTaskIndex, completed=$completed"

        // The snapshot records the UAV position and the raw currentPoint, not the completed index
        // derived from it.
        lastProgress.latitude = uav.flightMode.latitude
        lastProgress.longitude = uav.flightMode.longitude
        lastProgress.current_point = uav.deviceTaskStatus.currentPoint
        // Builds a new row with id 0 and the serialized snapshot. Each call inserts a row; the row
        // read as lastProgressJson is not modified.
        val insertProgress = ContractLandRouteProgressData(
            0L,
            contractGuid,
            landGuid,
            landProgress.fieldType,
            4,
            route.guid,
            UserHolder.userInfo.getName(),
            uav.sn,
            route.createAt,
            route.updateAt,
            JsonUtils.getGson().toJson(lastProgress)
        )
        dao.insert(insertProgress)

        // 保存临时数据
        val progress = LandProgressManager.INSTANCE.get(landProgress.description)
        // Copies the done flags into the in-memory entry only when its target count matches the
        // snapshot's. Flags are raised to 1 and never lowered, and targets with empty item lists
        // are skipped.
        if (progress.targets.size == lastProgress.targets.size) {
            for (i in 0 until progress.targets.size) {
                val lastItems = lastProgress.targets[i].items
                val items = progress.targets[i].items
                if (lastItems.isEmpty() || items.isEmpty()) continue

                val completedCount = lastItems.first().toInt()
                if (completedCount > 0) {
                    items[0] = 1 // 更新进度
                }
            }
        }

        // If today's rows exist, updateLandProgress clears the entry and rebuilds it from them. If
        // none exist, it returns early and the flags copied above stay in place.
        updateLandProgress(landProgress, contractGuid)
    }

    /**
     * Marks standard targets by the ref_index of each waypoint up to currentPoint inclusive.
     * Unlike the spot path, currentPoint itself is treated as completed. A currentPoint past the
     * last waypoint returns early. A negative currentPoint passes that check but marks nothing,
     * because both loops require an index of 0 or more.
     */
    fun updateStandardRouteProgress(uav: Uav, route: Route<*>) {
        if (route.landType != FieldEnum.STANDER.type) {
            return
        }

        val completedTaskIndex = uav.deviceTaskStatus.currentPoint

        if (completedTaskIndex > route.wayPoints.size - 1) {
            return
        }

        val privateDB = PrivateDB.requireInstance()
        val dao = privateDB.contractLandDao()

        val mulitiLand = route.multiLand
        var section: Route.RouteSection? = null
        breaking@ for (i in route.sections.size - 1 downTo 0) {
            val tmpSection = route.sections[i]
            if (completedTaskIndex >= tmpSection.indexOfWayPoint) {
                section = tmpSection
                break@breaking
            }
        }
        if (mulitiLand) {
            //已选多条地
            route.sections.size
            "Section: $section"
        }

        val contractGuid = route?.contractUid
        val landGuid = if (!mulitiLand || section == null) route.landUid else section.landGuid

        if (contractGuid == null) return
        if (landGuid == null) return

        val landProgress = ModuleRegistry.getFieldManager().findByName(landGuid)
            ?: return

        val routeGuid = route.guid
        val lastProgressJson = dao.getProgress(landGuid, contractGuid, routeGuid)
        val lastProgressText = lastProgressJson?.progress
        // If the stored JSON fails to parse, the error is printed and an empty snapshot is used
        // instead of returning, so saving continues with fresh targets.
        var lastProgress = ContractLandRouteProgress()
        if (lastProgressText != null) {
            try {
                lastProgress = JsonUtils.fromJson2(lastProgressText, ContractLandRouteProgress::class.java)!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        "Land Progress(Before): $lastProgress"

        System.currentTimeMillis()

        // Targets are created per reference line, matching the indexing used by
        // updateStandardProgress.
        if (landProgress.workArea.refLines.isEmpty()) return

        if (lastProgress.targets == null || lastProgress.targets.isEmpty()) {
            for (refLine in landProgress.workArea.refLines) {
                val target = ContractLandRouteProgress.Target()
                target.items.add(0)
                lastProgress.targets.add(target)
            }
        }

        // 已选多条地
        if (mulitiLand && section != null) {

            if (completedTaskIndex >= section.indexOfWayPoint) {
                val startIndex = section.indexOfWayPoint
                // 只获取当前地块的完成数量，后面的地块完成数量直接舍弃
                var currentMission =
                    if (completedTaskIndex > (section.indexOfWayPoint + section.wayPointCount - 1)) (section.indexOfWayPoint + section.wayPointCount - 1) else completedTaskIndex
                if (startIndex <= currentMission) {
                    for (i in startIndex..currentMission) {
                        val waypoit = route.wayPoints[i]
                        val refIndex = waypoit.ref_index
                        // ref_index is checked against the snapshot's target count. Waypoints with
                        // a negative ref_index are skipped.
                        if (refIndex <= -1 || refIndex >= lastProgress.targets.size) continue

                        val target = lastProgress.targets[refIndex]
                        target.items[0] = 1
                    }
                }
            }
        } else { // 未选多条地

            if (completedTaskIndex >= 0) {
                // For a single-land route, every waypoint from the route start up to and including
                // completedTaskIndex marks its reference line.
                for (i in 0..completedTaskIndex) {
                    val waypoit = route.wayPoints[i]
                    val refIndex = waypoit.ref_index
                    if (refIndex <= -1 || refIndex >= lastProgress.targets.size) continue

                    val target = lastProgress.targets[refIndex]
                    target.items[0] = 1
                }
            }
        }


        lastProgress.latitude = uav.flightMode.latitude
        lastProgress.longitude = uav.flightMode.longitude
        // Here current_point equals currentPoint, since no offset is applied on this path.
        lastProgress.current_point = completedTaskIndex
        val insertProgress = ContractLandRouteProgressData(
            0L,
            contractGuid,
            landGuid,
            landProgress.fieldType,
            4,
            route.guid,
            UserHolder.userInfo.getName(),
            uav.sn,
            route.createAt,
            route.updateAt,
            JsonUtils.getGson().toJson(lastProgress)
        )


        "Land Progress(After): $lastProgress"

        dao.insert(insertProgress)

        // 保存临时数据
        val progress = LandProgressManager.INSTANCE.get(landProgress.description)
        // Same flag copy as the spot path. The entry is then rebuilt by updateLandProgress
        // whenever today's rows exist.
        if (progress.targets.size == lastProgress.targets.size) {
            for (i in 0 until progress.targets.size) {
                val lastItems = lastProgress.targets[i].items
                val items = progress.targets[i].items
                if (lastItems.isEmpty() || items.isEmpty()) continue

                val completedCount = lastItems.first().toInt()
                if (completedCount > 0) {
                    items[0] = 1
                }
            }
        }

        updateLandProgress(landProgress, contractGuid)
    }


    /**
     * Marks a custom boundary group as done only once the UAV has reached the group's last
     * waypoint. Like the standard path, it treats currentPoint as completed and returns if
     * currentPoint is past the last waypoint. If the stored JSON fails to parse, it returns
     * without saving.
     */
    fun updateCustomRouteProgress(uav: Uav, route: Route<*>) {
        if (route.landType != FieldEnum.CUSTOM.type) {
            return
        }

        val completedTaskIndex = uav.deviceTaskStatus.currentPoint

        if (completedTaskIndex > route.wayPoints.size - 1) {
            return
        }

        val privateDB = PrivateDB.requireInstance()
        val dao = privateDB.contractLandDao()

        val mulitiLand = route.multiLand
        var section: Route.RouteSection? = null
        breaking@ for (i in route.sections.size - 1 downTo 0) {
            val tmpSection = route.sections[i]
            if (completedTaskIndex >= tmpSection.indexOfWayPoint) {
                section = tmpSection
                break@breaking
            }
        }
        "section=$section"

        val contractGuid = route?.contractUid
        val landGuid = if (!mulitiLand || section == null) route.landUid else section.landGuid

        if (contractGuid == null) return
        if (landGuid == null) return

        val landProgress = ModuleRegistry.getFieldManager().findByName(landGuid)
            ?: return

        val routeGuid = route.guid
        val lastProgressJson = dao.getProgress(landGuid, contractGuid, routeGuid)
        val lastProgressText = lastProgressJson?.progress
        val lastProgress = if (lastProgressText == null) ContractLandRouteProgress() else JsonUtils
            .fromJson2(lastProgressText, ContractLandRouteProgress::class.java)

        System.currentTimeMillis()

        if (lastProgress == null) return

        if (landProgress.boundary.isEmpty()) return

        // Targets are created per boundary group, matching the indexing used by
        // updateCustomProgress.
        if (lastProgress.targets == null || lastProgress.targets.isEmpty()) {
            for (boundaryGroup in landProgress.boundary) {
                val target = ContractLandRouteProgress.Target()
                target.items.add(0)
                lastProgress.targets.add(target)
            }
        }

        // A boundary group counts as done once the route leaves its last waypoint
        if (completedTaskIndex >= 0) {
            for (i in 0..completedTaskIndex) {
                val waypoit = route.wayPoints[i]
                val refIndex = waypoit.ref_index
                if (refIndex <= -1 || refIndex >= landProgress.boundary.size) continue

                // Example with ref_index values [0,0,0,1,1] and completed index 3: at i=2 the next
                // waypoint has ref 1, not 0, so group 0 is marked. At i=3 the next waypoint has
                // the same ref 1, so group 1 is not marked yet. The final waypoint of the route
                // has no successor, so reaching it marks its group.
                if (i + 1 < route.wayPoints.size) {
                    val nextWaypoint = route.wayPoints[i + 1]
                    val nextRefIndex = nextWaypoint.ref_index
                    if ( nextRefIndex == refIndex) {
                        continue
                    }
                } else if (i != route.wayPoints.size - 1) {
                    continue
                }

                val target = lastProgress.targets[refIndex]
                target.items[0] = 1
            }
        }


        lastProgress.latitude = uav.flightMode.latitude
        lastProgress.longitude = uav.flightMode.longitude
        // The snapshot records the position and currentPoint, then follows the same insert, flag
        // copy and recompute sequence as the other two route updaters.
        lastProgress.current_point = completedTaskIndex
        val insertProgress = ContractLandRouteProgressData(
            0L,
            contractGuid,
            landGuid,
            landProgress.fieldType,
            4,
            route.guid,
            UserHolder.userInfo.getName(),
            uav.sn,
            route.createAt,
            route.updateAt,
            JsonUtils.getGson().toJson(lastProgress)
        )

        dao.insert(insertProgress)

        // 保存临时数据
        val progress = LandProgressManager.INSTANCE.get(landProgress.description)
        // Flags are only raised to 1 here. When today's rows exist, the call to updateLandProgress
        // below rebuilds the entry from them.
        if (progress.targets.size == lastProgress.targets.size) {
            for (i in 0 until progress.targets.size) {
                val lastItems = lastProgress.targets[i].items
                val items = progress.targets[i].items
                if (lastItems.isEmpty() || items.isEmpty()) continue

                val completedCount = lastItems.first().toInt()
                if (completedCount > 0) {
                    items[0] = 1
                }
            }
        }

        updateLandProgress(landProgress, contractGuid)
    }
}
