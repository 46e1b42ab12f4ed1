/*
 * Lays out on-disk storage for the DSM tiles of one flight task at one zoom and lists which tiles
 * that task needs. computeTileIndices projects the waypoints into a plane and builds the route
 * polygon. It keeps each tile in the route's bounding box whose square meets that polygon.
 * fetchDsmTileAndSave then downloads a tile by index and writes it under dataDir through
 * getTileFile. The TileRect runner and the listener are held as fields for callers to drive.
 */
package app.flight.tiles

import app.flight.task.FlightTaskInfo
import app.geo2.GeoProjection
import app.task.TaskRunner
import com.vividsolutions.jts.geom.Coordinate
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.math.jts.JtsHelper
import java.io.File
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.MapView

class DsmTileTask(
    var flightTask: FlightTaskInfo,
    var zoom: Int,
    var targetDir: String,
    var callback: DsmTileListener
) {

    class TileRect {
        var minX: Int = 0
        var minY: Int = 0
        var maxX: Int = 0
        var maxY: Int = 0
    }

    /**
     * Fixed from targetDir once, at construction, so assigning targetDir later does not move it.
     * Example: targetDir "/tiles", zoom 18, x 5 and y 7 give /tiles/data/18/5/7.dsm.
     */
    private var dataDir: String = "$targetDir/data"
    @JvmField
    var dataRequests: TaskRunner<TileRect, TileRect>? = null

    fun getTileFile(x: Int, y: Int, zoom: Int): File {
        return File("$dataDir/$zoom/$x/$y.dsm")
    }

    /** Fetches one DSM tile (app.map.tiles.TileFetcher) and writes it to its file; false when it fails. */
    fun fetchDsmTileAndSave(index: Long): Boolean {
        return try {
            val z = MapTileIndex.getZoom(index)
            val x = MapTileIndex.getX(index)
            val y = MapTileIndex.getY(index)
            val bytes = app.map.tiles.TileFetcher().fetchTile(z, x, y) ?: return false
            val file = getTileFile(x, y, z)
            // Creates the zoom and column directories on first use; the write fails without them.
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    interface DsmTileListener {
        fun onComplete()
        fun onError(error: Throwable)
        fun onTileReady(tile: TileRect)
        fun onTileSaved(tile: TileRect)
    }

    companion object {
        @JvmStatic
        fun computeTileIndices(flight: FlightTaskInfo, z: Int): List<Long> {
            // Needs at least one waypoint, and three for the ring below to reach the four
            // coordinates JTS requires.
            val origin = flight.waypoints[0]
            val proj = GeoProjection(origin)
            val points = mutableListOf<Coordinate>()
            flight.waypoints.forEach { p ->
                val point = proj.project(p)
                points.add(Coordinate(point.x, point.y))
            }
            // The first waypoint is repeated. JTS needs the ring's first and last coordinates to
            // match, so this closes the ring whether or not the route ends where it starts.
            flight.waypoints.first().also {
                val point = proj.project(it)
                points.add(Coordinate(point.x, point.y))
            }
            val polygon = JtsHelper.getGeometryFactory().createPolygon(points.toTypedArray())
            val geoPoints = flight.waypoints.map { p -> GeoPoint(p.latitude, p.longitude) }
            val box = BoundingBox.fromGeoPoints(geoPoints)
            val tileIndices = mutableListOf<Long>()
            // Tile rows count down from the north, so latNorth gives the smaller row and the y
            // loop runs north to south. Example: columns 100..102 and rows 50..51 give six
            // candidate tiles.
            val maxTileX = MapView.getTileSystem().getTileXFromLongitude(box.lonEast, z)
            val minTileY = MapView.getTileSystem().getTileYFromLatitude(box.latSouth, z)
            val minTileX = MapView.getTileSystem().getTileXFromLongitude(box.lonWest, z)
            val maxTileY = MapView.getTileSystem().getTileYFromLatitude(box.latNorth, z)
            for (x in minTileX..maxTileX)
                for (y in maxTileY..minTileY) {
                    // The tile's edges are projected into the route's plane, so the tile square
                    // and the route polygon share coordinates.
                    val minLat = MapView.getTileSystem().getLatitudeFromTileY(y, z)
                    val minLon = MapView.getTileSystem().getLongitudeFromTileX(x, z)
                    val maxLat = MapView.getTileSystem().getLatitudeFromTileY(y + 1, z)
                    val maxLon = MapView.getTileSystem().getLongitudeFromTileX(x + 1, z)
                    val minPoint = proj.project(LatLng(minLat, minLon))
                    val maxPoint = proj.project(LatLng(maxLat, maxLon))
                    val tilePolygon = JtsHelper.getGeometryFactory().createPolygon(arrayOf(
                        Coordinate(minPoint.x, minPoint.y),
                        Coordinate(maxPoint.x, minPoint.y),
                        Coordinate(maxPoint.x, maxPoint.y),
                        Coordinate(minPoint.x, maxPoint.y),
                        Coordinate(minPoint.x, minPoint.y)
                    ))
                    // Keeps only tiles that touch the route area, dropping bounding-box corners
                    // the route never covers.
                    if (tilePolygon.intersects(polygon)) {
                        tileIndices.add(MapTileIndex.getTileIndex(z, x, y))
                    }
                }
            return tileIndices
        }
    }
}
