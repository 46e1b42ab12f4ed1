/*
 * Turns a field's boundary entries and a SpiralRoute.Option into a SpiralRoute. The route has a
 * start leg from the takeoff origin, optionally through guide points, then one work waypoint per
 * selected boundary index, an optional go-home leg, and a summary of counts, time and dosage.
 * setLand must run before build: it stores the field, creates the shared projection and loads the
 * field's obstacle polygons into avoidPlanner, which avoidPath then uses for every leg. option
 * must also be assigned first, since build and the height and spray helpers read it with non-null
 * assertions. Detour waypoints from avoidPath are inserted only when RouteSwitch.enabled is set.
 */
package app.route.build

import app.common.ResUtils
import app.field.FieldData
import app.geo.coordinates.geometryFactory
import app.geo.coordinates.toPolygon
import app.geo.measure.GeoMath
import app.geo.mixer.LineMixer
import app.geo2.GeoPoint2
import app.geo2.GeoProjection
import app.uav.resource.StringResources
import com.vividsolutions.jts.geom.Polygon
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.AVOID_DISABLE
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.AVOID_ENABLE
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.HEAD_TYPE_FORWARD
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.HEAD_TYPE_HOLD
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.HEIGHT_TYPE_1
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.HEIGHT_TYPE_2
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.HEIGHT_TYPE_3
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.HEIGHT_TYPE_6
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.HEIGHT_TYPE_DEM
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.REF_TYPE_AVOID
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.REF_TYPE_FLAG_GOHOME
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.REF_TYPE_FLAG_START
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.REF_TYPE_FLAG_WORK
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.REF_TYPE_GUIDE
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.REF_TYPE_TASK
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.SPRAY_3
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.SPRAY_4
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.SPRAY_ALL_OPEN
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.TYPE_GO_HOME
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.TYPE_HOVER
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint.Companion.TYPE_SPIRAL
import com.ralranix.agri.operation.uav.p.component.route.model.WayPointBuilder
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.LatLngAlt
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Holds the field and option between calls, so one instance builds routes for whichever field was
 * last passed to setLand.
 */
class SpiralRouteBuilder : RouteBuilderBase<SpiralRoute>() {
    /**
     * Set only by setLand; build throws a resource-string RuntimeException while it is still null.
     */
    private var land: FieldData? = null
    /**
     * Shared obstacle planner whose obstacles are replaced on each setLand and which every
     * avoidPath call reads.
     */
    val avoidPlanner = LineMixer(geometryFactory)

    override fun build(): SpiralRoute {
        val option = this.option!!
        if (land == null) {
            throw RuntimeException(ResUtils.getString(StringResources.p_uav_route_build_error_1))
        }
        if (land!!.boundary.isEmpty()) {
            throw RuntimeException(ResUtils.getString(StringResources.p_uav_0228_308))
        }
        // The first selected index is dereferenced below without a range check, so an empty list
        // must be rejected here.
        if (option.spiralPointIndexes.isEmpty()) {
            throw RuntimeException(ResUtils.getString(StringResources.p_uav_route_build_error_4))
        }
        val route = SpiralRoute()
        route.type = 4
        route.option = option
        route.takeOffPoint = origin.clone() as LatLngAlt
        route.wayPoints = arrayListOf()
        val startOption = option.start
        if (land == null) {
            throw RuntimeException(ResUtils.getString(StringResources.p_uav_route_build_error_1))
        }
        // Unlike the work loop, this lookup does not skip out-of-range indexes, so a bad first
        // index throws here instead of being skipped.
        val firstPoint = land!!.boundary[option.spiralPointIndexes.first()].config.reference
                ?: throw RuntimeException("wrong data error code:10010")
        // Outside terrain mode 2 the start leg never flies lower than the first spiral point's
        // relative height; for example option height 10 and a computed point height 15.2 give
        // 15.2.
        val startWaypointHeight = if (option.terrain.mode == 2) {
            startOption.height.toDouble()
        } else {
            max(startOption.height.toDouble(), firstPoint.altitude.heightFromAltitude())
        }
        val startWpFlag = WayPointBuilder()
            .setRefType(REF_TYPE_FLAG_START)
            .setHeadType(if (startOption.autoObstacleAvoid) HEAD_TYPE_FORWARD else HEAD_TYPE_HOLD)
            .setAvoid(if (startOption.autoObstacleAvoid) AVOID_ENABLE else AVOID_DISABLE)
            .setSpeed(startOption.speed)
            .setHeight(startWaypointHeight)
            .setHeightType(heightType(startOption.terrainEnabled, option.terrain.mode == 2))
        if (startOption.isGuideEnabled) {
            var lastPoint: GeoPoint2 = origin

            // With terrain enabled in mode 2, an extra waypoint at the origin with HEIGHT_TYPE_3
            // is placed before the guide points.
            if (startOption.terrainEnabled && option.terrain.mode == 2) {
                val wp = startWpFlag.build(lastPoint)
                wp.heightType = HEIGHT_TYPE_3
                route.wayPoints.add(wp)
            }
            startOption.guidePoints.forEach {

                val distance = GeoMath.distance(lastPoint, it)
                val tip = it.clone()
                // 处理 Start 引导点
                val wp = startWpFlag.build(tip, REF_TYPE_GUIDE or REF_TYPE_FLAG_START)
                // Guide points closer than 0.1 to the previous point get no avoidance search; the
                // waypoint is appended as is.
                if (distance < 0.1) {
                    route.wayPoints.add(wp)
                } else {
                    // The detour is computed on every longer leg, but it is only inserted ahead of
                    // the guide waypoint when the switch is on and the path has points.
                    val startPath: List<WayPoint> = avoidPath(lastPoint, wp, startWpFlag)
                    // 规避开启 并且 有路径
                    if (RouteSwitch.enabled && startPath.isNotEmpty()) {
                        route.wayPoints.addAll(startPath)
                        route.wayPoints.add(wp)
                    } else {
                        route.wayPoints.add(wp)
                    }
                }
                // The raw guide point, not the built waypoint, becomes the start of the next leg.
                lastPoint = it
            }
            // 拼接引导航线到第一个作业点
            val startPath = avoidPath(lastPoint, firstPoint, startWpFlag)
            // 规避开启 并且 线路不为空
            if (RouteSwitch.enabled && startPath.isNotEmpty()) {
                route.wayPoints.addAll(startPath)
                route.wayPoints.add(startWpFlag.build(firstPoint))
            } else {
                route.wayPoints.add(startWpFlag.build(firstPoint))
            }
        } else {
            // 开启仿地并且航点为跟随飞行的时候
            if (option.terrain.mode == 2 && startOption.terrainEnabled) {
                val wp = startWpFlag.build(origin)
                wp.heightType = HEIGHT_TYPE_3
                route.wayPoints.add(wp)
            }

            // Without guide points the start leg runs straight from the origin to the first spiral
            // point, with any detour placed in between.
            val startPath: List<WayPoint> = avoidPath(origin, firstPoint, startWpFlag)
            if (RouteSwitch.enabled && startPath.isNotEmpty()) {
                route.wayPoints.addAll(startPath)
            }
            route.wayPoints.add(startWpFlag.build(firstPoint))
        }
        if (land == null) {
            throw RuntimeException(ResUtils.getString(StringResources.p_uav_route_build_error_1))
        }

        // Previous work waypoint, used in pass-through mode to judge the climb or descent to the
        // next one.
        var lastPoint: WayPoint? = null
        for (index in option.spiralPointIndexes) {
            // Indexes outside the boundary list are skipped silently, so the route can have fewer
            // work points than spiralPointIndexes has entries.
            if (index >= land!!.boundary.size || index < 0) continue

            val d = land!!.boundary[index]
            val point = d.config.reference ?: throw RuntimeException("加载航点出错")
            // An altitude within 0.01 of zero is treated as missing data and aborts the whole
            // build with the offending index.
            if (point.altitude == 0.0 || abs(point.altitude) < 0.01) {
                throw RuntimeException("Point $index\'s Altitude is Zero")
            }
            // In terrain mode 2 each work point is preceded by a hover waypoint at
            // spiralDeltaHeight over the same position, using the DEM height type.
            if (option.terrain.mode == 2) {
                val limit = WayPoint()
                limit.type = TYPE_HOVER
                limit.ref_altitude = point.altitude
                limit.ref_type = REF_TYPE_TASK or REF_TYPE_FLAG_WORK
                limit.ref_guid = d.createTime.toString()
                limit.ref_index = index
                limit.ref_land = land!!.createTime

                limit.latitude = point.latitude
                limit.longitude = point.longitude
                limit.height = option.spiralDeltaHeight
                limit.heightType = HEIGHT_TYPE_1 or HEIGHT_TYPE_DEM
                limit.speed = 2.5
                limit.headType = HEAD_TYPE_HOLD

                route.wayPoints.add(limit)
            }

            val flag = WayPoint()
            flag.ref_altitude = point.altitude
            flag.ref_type = REF_TYPE_TASK or REF_TYPE_FLAG_WORK
            flag.ref_guid = d.createTime.toString()
            flag.ref_index = index
            flag.ref_land = land!!.createTime
            flag.latitude = point.latitude
            flag.longitude = point.longitude
            flag.speed = 2.5

            // Pass-through mode uses TYPE_HOVER flags that spray; the else branch builds
            // TYPE_SPIRAL flags that carry the spiral parameters.
            if (option.passThrough) {
                flag.type = TYPE_HOVER
                flag.height = point.altitude.heightFromAltitude()
                flag.headType = HEAD_TYPE_HOLD
                flag.heightType = HEIGHT_TYPE_3
                flag.spray = sprayMode()
                // The first work point always holds heading with HEIGHT_TYPE_3; later ones depend
                // on the step from the previous flag.
                if (lastPoint != null) {
                    val horizontalDis = GeoMath.distance(lastPoint, flag)
                    val heightDis = abs(lastPoint!!.height - flag.height)
                    val pitchAngle = abs(Math.toDegrees(atan(heightDis / horizontalDis)))
                    // A height change above 4 or a pitch above 15 degrees keeps hold mode. For
                    // example, 3 up over 10 across gives atan(0.3), about 16.7 degrees, which
                    // holds; 2 over 10, about 11.3 degrees, switches to forward with
                    // HEIGHT_TYPE_2. A zero horizontal distance with any height change gives 90
                    // degrees.
                    if (heightDis > 4 || abs(pitchAngle) > 15) {
                        flag.headType = HEAD_TYPE_HOLD
                        flag.heightType = HEIGHT_TYPE_3
                    } else {
                        flag.headType = HEAD_TYPE_FORWARD
                        flag.heightType = HEIGHT_TYPE_2
                    }
                    val speed = flag.speed
                    val horizontalDistance1 = GeoMath.distance(
                        LatLng(lastPoint!!.latitude, lastPoint!!.longitude),
                        LatLng(flag.latitude, flag.longitude)
                    )
                    // 按 0.85 的减速度估算刹停距离
                    val stopTime = speed / 0.85
                    if (!(horizontalDistance1 > 0.425 * stopTime * stopTime * 2)) {
                        sqrt(horizontalDistance1 / 0.85)
                    }
                } else {
                    flag.headType = HEAD_TYPE_HOLD
                    flag.heightType = HEIGHT_TYPE_3
                }
            } else {
                flag.type = TYPE_SPIRAL
                flag.height = point.altitude.heightFromAltitude()
                flag.headType = HEAD_TYPE_HOLD
                flag.heightType = HEIGHT_TYPE_3

                // Mode 1 stores hover radius and hover time; mode 0 stores spacing, speed and
                // rounds. Lengths and speeds are scaled by 10 and truncated, so a radius of 2.35
                // becomes 23.
                if (option.spiralMode == 1) {
                    flag.spray = sprayMode()
                    flag.param1 = (option.spiralHoverRadius * 10).toInt()
                    flag.param2 = option.spiralHoverTime
                    flag.param3 = 0
                    flag.param0 = (option.spiralDeltaHeight * 10).toInt()
                } else if (option.spiralMode == 0) {
                    // The spiral step is the entry's startOffset plus spacing, but an entry with a
                    // single point is forced to 0.6.
                    val interval = d.config.startOffset + d.config.spacing
                    val ni = if (d.points.size == 1) 0.6 else interval
                    flag.spray = sprayMode()
                    // param1 is never below 7 (0.7 scaled): a spacing of 0.6 gives 7, while 1.25
                    // gives 12 after truncating 12.5.
                    flag.param1 = if (ni < 0.7) {
                        7.0
                    } else {
                        ni * 10
                    }.toInt()
                    flag.param2 = (option.spiralSpeed * 10).toInt()
                    flag.param3 = option.spiralRounds
                    flag.param0 = (option.spiralDeltaHeight * 10).toInt()

                    // Spray time for this point comes from the unclamped spacing times 10, the
                    // scaled speed and the round count.
                    flag.workTime = (SprayTimeCalc.calcSprayTime(
                        (ni * 10).toInt(),
                        flag.param2,
                        flag.param3
                    )).toInt()
                }
            }
            route.wayPoints.add(flag)
            lastPoint = flag
        }

        // 处理 返航
        if (!route.wayPoints.isEmpty() && option.goHomeEnabled) {
            val goHomeOption = option.goHome
            // 起飞归位
            var wp: WayPoint
            var homePoint: GeoPoint2 = origin
            // The option's home point replaces the origin only when its index is non-zero and both
            // coordinates are non-zero.
            if (goHomeOption.index != 0
                && abs(goHomeOption.homePoint.latitude) > 0
                && abs(goHomeOption.homePoint.longitude) > 0
            ) {
                homePoint = goHomeOption.homePoint.clone()
            }
            val lastWp = route.wayPoints.last()
            // Outside terrain mode 2 the return height never drops below the last waypoint's
            // height; for example last 12.5 and option 10 give 12.5.
            val goHomeWaypointHeight = if (option.terrain.mode == 2) {
                goHomeOption.height.toDouble()
            } else {
                max(lastWp.height, goHomeOption.height.toDouble())
            }

            val goHomeWpFlag = WayPointBuilder()
                .setRefType(REF_TYPE_FLAG_GOHOME)
                .setHeadType(if (goHomeOption.autoObstacleAvoid) HEAD_TYPE_FORWARD else HEAD_TYPE_HOLD)
                .setAvoid(if (goHomeOption.autoObstacleAvoid) AVOID_ENABLE else AVOID_DISABLE)
                .setSpeed(goHomeOption.speed)
                .setHeight(goHomeWaypointHeight)
                .setHeightType(heightType(goHomeOption.terrainEnabled, option.terrain.mode == 2))
            // 开启了仿地飞行的返航更新返航高度
            if (option.terrain.mode == 2 && goHomeOption.terrainEnabled) {
                goHomeWpFlag.setHeight(goHomeOption.height.toDouble())
            }
            if (goHomeOption.isGuideEnabled) {
                // 处理 GoHome
                val tmpGuidePoint = goHomeOption.guidePoints[0]
                wp = route.wayPoints.last()

                // The first go-home waypoint repeats the last work position but carries go-home
                // flags, and it keeps the work point's index and reference altitude.
                val wpFlag = goHomeWpFlag.build(wp)
                wpFlag.ref_type = wpFlag.ref_type or REF_TYPE_FLAG_GOHOME
                wpFlag.ref_index = wp.ref_index
                wpFlag.ref_altitude = wp.ref_altitude
                // guideHeightMode 1 keeps the last work height for this waypoint, the detour and
                // the first guide waypoint; other modes use the computed return height.
                if (goHomeOption.guideHeightMode == 1) {
                    wpFlag.height = wp.height
                } else {
                    wpFlag.height = goHomeWaypointHeight
                }
                // 开启了仿地飞行的返航更新返航高度
                if (option.terrain.mode == 2 && goHomeOption.terrainEnabled) {
                    wpFlag.heightType = HEIGHT_TYPE_6
                }
                route.wayPoints.add(wpFlag)
                // 拼接航线到第一个引导点
                val path = avoidPath(wp, tmpGuidePoint, goHomeWpFlag)
                // 规避开启
                if (RouteSwitch.enabled && path.isNotEmpty()) {
                    path.forEach {
                        it.ref_type = it.ref_type or REF_TYPE_FLAG_GOHOME
                        if (goHomeOption.guideHeightMode == 1) {
                            it.height = wp.height
                        } else {
                            it.height = goHomeWaypointHeight
                        }


                    }
                    route.wayPoints.addAll(path)
                }

                // 插入到仿地引导点
                val pwp = goHomeWpFlag.build(tmpGuidePoint)
                pwp.ref_type = pwp.ref_type or REF_TYPE_FLAG_GOHOME


                if (goHomeOption.guideHeightMode == 1) {
                    pwp.height = wp.height
                } else {
                    pwp.height = goHomeWaypointHeight
                }
                route.wayPoints.add(pwp)
                // 拼接跟随引导航线

                goHomeOption.guidePoints.forEach {
                    // Each guide leg starts from whatever waypoint was appended last, so inserted
                    // detours chain correctly.
                    val lp = route.wayPoints.last()
                    val distance = GeoMath.distance(lp, it)
                    val tip = it.clone()

                    // 处理 Home 引导点
                    val point = goHomeWpFlag.build(tip, REF_TYPE_GUIDE or REF_TYPE_FLAG_GOHOME)
                    if (distance < 0.1) {
                        route.wayPoints.add(point)
                    } else {
                        val gohomePath: List<WayPoint> = avoidPath(lp, point, goHomeWpFlag)
                        // 规避开启 并且 有路径
                        if (RouteSwitch.enabled && gohomePath.isNotEmpty()) {
                            route.wayPoints.addAll(gohomePath)
                            route.wayPoints.add(point)
                        } else {
                            route.wayPoints.add(point)
                        }
                    }
                }

                val lp = route.wayPoints.last()
                // The last leg runs from the final guide waypoint to the home point; only its
                // detour is added, and the home point itself is appended only with terrain
                // following.
                val gohomePath = avoidPath(lp, homePoint, goHomeWpFlag)
                // 规避开启 并且 有路径
                if (RouteSwitch.enabled && gohomePath.isNotEmpty()) {
                    route.wayPoints.addAll(gohomePath)
                }

                if (option.terrain.mode == 2 && goHomeOption.terrainEnabled) {
                    val wp = goHomeWpFlag.build(homePoint)
                    wp.ref_type = REF_TYPE_FLAG_GOHOME
                    route.wayPoints.add(wp)
                }
            } else {
                wp = route.wayPoints.last()

                // Without guide points the return starts by repeating the last waypoint's position
                // with go-home settings, using HEIGHT_TYPE_6 when terrain mode 2 and go-home
                // terrain are both on.
                if (option.terrain.mode == 2 && goHomeOption.terrainEnabled) {
                    val wp2 = goHomeWpFlag.build(wp)
                    wp2.heightType = HEIGHT_TYPE_6
                    route.wayPoints.add(wp2)
                } else {
                    val wp2 = goHomeWpFlag.build(wp)
                    route.wayPoints.add(wp2)
                }

                val gohomePath = avoidPath(wp, homePoint, goHomeWpFlag)
                if (RouteSwitch.enabled && gohomePath.isNotEmpty()) {
                    route.wayPoints.addAll(gohomePath)
                }
                // 仿地飞行
                if (option.terrain.mode == 2 && goHomeOption.terrainEnabled) {
                    val wp = goHomeWpFlag.build(homePoint)
                    wp.ref_type = REF_TYPE_FLAG_GOHOME
                    route.wayPoints.add(wp)
                }
            }
            // 设置为返航航点
            route.wayPoints.last().type = TYPE_GO_HOME
        }
        val estimateTime = FlightTimeEstimator().estimateFlightTime(route)
        // build_state is 1 when the estimated time passes isBeyondMinSpacing, otherwise 0.
        val build_state = if (isBeyondMinSpacing(estimateTime)) 1 else 0

        // 计算相邻航点间距离
        val points = route.wayPoints
        val size = points.size
        if (points.isNotEmpty()) {
            var previous: WayPoint? = null
            for (i in 0 until size) {
                val current = points[i]
                if (previous != null && current.ref_type != REF_TYPE_FLAG_START) {
                    GeoMath.distance(current, previous)
                }
                previous = current
            }
        }

        route.summary["build_state"] = build_state
        route.summary["spiral_point_count"] = option.spiralPointIndexes.size
        route.summary["spiral_point_indexes"] = JsonUtils.getGson().toJson(option.spiralPointIndexes)
        // Spiral routes report no covered area, both here and in the progress totals below.
        route.summary["area_size"] = 0.0
        route.summary["estimate_time"] = estimateTime.toInt()
        var dosageCount = 0.0
        route.wayPoints.forEach {
            var hoverTime = 0.0
            // Every waypoint counts 1. In mode 1 the hover time is also added for spiral
            // waypoints only. Example: 10 spiral waypoints with hover time 5 give 60, multiplied
            // by sprayDosage.
            val sprayTime = if (option.spiralMode == 1) {
                // hoverTime is reset per waypoint, so only TYPE_SPIRAL waypoints add the hover
                // time, and only in mode 1.
                if (it.type == TYPE_SPIRAL) hoverTime += option.spiralHoverTime
                0.0
            } else if (option.spiralMode == 0) {
                (SprayTimeCalc.calcSprayTime(
                    (it.param1 / 10.0 * 10).toInt(),
                    it.param2,
                    it.param3
                )).toDouble()
            } else {
                0.0
            }
            dosageCount += 1 + hoverTime + sprayTime
        }
        // The dosage is the per-unit option dosage times the summed per-waypoint units.
        route.summary["estimate_dosage"] = option.sprayDosage * dosageCount
        // Pass-through routes, whose work points are TYPE_HOVER, report zero here.
        val count = route.wayPoints.count { it.type == TYPE_SPIRAL }
        route.progressInfo?.totalCount = count
        route.progressInfo?.totalAreaSize = 0.0
        // The option stored on the route is replaced with the result of option.clone().
        route.option = option.clone() as SpiralRoute.Option
        return route
    }

    /**
     * Every spray-enabled work point gets all nozzles when sprayOpenAll is set, otherwise the
     * combined SPRAY_3 and SPRAY_4 flags.
     */
    private fun sprayMode(): Int {
        return if (option!!.sprayOpenAll) {
            SPRAY_ALL_OPEN
        } else {
            SPRAY_3 or SPRAY_4
        }
    }

    /**
     * Plans a detour from one point to another around the obstacles loaded by setLand, in the
     * projection set there; it needs setLand first because projection is asserted non-null.
     */
    private fun avoidPath(from: GeoPoint2, to: GeoPoint2, builder: WayPointBuilder): List<WayPoint> {

        val path: List<WayPoint> = RoutePlannerKt.buildAvoidingPathWayPoints(
            from,
            to,
            projection!!,
            avoidPlanner,
            builder
        )
        //需要规避途中航点
        path.forEach {
            // 标记规避非进出点
            it.ref_type = it.ref_type or REF_TYPE_AVOID
        }
        return path
    }

    /**
     * The DEM flag is added only when both terrain flags are true; otherwise plain HEIGHT_TYPE_3.
     */
    private fun heightType(terrainEnabled: Boolean, terrainFollow: Boolean): Int {
        return if (terrainEnabled && terrainFollow) HEIGHT_TYPE_DEM or HEIGHT_TYPE_3 else HEIGHT_TYPE_3
    }

    /**
     * Converts an absolute altitude into a height above the origin plus spiralDeltaHeight, adding
     * spiralMaxHeight outside terrain mode 2. Scaling by 10 and truncating keeps one decimal:
     * altitude 105.37, origin 100 and delta 2 in mode 2 give 73.7, then 73, then 7.3. Negative
     * values truncate toward zero.
     */
    private fun Double.heightFromAltitude(): Double {
        return if (option!!.terrain.mode == 2) {
            (((this - origin.altitude) + option!!.spiralDeltaHeight) * 10).toInt().toDouble()
        } else {
            (((this - origin.altitude) + option!!.spiralMaxHeight + option!!.spiralDeltaHeight) * 10).toInt().toDouble()
        } / 10.0
    }

    /**
     * Stores the field and prepares the obstacle avoidance data used by later build calls; the
     * field must have at least one boundary entry whose point list is not empty.
     */
    fun setLand(land: FieldData): SpiralRouteBuilder {
        this.land = land
        val spirals = land.boundary
        if (spirals.isEmpty()) {
            throw NullPointerException("No Spiral Data")
        }
        if (spirals[0].points.isEmpty()) {
            throw NullPointerException("Load data fail!")
        }

        // The projection origin is the first point of the first boundary entry, so obstacle
        // polygons and every planned path share that local frame.
        projection = GeoProjection(LatLng(spirals[0].points[0].latitude, spirals[0].points[0].longitude))
        val obstacles = ArrayList<Polygon>()
        // Obstacle groups without points are skipped rather than turned into empty polygons.
        for (index in 0 until land.obstacleGroups.size) {
            val ob = land.obstacleGroups[index]
            if (ob.points.isEmpty()) {
                continue
            }
            obstacles.add(toPolygon(projection!!, ob.points))
        }
        avoidPlanner.obstacles = obstacles
        // Marks the new obstacle list as changed for the planner, and setObstacleBuffer(1.5) sets
        // its obstacle buffer.
        avoidPlanner.obstaclesDirty = true
        avoidPlanner.setObstacleBuffer(1.5)
        return this
    }

    /**
     * Must be assigned before build; build, sprayMode and heightFromAltitude all read it with
     * non-null assertions.
     */
    var option: SpiralRoute.Option? = null
}
