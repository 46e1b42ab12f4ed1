/*
 * Draws each flight task on the map as a closed outline, labelled with its code at the centre of
 * its waypoints' bounding box, and highlights the task at selectedIndex. A single Path and one
 * reused Paint serve every task. Each pass therefore rewinds the path and resets colour, style and
 * width before drawing. For the selected task, the waypoints are also projected into a local
 * metric polygon around the first waypoint.
 */
package app.map.cache

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import app.R
import app.flight.task.FlightTaskInfo
import app.map.core.MapController
import app.map.overlay5.BaseOverlay
import app.style.MapStyle
import app.util.ContextHelper
import com.vividsolutions.jts.geom.Coordinate
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.Point
import com.xaircraft.support.math.jts.JtsHelper
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import kotlin.math.PI
import kotlin.math.cos

class FlightPathOverlay(map: MapController) : BaseOverlay(map) {
    private val path = Path()
    private val linePaint = Paint()
    private val outlinePaint = Paint()
    private val textPaint = Paint()
    private val fillColor = 0x79FFFFFF
    private var resourceHelper = ContextHelper(map.getView().context)

    /**
     * Tasks are drawn in list order, so later tasks paint over earlier ones. selectedIndex indexes
     * this list, and -1 selects none.
     */
    val flights = mutableListOf<FlightTaskInfo>()
    var selectedIndex = -1

    init {
        linePaint.isAntiAlias = true
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeWidth = 2f
        outlinePaint.color = Color.RED
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = 20f
        textPaint.color = Color.RED
    }

    override fun draw(canvas: Canvas?, view: MapView?, shadow: Boolean) {
        if (canvas == null || view == null) return
        if (flights.isEmpty()) return
        // Without a projection there is no way to map positions to pixels, so the frame is
        // skipped.
        val projection = view.projection ?: return

        flights.forEachIndexed { i, task ->

            val selected = (i == selectedIndex)

            // rewind clears the previous task's segments while keeping the path's storage for
            // reuse.
            path.rewind()

            if (task.waypoints.isNotEmpty()) {
                val first = task.waypoints[0]
                val firstPos = projection.toPixels(GeoPoint(first.latitude, first.longitude), null)
                // The loop also visits the first waypoint, which gives a zero-length lineTo before
                // the real segments. close then joins the last waypoint back to the first.
                path.moveTo(firstPos.x.toFloat(), firstPos.y.toFloat())
                task.waypoints.forEach { point ->
                    val latitude = point.latitude
                    val longitude = point.longitude
                    val pos = projection.toPixels(GeoPoint(latitude, longitude), null)
                    path.lineTo(pos.x.toFloat(), pos.y.toFloat())
                }
                path.close()
            }
            if (selected) linePaint.color = resourceHelper.getColor(R.color.selvemex_primary)
            else linePaint.color = resourceHelper.getColor(R.color.base_color_white)
            linePaint.style = Paint.Style.STROKE
            // dpToPx keeps the outline two density-independent pixels wide on any screen.
            linePaint.strokeWidth = resourceHelper.dpToPx(2f).toFloat()
            canvas.drawPath(path, linePaint)

            linePaint.color = fillColor
            linePaint.style = Paint.Style.FILL
            linePaint.style = Paint.Style.FILL_AND_STROKE
            linePaint.color = MapStyle.colorPalette.text
            linePaint.strokeWidth = MapStyle.strokeWidths.strokeWidth
            linePaint.textSize = MapStyle.strokeWidths.textSize
            linePaint.pathEffect = null

            val label = task.code
            // The label width is measured with the text size set above, so the label can be
            // centred on its anchor below.
            val len = linePaint.measureText(label)
            val start = task.waypoints
            // A task without waypoints has no outline, so it gets no label either.
            if (start.isEmpty()) return@forEachIndexed
            // The seeds sit at opposite extremes so the first waypoint replaces them.
            var minLat = Double.MAX_VALUE
            var minLon = Double.MAX_VALUE
            var maxLat = - Double.MAX_VALUE
            var maxLon = - Double.MAX_VALUE

            start.forEach {point ->
                val lat = point.latitude
                val lon = point.longitude
                // After one pass these hold the extremes. Example: latitudes 10, 12 and 11 give
                // minLat 10, maxLat 12 and a centre of 11.
                minLat = minLat.coerceAtMost(lat)
                minLon = minLon.coerceAtMost(lon)
                maxLat = maxLat.coerceAtLeast(lat)
                maxLon = maxLon.coerceAtLeast(lon)
            }
            val avgLat = (minLat + maxLat) / 2
            var avgLon = (minLon + maxLon) / 2
            if (maxLon < minLon) avgLon += 180
            // Wraps the centre longitude back into -180..180; for example, 190 becomes -170.
            while (avgLon < -180) avgLon += 360
            while (avgLon > 180) avgLon -= 360
            avgLon = avgLon.coerceAtLeast(-180.0).coerceAtMost(180.0)
            val avg = LatLng(avgLat, avgLon)
            val textPos = projection.toPixels(GeoPoint(avg.latitude, avg.longitude), null)
            if (selected) linePaint.color = MapStyle.colorPalette.selected
            else linePaint.color = MapStyle.colorPalette.normal
            // The label is drawn twice at the same spot: first filled and stroked with the style's
            // stroke width, then filled again over it.
            canvas.drawText(label, textPos.x - len / 2, textPos.y.toFloat(), linePaint)

            linePaint.style = Paint.Style.FILL
            canvas.drawText(label, textPos.x - len / 2, textPos.y.toFloat(), linePaint)
            if (selected && start.size >= 3) {
                val c0 = start[0]
                // metres per degree of longitude at the first waypoint's latitude, before the PI / 180 factor
                val scale = cos(c0.latitude * PI / 180) * 6378137.0
                val polygonPoints = mutableListOf<Coordinate>()
                // Each waypoint becomes metres east and north of the first waypoint. Example:
                // 0.001 degrees of latitude gives 0.001 × 6378137 × PI / 180, about 111 m.
                start.forEach { p ->
                    val pl = Point(
                        (p.longitude - c0.longitude) * scale * PI / 180,
                        (p.latitude - c0.latitude) * 6378137.0 * PI / 180
                    )
                    polygonPoints.add(Coordinate(pl.x, pl.y))
                }
                // The first waypoint is appended again to close the ring. JTS accepts a ring only
                // if it has at least four coordinates and its first and last match.
                val lp = start.first()
                val pl = Point(
                    (lp.longitude - c0.longitude) * scale * PI / 180,
                    (lp.latitude - c0.latitude) * 6378137.0 * PI / 180
                )
                polygonPoints.add(Coordinate(pl.x, pl.y))
                val poly = JtsHelper.getGeometryFactory().createPolygon(polygonPoints.toTypedArray())
                val geoPoints = start.map { p -> GeoPoint(p.latitude, p.longitude) }
                val box = BoundingBox.fromGeoPoints(geoPoints)
                val minTx = MapView.getTileSystem().getTileXFromLongitude(box.lonEast, 22)
                val minTy = MapView.getTileSystem().getTileYFromLatitude(box.latSouth, 22)
                val maxTx = MapView.getTileSystem().getTileXFromLongitude(box.lonWest, 22)
                val maxTy = MapView.getTileSystem().getTileYFromLatitude(box.latNorth, 22)
            }
        }
    }
}
