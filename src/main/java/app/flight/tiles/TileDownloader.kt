/*
 * Plans and performs the download of map tiles covering one flight task across a range of zoom
 * levels. For each zoom from minZoom to maxZoom, computeTileIndices runs the same
 * projection-and-intersection test, keeping tiles whose square meets the route polygon.
 * fetchTileAndSave then fetches each index over HTTP from the HD tile service. It stores the tile
 * in an osmdroid filesystem cache, keyed by the local tile source. The downloader's fields hold
 * the inputs, a TileBounds runner and the listener for callers to drive.
 */
package app.flight.tiles

import app.flight.task.FlightTaskInfo
import app.geo2.GeoProjection
import app.map.core.MapSession
import app.task.TaskRunner
import app.tilesource.HdTileSource
import com.vividsolutions.jts.geom.Coordinate
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.math.jts.JtsHelper
import org.osmdroid.tileprovider.modules.IFilesystemCache
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.MapView

class TileDownloader(
    var tileSource: OnlineTileSourceBase,
    var filesystemCache: IFilesystemCache,
    var flightTask: FlightTaskInfo,
    var minZoom: Int,
    var maxZoom: Int,
    var callback: TileDownloadListener
) {

    class TileBounds {
        var minX: Int = 0
        var minY: Int = 0
        var maxX: Int = 0
        var maxY: Int = 0
    }

    interface TileDownloadListener {
        fun onComplete()
        fun onError(error: Throwable)
        fun onTileReady(tile: TileBounds)
        fun onTileSaved(tile: TileBounds)
    }

    @JvmField
    var requests: TaskRunner<TileBounds, TileBounds>? = null

    companion object {
        /**
         * One OkHttpClient is shared by all downloads, so they reuse its connection pool and
         * threads.
         */
        private val client = okhttp3.OkHttpClient()

        /**
         * Fetches one HD tile from the user's tiles on the tile service (as [HdTileSource] names it:
         * the local source [tileSource] has no URL) and saves it in [cache] under [tileSource];
         * false when either fails.
         */
        @JvmStatic
        fun fetchTileAndSave(index: Long, cache: IFilesystemCache, tileSource: OnlineTileSourceBase): Boolean {
            return try {
                val url = HdTileSource(MapSession.instance.userId).getTileURLString(index)
                val request = okhttp3.Request.Builder().url(url).build()
                // execute is synchronous and blocks the calling thread, so this must run off
                // Android's main thread. use closes the response on every path, including the
                // early return.
                client.newCall(request).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) return false
                    // osmdroid's SqlTileWriter.saveFile answers false even for a stored tile: the cache tells
                    cache.saveFile(tileSource, index, body.bytes().inputStream(), null)
                    // The result is read back from the cache, so the answer reflects whether the
                    // tile is actually stored.
                    cache.exists(tileSource, index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        @JvmStatic
        fun computeTileIndices(flight: FlightTaskInfo, minZoom: Int, maxZoom: Int): List<Long> {
            // Needs at least one waypoint, and three so the closed ring reaches JTS's
            // four-coordinate minimum.
            val origin = flight.waypoints[0]
            val proj = GeoProjection(origin)
            val points = mutableListOf<Coordinate>()
            flight.waypoints.forEach { p ->
                val point = proj.project(p)
                points.add(Coordinate(point.x, point.y))
            }
            // The first waypoint is repeated. JTS accepts the ring only if it closes, so this
            // closes it whether or not the route ends where it starts.
            flight.waypoints.first().also {
                val point = proj.project(it)
                points.add(Coordinate(point.x, point.y))
            }
            val polygon = JtsHelper.getGeometryFactory().createPolygon(points.toTypedArray())
            val geoPoints = flight.waypoints.map { p -> GeoPoint(p.latitude, p.longitude) }
            val box = BoundingBox.fromGeoPoints(geoPoints)
            val tileIndices = mutableListOf<Long>()
            // Tiles are emitted zoom by zoom, then by column and row. Each zoom step doubles the
            // tiles per axis, so the count roughly quadruples: 6 tiles at z can become about 24 at
            // z + 1.
            for (z in minZoom..maxZoom) {
                val maxTileX = MapView.getTileSystem().getTileXFromLongitude(box.lonEast, z)
                val minTileY = MapView.getTileSystem().getTileYFromLatitude(box.latSouth, z)
                val minTileX = MapView.getTileSystem().getTileXFromLongitude(box.lonWest, z)
                val maxTileY = MapView.getTileSystem().getTileYFromLatitude(box.latNorth, z)
                // Rows count down from the north, so latNorth yields the smaller row and y runs
                // north to south.
                for (x in minTileX..maxTileX)
                    for (y in maxTileY..minTileY) {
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
                        // Only tiles whose projected square meets the route polygon are kept, not
                        // the whole bounding box.
                        if (tilePolygon.intersects(polygon)) {
                            tileIndices.add(MapTileIndex.getTileIndex(z, x, y))
                        }
                    }
            }
            return tileIndices
        }
    }
}
