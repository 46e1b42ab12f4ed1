/*
 * Builds one standard route across all lands that have their own entry in the project's field
 * options. It runs a per-land standard builder for each such land and concatenates the way points
 * into one combined route, with one section record per land. Obstacles from all lands are
 * projected once and shared by the planner and by each land's builder. Every land after the first
 * starts from the previous route's end and uses the field-transfer height, speed, terrain setting
 * and guide points. The summary then records build flags, indexes, area, time and dosage.
 */
package app.route.build

import app.field.FieldData
import com.ralranix.agri.operation.uav.p.base.exception.RouteBuildException
import app.geo.coordinates.geometryFactory
import app.geo.coordinates.toPolygon
import app.geo.mixer.LineMixer
import app.route.geometry.RouteGeometry
import app.geo2.GeoProjection
import com.vividsolutions.jts.geom.Polygon
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.StandardCombineRoute
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.xaircraft.support.geo.LatLngAlt

class StandardCombineRouteBuilder : RouteBuilderBase<StandardCombineRoute>() {
    private var project: RouteProject? = null
    private var planner: LineMixer = LineMixer(geometryFactory)

    /**
     * This list is cleared at the start of each build and then refilled from every land's
     * non-empty obstacle groups.
     */
    private val obstacles: MutableList<Polygon> = ArrayList()

    fun setProject(project: RouteProject): StandardCombineRouteBuilder {
        this.project = project
        return this
    }

    @Throws(RouteBuildException::class)
    override fun build(): StandardCombineRoute {
        val project = project ?: throw NullPointerException("no project")

        val lands = project.lands

        val sections: MutableList<StandardRoute.Option.Section> = ArrayList()

        var uav = project.uav

        val wayPoints = mutableListOf<WayPoint>()

        var land = project.getLand()
        // The projection origin is the first point of the first field group of project.getLand().
        // That group must exist and have a point.
        projection = GeoProjection(land.fieldGroups[0].points[0].latitude, land.fieldGroups[0].points[0].longitude)

        obstacles.clear()
        project.lands.forEach { land ->
            land.obstacleGroups.forEach { field ->
                if (field.points.isNotEmpty()) {
                    obstacles.add(toPolygon(projection!!, field.points))
                }
            }
        }

        planner.setObstacles(obstacles)
        planner.setObstacleBuffer(land.workArea.maxLatitude)

        projection ?: throw NullPointerException("Projection is null")

        val out = StandardCombineRoute()

        // prevLand is updated only for lands that are built. A skipped land is therefore never
        // used as the source of a transfer.
        var prevLand: FieldData? = lands.first()

        var homePoint = uav.flightMode.run { LatLngAlt(latitude, longitude, altitude) }
        var startPoint = uav.flightMode.run { LatLngAlt(latitude, longitude, altitude) }

        out.takeOffPoint = homePoint

        for (landIndex in lands.indices) {

            val land = lands[landIndex]

            val b = StandardRouteBuilder()

            // Each land gets its own clone of the project option, so the per-land start index, end
            // index and reverse flag do not leak between lands.
            val option = project.option.clone() as StandardRoute.Option
            // A land with no standard option under its name in fieldOptions is skipped entirely.
            // It gets no way points and no section.
            val tmp = project.fieldOptions[land.name] as? StandardRoute.Option ?: continue
            option.startIndex = tmp.startIndex
            option.endIndex = tmp.endIndex
            option.reverse = tmp.reverse

            if (land == lands.last()) {
                // The home point is written into the shared project option, which is stored as the
                // combined route's option after the loop.
                project.option.goHome.homePoint.latitude = homePoint.latitude
                project.option.goHome.homePoint.longitude = homePoint.longitude
            }

            if (land != lands.first()) {
                val prev = prevLand!!.createTime
                val next = land.createTime

                // Guide points are cleared for every later land. They are refilled only when the
                // previous and next createTime differ and a matching transfer entry exists.
                option.start.guidePoints.clear()

                if (prev != next) {
                    // The first transfer entry whose from and to ids match the previous and
                    // current land's createTime is used.
                    val options = option.fieldTransfer.options.firstOrNull {
                        it.fromFieldId == prev && it.toFieldId == next
                    }

                    if (options != null) {
                        option.start.guidePoints.addAll(options.guidePoints)
                    }
                }

                option.start.height = option.fieldTransfer.height
                option.start.speed = option.fieldTransfer.speed
                option.start.terrainEnabled = option.fieldTransfer.terrainEnabled
            }

            b.projection = projection
            // The builder gets its own copy of the obstacle list, so changes it makes do not reach
            // the shared list.
            b.extraPolygons = ArrayList(obstacles)
            b.setField(land)
            b.option = option

            b.setOrigin(
                startPoint.latitude,
                startPoint.longitude,
                startPoint.altitude
            )

            var route = b.build()



            if (land != lands.last()) {
                route.wayPoints.filter { it.isRefType(WayPoint.REF_TYPE_FLAG_GOHOME) }
                    .forEach { route.wayPoints.remove(it) }
            }

            if (land != lands.first()) {
                route.wayPoints.forEach {
                    if (it.isRefType(WayPoint.REF_TYPE_FLAG_START)) {
                        // Start points of later lands take the transfer height and speed. The
                        // height type comes from the terrain mode combined with the transfer's
                        // terrain flag.
                        it.height = option.fieldTransfer.height
                        it.speed = option.fieldTransfer.speed
                        it.heightType =
                            b.heightType(option.terrain.mode, option.fieldTransfer.terrainEnabled)


                        // The rewrite replaces the start flag with work and shift, but keeps the
                        // guide bit if the point had one.
                        if(it.isRefType(WayPoint.REF_TYPE_GUIDE)){
                            it.ref_type = WayPoint.REF_TYPE_FLAG_WORK or WayPoint.REF_TYPE_SHIFT or WayPoint.REF_TYPE_GUIDE
                        }else{
                            it.ref_type = WayPoint.REF_TYPE_FLAG_WORK or WayPoint.REF_TYPE_SHIFT
                        }

                        if(it.isRefType(WayPoint.REF_TYPE_SHIFT)){
                            it.param0 = WayPoint.PARAM0_TYPE_SHIFT or 0x10
                        }else if(it.isRefType(WayPoint.REF_TYPE_AVOID)){
                            it.param0 = WayPoint.PARAM0_TYPE_AVOID  or 0x10
                        }else if(it.isRefType(WayPoint.REF_TYPE_TASK) || it.isRefType(WayPoint.REF_TYPE_UNSPRAY)){
                            it.param0 = 0x10;
                        }else{
                            it.param0 = 0x10;
                        }
                    }
                }
            }

            val n = route.wayPoints.last()
            n?.run {
                startPoint = LatLngAlt(lat, lng, startPoint.altitude)
            }

            route.wayPoints.forEach {
                // Every point is tagged with its land's createTime, the same id used to match
                // transfer entries.
                it.ref_land = land.createTime
            }

            // startIndex is the first work task point that has a real ref_index. If there is none,
            // indexOfFirst gives -1 and max turns that into 0.
            var startIndex = route.wayPoints.indexOfFirst {
                it.isRefType(WayPoint.REF_TYPE_FLAG_WORK)
                        && it.isRefType(WayPoint.REF_TYPE_TASK)
                        && it.ref_index != -1
            }.run { Math.max(0, this) }

            // endIndex is the point just before the first go-home point. If there is no go-home
            // point, or it sits at index 0 or 1, the result is 0 and becomes the last index. For
            // example, go-home at 12 gives 11, while none in a 30-point route gives 29.
            var endIndex = route.wayPoints.indexOfFirst {
                it.isRefType(WayPoint.REF_TYPE_FLAG_GOHOME)
            }.run {
                if (this < 0) {
                    0
                } else {
                    Math.max(this - 1, 0)
                }
            }.run {
                if (this == 0) {
                    route.wayPoints.size - 1
                } else {
                    this
                }
            }

            // Offsets are absolute in the combined list. For example, with 40 points already
            // added, startIndex 3 and endIndex 20, the section starts at 43 and holds 18 points.
            val sectionStart = out.wayPoints.size + startIndex
            val sectionCount = Math.max(endIndex - startIndex + 1, 0)

            val baseIndex = out.wayPoints.size
            route.wayPoints.forEachIndexed { index, it ->
                it.index = baseIndex + index
                out.wayPoints.add(it)
            }

            prevLand = land

            // b.option is this land's clone, so each section records that land's own start, end
            // and reverse values.
            sections.add(StandardRoute.Option.Section().apply {
                landId = land.createTime
                start = b.option!!.startIndex
                end = b.option!!.endIndex
                isReverse = b.option!!.reverse
            })

            out.sections.add(Route.RouteSection().apply {
                // The id is the loop index, so skipped lands leave gaps in the ids.
                id = landIndex.toLong()
                guid = out.guid
                landId = land.createTime
                landGuid = land.name
                indexOfWayPoint = sectionStart
                wayPointCount = sectionCount
            })

        }

        val option = project.option as StandardRoute.Option
        out.option = option
        (out.option as StandardRoute.Option).sections = sections

        var flightTime = FlightTimeEstimator().estimateFlightTime(out)

        // build state flags: 1 = beyond minimum spacing, 2 = collisions
        var buildState = 0
        // Bit 1 of build_state is the minimum-spacing flag, and bit 2 marks recorded collisions.
        if (isBeyondMinSpacing(flightTime)) {
            buildState = buildState or 1
        }

        if (wayPoints.size > 0) {
            buildState = buildState or 2
            out.summary.put("collisions", wayPoints)
        }

        out.summary.put("build_state", buildState)

        // These indexes come from the project option, not from any single land's option.
        out.summary.put("start_index", option.startIndex)
        out.summary.put("end_index", option.endIndex)

        var area = RouteGeometry.getRouteArea(out)
        out.summary.put("area_size", area)
        out.summary.put("estimate_time", flightTime.toInt())
        // Dosage here is route area times sprayDosage, whereas the spiral builder uses flight
        // time. For example, area 2.0 with 15 gives 30.
        out.summary.put("estimate_dosage", (area * option.sprayDosage))

        out.multiLand = true

        return out
    }

}
