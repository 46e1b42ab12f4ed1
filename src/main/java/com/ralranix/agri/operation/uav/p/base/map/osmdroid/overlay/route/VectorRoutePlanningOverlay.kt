/*
 * Draws the boundary segments of a custom field as strokes as wide as the spray width, colored by
 * touch, selection and completion state, and then draws the planned route, collision points and
 * the start and home lines on top. setRouteListener supplies the state that drawContent,
 * currentField and indexAt all read. Touch input is hit-tested by indexAt against each projected
 * segment grown by a pixel tolerance. A completed tap or a double tap goes through
 * toggleSelection, which edits the shared selection list and notifies the segment listener. Every
 * visible change calls mapController.redraw so the overlay is drawn again.
 */
package com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.view.MotionEvent
import com.vividsolutions.jts.geom.Coordinate
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.xaircraft.support.geo.LatLng
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import app.map.core.MapController
import app.style.MapStyle
import app.field.FieldData
import com.xaircraft.support.math.jts.JtsHelper
import app.geo.mixer.GeometryHelper
import map.view.VectorRouteMapView
import app.route.draw.MapDrawer
import app.route.draw.RouteOverlay
import app.map.overlay.base.BaseOverlay
import app.map.overlay.route.LabelledPolygonPainter
import app.geo2.GeoPoint2
import kotlin.math.abs

/**
 * 矢量路径规划显示
 */
class VectorRoutePlanningOverlay(map: MapController) : BaseOverlay(), VectorRouteMapView {
    /**
     * Called after every toggle, with the toggled index and the whole selection list after the
     * change.
     */
    private var segmentListener: VectorRouteMapView.SegmentListener? = null

    /**
     * setSelected stores the caller's list by reference, so toggleSelection adds to and removes
     * from that same list.
     */
    private var selectedIndexes: MutableList<Int> = mutableListOf()

    /**
     * Holds the fields, option, route and start/end points; replacing it changes both what is
     * drawn and what can be hit-tested.
     */
    private var state: VectorRouteMapView.RouteState = VectorRouteMapView.RouteState()
    /**
     * Hit tolerance in dp; indexAt multiplies it by density to get a pixel buffer distance.
     */
    private val baseWidth = 16.0f


    private val routePaint = Paint(Paint.ANTI_ALIAS_FLAG)   //航线
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)    //线条
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)    //线条
    private val pointPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)    //端点

    private val pressedPaint = Paint(Paint.ANTI_ALIAS_FLAG)     //按压线
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)    //选择线
    private val completedPaint = Paint(Paint.ANTI_ALIAS_FLAG)    //完成线
    /**
     * Supplies the dash effect and the flight-line, go-home-line and home drawing used at the end
     * of drawContent.
     */
    private val drawUtil by lazy { RouteOverlay() }

    private val mapController = map

    /**
     * Shared by each boundary segment and by both route passes; it is rewound before each use so
     * no earlier geometry is drawn again.
     */
    private val path = Path()

    private val labelPainter: LabelledPolygonPainter

    //误差点
    private val errorCrossPoints = mutableListOf<GeoPoint2>()

    init {
        val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

        labelPainter = LabelledPolygonPainter()
        labelPainter.dirty = false

        selectedPaint.style = Paint.Style.STROKE
        selectedPaint.color = 0x80000000.toInt()
        selectedPaint.strokeCap = Paint.Cap.ROUND
        selectedPaint.strokeJoin = Paint.Join.ROUND

        pressedPaint.style = Paint.Style.STROKE
        pressedPaint.color = 0x806DD400.toInt()
        pressedPaint.strokeCap = Paint.Cap.ROUND
        pressedPaint.strokeJoin = Paint.Join.ROUND

        linePaint.style = Paint.Style.STROKE
        linePaint.color = MapStyle.colors.defaultLine
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.strokeJoin = Paint.Join.ROUND

        completedPaint.style = Paint.Style.STROKE
        completedPaint.color = MapStyle.colors.completed
        completedPaint.strokeCap = Paint.Cap.ROUND
        completedPaint.strokeJoin = Paint.Join.ROUND

        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.color = MapStyle.colors.pointColor
        outlinePaint.strokeWidth = MapStyle.dimens.outlineWidth

        pointPaint.style = Paint.Style.FILL
        pointPaint.color = MapStyle.colors.pointColor
    }


    /**
     * Any earlier collision points are always cleared. New ones are read only when a route exists
     * and is not valid, from its summary "collisions" list. Entries that are not GeoPoint2 are
     * skipped.
     */
    override fun setRouteListener(value: VectorRouteMapView.RouteState) {
        this.state = value
        this.errorCrossPoints.clear()
        value.route?.takeUnless { it.isValid }?.summary?.get("collisions")?.apply {
            val l = this as List<Any>
            for (g in l) {
                val gg = g as? GeoPoint2
                if (gg != null)
                    this@VectorRoutePlanningOverlay.errorCrossPoints.add(LatLng(gg))
            }
        }
    }

    override fun setSegmentListener(listener: VectorRouteMapView.SegmentListener?) {
        this.segmentListener = listener
    }

    /**
     * 设置已选择
     */
    override fun setSelected(indexes: MutableList<Int>) {
        selectedIndexes = indexes
    }

    override fun drawContent(
            canvas: Canvas,
            mapView: MapView,
            pj: Projection
    ) {
        // If there is no custom field, the method returns here, so the route below is not drawn
        // either.
        val field = currentField() ?: return

        val list = field.boundary
        val option = state.option
        if (list.isEmpty()) return
        if (list.isNotEmpty()) {
            pj.zoomLevel
            val sprayWidth = option.sprayWidth

            val ppath = path;

            list.forEachIndexed { index, group ->
                if (group.points.isNullOrEmpty()) return@forEachIndexed
                // The first match wins: a segment that is both pressed and selected uses
                // pressedPaint, and selection hides completion.
                val pressed = (pressedIndex == index)
                val isCompleted = LandProgressManager.INSTANCE.get(field.description).isItemCompleted(index)
                val isSelected = selectedIndexes.contains(index)
                val p1 = projectToPixels(pj, group.points.first(), null)
                val p2 = projectToPixels(pj, group.points.last(), null)

                // The moveTo at the first point followed by a lineTo to that same point only adds
                // a zero-length piece.
                ppath.rewind()
                ppath.moveTo(p1.x.toFloat(), p1.y.toFloat())
                group.points.forEach {
                    val p = projectToPixels(pj, it, null)
                    ppath.lineTo(p.x.toFloat(), p.y.toFloat())
                }
                // Converts the spray width in meters to pixels at the current zoom, so the stroke
                // covers the sprayed ground; abs keeps a negative width usable.
                val lineWidth = pj.metersToPixels(abs(sprayWidth.toFloat()))
                println("lineWidth: $lineWidth")

                val colorPaint = when {
                    pressed -> {
                        pressedPaint
                    }
                    isSelected -> {
                        selectedPaint
                    }
                    isCompleted -> {
                        completedPaint
                    }
                    else -> {
                        linePaint
                    }
                }
                // The paint is shared, so its width is set again for each segment before drawing.
                colorPaint.strokeWidth = lineWidth

                canvas.drawPath(ppath, colorPaint)
                // A thin outline with the fixed outlineWidth is drawn over the wide stroke.
                canvas.drawPath(ppath, outlinePaint)
                canvas.drawCircle(p1.x.toFloat(), p1.y.toFloat(), MapStyle.dimens.pointRadius,
                        pointPaint)
                canvas.drawCircle(p2.x.toFloat(), p2.y.toFloat(), MapStyle.dimens.pointRadius,
                        pointPaint)
            }
        }


        val s = state

        s.route?.also { route ->
            val start = s.start
            val home = s.end

            val paint = routePaint
            val safeZoom = 18
            var last: android.graphics.Point? = null

            //0.喷洒航线，带箭头
            run {
                // Guide, start-flag and go-home points are skipped. A point with spray > 0 is
                // joined to the previous kept point by a solid line, and any other point only
                // moves the pen. Arrows join every consecutive pair of kept points, whatever their
                // spray, but only above zoom 18.
                path.rewind()
                var first = false
                var p: android.graphics.Point? = null
                for (p1: WayPoint in route.wayPoints) {
                    if (p1.isRefType(WayPoint.REF_TYPE_GUIDE)
                            || p1.isRefType(WayPoint.REF_TYPE_FLAG_START)
                            || p1.isRefType(WayPoint.REF_TYPE_FLAG_GOHOME)) {
                        continue;
                    }
                    p = projectToPixels(pj, p1, null)

                    if (!first) {
                        path.moveTo(p.x.toFloat(), p.y.toFloat())
                        first = true
                    } else {
                        if (p1.spray > 0) {
                            path.lineTo(p.x.toFloat(), p.y.toFloat())
                        } else {
                            path.moveTo(p.x.toFloat(), p.y.toFloat())
                        }
                    }
                    if (last != null && pj.zoomLevel > safeZoom) {
                        MapDrawer.INSTANCE.drawArrow(canvas, last!!, p, MapStyle.colors.routeColor, 1.0f)
                    }
                    last = p
                }

                paint.style = Paint.Style.STROKE
                paint.color = MapStyle.colors.routeColor
                paint.strokeWidth = MapStyle.dimens.routeWidth
                canvas.drawPath(path, paint)
            }
            //1. 非喷洒航线 虚线 不带箭头
            run {
                // This pass is the reverse of the solid pass: non-spray points get a line, spray
                // points only move the pen. For kept points A(spray 0), B(spray 1) and C(spray 0),
                // the solid pass draws A–B and this pass draws B–C dashed.
                path.rewind()
                var first = false
                route.wayPoints.forEach { p1 ->
                    if (p1.isRefType(WayPoint.REF_TYPE_GUIDE)
                            || p1.isRefType(WayPoint.REF_TYPE_FLAG_START)
                            || p1.isRefType(WayPoint.REF_TYPE_FLAG_GOHOME)) {
                        return@forEach
                    }
                    val p = projectToPixels(pj, p1, null)
                    if (p1.spray > 0) {
                        path.moveTo(p.x.toFloat(), p.y.toFloat())
                    } else if (!first) {
                        path.moveTo(p.x.toFloat(), p.y.toFloat())
                        first = true
                    } else {
                        path.lineTo(p.x.toFloat(), p.y.toFloat())
                    }
                }
                paint.style = Paint.Style.STROKE
                paint.color = MapStyle.colors.routeColor
                paint.strokeWidth = MapStyle.dimens.routeWidth
                paint.pathEffect = drawUtil.dashEffect

                canvas.drawPath(path, paint)
                // The dash is cleared because routePaint is reused right after to fill the
                // collision dots.
                paint.pathEffect = null
            }
            //2. 误差点
            run {
                paint.style = Paint.Style.FILL
                paint.color = Color.RED

                for (item in errorCrossPoints) {
                    val p = RouteDrawing.drawUtil.toPixels(pj, item)
                    // Each collision point gets a fixed 10 px radius, whatever the zoom.
                    canvas.drawCircle(p.x.toFloat(), p.y.toFloat(), 10f, paint)
                }
            }

            // Drawn last, so these lines sit above the spray and transit paths.
            drawUtil.drawFlightLine(canvas, pj, start, route)
            drawUtil.drawGoHomeLine(canvas, pj, home, route)
            drawUtil.drawHome(pj, canvas, home)
        }
    }

    /**
     * A double tap on a segment toggles it and consumes the event; a tap anywhere else goes to the
     * base overlay.
     */
    override fun onDoubleTap(e: MotionEvent?, mapView: MapView?): Boolean {
        e ?: return false
        mapView ?: return false
        mapView.projection ?: return false
        val index = indexAt(mapView.projection, e)
        if (index > -1) {
            toggleSelection(index)
            mapController.redraw()
            return true
        }
        return super.onDoubleTap(e, mapView)
    }

    /**
     * Only the first field is looked at, and only when its type is CUSTOM; an empty list or any
     * other type gives null.
     */
    fun currentField(): FieldData? {
        if (state.fields.isEmpty()) {
            return null
        }
        val field = state.fields.first()
        if (field.fieldType == FieldEnum.CUSTOM.type) {
            return field
        }
        return null
    }

    override fun onTouchEvent(e: MotionEvent?, mapView: MapView?): Boolean {
        e ?: return false
        // Multi-touch is left to the map, for example for pinch zoom.
        if (e.pointerCount > 1) return false
        mapView ?: return false
        mapView.projection ?: return false

        when (e.action) {
            // Returning false lets the map still pan from this touch while the segment is shown as
            // pressed.
            MotionEvent.ACTION_DOWN -> {
                val index = indexAt(mapView.projection, e)
                if (index > -1) {
                    pressedIndex = index
                    downX = e.x
                    downY = e.y
                    mapController.redraw()
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (pressedIndex > -1) {
                    val dx = abs(e.x - downX)
                    val dy = abs(e.y - downY)
                    // A move of more than 30 px on either axis cancels the press. For example, dx
                    // = 40 clears pressedIndex, so the later UP does not toggle.
                    if (dx > 30 || dy > 30) {
                        pressedIndex = -1
                    }
                    mapController.redraw()
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                // A toggle happens only if the press lasted more than 30 ms and the finger lifts
                // over the same segment it went down on; in every other case the press is cleared.
                if (pressedIndex > -1 && e.eventTime - e.downTime > 30) {
                    val index = indexAt(mapView.projection, e)
                    if (index == pressedIndex) {
                        toggleSelection(index)
                        pressedIndex = -1
                        mapController.redraw()
                        return true
                    }
                }
                pressedIndex = -1
                mapController.redraw()
            }
        }

        return super.onTouchEvent(e, mapView)
    }


    /**
     * Set to -1 when no segment is pressed; downX and downY are the pixel position of the DOWN
     * event, used for the move check.
     */
    private var pressedIndex = -1
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Projects each segment to screen pixels, builds a JTS line and buffers it by baseWidth ×
     * density, then tests whether the touch point lies inside. For example, at density 2 the
     * buffer is 32 px on each side. Segments are checked in order, so where buffers overlap the
     * lower index wins. Segments with fewer than 2 points are skipped.
     */
    fun indexAt(projection: Projection, event: MotionEvent): Int {
        if (!this@VectorRoutePlanningOverlay.isEnabled) return -1
        if (event.pointerCount > 1) return -1
        val field = currentField() ?: return -1
        val list = field.boundary
        if (list.isNullOrEmpty()) return -1
        val x = event.x
        val y = event.y
        val width = baseWidth * density
        if (list.isNotEmpty()) {
            list.forEachIndexed { index, group ->
                if (group.points.size < 2) return@forEachIndexed

                val points = group.points.map { projection.toPixels(GeoPoint(it.latitude, it.longitude), null) }

                val polyline = GeometryHelper.createLineFromCoordinates(points.map {
                    com.xaircraft.support.geo.Point(it.x, it.y)
                }).buffer(width.toDouble())
                val c = polyline.contains(JtsHelper.getGeometryFactory().createPoint(Coordinate(x.toDouble(), y.toDouble())))
                if (c) {
                    return index
                }
            }
        }


        return -1
    }

    /**
     * The listener is told about both adding and removing, and always gets the list as it is after
     * the change.
     */
    fun toggleSelection(index: Int) {
        if (selectedIndexes.contains(index)) {
            selectedIndexes.remove(index)
            segmentListener?.onSegmentSelected(index, selectedIndexes)
        } else {
            selectedIndexes.add(index)
            segmentListener?.onSegmentSelected(index, selectedIndexes)
        }
    }
}
