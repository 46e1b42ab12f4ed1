/*
 * Draws and edits a start and end pair of reference lines for a field route on an osmdroid map.
 * drawContent projects the route's ref lines to pixels, highlights the lines at startIndex and
 * endIndex, and puts start and go-home icons at their ends; it also stores the map view and
 * projection it used. A long press chooses which line to move (dragTarget). Later ACTION_MOVE
 * events point that index at whichever ref line the finger is over, and ACTION_UP reports the
 * result through the callback. Nothing is drawn after showItem until setWidth or setColor clears
 * dirty.
 */
package app.map.overlay3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import app.field.FieldData
import app.geo.coordinates.ResourceUtils
import app.geo.mixer.GeometryHelper
import app.geo2.GeoProjection
import app.map.core.MapController
import app.map.overlay.base.BaseOverlay
import map.view.MarkMapView
import app.route.draw.MapColors
import app.route.draw.MapDrawer
import app.uav.resource.DrawableIds
import com.vividsolutions.jts.algorithm.Angle
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.util.AffineTransformation
import com.vividsolutions.jts.operation.buffer.BufferParameters
import com.ralranix.agri.operation.core.field.FieldEnum
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection

class DirectionArrowOverlay(private val map: MapController) : BaseOverlay(), MarkMapView {
    /**
     * Shared by both segment styles, so drawSegment sets style, width and color again before each
     * use.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokeScale = 1f

    private val startOffset = MapColors.guideColor
    private val endOffset = MapColors.goHomeColor

    private val startDrawable = ResourcesCompat.getDrawable(
            ResourceUtils.resources,
            DrawableIds.p_uav_ic_map_button_thumb_start,
            null
    )
    private val endDrawable = ResourcesCompat.getDrawable(
            ResourceUtils.resources,
            DrawableIds.p_uav_ic_map_button_thumb_gohome,
            null
    )
    private val drawBounds = Rect()
    private val geometryFactory = GeometryFactory()

    /**
     * Touch rectangles for the four icons: in onLongPress, indexes 0 and 1 choose the start line
     * and 2 and 3 the end line.
     */
    private val hitRegions = arrayOf(Region(), Region(), Region(), Region())
    /**
     * Reused as output holders by projection.toPixels in extendSegment, so every call overwrites
     * them.
     */
    private var startPoint = Point()
    private var endPoint = Point()

    /**
     * One Path, rewound on every drawSegment call.
     */
    private val path = Path()

    private var startIndex = 0
    private var endIndex = 0

    var route: FieldData? = null
    private val arrowSize = 8f

    /**
     * True after showItem until setWidth or setColor runs; while it is true, drawContent draws
     * nothing.
     */
    private var dirty = true
    /**
     * 0 means nothing is being dragged, 1 the start line and 2 the end line; onLongPress sets it
     * and ACTION_UP clears it.
     */
    private var dragTarget = 0
    private var listener: MarkMapView.Callback? = null
    /**
     * onTouchEvent ignores every event while this is false, so a drag always needs a long press
     * first.
     */
    var longPressed = false

    var segmentSource: GeoProjection? = null
    /**
     * Lets drawContent build segmentSource only once per route; showItem resets both.
     */
    var routeChecked = false

    lateinit var mapView: MapView
    /**
     * Stored by drawContent. The touch handlers return early while it is null, which also ensures
     * mapView has been assigned before hitTestSegment reads it.
     */
    var projection: Projection? = null

    private var overlayId = ""
    /**
     * Stores the value as the start ref-line index and clears dirty, which allows drawing.
     */
    override fun setWidth(value: Int) {
        startIndex = value
        dirty = false
    }

    /**
     * Stores the value as the end ref-line index and clears dirty.
     */
    override fun setColor(value: Int) {
        endIndex = value
        dirty = false
    }

    /**
     * A new route drops segmentSource and blocks drawing until one of the index setters runs
     * again.
     */
    override fun showItem(value: FieldData?) {
        route = value
        dirty = true
        routeChecked = false
        segmentSource = null
    }

    override fun setCallback(callback: MarkMapView.Callback?) {
        listener = callback
    }

    override fun setId(id: String) {
        overlayId = id
    }

    override fun getId(): String {
        return overlayId
    }

    init {
        paint.strokeWidth = strokeScale
    }

    override fun drawContent(canvas: Canvas, mapView: MapView, pj: Projection) {
        if (dirty) return
        val route = route ?: return

        val lines = route.workArea.refLines
        if (lines.isEmpty()) return
        // Runs once per route. If the first ref line has no points, segmentSource stays null, and
        // the next check keeps returning until showItem is called again.
        if (!routeChecked) {
            if (lines.first().points.isNotEmpty()) {
                segmentSource = GeoProjection(lines.first().points.first())
            }
            routeChecked = true
        }
        if (routeChecked && segmentSource == null) {
            return
        }
        // Stored before the zoom and type checks, so touch handling has a projection even when
        // nothing is drawn below zoom 17.
        this.mapView = mapView
        projection = pj

        if (mapView.zoomLevelDouble < 17) return

        if (route.fieldType != FieldEnum.STANDER.type) return

        // The indexes come from callers or from drags, so they are checked against the current ref
        // lines before any indexing.
        if (startIndex < 0 || startIndex >= lines.size) return
        if (endIndex < 0 || endIndex >= lines.size) return
        if (lines[startIndex].points.isEmpty() || lines[endIndex].points.isEmpty()) return

        // A distance of 0.0 gives a scale factor of 1, so these are the straight pixel lines from
        // the first to the last point, at their own length.
        val startSeg = extendSegment(pj, lines[startIndex], 3, 0.0)
        val endSeg = extendSegment(pj, lines[endIndex], 3, 0.0)

        // The dragged line is drawn as a thin stroke and the other as a filled translucent band.
        drawSegment(canvas, pj, lines[startIndex], dragTarget == 1)
        drawSegment(canvas, pj, lines[endIndex], dragTarget == 2)

        // When both indexes name one line, the start icon goes at its first point and the go-home
        // icon at its last. Otherwise each line gets its own icon at both ends, and the +180 turns
        // the second icon to face the other way.
        if (startIndex == endIndex) {
            val p0 = startSeg.startPoint
            val p1 = startSeg.endPoint
            // Angle.angle gives the direction from p0 to p1. In screen pixels, where y points
            // down, its value in degrees matches the clockwise rotation that Canvas.rotate uses.
            drawArrow(canvas, startDrawable, p0, Math.toDegrees(Angle.angle(p0.coordinate, p1.coordinate)))
            drawArrow(canvas, endDrawable, endSeg.endPoint, run {
                val p0 = endSeg.startPoint
                val p1 = endSeg.endPoint
                Math.toDegrees(Angle.angle(p0.coordinate, p1.coordinate)) + 180
            })
        } else {
            drawArrow(canvas, startDrawable, startSeg.startPoint, run {
                val p0 = startSeg.startPoint
                val p1 = startSeg.endPoint
                Math.toDegrees(Angle.angle(p0.coordinate, p1.coordinate))
            })
            drawArrow(canvas, startDrawable, startSeg.endPoint, run {
                val p0 = startSeg.startPoint
                val p1 = startSeg.endPoint
                Math.toDegrees(Angle.angle(p0.coordinate, p1.coordinate)) + 180
            })
            drawArrow(canvas, endDrawable, endSeg.startPoint, run {
                val p0 = endSeg.startPoint
                val p1 = endSeg.endPoint
                Math.toDegrees(Angle.angle(p0.coordinate, p1.coordinate))
            })
            drawArrow(canvas, endDrawable, endSeg.endPoint, run {
                val p0 = endSeg.startPoint
                val p1 = endSeg.endPoint
                Math.toDegrees(Angle.angle(p0.coordinate, p1.coordinate)) + 180
            })
        }
    }

    override fun onLongPress(e: MotionEvent, mapView: MapView?): Boolean {
        longPressed = true
        val x = e.x
        val y = e.y
        val route = route ?: return false
        if (route.fieldGroups.isEmpty()) return false
        projection ?: return false

        // Icon regions are tested first, then the start line, then the end line, so where these
        // overlap, the start line wins.
        var hitRegion = -1
        for ((index, region) in hitRegions.withIndex()) {
            if (region.contains(x.toInt(), y.toInt())) {
                hitRegion = index
                break
            }
        }
        if (hitRegion == 0 || hitRegion == 1) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(longArrayOf(100, 200), -1)
            dragTarget = 1
            return true
        } else if (hitRegion == 2 || hitRegion == 3) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(longArrayOf(100, 200), -1)
            dragTarget = 2
            return true
        } else if (hitTestSegment(x, y, startIndex, route.workArea.sprayWidth.toFloat())) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(longArrayOf(100, 200), -1)
            dragTarget = 1
        } else if (hitTestSegment(x, y, endIndex, route.workArea.sprayWidth.toFloat())) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(longArrayOf(100, 200), -1)
            dragTarget = 2
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent, mapView: MapView): Boolean {
        if (!isEnabled) return false
        val route = route ?: return false
        if (route.workArea.refLines.isEmpty()) return false
        if (route.fieldType != FieldEnum.STANDER.type) return false
        projection ?: return false
        // Multi-touch gestures are left to the map.
        if (event.pointerCount > 1) return false
        if (!longPressed) return false

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Moves within 500 ms of the down event are ignored; the time is measured from the
                // start of the gesture, not from the long press.
                if (event.eventTime - event.downTime < 500) return false

                if (dragTarget != 1 && dragTarget != 2) return false

                val routeItem = this.route ?: return false

                val eventX = event.x
                val eventY = event.y
                var hitRegion = -1
                // The first ref line whose hit rectangle contains the finger wins. If none does,
                // the index is kept, and the callback still fires with the current values.
                for (i in 0 until routeItem.workArea.refLines.size) {
                    if (hitTestSegment(eventX, eventY, i, routeItem.workArea.sprayWidth.toFloat())) {
                        hitRegion = i
                        break
                    }
                }
                if (hitRegion != -1) {
                    if (dragTarget == 1) {
                        startIndex = hitRegion
                    } else if (dragTarget == 2) {
                        endIndex = hitRegion
                    }
                }
                listener?.onChanged(startIndex, endIndex)
                map.redraw()
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Only a drag that was started by a long press is committed. Both flags are reset
                // on every up event, so the next drag needs another long press.
                if (dragTarget == 1 || dragTarget == 2) {
                    listener?.onCommitted(startIndex, endIndex)
                }
                dragTarget = 0
                longPressed = false
            }
        }

        // Up events and any other actions also reach the base handler.
        return super.onTouchEvent(event, mapView)
    }

    /**
     * Centers the drawable horizontally on the point and places it arrowSize, scaled by density,
     * below the point, then turns the canvas clockwise about the point by rotate+90 degrees. The
     * downward offset therefore ends up opposite to the rotate direction: for a left-to-right
     * line, rotate 0 turns the canvas 90 degrees and the icon lands left of the start point,
     * outside the line.
     */
    fun drawArrow(canvas: Canvas, drawable: Drawable?, coordinate: com.vividsolutions.jts.geom.Point, rotate: Double) {
        drawable ?: return
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        val x = coordinate.x - (w / 2)
        val y = coordinate.y + (arrowSize * density)
        drawBounds.set(x.toInt(), y.toInt(), (x + w).toInt(), (y + h).toInt())

        // save and restore keep the rotation from affecting later drawing.
        canvas.save()
        canvas.rotate((rotate + 90).toFloat(), coordinate.x.toFloat(), coordinate.y.toFloat())
        drawable.bounds = drawBounds
        drawable.draw(canvas)
        canvas.restore()
    }

    fun drawSegment(canvas: Canvas, projection: Projection, refLine: FieldData.RefLine, selected: Boolean) {
        // Each geographic point becomes a pixel point, and these are joined into one JTS line.
        val points = refLine.points.map {
            val pixel = projection.toPixels(GeoPoint(it.latitude, it.longitude), null)
            com.xaircraft.support.geo.Point(pixel.x, pixel.y)
        }
        val shape = GeometryHelper.createLineFromCoordinates(points)
        val path = path
        if (selected) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeScale * density * 2
            paint.color = MapColors.defaultColor
            paint.pathEffect = null
            val coordinates = shape.coordinates
            // Fewer than two coordinates cannot form a path, so nothing is drawn.
            if (coordinates.size < 2) return
            path.rewind()
            path.moveTo(coordinates.first().x.toFloat(), coordinates.first().y.toFloat())
            for (coordinate in coordinates) {
                path.lineTo(coordinate.x.toFloat(), coordinate.y.toFloat())
            }
            canvas.drawPath(path, paint)
        } else {
            // Buffers the pixel line by 3 density-scaled pixels on each side with square caps,
            // which gives a closed polygon roughly 6 units wide whose outline is then filled.
            val result = shape.buffer((density * 3).toDouble(), 0, BufferParameters.CAP_SQUARE)
            val coordinates = result.coordinates
            if (coordinates.size < 2) return
            path.rewind()
            path.moveTo(coordinates.first().x.toFloat(), coordinates.first().y.toFloat())
            for (coordinate in coordinates) {
                path.lineTo(coordinate.x.toFloat(), coordinate.y.toFloat())
            }
            path.close()
            paint.style = Paint.Style.FILL
            // An alpha of 0x40 is 64 out of 255, about a quarter of full opacity.
            paint.color = MapDrawer.INSTANCE.withAlpha(MapColors.defaultColor, 0x40)
            canvas.drawPath(path, paint)
        }
    }

    // direct 0: 不延伸  1：以末端为基点  2：以起始端为基点  其他：以中点为基点
    private fun extendSegment(
            projection: Projection,
            refLine: FieldData.RefLine,
            direct: Int,
            distance: Double
    ): LineString {
        // Only the first and last points are used, so any bends in between are ignored.
        val points = refLine.points
        val startPixel = projection.toPixels(GeoPoint(points[0].latitude, points[0].longitude), startPoint)
        val endPixel = projection.toPixels(
                GeoPoint(points.last().latitude, points.last().longitude),
                endPoint
        )

        var line = GeometryHelper.createLine(startPixel.x.toDouble(), startPixel.y.toDouble(), endPixel.x.toDouble(), endPixel.y.toDouble())
        if (direct == 0) return line

        val length = line.length
        var xOffset = 0.0
        var yOffset = 0.0
        var scale = 0.0

        // Scaling about a fixed point by 1+scale moves the line's ends away from that point. With
        // the centroid as the fixed point, a 200 px line with distance 100 gives scale 1 and
        // factor 2, so each end moves out 100 px and the line becomes 400 px long.
        when (direct) {
            1 -> {
                xOffset = line.endPoint.x
                yOffset = line.endPoint.y
                scale = distance / length
            }

            2 -> {
                xOffset = line.startPoint.x
                yOffset = line.startPoint.y
                scale = distance / length
            }

            else -> {
                xOffset = line.centroid.x
                yOffset = line.centroid.y
                scale = distance / length * 2
            }
        }
        val transform = AffineTransformation.scaleInstance(scale + 1, scale + 1, xOffset, yOffset)

        line = transform.transform(line) as LineString
        return line
    }

    // Tests the point against a rectangle around the extended line, its width shrinking as the zoom grows
    private fun hitTestSegment(x: Float, y: Float, index: Int, lineWidth: Float): Boolean {
        val route = this.route ?: return false
        if (index >= route.workArea.refLines.size) return false

        val refLine = route.workArea.refLines[index]
        if (refLine.points.size < 2) return false

        val projection = projection ?: return false
        val p = Array(5) { Coordinate() }
        // zoomRate is 0 at zoom 17 and 1 at the map's maximum zoom, so the half width runs from
        // 2×lineWidth down to 0.5×lineWidth metres. With a 4 m spray width, that is 8 m, then 2 m,
        // on each side.
        val zoomRate = (mapView.zoomLevelDouble - 17) / (mapView.maxZoomLevel - 17)
        val width = projection.metersToPixels(((4 - 3 * zoomRate) * lineWidth).toFloat() / 2).toDouble()

        val line = extendSegment(projection, refLine, 3, 100.0)
        val dx = line.endPoint.x - line.startPoint.x
        val dy = line.endPoint.y - line.startPoint.y
        // With the arguments in this order, mx is dx/length and my is dy/length, so (mx, my) is
        // the unit direction. The corners are offset along the perpendicular (-my, mx).
        val angle = atan2(dx, dy)
        val mx = sin(angle)
        val my = cos(angle)

        p[0] = Coordinate(line.startPoint.x - width * my, line.startPoint.y + width * mx)
        p[1] = Coordinate(line.endPoint.x - width * my, line.endPoint.y + width * mx)
        p[2] = Coordinate(line.endPoint.x + width * my, line.endPoint.y - width * mx)
        p[3] = Coordinate(line.startPoint.x + width * my, line.startPoint.y - width * mx)
        // p[4] repeats p[0] because JTS polygon rings must be closed.
        p[4] = Coordinate(line.startPoint.x - width * my, line.startPoint.y + width * mx)

        // If building the polygon throws, the trace is printed and the touch counts as a miss.
        try {
            val polygon = geometryFactory.createPolygon(p)
            return polygon.contains(geometryFactory.createPoint(Coordinate(x.toDouble(), y.toDouble())))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
