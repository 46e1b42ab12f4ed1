/*
 * Draws a spot-type field on an osmdroid map: its outline, obstacles, headlands, a circle marker
 * for each boundary group that has a reference position, and an optional dashed route with arrows.
 * It also lets the user pick markers by tapping. State comes in through the SelectMapView setters:
 * the select state supplies the fields and the route, setSelected supplies the chosen indexes, and
 * setItemListener supplies the callback. drawContent reads that state on every frame. onTouchEvent
 * and onDoubleTap use findTouchedIndex to hit-test markers, track a pressed index and call
 * toggleSelection, then ask the map controller to redraw. Markers and touch handling only act from
 * zoom 18 up.
 */
package com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.view.MotionEvent
import app.map.core.MapController
import app.map.overlay.base.BaseOverlay
import app.map.overlay.route.LabelledPolygonPainter
import app.field.FieldData
import app.route.draw.MapColors
import app.route.draw.MapDrawer
import app.route.draw.RouteOverlay
import app.style.MapStyle
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager
import com.xaircraft.support.geo.LatLng
import map.view.SelectMapView
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

class SpiralRoutePlanningOverlay(private val map: MapController) : BaseOverlay(),
    SelectMapView {
    /**
     * Holds the fields, route, start point and end point read on every draw, and is replaced as a
     * whole by setSelectListener.
     */
    private var data: SelectMapView.SelectState = SelectMapView.SelectState()
    val drawUtil by lazy { RouteOverlay() }
    private val landDrawer = LabelledPolygonPainter().apply { dirty = false }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Boundary-group indexes drawn as selected. setSelected keeps the caller's list object, so
     * toggleSelection edits that same list and passes it to the listener.
     */
    private var selectedIndexes: MutableList<Int> = mutableListOf()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dash pattern of 8 units on and 4 off, scaled by density with a phase of 1, used only for the
     * route line.
     */
    private val dashEffect = DashPathEffect(
        floatArrayOf(
            8.0F * density,
            4.0F * density,
            8.0F * density,
            4.0F * density,
        ), 1F
    )
    private val routePath = Path()
    /**
     * Index of the marker under a press that is still in progress, or -1 when there is none; while
     * it is set, that marker is drawn in the default color.
     */
    var pressedIndex = -1
    /**
     * Marker diameter before zoom scaling and density are applied.
     */
    val markerSize = 32F
    /**
     * Where the current press started, so a drag of more than 20 px can cancel it.
     */
    var downX = 0F
    var downY = 0F
    /**
     * Below this zoom level markers are not drawn and touches on them are ignored.
     */
    val minZoom = 18
    private var listener: SelectMapView.ItemListener? = null

    override fun setSelectListener(data: SelectMapView.SelectState) {
        this.data = data
    }

    override fun getData(): SelectMapView.SelectState {
        return data
    }

    override fun setSelected(indexes: MutableList<Int>) {
        this.selectedIndexes = indexes
    }

    /**
     * Draws in three passes: field shapes, boundary markers, then the route. It returns early when
     * there is no spot field or its boundary list is empty, so such a field draws nothing at all,
     * not even its outline.
     */
    override fun drawContent(c: Canvas, osmv: MapView, pj: Projection) {
        val data = data
        val landPlot = getLandPlot() ?: return
        if (landPlot.boundary.isEmpty()) {
            return
        }
        val route = data.route
        val drawer = landDrawer
        run {
            // Only the first field group is outlined. If its path comes back null, the completed
            // circles, obstacles, headlands and label of this pass are all skipped.
            if (landPlot.fieldGroups.isNotEmpty()) {
                val fieldGroup = landPlot.fieldGroups[0]
                val fieldPath = drawer.buildPath(pj, fieldGroup.points)
                if (fieldPath != null) {
                    drawer.drawOutline(c, fieldPath)
                    val boundaryGroups = landPlot.boundary
                    val outlinePaint = drawer.shapePaint
                    if (boundaryGroups.isNotEmpty()) {
                        val count = boundaryGroups.size
                        for (i in 0 until count) {
                            val boundaryGroup = boundaryGroups[i]
                            val config = boundaryGroup.config
                            val lng = config.reference ?: continue
                            val p = LabelledPolygonPainter.positionToPixels(drawer, pj, LatLng(lng), null, 4)
                            val show = drawer.visible
                            // The completed circle is drawn only while the painter is visible and
                            // the spacing is non-negative. Its radius is 16 times the painter's
                            // text scale.
                            if (show && config.spacing >= 0) {
                                val r = 16F * drawer.textScale
                                val done = LandProgressManager.INSTANCE.get(landPlot.description)
                                if (done.isItemCompleted(i)) {
                                    outlinePaint.setStrokeWidth(drawer.halfStrokeWidth)
                                    outlinePaint.setColor(MapStyle.RouteStyle.completedColor)
                                    outlinePaint.setStyle(Paint.Style.FILL)
                                    c.drawCircle(p.x.toFloat(), p.y.toFloat(), r, outlinePaint)
                                }
                            }
                        }
                    }
                    val obs = landPlot.obstacleGroups
                    if (obs.isNotEmpty()) {
                        val obsCount = obs.size
                        for (i in 0 until obsCount) {
                            val obsTrunk = obs[i]
                            val obsPath = drawer.buildPath(pj, obsTrunk.points)
                            drawer.drawHighlight(c, obsPath)
                        }
                    }
                    val headlands = landPlot.headlandGroups
                    drawer.drawPolygons(c, pj, headlands)
                    // The centre label is drawn only while the painter's dirty flag is true, and
                    // this overlay sets that flag false when it creates the painter.
                    val annotate = drawer.dirty
                    if (annotate) {
                        val centerGeo = LatLng(landPlot.area, landPlot.perimeter)
                        val centreXY = LabelledPolygonPainter.positionToPixels(drawer, pj, centerGeo, null, 4)
                        val x0 = centreXY.x.toFloat()
                        val y0 = centreXY.y.toFloat()
                        LabelledPolygonPainter.drawLabel(drawer, c, x0, y0, "#" + landPlot.createTime, false, false, 0F, 64)
                    }
                }
            }
        }
        run {
            val boundaryGroups = landPlot.boundary
            if (boundaryGroups.isNotEmpty()) {
                val z = pj.zoomLevel
                // Shrinks markers as zoom drops below 21. Zoom 21 or higher gives 1, zoom 19 gives
                // 1/(21-19+1) = 1/3, and zoom 18 gives 1/4.
                val scale = 1.0 / max(21 - z + 1, 1.0)
                val land = LandProgressManager.INSTANCE.get(landPlot.description)
                println("land.progress = $land")
                val count = boundaryGroups.size
                for (i in 0 until count) {
                    val boundaryGroup = boundaryGroups[i]
                    val cfg = boundaryGroup.config
                    val lng = cfg.reference
                    val pos = projectToPixels(pj, lng ?: continue, null)
                    val done = land.isItemCompleted(i)
                    val pressed = pressedIndex == i
                    val selected = selectedIndexes.contains(i)
                    if (z < minZoom) {
                        continue
                    }
                    // With markerSize 32 at zoom 19, the radius is 32/2 × 1/3 × density, about
                    // 5.33 density units.
                    var radius = if (z >= minZoom.toDouble()) {
                        markerSize / 2 * scale.toFloat() * density
                    } else {
                        pj.metersToPixels(cfg.spacing.toFloat())
                    }
                    fillPaint.setStyle(Paint.Style.FILL)
                    // Color priority is pressed over selected over completed over pending, so a
                    // pressed completed marker shows the default color.
                    fillPaint.setColor(
                        when {
                            pressed -> MapColors.defaultColor
                            selected -> MapStyle.RouteStyle.selectedColor
                            done -> MapStyle.RouteStyle.completedColor
                            else -> MapStyle.RouteStyle.pendingColor
                        },
                    )
                    c.drawCircle(pos.x.toFloat(), pos.y.toFloat(), radius, fillPaint)
                    // Completed markers get an extra ring one density unit outside the filled
                    // circle.
                    if (done) {
                        fillPaint.setStyle(Paint.Style.STROKE)
                        fillPaint.setColor(MapStyle.RouteStyle.completedStrokeColor)
                        fillPaint.strokeWidth = MapStyle.StrokeWidths.strokeWidth
                        radius += density
                        c.drawCircle(pos.x.toFloat(), pos.y.toFloat(), radius, fillPaint)
                    }
                    // Labels appear only at zoom 20 or higher. At zoom 20 the scale is 1/2, so the
                    // text size is 6 × density.
                    if (z >= 20) {
                        val label = boundaryGroup.createTime.toString()
                        val textSize = (12F * scale).toFloat()
                        // Outlined pass first, then the filled text on top
                        textPaint.setStyle(Paint.Style.FILL_AND_STROKE)
                        textPaint.setTextSize(textSize * density)
                        textPaint.setStrokeWidth(density * 2.0F)
                        textPaint.setColor(MapColors.shadowColor)
                        // Centres the text horizontally by subtracting half its measured width,
                        // and puts the baseline 9 px below the marker centre.
                        val textX = pos.x.toFloat() - textPaint.measureText(label) / 2
                        val textY = pos.y.toFloat() + 9
                        c.drawText(label, textX, textY, textPaint)
                        // The second pass fills the same text in white over the shadow-colored
                        // outline.
                        textPaint.setStyle(Paint.Style.FILL)
                        textPaint.setStrokeWidth(0F)
                        textPaint.setColor(MapColors.whiteColor)
                        c.drawText(label, textX, textY, textPaint)
                    }
                }
            }
        }
        run {
            // The first waypoint is read without a check, so the route's waypoint list must be
            // non-empty whenever a route is set.
            if (route != null) {
                val startPoint = data.start
                val homePoint = data.end
                val textScale = 1.0f
                run {
                    val p = routePath
                    val points = route.wayPoints
                    var pt = projectToPixels(pj, points[0], null)
                    max(20 - pj.zoomLevel + 1, 1.0)
                    p.rewind()
                    p.moveTo(pt.x.toFloat(), pt.y.toFloat())
                    // Iteration starts at the first waypoint itself, so the first segment and
                    // arrow go from that point to itself. Each later waypoint adds one line
                    // segment and one arrow from the previous point.
                    for (wp in points) {
                        val nxt = projectToPixels(pj, wp, null)
                        p.lineTo(nxt.x.toFloat(), nxt.y.toFloat())
                        MapDrawer.INSTANCE.drawArrow(
                            c,
                            pt,
                            nxt,
                            MapStyle.RouteStyle.routeColor,
                            textScale
                        )
                        pt = nxt
                    }
                    fillPaint.setStyle(Paint.Style.STROKE)
                    fillPaint.setColor(MapStyle.RouteStyle.routeColor)
                    fillPaint.strokeWidth = MapStyle.StrokeWidths.strokeWidth
                    // The dash effect is cleared right after the path is drawn, so later marker
                    // fills and rings on this shared paint are not dashed.
                    fillPaint.setPathEffect(dashEffect)
                    c.drawPath(p, fillPaint)
                    fillPaint.setPathEffect(null)
                }
                // The route helper draws the flight line from the start point, the go-home line
                // and the home marker on top of the dashed route.
                drawUtil.drawFlightLine(c, pj, startPoint, route)
                drawUtil.drawGoHomeLine(c, pj, homePoint, route)
                drawUtil.drawHome(pj, c, homePoint)
            }
        }
    }

    /**
     * Toggles the marker under a double tap at or above minZoom and consumes the event. Otherwise
     * the event falls through to base handling.
     */
    override fun onDoubleTap(e: MotionEvent?, mapView: MapView?): Boolean {
        if (e == null) return false
        val pj = mapView?.projection ?: return false
        if (pj.zoomLevel < minZoom) return super.onDoubleTap(e, mapView)
        val idx = findTouchedIndex(pj, e)
        return if (idx > -1) {
            toggleSelection(idx)
            map.redraw()
            true
        } else super.onDoubleTap(e, mapView)
    }

    /**
     * A press followed by a release on the same marker toggles it. DOWN on a marker records the
     * press but returns false, so the map still sees the gesture. Any UP that does not end on the
     * pressed marker just clears the press.
     */
    override fun onTouchEvent(e: MotionEvent?, mapView: MapView?): Boolean {
        if (e == null) return false
        if (e.pointerCount > 1) return false
        val pj = mapView?.projection ?: return false
        val zoom = pj.zoomLevel
        if (zoom < minZoom) return false
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                val idx = findTouchedIndex(pj, e)
                if (idx > -1) {
                    pressedIndex = idx
                    downX = e.x
                    downY = e.y
                    map.redraw()
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (pressedIndex > -1) {
                    // For example, a press at (100,100) moved to (115,125) has dy 25 > 20, so the
                    // press is cancelled while dx 15 alone would not cancel it.
                    if (abs(e.x - downX) > 20 || abs(e.y - downY) > 20) {
                        pressedIndex = -1
                    }
                    map.redraw()
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                if (pressedIndex > -1) {
                    val idx = findTouchedIndex(pj, e)
                    if (idx == pressedIndex) {
                        toggleSelection(idx)
                        pressedIndex = -1
                        map.redraw()
                        return true
                    }
                }
                pressedIndex = -1
                map.redraw()
            }
        }
        return super.onTouchEvent(e, mapView)
    }

    /**
     * Only the first field counts, and only when its type equals the spot type. Otherwise this
     * returns null and neither drawing nor hit-testing happens.
     */
    fun getLandPlot(): FieldData? {
        val landPlots = data.fields
        if (landPlots.isEmpty()) return null
        val first = landPlots.first()
        if (first.fieldType != FieldEnum.SPOT.type) return null
        return first
    }

    /**
     * Returns the first boundary index whose marker centre lies within 16 density px of the touch.
     * It returns -1 when the overlay is disabled, several pointers are down, there is no spot
     * field, or nothing is hit. Groups without a reference are skipped but keep their index, and
     * the hit radius does not follow the drawn marker size.
     */
    fun findTouchedIndex(pj: Projection, e: MotionEvent): Int {
        if (!isEnabled) return -1
        if (e.pointerCount > 1) return -1
        val landPlot = getLandPlot() ?: return -1
        val boundaryGroups = landPlot.boundary
        if (boundaryGroups.isEmpty()) {
            return -1
        }
        val tx = e.x
        val ty = e.y
        val hitPx = 16F * density
        val count = boundaryGroups.size
        for (i in 0 until count) {
            val boundaryGroup = boundaryGroups[i]
            val config = boundaryGroup.config
            val lng = config.reference
            val pt = projectToPixels(pj, lng ?: continue, null)
            val dx = pt.x - tx
            val dy = pt.y - ty
            // With density 2 the hit radius is 32 px, so a touch offset by (20, 24) is
            // sqrt(400+576) ≈ 31.2 px away and counts as a hit.
            val d = sqrt((dx * dx + dy * dy).toDouble())
            if (d <= hitPx) {
                return i
            }
        }
        return -1
    }

    override fun setItemListener(listener: SelectMapView.ItemListener) {
        this.listener = listener
    }

    /**
     * Removes the index value if it is present and adds it if not, then gives the listener the
     * index and the updated list in either case.
     */
    fun toggleSelection(index: Int) {
        if (selectedIndexes.contains(index)) {
            selectedIndexes.remove(index)
            listener?.onSelected(index, selectedIndexes)
        } else {
            selectedIndexes.add(index)
            listener?.onSelected(index, selectedIndexes)
        }
    }
}
