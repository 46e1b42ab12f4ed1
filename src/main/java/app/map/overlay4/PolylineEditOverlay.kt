/*
 * Draws an editable vertex outline on the map and edits it by touch. Each frame, draw2 projects
 * the shared points list to screen, fills and strokes it (red when the model reports invalid),
 * marks every vertex, and labels closed shapes of three or more points with their area.
 * onTouchEvent hit-tests vertices and edges on ACTION_DOWN, turns a held vertex into a drag on
 * ACTION_MOVE, and on a quick ACTION_UP tap deletes the touched vertex, inserts one into the
 * touched edge, or appends one. The touch fields carry state from one event to the next and are
 * cleared on ACTION_UP and ACTION_CANCEL.
 */
package app.map.overlay4

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import app.util.ContextHelper
import app.map.core.MapController
import app.map.overlay5.BaseOverlay
import app.map.overlay7.OverlayRenderer
import app.style.MapStyle
import app.uav.route.planning.UnitFormatter.AreaFormatter
import app.uav.route.planning.UnitFormatter
import app.geo.measure.GeoMath
import com.xaircraft.support.geo.LatLng
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 折线编辑覆盖层
 * 支持拖动顶点、点击添加/删除顶点、计算面积
 */
class PolylineEditOverlay(map: MapController) : BaseOverlay(map), OverlayRenderer {
    /**
     * Reused for every frame and rewound before rebuilding, so drawing allocates no new Path.
     */
    private val path = Path()
    /**
     * Buffer passed to toPixels in the vertex hit test, so the loop reuses one Point instead of
     * allocating one per vertex.
     */
    private val tmpPoint = Point()
    private val paint = Paint()
    private val strokeColor: Int = Color.WHITE
    private val vertexColor: Int = MapStyle.colors.vertexColor
    private val vertexStrokeColor: Int = MapStyle.colors.vertexStrokeColor
    private val endVertexColor: Int = MapStyle.colors.endVertexColor
    private val fillColor: Int = MapStyle.colors.fillColor
    
    private val density = ContextHelper(map.getView().context)
    private val strokeWidth = MapStyle.sizes.lineWidth
    private val vertexRadius: Float = MapStyle.sizes.vertexRadius
    private val endVertexRadius: Float = MapStyle.sizes.endVertexRadius
    /**
     * Side length in pixels of the square hit box around each vertex, so the box reaches
     * touchRadius / 2 on each side; at a density of 2 that is 60 px, or ±30 px.
     */
    private val touchRadius: Int = density.dpToPx(30f)
    
    // 面积格式化器
    private val areaFormatter: AreaFormatter = UnitFormatter.AREA
    /**
     * Time of the last ACTION_DOWN, used both for the 400 ms hold before dragging and the 300 ms
     * tap limit.
     */
    private var lastDownTime = System.currentTimeMillis()
        
    // 点集（仅顶点）
    var points = mutableListOf<LatLng>()
    private var closed = true
    /**
     * Handed the same points list in init, so edits made by this overlay are what the model checks
     * when draw2 reads isInvalid.
     */
    var model: BoundaryRule = EmptyBoundary()
    
    // 交互状态
    // Editing by touch; osmdroid's own enabled flag (setEnabled) is the overlay's visibility.
    @get:JvmName("isEditEnabled") @set:JvmName("setEditEnabled")
    var enabled = true
    /**
     * Set when ACTION_DOWN lands in a vertex box; selectedPoint is that vertex, and selectedIndex
     * is the first edge within 10 dp, whose new vertex goes at selectedIndex + 1.
     */
    private var vertexHit = false
    private var dragging = false
    private var selectedPoint: LatLng? = null
    private var selectedIndex = -1
    /**
     * Screen position of the last ACTION_DOWN in pixels, used for the tap-movement test and as the
     * location of inserted or appended vertices.
     */
    private var downX = 0f
    private var downY = 0f
    
    init {
        paint.isAntiAlias = true
        model.setPoints(points)
    }
    
    /**
     * 绘制折线和顶点
     */
    override fun draw2(canvas: Canvas, map: MapController) {
        val projection = map.getProjection()
        
        // 构建路径
        val path = points.takeIf { it.isNotEmpty() }?.let { pts ->
            this.path.apply {
                rewind()
                val first = projection.toPoint(pts[0])
                moveTo(first.x.toFloat(), first.y.toFloat())
                pts.forEach { pt ->
                    val p = projection.toPoint(pt)
                    lineTo(p.x.toFloat(), p.y.toFloat())
                }
                // Only three or more points make an area, so shorter lists stay an open line even
                // when closed is set.
                if (closed && pts.size >= 3) close()
            }
        }
        
        val invalid = model.isInvalid
        
        // 绘制路径（填充 + 边线）
        path?.let { p ->
            paint.pathEffect = null
            // An invalid model turns only the edge red; the fill and vertices keep their colours.
            val color = if (invalid) Color.RED else strokeColor
            
            if (closed) {
                paint.style = Paint.Style.FILL
                paint.color = fillColor
                canvas.drawPath(p, paint)
            }
            
            paint.strokeWidth = strokeWidth
            paint.style = Paint.Style.STROKE
            paint.color = color
            canvas.drawPath(p, paint)
        }
        
        // 绘制顶点
        val ptsCount = points.size
        if (ptsCount > 0) {
            points.forEachIndexed { i, pt ->
                val p = projection.toPoint(pt)
                // The last point is drawn with the end radius and colour so the place where
                // appended points attach stands out.
                val isEnd = i == ptsCount - 1
                
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.color = vertexStrokeColor
                paint.strokeWidth = strokeWidth
                val radius = if (isEnd) endVertexRadius else vertexRadius
                canvas.drawCircle(p.x.toFloat(), p.y.toFloat(), radius, paint)
                
                paint.color = if (isEnd) endVertexColor else vertexColor
                paint.style = Paint.Style.FILL
                val fillRadius = if (isEnd) endVertexRadius else vertexRadius
                canvas.drawCircle(p.x.toFloat(), p.y.toFloat(), fillRadius, paint)
            }
        }
        
        // 绘制面积
        if (closed && points.size >= 3) {
            val centerPoint = calculateCenterPoint(points)
            val p = projection.toPoint(centerPoint)
            
            val area = GeoMath.polygonArea(points)
            val text: String = AreaFormatter.format(area)
            
            // Text is drawn twice at the same spot, first as a thick outline in the stroke colour
            // and then filled in the text colour on top, so the label stays readable on any map.
            paint.apply {
                style = Paint.Style.FILL_AND_STROKE
                color = MapStyle.colors.textStrokeColor
                strokeWidth = MapStyle.sizes.textStrokeWidth
                textSize = MapStyle.sizes.textSize
                pathEffect = null
            }
            val textWidth = paint.measureText(text.toString())
            // Subtracting half the measured width centres the label horizontally on the box
            // centre; the y value is the text baseline.
            canvas.drawText(text, p.x.toFloat() - (textWidth / 2), p.y.toFloat(), paint)
            
            paint.color = MapStyle.colors.textColor
            paint.style = Paint.Style.FILL
            canvas.drawText(text, p.x.toFloat() - (textWidth / 2), p.y.toFloat(), paint)
        }
    }
    
    /**
     * 点集包围盒的中心点（经度归一化到 -180..180）
     */
    private fun calculateCenterPoint(partialPolyLine: List<LatLng>): LatLng {
        // Minimums start at Double.MAX_VALUE and maximums at -Double.MAX_VALUE so the first point
        // sets every bound.
        var maxLng = -Double.MAX_VALUE
        var minLat = Double.MAX_VALUE
        var minLng = Double.MAX_VALUE
        var maxLat = -Double.MAX_VALUE
        for (pt in partialPolyLine) {
            val latitude = pt.latitude
            val longitude = pt.longitude
            minLat = min(minLat, latitude)
            minLng = min(minLng, longitude)
            maxLat = max(maxLat, latitude)
            maxLng = max(maxLng, longitude)
        }
        // Centre of the bounding box, not the centroid; for latitudes 30 and 32 and longitudes 100
        // and 104 it gives (31, 102).
        val centerLat = (maxLat + minLat) / 2.0
        var centerLng = (maxLng + minLng) / 2.0
        if (maxLng < minLng) {
            centerLng += 180.0
        }
        // Wraps the longitude into -180..180 by whole turns, and the clamp in the return keeps it
        // inside that range.
        while (centerLng < -180) centerLng += 360.0
        while (centerLng > 180) centerLng -= 360.0
        return LatLng(centerLat, min(max(centerLng, -180.0), 180.0))
    }
    
    /**
     * 触摸事件处理
     */
    override fun onTouchEvent(e: MotionEvent, mapView: MapView): Boolean {
        // With editing off, events go straight to the base overlay, so the map pans and zooms as
        // usual.
        if (!enabled) return super.onTouchEvent(e, mapView)
        
        val proj = mapView.projection
        
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                
                // 检查是否点中顶点
                for (pt in points) {
                    // Vertices are tested in list order and the first whose box holds the touch
                    // wins, so of overlapping vertices the earlier one is selected.
                    val m = proj.toPixels(GeoPoint(pt.latitude, pt.longitude), tmpPoint)
                    val hit = Rect(
                        m.x - touchRadius / 2,
                        m.y - touchRadius / 2,
                        m.x + touchRadius / 2,
                        m.y + touchRadius / 2
                    )
                    if (hit.contains(downX.toInt(), downY.toInt())) {
                        vertexHit = true
                        selectedPoint = pt
                        break
                    }
                }
                
                // 检查是否点中线段
                val pointCount = points.size
                // The last edge runs from the final point back to points[0], so a touch on the
                // closing edge gives the last index.
                for (i in 0 until pointCount) {
                    val a = points[i]
                    val b = if (i < pointCount - 1) points[i + 1] else points[0]
                    val p1 = proj.toPixels(GeoPoint(a.latitude, a.longitude), null)
                    val p2 = proj.toPixels(GeoPoint(b.latitude, b.longitude), null)
                    val tp = Point(downX.toInt(), downY.toInt())
                    // This edge test runs even after a vertex hit, but on ACTION_UP vertexHit
                    // takes priority over selectedIndex.
                    if (isPointNearSegment(tp, p1, p2, density.dpToPx(10f).toDouble())) {
                        selectedIndex = i
                        break
                    }
                }
                
                lastDownTime = System.currentTimeMillis()
                mapView.invalidate()
            }
            
            MotionEvent.ACTION_MOVE -> {
                val now = System.currentTimeMillis()
                val x = e.x
                val y = e.y
                
                // 按住顶点超过 400ms 后进入拖动
                if (vertexHit && now - lastDownTime > 400) {
                    if (!dragging) density.vibrate()
                    dragging = true
                }
                
                if (dragging) {
                    val geo = proj.fromPixels(x.toInt(), y.toInt())
                    // Moves the vertex by writing its coordinates in place, so the same object in
                    // points, and the model holding that list, see the change.
                    selectedPoint?.latitude = geo.latitude
                    selectedPoint?.longitude = geo.longitude
                }
                mapView.invalidate()
            }
            
            MotionEvent.ACTION_UP -> {
                val up = System.currentTimeMillis()
                val x = e.x
                val y = e.y
                // A tap means released within 300 ms, no drag, and less than 3 dp of movement on
                // each axis; at a density of 2 that is under 6 px.
                val sameTap = up - lastDownTime < 300 &&
                    !dragging &&
                    abs(x - downX) < density.dpToPx(3f) &&
                    abs(y - downY) < density.dpToPx(3f)
                
                if (sameTap) {
                    if (vertexHit) {
                        points.remove(selectedPoint)
                    } else if (selectedIndex >= 0) {
                        if (selectedIndex < points.size) {
                            val geo = proj.fromPixels(downX.toInt(), downY.toInt())
                            val newPoint = LatLng(geo.latitude, geo.longitude)
                            // Inserting at selectedIndex + 1 puts the new vertex between the
                            // edge's two ends; for the closing edge it lands at the end of the
                            // list, between the last and first points.
                            points.add(selectedIndex + 1, newPoint)
                        }
                    } else {
                        val geo = proj.fromPixels(downX.toInt(), downY.toInt())
                        val newPoint = LatLng(geo.latitude, geo.longitude)
                        points.add(newPoint)
                    }
                }
                
                if (dragging && selectedPoint != null) {
                    dragging = false
                }
                
                // Reset after every release so the next gesture starts without a vertex or edge
                // selected.
                vertexHit = false
                selectedIndex = -1
                mapView.invalidate()
            }
            
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                vertexHit = false
                selectedIndex = -1
            }
        }
        
        // 如果没有拖拽，调用父类处理
        return if (!dragging) super.onTouchEvent(e, mapView) else true
    }
}
