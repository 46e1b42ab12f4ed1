/*
 * Draws the two selected reference lines of a task on an osmdroid map, with start and end icons at
 * their pixel ends, and lets the user re-pick either line by long-pressing and dragging. draw()
 * reads refLines, rangeStart and rangeEnd and, only at zoom 17 or more, projects each chosen line
 * to pixels through extendLine. A long press on an icon region or inside a line's hit rectangle
 * sets dragTarget (1 for the start line, 2 for the end line). Later MOVE events re-run hitTestLine
 * over every line to move that index. UP reports the final pair and clears the drag state.
 */
package app.land.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import app.common.ResUtils
import app.geometry.convert.GeometryConverter
import app.map.core.MapController
import app.map.overlay5.BaseOverlay
import app.ugv.task.model.TaskRefLine
import app.resources2.DrawableRes
import app.util.ContextHelper
import com.vividsolutions.jts.algorithm.Angle
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.util.AffineTransformation
import com.vividsolutions.jts.operation.buffer.BufferParameters
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * The RouteView setters map the current index to rangeStart and the selected index to rangeEnd,
 * and setTaskLines replaces refLines; none of them triggers a redraw.
 */
class RangeOverlay(map: MapController) : BaseOverlay(map), RouteView {

    private val map2: MapController = map

    /**
     * 线段矩形的绘制Paint
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1f
    }

    /**
     * Width in dp; the active line is stroked at twice this after conversion, so 2dp.
     */
    private var strokeWidth = 1f

    /**
     * 起点图标相关
     */
    private var startThumb = ResourcesCompat.getDrawable(ResUtils.resources, DrawableRes.r_ugv_ic_map_button_thumb_start, null)
    private var endThumb = ResourcesCompat.getDrawable(ResUtils.resources, DrawableRes.r_ugv_ic_map_button_thumb_gohome, null)
    /**
     * Scratch rectangle that drawThumb overwrites for every icon it draws.
     */
    private val bounds = Rect()

    /**
     * 线段相关
     */
    private val refLines = ArrayList<TaskRefLine>()
    /**
     * Indices into refLines; draw() shows nothing while either one falls outside the list.
     */
    private var rangeStart = 0
    private var rangeEnd = 0

    private val geometryFactory = GeometryFactory()
    private var dragging: Boolean = false
    /**
     * 0 means no target, 1 the rangeStart line and 2 the rangeEnd line; draw() highlights the
     * matching line.
     */
    private var dragTarget: Int  = 0
    /**
     * Line width in meters; hitTestLine turns it into a pixel half-width that shrinks as the zoom
     * rises.
     */
    private var lineWidth = 3.0

    /**
     * 长按命中区域
     */
    private val touchRegions = arrayOf(
            Region(), Region(),
            Region(), Region())

    /**
     * Reused by every extendLine call, so each call overwrites the previous projected endpoints.
     */
    private val startPixel = Point()
    private val endPixel = Point()
    private val path = Path()

    /**
     * Distance in dp that drawThumb moves each icon away from its anchor point before rotating it.
     */
    private val thumbOffsetDp = 8f

    private val density = ContextHelper(map.getView().context)

    private var listener: RouteView.OnItemChangeListener? = null

    override fun setChangeListener(listener: RouteView.OnItemChangeListener?) {
        this.listener = listener
    }

    /**
     * Moves the end of the range only; the caller must redraw the map itself.
     */
    fun selectIndex(index: Int) {
        rangeEnd = index
    }

    /**
     * Sets rangeStart, despite the method name.
     */
    fun deselectIndex(index: Int) {
        rangeStart = index
    }

    override fun draw(canvas: Canvas?, mapView: MapView?, shadow: Boolean) {
        if(mapView == null) {
            return
        }
        // Below zoom 17 the overlay draws nothing, and hitTestLine's zoom factor would go
        // negative.
        if (mapView.zoomLevelDouble < 17) return
        if(canvas == null) {
            return
        }
        val proj = mapView.projection
        val lines = refLines

        /* lost selection */
        if (rangeStart < 0 || rangeStart >= lines.size) return
        if (rangeEnd < 0 || rangeEnd >= lines.size) return

        // With side 3 and a delta of 0 the scale factor is 1, so this only projects the line's
        // first and last points to a two-point pixel line.
        val startLine = extendLine(proj, lines[rangeStart], 3, 0.0)
        val endLine = extendLine(proj, lines[rangeEnd], 3, 0.0)

        drawReferenceLine(canvas, proj, lines[rangeStart], dragTarget == 1)
        drawReferenceLine(canvas, proj, lines[rangeEnd], dragTarget == 2)

        /* 如果起终点在同一块区域 */
        if (rangeStart == rangeEnd) {
            // 起点到终点
            val startPos = startLine.startPoint
            // Angle.angle returns radians from the start to the end point in the pixel plane,
            // converted here to degrees for Canvas.rotate.
            var startAngle = Angle.angle(startPos.coordinate, startLine.endPoint.coordinate)
            startAngle = Math.toDegrees(startAngle)
            drawThumb(canvas, startThumb, startPos, startAngle)

            // 终点到起点
            val endPos = endLine.endPoint
            val endAngle = Math.toDegrees(Angle.angle(endLine.startPoint.coordinate, endPos.coordinate))
            // Adding 180 turns the end icon so it faces back along the line toward the start.
            drawThumb(canvas, endThumb, endPos, endAngle + 180)
        } else {
            // When the two indices differ, each line gets an icon at both ends, the second one
            // turned by 180 degrees.
            val startPos = startLine.startPoint
            val startEndPos = startLine.endPoint
            val startAngle = Math.toDegrees(Angle.angle(startPos.coordinate, startEndPos.coordinate))
            drawThumb(canvas, startThumb, startPos, startAngle)
            drawThumb(canvas, startThumb, startEndPos, startAngle + 180.0)

            val endStart = endLine.startPoint
            val endEnd = endLine.endPoint
            val endAngle = Math.toDegrees(Angle.angle(endStart.coordinate, endEnd.coordinate))
            drawThumb(canvas, endThumb, endStart, endAngle)
            drawThumb(canvas, endThumb, endEnd, endAngle + 180.0)
        }
    }

    /**
     * Icon regions are tested before the lines, and regions 0 and 1 belong to the start line, 2
     * and 3 to the end line. The start line wins when both lines contain the point. The vibration
     * pattern waits 100 ms, buzzes for 200 ms and does not repeat.
     */
    override fun onLongPress(e: MotionEvent, mapView: MapView?): Boolean {
        val mapView = mapView ?: return false
        val context = mapView.context

        // Set before any hit test, so later MOVE and UP events are handled even when nothing was
        // hit.
        dragging = true
        val x: Float = e.x
        val y: Float = e.y
        var hitRegion = -1
        /* 区域命中测试，四个 */
        for (i in touchRegions.indices) {
            if (touchRegions[i].contains(x.toInt(), y.toInt())) {
                hitRegion = i
                break
            }
        }
        if (hitRegion == 0 || hitRegion == 1) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(longArrayOf(100, 200), -1)
            dragTarget = 1
            return true
        } else if (hitRegion == 2 || hitRegion == 3) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(longArrayOf(100, 200), -1)
            dragTarget = 2
            return true
        } else if (hitTestLine(e, mapView, rangeStart)) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(longArrayOf(100, 200), -1)
            dragTarget = 1
        } else if (hitTestLine(e, mapView, rangeEnd)) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(longArrayOf(100, 200), -1)
            dragTarget = 2
        }
        return false
    }

    /**
     * Consumes MOVE events only while a target is being dragged, and lets other actions fall
     * through to the base class.
     */
    override fun onTouchEvent(event: MotionEvent, mapView: MapView): Boolean {
        if (!isEnabled) {
            return false
        }
        // 多点触控时不处理
        if (event.pointerCount > 1) return false

        if (!dragging) return false

        when (event.action) {
            // onItemMoved is sent once per drag, on release, and only if a target was set; both
            // flags are then reset.
            MotionEvent.ACTION_UP -> {
                if (dragTarget == 1 || dragTarget == 2) {
                    listener?.onItemMoved(rangeStart, rangeEnd)
                }
                dragTarget = 0
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                /* 满足时间 */
                if (event.eventTime - event.downTime < 500) return false
                if (dragTarget == 1 || dragTarget == 2) {
                    var hitIndex = 0
                    var hit = false
                    val refs = refLines
                    // The first line in list order whose hit rectangle contains the finger wins.
                    // If none is hit, the indices stay the same but the listener and redraw still
                    // run.
                    for (i in refs.indices) {
                        if (hitTestLine(event, mapView, i)) {
                            hit = true
                            hitIndex = i
                            break
                        }
                    }
                    if (hit) {
                        if (dragTarget == 1) {
                            rangeStart = hitIndex
                        } else if (dragTarget == 2) {
                            rangeEnd = hitIndex
                        }
                    }
                    listener?.onItemRangeChanged(rangeStart, rangeEnd)
                    map2.redraw()
                    return true
                }
                return false
            }
        }
        return super.onTouchEvent(event, mapView)
    }

    override fun setSelectedIndex(index: Int) = selectIndex(index)

    override fun setCurrentIndex(index: Int) = deselectIndex(index)

    override fun setTaskLines(taskLines: List<TaskRefLine>) = showSegments(taskLines)

    /**
     * Copies the list, so later changes to the caller's list do not reach the overlay.
     */
    fun showSegments(refLines: List<TaskRefLine>) {
        this.refLines.clear()
        this.refLines.addAll(refLines)
    }

    /**
     * The icon is centred horizontally on pos and its top edge sits thumbOffsetDp below pos. The
     * canvas is rotated about pos by rotation plus 90 degrees, so the offset turns with the line.
     * A null drawable draws nothing.
     */
    private fun drawThumb(canvas: Canvas, drawable: Drawable?, pos: com.vividsolutions.jts.geom.Point, rotation: Double) {
        if (drawable == null) return
        val thum: Drawable = drawable
        val texW: Int = thum.intrinsicWidth
        val texH: Int = thum.intrinsicHeight

        // 图标水平居中，并向下偏移一段距离
        val hotSpotCenterX = texW / 2
        val hotSpotTopY = density.dpToPx(thumbOffsetDp).toFloat()

        val left = pos.x - hotSpotCenterX
        val top = pos.y + hotSpotTopY
        bounds.set(left.toInt(), top.toInt(), (left + texW).toInt(), (top + texH).toInt())

        canvas.save()
        canvas.rotate((rotation + 90).toFloat(), pos.x.toFloat(), pos.y.toFloat())
        thum.bounds = bounds
        thum.draw(canvas)
        // Restoring the canvas keeps the rotation from affecting later drawing calls.
        canvas.restore()
    }

    /**
     * Projects every point of the line to pixels, not just its ends. The active line is stroked
     * solid white. An inactive line is shown as a translucent white band 3dp either side of it.
     */
    private fun drawReferenceLine(canvas: Canvas, proj: Projection, line: TaskRefLine, active: Boolean) {
        val screePoints = ArrayList<com.xaircraft.support.geo.Point>()
        for (pt in line.points) {
            val geoPoint = GeoPoint(pt.latitude, pt.longitude)
            val p = proj.toPixels(geoPoint, null)
            screePoints.add(com.xaircraft.support.geo.Point(p.x.toDouble(), p.y.toDouble()))
        }
        val line = GeometryConverter.toLineString(screePoints)
        val path = path
        if (active) {
            paint.style = Paint.Style.STROKE
            // The shared paint is fully reset here because the inactive branch leaves it in FILL
            // style with a translucent colour.
            paint.strokeWidth = (density.dpToPx(strokeWidth) * 2).toFloat()
            paint.color = Color.WHITE
            paint.pathEffect = null
            val pts = line.coordinates
            // A line with fewer than two points draws nothing.
            if (pts.size < 2) return
            path.rewind()
            path.moveTo(pts.first().x.toFloat(), pts.first().y.toFloat())
            for (pt in pts) {
                path.lineTo(pt.x.toFloat(), pt.y.toFloat())
            }
            canvas.drawPath(path, paint)
        } else {
            /* 线段缓冲*/
            val polygon = line.buffer(density.dpToPx(3f).toDouble(), 0,
                    BufferParameters.CAP_SQUARE)
            val pts = polygon.coordinates
            if (pts.size < 2) return
            path.rewind()
            path.moveTo(pts.first().x.toFloat(), pts.first().y.toFloat())
            for (pt in pts) {
                path.lineTo(pt.x.toFloat(), pt.y.toFloat())
            }
            path.close()
            /* 绘制填充色*/
            paint.style = Paint.Style.FILL
            // Alpha 0x40 over white gives roughly 25 percent opaque white.
            paint.color = 0x40FFFFFF
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Uses only the first and last points, so the list must not be empty. Side 1 scales about the
     * end point and pushes the start out by deltaPixel, and side 2 scales about the start and
     * pushes the end out. Any other side scales about the centroid, adding deltaPixel at each end:
     * a 200 px line with delta 100 gets factor 2 and becomes 400 px.
     */
    private fun extendLine(proj: Projection, line: TaskRefLine, side: Int, deltaPixel: Double): LineString {
        /* 线段拉伸 */
        val pts = line.points
        proj.toPixels(GeoPoint(pts[0].latitude, pts[0].longitude), startPixel)
        proj.toPixels(GeoPoint(pts[pts.lastIndex].latitude, pts[pts.lastIndex].longitude), endPixel)

        val start = Coordinate(startPixel.x.toDouble(), startPixel.y.toDouble())
        val end = Coordinate(endPixel.x.toDouble(), endPixel.y.toDouble())
        var line = GeometryConverter.FACTORY.createLineString(arrayOf(start, end))
        line = when (side) {
            0 -> line
            1 -> {
                val len = line.length
                AffineTransformation.scaleInstance( 1 + deltaPixel / len,  1 + deltaPixel / len, line.endPoint.x, line.endPoint.y).transform(line) as LineString
            }
            2 -> {
                val len = line.length
                AffineTransformation.scaleInstance(1 + deltaPixel / len, 1 + deltaPixel / len, line.startPoint.x, line.startPoint.y).transform(line) as LineString
            }
            else -> {
                val len = line.length
                val center = line.centroid
                AffineTransformation.scaleInstance(1 + deltaPixel / len * 2, 1 + deltaPixel / len * 2, center.x, center.y).transform(line) as LineString
            }
        }
        return line
    }

    /**
     * An index outside refLines counts as a miss.
     */
    private fun hitTestLine(e: MotionEvent, mapView: MapView, index: Int): Boolean {
        val x = e.x
        val y = e.y
        val refs = refLines
        if (refs.isEmpty() || index < 0 || index >= refs.size) {
            return false
        }
        val line = refs[index]
        if (line.points.size < 2) {
            return false
        }

        // The hit area is a rectangle around the line, extended 100 px past each end. Its
        // half-width in meters falls linearly from 6 at zoom 17 to 1.5 at the map's maximum zoom,
        // before conversion to pixels.
        val proj = mapView.projection ?: return false

        /* 以线段为中心构造矩形命中区域 */
        val coords = arrayOf(Coordinate(), Coordinate(), Coordinate(), Coordinate(), Coordinate())
        val factor = (mapView.zoomLevelDouble - 17) / (mapView.maxZoomLevel - 17)
        val per = factor
        val screenOffset = proj.metersToPixels(((4 - 3 * per) * lineWidth).toFloat() / 2)

        /* 延长线段 */
        val cline = extendLine(proj, line, 3, 100.0)
        val startp = cline.startPoint
        val endp = cline.endPoint

        val diffX = endp.x - startp.x
        val diffY = endp.y - startp.y
        // The arguments are swapped, so sin(theta) equals dx/len and cos(theta) equals dy/len.
        // (-deltaY, deltaX) is therefore perpendicular to the line. For a horizontal line with dx
        // = 100 and dy = 0, theta is 90 degrees and the corners sit screenOffset above and below
        // each end.
        val theta = atan2(diffX, diffY)
        val deltaX = screenOffset * sin(theta)
        val deltaY = screenOffset * cos(theta)

        coords[0] = Coordinate(startp.x - deltaY, startp.y + deltaX)
        coords[1] = Coordinate(endp.x - deltaY, endp.y + deltaX)
        coords[2] = Coordinate(endp.x + deltaY, endp.y - deltaX)
        coords[3] = Coordinate(startp.x + deltaY, startp.y - deltaX)
        // The fifth corner repeats the first because JTS requires a closed ring.
        coords[4] = Coordinate(startp.x - deltaY, startp.y + deltaX)
        var hit = false
        // A polygon that cannot be built, such as one from a zero-length line, is logged and
        // counted as a miss.
        try {
            val poly = geometryFactory.createPolygon(coords)
            val pt = geometryFactory.createPoint(Coordinate(x.toDouble(), y.toDouble()))
            hit = poly.contains(pt)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        return hit
    }
}
