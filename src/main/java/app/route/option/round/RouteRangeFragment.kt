/*
 * Lets the user choose which run of the field's reference lines a standard route covers, using a
 * range bar, a thumbnail bar for long lists, and a map overlay. The range bar and thumbnail bar
 * keep each other in step through listeners. Changes made on the range bar go to rangeListener and
 * push option's indices to the overlay. The next button works out a new range that follows the
 * last recorded or saved one, builds route geometry with StandardRouteGenerator, and shrinks the
 * range until the estimated round trip fits the drone's remaining flight time. land and option
 * must be set before onViewCreated runs, project and uav before the next button is tapped, and the
 * hosting activity must implement IMapSupport.
 */
package app.route.option.round

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.core.content.res.ResourcesCompat
import app.common.ResUtils
import app.db.dao.ProfileDaoImpl
import app.field.FieldData as LandingPoint
import app.geo.coordinates.geometryFactory
import app.geo.coordinates.toCoordinate
import app.geo.coordinates.toPoint
import app.geo.coordinates.toPolygon
import app.geo.mixer.LineMixer
import app.geo2.GeoPoint2
import app.geo2.GeoProjection
import app.map.core.MapController
import map.factory.MapFactoryHolder
import map.view.MarkMapView as IThumbOverlay
import app.route.build.StandardRouteGenerator
import app.route.builder.FlightTimeCalculator
import app.route.dao.RouteRecordDao
import app.route.geometry.RouteProgressTracker
import app.uav.model.Uav
import app.route.option.round.RouteOptionState as PathStatus
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import com.vividsolutions.jts.algorithm.distance.DiscreteHausdorffDistance
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.LineSegment
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.core.map.IMapSupport
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase
import com.ralranix.agri.operation.uav.p.base.exception.RouteBuildException
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.view.StandardRouteRangeBar
import com.ralranix.agri.operation.ugv.r.common.widget.StandardRouteThumbnailBar
import com.xaircraft.support.geo.LatLng
import java.util.Arrays
import java.util.Collections

class StandardRouteRangeOptionContentStandard : BaseFragment() {

    //// 状态 -- ////
    lateinit var project: RouteProject
    /**
     * Field whose workArea.refLines are the selectable units; indices in both bars, in option and
     * in the builder all point into that list.
     */
    lateinit var land: LandingPoint
    lateinit var uav: Uav
    /**
     * Shared with the overlay callback; the next button writes startIndex and endIndex into it,
     * and syncOverlayRange reads them back out.
     */
    lateinit var option: StandardRoute.Option
    /**
     * Assigned in onCreate from the hosting activity, so it is ready before onViewCreated and
     * onDestroyView use it.
     */
    lateinit var map: MapController
    /**
     * Orientation passed to the range bar; the step buttons flip the sign of their single-line
     * step when it is false, so each button's step follows the bar's orientation.
     */
    var leftToRight = true
    /**
     * Per-line state fed to both bars; its size also decides whether the thumbnail bar is shown.
     */
    var status: List<PathStatus> = ArrayList()
    /**
     * Initial range applied to both bars in initView; setRange updates it together with the range
     * bar.
     */
    var rangeStart = 0
    var rangeEnd = 0

    var rangeListener: RangeListener? = null

    var reverseListener: ReverseListener? = null

    /**
     * Toggled by cb_reverse_forward and only reported through reverseListener; route building here
     * reads option.reverse instead.
     */
    var reversed = false

    override fun getLayoutId(): Int {
        return LayoutIds.p_uav_fragment_route_option_standard_range_of_standard_bak
    }

    /**
     * view 主要逻辑处理
     */
    override fun onViewReady() {

        // Each of the four step buttons moves one thumb of the range bar by one line and then
        // reports the range as settled; with leftToRight false, btn_start_left turns a start of 4
        // into 5.
        requireView().findViewById<ImageButton>(ResourceIds.btn_start_left).isEnabled = true
        requireView().findViewById<ImageButton>(ResourceIds.btn_start_left).setOnClickListener {
            val v = requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range)
            v.rangeStart = v.rangeStart + if (leftToRight) -1 else 1
            rangeListener?.onRangeSettled()
        }

        requireView().findViewById<ImageButton>(ResourceIds.btn_start_right).isEnabled = true
        requireView().findViewById<ImageButton>(ResourceIds.btn_start_right).setOnClickListener {
            val v = requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range)
            v.rangeStart = v.rangeStart + if (leftToRight) 1 else -1
            rangeListener?.onRangeSettled()
        }

        requireView().findViewById<ImageButton>(ResourceIds.btn_end_left).isEnabled = true
        requireView().findViewById<ImageButton>(ResourceIds.btn_end_left).setOnClickListener {
            val v = requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range)
            v.rangeEnd = v.rangeEnd + if (leftToRight) -1 else 1
            rangeListener?.onRangeSettled()
        }


        requireView().findViewById<ImageButton>(ResourceIds.btn_end_right).isEnabled = true
        requireView().findViewById<ImageButton>(ResourceIds.btn_end_right).setOnClickListener {
            val v = requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range)
            v.rangeEnd = v.rangeEnd + if (leftToRight) 1 else -1
            rangeListener?.onRangeSettled()
        }

        // Computes the next range to fly and posts it to the range bar. No route is handed on from
        // here, only the start and end indices.
        requireView().findViewById<Button>(ResourceIds.btn_next).visibility = View.VISIBLE
        requireView().findViewById<Button>(ResourceIds.btn_next).setOnClickListener {
            val land = land
            val s = land.workArea.refLines.size

            var startIndex = -1
            var endIndex = -1

            var yes = false

            // Continue from the range of the last recorded route, or from the stored profile values
            try {
                // Looks for a route already recorded for this contract and field. Any failure in
                // the lookup or in the casts ends in the catch, which falls back to the saved
                // profile values.
                val route = RouteProgressTracker.loadRoute(project.contractGuid, land.name)
                if (route is StandardRoute) {
                    val indexArray = RouteProgressTracker.toCompletedIndexArray(route)
                    Arrays.toString(indexArray)

                    // Completed indices [3, 4, 5] give min 3 and max 5. An empty array leaves min
                    // at Int.MAX_VALUE and max at -1, which the clamping further down pulls into
                    // 0..s-1.
                    var min = Int.MAX_VALUE
                    var max = -1
                    for (index in indexArray) {
                        if (index <= min) min = index
                        if (index >= max) max = index
                    }

                    val entity = (RouteRecordDatabase.instance.routeRecordLogDao() as RouteRecordDao)
                        .findByRouteGuid(route.guid)
                    // For any state other than 200 the stored start is kept and the end becomes
                    // the completed extreme that is not the start: start 3 with completed 3..5
                    // gives 3..5, and start 5 gives 5..3. A route in state 200 keeps its stored
                    // start and end.
                    if (entity.routeState != 200) {
                        startIndex = (route.option as StandardRoute.Option).startIndex
                        endIndex = if (startIndex == min) {
                            max
                        } else {
                            min
                        }
                    } else {
                        startIndex = (route.option as StandardRoute.Option).startIndex
                        endIndex = (route.option as StandardRoute.Option).endIndex
                    }
                    yes = true
                }
            } catch (e: Exception) {
                // Any exception discards partial results so the profile lookup below decides
                // instead.
                e.printStackTrace()
                endIndex = -1
                yes = false
                startIndex = -1
            }

            // No usable record: read the last range saved in the profile store under the field's
            // name; a missing entry yields -1.
            if (!yes) {
                var value = ((PrivateDB.instance ?: throw NullPointerException("Personal DB was not init"))
                    .profileDao() as ProfileDaoImpl)
                    .getProfile("Land", land.name, "lastRangeStart")?.value?.let {
                        Integer.parseInt(it)
                    } ?: -1

                startIndex = value

                value = ((PrivateDB.instance ?: throw NullPointerException("Personal DB was not init"))
                    .profileDao() as ProfileDaoImpl)
                    .getProfile("Land", land.name, "lastRangeEnd")?.value?.let {
                        Integer.parseInt(it)
                    } ?: -1

                endIndex = value

            }

            // Picks the block of lines after the previous one, moving in the same direction. With
            // s = 10: last 2..5 gives 6..9, last 5..9 wraps to 0..9, last 8..3 gives 2..0, and
            // last 8..0 has no line left below it, so it restarts at 0..9.
            if (startIndex != -1 && endIndex != -1) {
                val lastStart = Math.min(Math.max(startIndex, 0), s - 1)
                val lastEnd = Math.min(Math.max(endIndex, 0), s - 1)
                if (lastStart <= lastEnd) {
                    startIndex = lastEnd + 1
                    if (startIndex >= s) startIndex = 0
                    endIndex = s - 1
                } else {
                    startIndex = lastEnd - 1
                    if (startIndex >= 0) {
                        endIndex = 0
                    } else {
                        startIndex = 0
                        endIndex = s - 1
                    }
                }
            } else {
                // Nothing is known about earlier work, so the range covers every line.
                startIndex = 0

                endIndex = s - 1
            }

            // Final clamp into 0..s-1. With no ref lines s - 1 is -1, so both indices end up as
            // -1.
            startIndex = Math.min(Math.max(startIndex, 0), s - 1)

            endIndex = Math.min(Math.max(endIndex, 0), s - 1)



            val builder = StandardRouteGenerator()

            // Time budget for one sortie: 95% of the drone's estimated remaining flight time,
            // truncated to a Long (600 becomes 570). It is stored in minSpacing and compared below
            // against sums of estimateFlightTime results.
            val lastFlightTime = (FlightTimeCalculator.calcRemainingFlightTime(uav) * 0.95).toLong()
            builder.minSpacing = lastFlightTime
            builder.landingPoint = land
            // Planar projection centred on the first boundary point; every polygon, buffer and
            // distance below is measured in this frame.
            builder.projection = GeoProjection(land.fieldGroups[0].points[0].latitude, land.fieldGroups[0].points[0].longitude)
            builder.polygon = toPolygon(builder.projection!!, land.fieldGroups[0].points)
            // The boundary buffer comes from workArea.minLongitude. When that is not positive, it
            // is measured as the Hausdorff distance from the first ref line's first point to the
            // field polygon. Any result under 0.5 becomes 1.5.
            var boundaryBuffer = land.workArea.minLongitude
            if (boundaryBuffer <= 0.0) {
                if (land.workArea.refLines.isNotEmpty()) {
                    if (land.workArea.refLines[0].points.isNotEmpty()) {
                        val p1 = land.workArea.refLines[0].points[0]
                        val p = builder.projection!!.toPlanar(p1)
                        boundaryBuffer =
                            DiscreteHausdorffDistance(geometryFactory.createPoint(Coordinate(p.x, p.y)),
                                builder.polygon
                            ).orientedDistance()
                    }

                }
            }
            if (boundaryBuffer < 0.5)
                boundaryBuffer = 1.5
            // The obstacle buffer comes from workArea.maxLatitude with a floor of 1.5: 1.0 becomes
            // 1.5, while 2.0 stays.
            var obstacleBuffer = land.workArea.maxLatitude
            if (obstacleBuffer < 1.5)
                obstacleBuffer = 1.5
            builder.polygons = mutableListOf()
            val forbiddenList = land.obstacleGroups

            // Obstacle groups with no points are skipped; the rest are projected into the same
            // planar frame as the boundary.
            for (obstacleGroup in forbiddenList) {
                if (obstacleGroup.points.isNotEmpty()) {
                    builder.polygons!!.add(toPolygon(builder.projection!!, obstacleGroup.points))
                }
            }

            // The mixer and the calculator get the same buffers, boundary and obstacles, so both
            // work on one shrunken area.
            val mixer = LineMixer(geometryFactory)
            builder.terrainData = mixer
            builder.terrainData!!.setBoundaryBuffer(boundaryBuffer)
            builder.terrainData!!.setObstacleBuffer(obstacleBuffer)
            builder.terrainData!!.setBoundary(builder.polygon)
            builder.terrainData!!.setObstacles(builder.polygons)

            val projection = builder.projection
            builder.calculator.boundary = builder.polygon
            builder.calculator.obstacles = builder.polygons
            // The !! makes a null buffer zone throw here before any route is built.
            val p =
                builder.calculator.computeBufferZone(boundaryBuffer, obstacleBuffer)!!
            val list = p.coordinates
            val outList = mutableListOf<LatLng>()
            // The final coordinate is skipped. In a closed JTS ring it repeats the first, so
            // roundPoints lists each corner once.
            for (i in 0 until list.size - 1) {
                val c = list[i]
                outList.add(projection!!.toGeo(c.x, c.y) as LatLng)
            }

            builder.roundPoints = outList
            builder.option = option
            // index and count carry the start and end line indices into the generator.
            builder.index = startIndex
            builder.count = endIndex
            val aircraft = uav
            // The origin takes the flightMode latitude and longitude at altitude 0 and serves as
            // both the departure and the return point in the time estimates.
            aircraft.flightMode.let {
                builder.setOrigin(it.latitude, it.longitude, 0.0)
            }
            val landingPoint = builder.landingPoint ?: throw RouteBuildException(4096)

            val projection2 = builder.projection
            val origin = builder.origin

            // Clamped again against the land's own ref line count, so from and to are valid
            // indices whenever at least one line exists.
            val from = Math.max(0, Math.min(builder.index, landingPoint.workArea.refLines.size - 1))
            val to = Math.max(0, Math.min(builder.count, landingPoint.workArea.refLines.size - 1))
            val refLinesList = landingPoint.workArea.refLines

            builder.segments = mutableListOf()
            if (refLinesList != null && refLinesList.isNotEmpty()) {
                // One working copy per ref line. Odd-numbered copies are reversed so consecutive
                // lines run in alternating directions; the land's own lines stay untouched.
                for (refLineIndex in refLinesList.indices) {
                    val temp = refLinesList[refLineIndex]
                        try {
                            val refLine = temp.copy()
                            if (refLineIndex % 2 == 1) {
                                Collections.reverse(refLine.points)
                            }
                            // With both ends kept, the time loop further down sums a single
                            // straight leg per line.
                            if (!builder.pathHelper.visible) {
                                // 只保留即将展示给用户的点，即起始点和结束点
                                val first = refLine.points[0]// 起始点
                                val last = refLine.points[refLine.points.size - 1]// 结束点
                                val iterator = refLine.points.iterator()
                                while (iterator.hasNext()) {
                                    val point = iterator.next()
                                    if (point != first && point != last) {
                                        iterator.remove()
                                    }
                                }
                            }
                            builder.segments?.add(refLine)
                        } catch (e: CloneNotSupportedException) {
                            e.printStackTrace()
                        }
                }
            }


            val headlandList = landingPoint.headlandGroups
            // Headland polygons replace any earlier list and use the same planar frame; they are
            // skipped when the projection is null.
            if (headlandList != null && headlandList.isNotEmpty()) {
                builder.polygonList.clear()
                val headlandProjection = builder.projection
                if (headlandProjection != null) {
                    for (headlandGroup in headlandList) {
                        val headland = toPolygon(headlandProjection, headlandGroup.points)
                        builder.polygonList.add(headland)
                    }
                }
            }

            // Decides builder.enabled from which side of the starting line the next line lies on.
            // The neighbour is from + 1 when moving forward and from - 1 otherwise, clamped.
            // orientationIndex of its first point against the start line's first-to-last segment
            // gives 1 for left, -1 for right and 0 for collinear, and only -1 sets enabled to
            // false. This reads the original ref lines, not the reversed copies.
            if (landingPoint.workArea.refLines.size > 1) {

                val startBefore = Math.max(0, Math.min(from, landingPoint.workArea.refLines.size - 1))
                val count = landingPoint.workArea.refLines.size

                val endBefore = Math.max(0, Math.min(if (from <= to) startBefore + 1 else startBefore - 1, count - 1))

                val lineStart = landingPoint.workArea.refLines[startBefore]
                val lineEnd = landingPoint.workArea.refLines[endBefore]
                val firstStart = lineStart.points[0]
                val firstEnd = lineStart.points[lineStart.points.size - 1]

                val segment =
                    LineSegment(toCoordinate(projection2!!, firstStart), toCoordinate(projection2, firstEnd))
                val index = segment.orientationIndex(toCoordinate(projection2, lineEnd.points[0]))
                if (index == 1) {
                    builder.enabled = true
                } else if (index == -1) {
                    builder.enabled = false
                } else if (index == 0) {
                    builder.enabled = true
                }
            }

            // Code 4098 marks a missing projection or segment list, and 4097 an empty segment
            // list, which is the outcome when the field has no ref lines.
            if (builder.projection == null) {
                throw RouteBuildException(4098)
            }
            val segments = builder.segments ?: throw RouteBuildException(4098)
            if (segments.size <= 0) {
                throw RouteBuildException(4097)
            }

            val projectionPojo = builder.projection!!
            val point = toPoint(projectionPojo, origin)
            val start = segments[from]
            val startPoint = toPoint(projectionPojo, start.points[0])
            val endPoint = toPoint(projectionPojo, start.points[start.points.size - 1])

            // Makes the route begin at the end of the first line nearer the origin. If the origin
            // is 30 from the first point and 10 from the last, every segment is flipped, which
            // keeps the alternating pattern.
            if (point.distance(startPoint) >= point.distance(endPoint)) {
                for (segment in segments) {
                    Collections.reverse(segment.points)
                }
            }

            // option.reverse flips all segments once more after the nearest-end choice, so the
            // route then starts from the far end.
            if (builder.option.reverse) {
                for (segment in segments) {
                    Collections.reverse(segment.points)
                }
            }

            // 计算单程最大覆盖距离
            run {
                // Zero paths aborts with a localized message. If that string cannot be loaded, the
                // placeholder text is thrown instead.
                if (builder.option.paths == 0) {
                    val string = try {
                        ResUtils.resources.getString(StringResources.p_uav_0228_114)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                    throw RuntimeException(string)
                }
                // i starts one step behind from, so the pre-increment or pre-decrement in the loop
                // condition visits from first and stops after to.
                val forward = from <= to
                var i = if (forward) from - 1 else from + 1
                val path = segments[from]
                // The first estimate is the approach from the origin to the start of the first
                // line at the start speed.
                var flightTime = if (path.points.isNotEmpty()) {
                    builder.estimateFlightTime(origin, path.points[0], builder.option.start.speed)
                } else {
                    0.0
                }
                var target = to
                while (if (forward) ++i <= to else --i >= to) {
                    val segment = segments[i]
                    var compute = 0.0
                    val points = segment.points
                    var last: GeoPoint2? = null
                    for (linePoint in points) {
                        if (last != null) {
                            compute += builder.estimateFlightTime(last, linePoint, builder.option.speed)
                        }
                        last = linePoint
                    }
                    flightTime += compute
                    if (flightTime > builder.minSpacing) {
                        target = i
                        break
                    }
                    target = i
                }
                target = Math.max(0, Math.min(target, landingPoint.workArea.refLines.size - 1))
                // Checks the estimate against a generated route. Times are summed from the origin
                // through each waypoint at its own speed and back to the origin at the go-home
                // speed. While the total exceeds the budget, the target steps one line toward
                // from; if route 2..4 costs 700, the next try is 2..3. The comparison with from
                // happens only after a step.
                while (true) {
                    val route = builder.generateRoute(origin, from, target)
                    var totalFlightTime = 0.0
                    var previous: GeoPoint2 = origin
                    for (wayPointIndex in 0 until route.wayPoints.size) {
                        val wayPoint = route.wayPoints[wayPointIndex] as WayPoint
                        totalFlightTime += builder.estimateFlightTime(previous, wayPoint, wayPoint.speed)
                        previous = wayPoint
                    }
                    totalFlightTime += builder.estimateFlightTime(previous, origin, builder.option.goHome.speed)
                    if (totalFlightTime <= builder.minSpacing) {
                        break
                    }
                    if (from > target) {
                        target++
                    } else {
                        target--
                    }
                    if (target == from) {
                        break
                    }
                }

                // The fitted range goes into option and, through setRange, onto the range bar.
                option.startIndex = from
                option.endIndex = target
                setRange(from, target)
            }
        }


        // Only flips the flag and notifies reverseListener; the bar's range is left as it is.
        requireView().findViewById<ImageButton>(ResourceIds.cb_reverse_forward).setOnClickListener {
            this@StandardRouteRangeOptionContentStandard.reversed = !this@StandardRouteRangeOptionContentStandard.reversed
            reverseListener?.onReversedChanged(this@StandardRouteRangeOptionContentStandard.reversed)
        }

        // Swaps the two thumbs, so a range 3..8 becomes 8..3 and the flying direction along the
        // lines is reversed.
        requireView().findViewById<ImageButton>(ResourceIds.cb_reverse_left).setOnClickListener { view ->
            val start = requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).rangeStart
            val end = requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).rangeEnd
            requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).rangeStart = end
            requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).rangeEnd = start
            rangeListener?.onRangeSettled()
        }

        // Copies the thumbnail window into the range bar as both the selected range and the
        // visible range.
        requireView().findViewById<ImageButton>(ResourceIds.btn_capture).isEnabled = true
        requireView().findViewById<ImageButton>(ResourceIds.btn_capture).setOnClickListener {

            val start = requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).thumbStart
            val end = requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).thumbEnd

            this@StandardRouteRangeOptionContentStandard.requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).rangeStart = start
            this@StandardRouteRangeOptionContentStandard.requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).rangeEnd = end
            this@StandardRouteRangeOptionContentStandard.requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setVisibleRange(start, end)

            rangeListener?.onRangeSettled()

        }
    }

    /**
     * Configures the thumbnail bar first, because the range bar's visible range below is read from
     * the thumbnail's thumbs.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {


        requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).setMoveThumbFromTouchTrack(false)
        requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).setMaxVisualNumber(30)
        requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).setData(status)
        requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).setRangeStart(rangeStart)
        requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).setRangeEnd(rangeEnd)
        requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).setThumbStart(rangeStart - 2)
        requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).setOnThumbChangedListener(object : StandardRouteThumbnailBar.OnThumbChangedListener {

            // Moves the range bar's visible window to match the thumbnail; thumbs 5..34 give a
            // visibleCount of 30.
            override fun onThumbChanged(startThumb: Int, endThumb: Int) {
                val view = requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range)
                view.visibleStart = startThumb
                view.visibleEnd = endThumb
                view.visibleCount = endThumb - startThumb + 1
                view.invalidate()
            }
        })
        // Shown only when there are more than 30 lines, matching the setMaxVisualNumber(30) limit
        // above.
        requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).visibility = if (status.size > 30)
            View.VISIBLE
        else
            View.GONE



        requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setThumbDrawableStart(
            ResourcesCompat.getDrawable(
                resources,
                DrawableIds.p_uav_ic_route_range_thumb_start,
                null
            )
        )
        requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setThumbDrawableEnd(
            ResourcesCompat.getDrawable(
                resources,
                DrawableIds.p_uav_ic_route_range_thumb_end,
                null
            )
        )
        requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setLeftToRight(leftToRight)
        requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setData(status)
        requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setLockRangeStart(false)
        requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setVisibleRange(
            requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).thumbStart,
            requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).thumbEnd
        )
        requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setRangeStart(rangeStart)
        requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setRangeEnd(rangeEnd)


        // Dragging the range bar's track moves the thumbnail window start along with it.
        requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setOnTrackDragListener(object : StandardRouteRangeBar.OnTrackDragListener {
            override fun onTrackDrag(startIndex: Int, endIndex: Int) {
                this@StandardRouteRangeOptionContentStandard.requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).thumbStart = startIndex
                this@StandardRouteRangeOptionContentStandard.requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).invalidate()
            }
        })

        requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).setOnRangeChangedListener(object :
            StandardRouteRangeBar.OnRangeChangedListener {
            // Live thumb moves: mirror them on the thumbnail, report them, and refresh the
            // overlay.
            override fun onRangeChanged(rangeBar: StandardRouteRangeBar,
                                        leftThumbIndex: Int, rightThumbIndex: Int) {
                this@StandardRouteRangeOptionContentStandard.requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).setRangeStart(leftThumbIndex)
                this@StandardRouteRangeOptionContentStandard.requireView().findViewById<StandardRouteThumbnailBar>(ResourceIds.sb_thumbnail).setRangeEnd(rightThumbIndex)
                rangeListener?.onRangeChanged(leftThumbIndex, rightThumbIndex)
                syncOverlayRange(this@StandardRouteRangeOptionContentStandard)
            }

            // Fires once a drag ends, so listeners that only need the final range can wait for
            // onRangeSettled.
            override fun onRangeChangeEnd(rangeBar: StandardRouteRangeBar) {
                rangeListener?.onRangeSettled()
                syncOverlayRange(this@StandardRouteRangeOptionContentStandard)
            }
        })

    }

    /**
     * Finds the overlay under its class simple name, the same key used in onViewCreated and
     * onDestroyView, and returns silently if it is absent. It pushes option's indices, not the
     * bar's current thumbs.
     */
    private fun syncOverlayRange(s: StandardRouteRangeOptionContentStandard) {
        val map = (s.map)
        val overlay = map.overlayManager.getOverlay<IThumbOverlay>(IThumbOverlay::class.java.simpleName)
            ?: return
        overlay.setWidth(s.option.startIndex)
        overlay.setColor(s.option.endIndex)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the hosting activity does not implement IMapSupport.
        map = (activity as IMapSupport).map
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the overlay under its key, so the next view creation builds or finds a fresh
        // one.
        map.overlayManager.remove(IThumbOverlay::class.java.simpleName)
    }

    /**
     * 设置范围
     */
    private fun setRange(startRange: Int, endRange: Int) {
        // Updates both fields and the range bar inside postIfAttached rather than directly in the
        // click handler.
        postIfAttached {
            rangeStart = startRange
            rangeEnd = endRange
            requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).rangeStart = startRange
            requireView().findViewById<StandardRouteRangeBar>(ResourceIds.sb_range).rangeEnd = endRange
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val land = land
        val option = option
        val map = map

        // Reuses an overlay already registered under the key. Otherwise it creates one through the
        // map factory, which throws if no factory is set, and registers it.
        var overlay: IThumbOverlay? = map.overlayManager.getOverlay<IThumbOverlay>(IThumbOverlay::class.java.simpleName)

        if (overlay == null) {
            val factory = MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init")
            overlay = factory.createPresenter(map, IThumbOverlay::class.java) as IThumbOverlay
            map.overlayManager.add(overlay, IThumbOverlay::class.java.simpleName)
        }

        // Shows the field, pushes option's current indices, and hands the overlay a callback
        // holding this fragment and the same option object.
        overlay.showItem(land)
        overlay.setWidth(option.startIndex)
        overlay.setColor(option.endIndex)
        overlay.setCallback(RouteRangeListener(this, option))
    }

    /**
     * onRangeChanged fires on live thumb moves. onRangeSettled fires after a drag ends and after
     * each step button, swap and capture.
     */
    interface RangeListener {
        fun onRangeChanged(start: Int, end: Int)

        fun onRangeSettled()
    }

    /**
     * Reports each toggle of cb_reverse_forward with the new value of reversed.
     */
    interface ReverseListener {
        fun onReversedChanged(reversed: Boolean)
    }

}
