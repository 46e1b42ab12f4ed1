/*
 * Draws two handles on a list of LatLng points, one at a start index and one at an end index, and
 * lets the user drag either handle along the list. setPoints supplies the list, and drawContent
 * projects the two indexed points to pixels, draws the handle drawables and stores the projection
 * that later hit tests reuse. A long press near a handle grabs it and vibrates, later move events
 * snap the grabbed handle to a nearby point and report it through PointListener, and an up event
 * ends the drag. Touch handling does nothing until drawContent has run at least once, because the
 * projection stays null until then.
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
import app.geo.coordinates.ResourceUtils
import app.geo2.GeoProjection
import app.map.core.MapController
import app.map.overlay.base.BaseOverlay
import app.uav.resource.DrawableIds
import com.vividsolutions.jts.geom.GeometryFactory
import com.xaircraft.support.geo.LatLng
import map.view.PointMapView
import map.view.PointMapView.PointListener
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class PointSegmentOverlay(private val map: MapController) :
    BaseOverlay(), PointMapView {
    /**
     * Set by setEditable and forwarded unchanged as the third argument of both listener callbacks.
     */
    private var notifyOnChange: Boolean = false
    /**
     * 0 means no handle is grabbed, 1 means the start handle and 2 means the end handle. Pressed
     * drawables and drag updates depend on this value.
     */
    private var activeHandle: Int = 0
    private var listener: PointListener? = null
    private var startIndex = 0
    private var endIndex = 0
    /**
     * Set by a long press and required by onTouchEvent; it is cleared on every up event.
     */
    private var pressed = false
    /**
     * Holds the projection from the last drawContent call, so hit tests measure against the same
     * pixel positions that were drawn.
     */
    private var projection: Projection? = null
    /**
     * Reset by setPoints, so lineGeometry is rebuilt on the next draw, anchored at the new first
     * point.
     */
    private var pointsCached = false
    private var lineGeometry: GeoProjection? = null
    private var points: List<LatLng> = ArrayList()
    private var markerId = ""
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var strokeWidth = 1.0f
    private val factory = GeometryFactory()
    private var handleStart: Drawable?
    private var handleEnd: Drawable?
    private var handleStartPressed: Drawable?
    private var handleEndPressed: Drawable?
    private val bounds: Rect = Rect()
    private var region = Region()
    private var regionStart = Region()
    private var regionEnd = Region()
    private var regionOrigin = Region()
    private var centerPoint = Point()
    private var startPoint = Point()
    private var endPoint = Point()
    private var path: Path = Path()

    init {
        paint.strokeWidth = strokeWidth
        handleStart = ResourcesCompat.getDrawable(
            ResourceUtils.resources,
            DrawableIds.p_uav_ic_map_thumb_round_start,
            null
        )
        handleEnd = ResourcesCompat.getDrawable(
            ResourceUtils.resources,
            DrawableIds.p_uav_ic_map_thumb_round_end,
            null
        )
        handleStartPressed = ResourcesCompat.getDrawable(
            ResourceUtils.resources,
            DrawableIds.p_uav_ic_map_thumb_round_start_pressed,
            null
        )
        handleEndPressed = ResourcesCompat.getDrawable(
            ResourceUtils.resources,
            DrawableIds.p_uav_ic_map_thumb_round_end_pressed,
            null
        )
    }

    override fun setEditable(editable: Boolean) {
        this.notifyOnChange = editable
    }

    override fun setPointListener(listener: PointListener?) {
        this.listener = listener
    }

    override fun setColor(color: Int) {
        this.endIndex = color
    }

    override fun setWidth(width: Int) {
        this.startIndex = width
    }

    override fun getId(): String = markerId

    override fun setId(value: String) {
        this.markerId = value
    }

    override fun drawContent(canvas: Canvas, mapView: MapView, pj: Projection) {
        if (points == null || points.isEmpty()) return
        if (!pointsCached) {
            lineGeometry = GeoProjection(points.first())
            pointsCached = true
        }
        if (pointsCached && lineGeometry == null) return

        // The projection is stored before the zoom check, so hit testing still has a projection
        // even when the handles are hidden below zoom 17.
        projection = pj

        if (mapView.zoomLevelDouble < 17) return
        if (startIndex == endIndex) {
            // Indices are clamped before use. For example, startIndex 7 with 5 points draws at
            // index 4, and a negative index draws at index 0.
            val startPix = projectToPixels(pj, points[clampIndex(startIndex)], null)
            val endPix = projectToPixels(pj, points[clampIndex(endIndex)], null)
            val hs = if (activeHandle == 1) handleStartPressed else handleStart
            val he = if (activeHandle == 2) handleEndPressed else handleEnd
            drawHandle(canvas, hs, startPix, 0.0)
            drawHandle(canvas, he, endPix, 0.0)
        } else {
            val startPix = projectToPixels(pj, points[clampIndex(startIndex)], null)
            val endPix = projectToPixels(pj, points[clampIndex(endIndex)], null)
            val hs = if (activeHandle == 1) handleStartPressed else handleStart
            val he = if (activeHandle == 2) handleEndPressed else handleEnd
            drawHandle(canvas, hs, startPix, 0.0)
            drawHandle(canvas, he, endPix, 0.0)
        }
    }

    override fun onLongPress(event: MotionEvent, view: MapView?): Boolean {
        pressed = true
        val x = event.x
        val y = event.y
        if (points != null && !points.isEmpty() && projection != null) {
            // The hit radius scales with screen density, so at density 2.0 a touch within 60 px
            // counts as a hit. The start handle is tested first, so when both handles share a
            // point the start handle is the one grabbed.
            if (isHandleHit(x, y, startIndex, 30 * density)) {
                val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // Vibrator pattern: wait 100 ms, vibrate for 200 ms, and do not repeat (-1).
                v.vibrate(longArrayOf(100, 200), -1)
                activeHandle = 1
            } else if (isHandleHit(x, y, endIndex, 30 * density)) {
                val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                v.vibrate(longArrayOf(100, 200), -1)
                activeHandle = 2
            } else {
                return false
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent, mapView: MapView): Boolean {
        if (!isEnabled) return false
        if (!(points != null && !points.isEmpty())) return false
        if (projection == null) return false
        // Events with more than one pointer are never handled as drags here.
        if (event.pointerCount > 1) return false
        if (!pressed) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Moves within 500 ms of the down are ignored; for example, a down at 1000 ms and
                // a move at 1300 ms returns false.
                if (event.eventTime - event.downTime < 500) {
                    return false
                }
                if (activeHandle != 1 && activeHandle != 2) return false
                val x = event.x
                val y = event.y
                var hit = -1
                // Points are scanned in list order and the first one within the radius wins. If
                // none is in range, both indices stay unchanged, but the listener is still
                // notified below.
                for (i in points.indices) {
                    if (isHandleHit(x, y, i, 30 * density)) {
                        hit = i
                        break
                    }
                }

                if (hit != -1) {
                    if (activeHandle == 1) startIndex = hit else if (activeHandle == 2) endIndex = hit
                }

                // onDragStart fires on every accepted move event, not only the first, so it
                // reports the current indices throughout the drag.
                listener?.onDragStart(startIndex, endIndex, notifyOnChange)
                map.redraw()

                return true
            }
            MotionEvent.ACTION_UP -> {
                // onDragEnd fires only when a handle was grabbed; the grab state is cleared
                // on every up.
                if (activeHandle == 1 || activeHandle == 2) {
                    listener?.onDragEnd(startIndex, endIndex, notifyOnChange)
                }
                activeHandle = 0
                pressed = false
            }
        }
        // Move events return true above, while up and all other actions continue to the base
        // handler.
        return super.onTouchEvent(event, mapView)
    }

    private fun drawHandle(
        canvas: Canvas,
        drawable: Drawable?,
        point: Point,
        degrees: Double,
    ) {
        drawable ?: return
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        val hw = w / 2
        val cx = point.x
        val cy = point.y
        val left = -w + cx
        val right = w
        val top = -h / 2 + cy
        val bottom = h
        bounds[left, top, right + left] = bottom + top
        canvas.save()
        canvas.rotate((degrees + 90.0).toFloat(), point.x.toFloat(), point.y.toFloat())
        drawable.bounds = bounds
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun setPoints(points: List<LatLng>) {
        this.points = points
        pointsCached = false
    }

    /**
     * Compares the straight-line pixel distance to the radius. For example, a touch at (110,100)
     * against a point projected to (100,100) gives 10, which is a hit for a radius of 60.
     */
    private fun isHandleHit(touchX: Float, touchY: Float, index: Int, radius: Float): Boolean {
        if (!(points != null && !points.isEmpty())) return false
        if (projection == null || index < 0 || index >= points.size) return false
        val p = projectToPixels(projection!!, points[index], null)
        val px = p.x.toFloat()
        val py = p.y.toFloat()
        val dx = (touchX - px).toDouble()
        val dy = (touchY - py).toDouble()
        return sqrt((dx * dx + dy * dy)) <= radius.toDouble()
    }

    /**
     * An empty list yields 0; otherwise the index is limited to the range 0 to size-1.
     */
    private fun clampIndex(i: Int): Int {
        if (!(points != null && !points.isEmpty())) return 0
        return min(max(i, 0), points.size - 1)
    }
}
