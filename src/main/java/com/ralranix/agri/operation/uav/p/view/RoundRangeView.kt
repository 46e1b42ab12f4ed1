/*
 * Draws a closed boundary polygon from geographic points and lets the user drag start and end
 * thumbs between its vertices to pick a stretch of the outline. setBound projects the points to
 * planar coordinates, builds a closed JTS ring and records its envelope. onDraw fits that envelope
 * into the view, fills and outlines the polygon, then strokes the chosen stretch and draws the
 * thumbs. onTouchEvent reuses the scale from the last draw to hit-test thumbs, snaps the dragged
 * thumb to vertices and reports each change through OnThumbListener. Until setBound gets at least
 * three points, nothing is drawn and touches go to the base View.
 */
package com.ralranix.agri.operation.uav.p.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.geo.coordinates.geometryFactory
import app.geo2.GeoPoint2
import app.geo2.GeoProjection
import app.uav.resource.DrawableIds

import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Polygon
import com.xaircraft.support.geo.Point

import kotlin.math.abs
import kotlin.math.min

/**
 * 航线区域设置
 */
class RoundRangeView : View {

    /**
     * Pixels per planar unit. It is recomputed in every onDraw, so touch hit-testing uses the
     * value from the most recent draw.
     */
    private var scale: Float = 0f
    /**
     * Closed ring from setBound with bounds.size + 1 entries, the last repeating the first, so
     * index i matches bounds[i].
     */
    private var coordinates: Array<Coordinate>? = null
    /**
     * 包围盒宽度
     */
    private var envelopeWidth: Float = 0f
    /**
     * 包围矩形高度
     */
    private var envelopeHeight: Float = 0f

    /**
     * Only setBound assigns this, and it stays null for fewer than three points.
     */
    var bounds: List<GeoPoint2>? = null
        private set

    private var converter: GeoProjection? = null
    private var polygon: Polygon? = null

    /**
     * Index into bounds. A new value is clamped, and assigning the current value is skipped.
     * Setting start, end or reverse does not redraw by itself.
     */
    var start = 0
        set(value) {
            if (field != value) {
                field = clampIndex(value)
            }
        }
    var end = 0
        set(value) {
            if (field != value) {
                field = clampIndex(value)
            }
        }

    /**
     * Keeps an index inside bounds, and uses 0 when bounds is null or empty. For example, with 5
     * bounds, 7 becomes 4 and -2 becomes 0.
     */
    private fun clampIndex(index: Int): Int {
        var i = index
        val c = bounds
        if (c != null && c.isNotEmpty()) {
            if (i >= c.size) {
                i = c.size - 1
            } else if (i < 0) {
                i = 0
            }
        } else {
            i = 0
        }
        return i
    }

    /**
     * 是否反向区域
     */
    var reverse = false

    /**
     * Thumb drawables are loaded when the view is constructed, and !! throws there if a resource
     * cannot be resolved.
     */
    private val startThumb = androidx.core.content.ContextCompat.getDrawable(
        context,
        DrawableIds.p_uav_ic_route_range_thumb_start
    )!!
    private val endThumb = androidx.core.content.ContextCompat.getDrawable(
        context,
        DrawableIds.p_uav_ic_route_range_thumb_end
    )!!
    private val mixedThumb = androidx.core.content.ContextCompat.getDrawable(
        context,
        DrawableIds.p_uav_ic_route_range_thumb_mixed
    )!!

    /**
     * Half the side of the square hit box around a thumb, so each thumb catches touches in an 80
     * by 80 pixel area.
     */
    private val thumbRadius = 40.0F

    /**
     * 缩略图触摸判定矩形
     */
    private var thumbRect: RectF = RectF()


    /**
     * This one Paint is reused for every layer; onDraw resets its style, color and width before
     * each use.
     */
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Planar centre of the envelope, which toViewPoint maps to the middle of the view.
     */
    private val center = Point()
    private val path = Path()

    private var thumbListener: OnThumbListener? = null

    /**
     * onRangeChanged fires each time a dragged thumb snaps to a new vertex; onDragEnd fires once
     * on release after a thumb drag.
     */
    interface OnThumbListener {

        fun onRangeChanged(start: Int, end: Int, reverse: Boolean)

        fun onDragEnd()

    }

    constructor(context: Context?) : super(context) {
        paint.color = Color.RED
        paint.strokeWidth = 4.0f
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        paint.color = Color.RED
        paint.strokeWidth = 4.0f
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        paint.color = Color.RED
        paint.strokeWidth = 4.0f
    }

    fun setOnThumbListener(onThumbListener: OnThumbListener) {
        thumbListener = onThumbListener
    }

    /**
     * Scales the offset from the envelope centre to 0.8 of the fitted scale and negates y, so
     * larger planar y is drawn higher. For example, with scale 2, centre (10,5), coordinate (20,5)
     * and a 400x300 view, the result is (216,150).
     */
    private fun toViewPoint(coordinate: Coordinate): PointF {
        return PointF(
            (scale * 0.8 * (coordinate.x - center.x) + (width / 2).toDouble()).toFloat(),
            (scale * 0.8 * -(coordinate.y - center.y) + (height / 2).toDouble()).toFloat()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val c = bounds ?: return
        if (c.isEmpty()) return
        val coordinates2 = coordinates!!
        val h = height - paddingTop - paddingBottom
        val w = width - paddingLeft - paddingRight
        // Fits the envelope into the padded area along its tighter axis. For example, a 400x300
        // area and a 100x50 envelope give min(3, 8) = 3.
        scale = min(h / envelopeHeight, w / envelopeWidth)
        path.rewind()
        val size = coordinates2.size
        var pt = toViewPoint(coordinates2[0])
        path.moveTo(pt.x, pt.y)
        // Starting at 0 repeats the first point as a zero-length segment; the ring's closing entry
        // returns the path to the start.
        for (i in 0 until size) {
            val t = toViewPoint(coordinates2[i])
            path.lineTo(t.x, t.y)
        }
        paint.style = Paint.Style.FILL
        // Alpha 0xFF is added to each RGB value to make the color opaque; the fill shade differs
        // while a thumb is dragged.
        if (dragState > 0) {
            paint.color = 0x00F2F2F2 + (0xFF shl 24)
        } else {
            paint.color = 0x00E0E0E0 + (0xFF shl 24)
        }
        canvas.drawPath(path, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2F
        paint.color = 0x00999999 + (0xFF shl 24)

        canvas.drawPath(path, paint)

        path.rewind()
        // Equal indices highlight the full outline: the loop runs start..start+size and wraps with
        // i % size.
        if (start == end) {
            pt = toViewPoint(coordinates2[start])
            path.moveTo(pt.x, pt.y)
            for (i in start..start + size) {
                pt = toViewPoint(coordinates2[i % size])
                path.lineTo(pt.x, pt.y)
            }
        } else if (start < end) {
            pt = toViewPoint(coordinates2[start])
            path.moveTo(pt.x, pt.y)
            if (reverse) {
                for (i in start + size downTo end) {
                    pt = toViewPoint(coordinates2[i % size])
                    path.lineTo(pt.x, pt.y)
                }
            } else {
                for (i in start..end) {
                    pt = toViewPoint(coordinates2[i % size])
                    path.lineTo(pt.x, pt.y)
                }
            }
        } else if (start > end) {
            pt = toViewPoint(coordinates2[start])
            path.moveTo(pt.x, pt.y)
            if (reverse) {
                for (i in start + size downTo end + size) {
                    pt = toViewPoint(coordinates2[i % size])
                    path.lineTo(pt.x, pt.y)
                }
            } else {
                for (i in start..start + size - abs(start - end)) {
                    pt = toViewPoint(coordinates2[i % size])
                    path.lineTo(pt.x, pt.y)
                }
            }
        }
        paint.style = Paint.Style.STROKE
        paint.color = 0x002C9C47 + (0xFF shl 24)
        paint.strokeWidth = 4.0F
        canvas.drawPath(path, paint)

        // When both indices share a vertex, a single mixed thumb replaces the start and end
        // thumbs.
        if (start == end) {
            pt = toViewPoint(coordinates2[start])
            mixedThumb.setBounds(
                (pt.x - mixedThumb.intrinsicWidth / 2).toInt(),
                (pt.y - mixedThumb.intrinsicHeight / 2).toInt(),
                (pt.x + mixedThumb.intrinsicWidth / 2).toInt(),
                (pt.y + mixedThumb.intrinsicHeight / 2).toInt()
            )
            mixedThumb.draw(canvas)
        } else {
            pt = toViewPoint(coordinates2[start])
            startThumb.setBounds(
                (pt.x - startThumb.intrinsicWidth / 2).toInt(),
                (pt.y - startThumb.intrinsicHeight / 2).toInt(),
                (pt.x + startThumb.intrinsicWidth / 2).toInt(),
                (pt.y + startThumb.intrinsicHeight / 2).toInt()
            )
            startThumb.draw(canvas)

            pt = toViewPoint(coordinates2[end])
            endThumb.setBounds(
                (pt.x - endThumb.intrinsicWidth / 2).toInt(),
                (pt.y - endThumb.intrinsicWidth / 2).toInt(),
                (pt.x + endThumb.intrinsicWidth / 2).toInt(),
                (pt.y + endThumb.intrinsicWidth / 2).toInt()
            )
            endThumb.draw(canvas)
        }
    }

    /**
     * 缩略图拖拽状态
     * 0 没有被拖拽
     * 1 starting
     * 2 ending
     */
    private var dragState = 0

    /**
     * Returning true on ACTION_DOWN only when a thumb is hit claims the rest of the gesture; other
     * touches go to the base View.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val c = bounds ?: return super.onTouchEvent(event)
        if (c.isEmpty()) return super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                var newDragState: Int
                // The labelled run block lets each hit return early, so newDragState is set on
                // every path before it is used.
                run initDrag@{
                    val c1 = coordinates
                    if (c1 != null && c1.isNotEmpty()) {
                        // 终点优先
                        if (end < c1.size && end > -1) {
                            val pt = toViewPoint(c1[end])
                            thumbRect.set(
                                pt.x - thumbRadius,
                                pt.y - thumbRadius,
                                pt.x + thumbRadius,
                                pt.y + thumbRadius
                            )
                            if (thumbRect.contains(x, y)) {
                                newDragState = 2
                                return@initDrag
                            }
                        }
                        // This is checked only when the end thumb was missed, so overlapping
                        // thumbs always pick up the end.
                        if (start < c1.size && start > -1) {
                            val pt = toViewPoint(c1[start])
                            thumbRect.set(
                                pt.x - thumbRadius,
                                pt.y - thumbRadius,
                                pt.x + thumbRadius,
                                pt.y + thumbRadius
                            )
                            if (thumbRect.contains(x, y)) {
                                newDragState = 1
                                return@initDrag
                            }
                        }
                    }
                    newDragState = 0
                }
                dragState = newDragState
                if (dragState > 0) {
                    return true
                }
            }
            // The dragged thumb snaps to the first other vertex, in index order, whose hit box
            // contains the pointer. The move returns without a snap when no vertex is hit or no
            // drag is active.
            MotionEvent.ACTION_MOVE -> {
                for (index in c.indices) {
                    if ((dragState == 1 && start == index) || (dragState == 2 && end == index)) continue
                    val pt = toViewPoint(coordinates!![index])
                    thumbRect.set(
                        pt.x - thumbRadius,
                        pt.y - thumbRadius,
                        pt.x + thumbRadius,
                        pt.y + thumbRadius
                    )
                    if (thumbRect.contains(x, y)) {
                        if (dragState == 1) {
                            start = index
                            thumbListener?.onRangeChanged(start, end, reverse)
                            invalidate()
                            return true
                        } else if (dragState == 2) {
                            end = index
                            thumbListener?.onRangeChanged(start, end, reverse)
                            invalidate()
                            return true
                        }
                    }
                }
            }
            // Any release clears the drag state and redraws so the fill returns to its idle shade;
            // the listener hears about it only if a thumb was being dragged.
            MotionEvent.ACTION_UP -> {
                if (dragState > 0) {
                    thumbListener?.onDragEnd()
                }
                dragState = 0
                invalidate()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * A null list or one with fewer than three points clears bounds, so drawing and touch handling
     * are skipped.
     */
    fun setBound(c: List<GeoPoint2>?) {
        if (c == null || c.size < 3) {
            bounds = null
            converter = null
            return
        }
        // Indices are clamped again because the new list may be shorter than the old one. The
        // planar projection is anchored at the first point.
        bounds = c
        start = clampIndex(start)
        end = clampIndex(end)
        converter = GeoProjection(c[0])
        val coordinates = ArrayList<Coordinate>()
        // 末尾再加入首点，使多边形闭合
        for (i in 0..c.size) {
            val pt = converter!!.toPlanar(c[i % c.size])
            coordinates.add(Coordinate(pt.x, pt.y))
        }
        // JTS requires a closed ring of at least four coordinates, so fewer than three bounds are
        // rejected above.
        polygon = geometryFactory.createPolygon(
            coordinates.toTypedArray()
        )
        this.coordinates = polygon!!.coordinates
        // The envelope's size and centre are what onDraw and toViewPoint use to fit and centre the
        // shape.
        polygon!!.envelopeInternal.let {
            envelopeWidth = it.width.toFloat()
            envelopeHeight = it.height.toFloat()
            center.x = it.centre().x
            center.y = it.centre().y
        }
    }
}
