/*
 * Finds the map tiles, over a range of zoom levels, that overlap a polygon given as geographic
 * points. The polygon is projected into a local plane centred on its first point. For each zoom,
 * the tiles of its latitude/longitude bounding box are walked, and each tile's corners are
 * projected the same way. A tile is kept only if its rectangle intersects the polygon, and results
 * are osmdroid tile indices ordered by zoom, then column, then row.
 */
@file:JvmName("TileCover")

package app.download

import app.geo2.GeoPoint2
import app.geo2.GeoProjection
import com.vividsolutions.jts.geom.Coordinate
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.math.jts.JtsHelper
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.MapView

/**
 * 根据指定的区域点集合和范围层级计算瓦片索引
 * @param bound 区域点
 * @param minZoom 最小层级
 * @param maxZoom 最大层级
 * @return 瓦片索引
 */
fun tilesCovering(bound: List<GeoPoint2>, minZoom: Int, maxZoom: Int): List<Long> {
    // Fewer than three points cannot enclose a polygon area.
    require(bound.size > 2) { "Invalid bound" }
    require(minZoom >= 1 && maxZoom <= 26) { "Invalid min zoom" }
    require(maxZoom in 1..26) { "invalid max zoom" }

    val projection = GeoProjection(bound.first())
    val coordinates = bound.map { g ->
        val pt = projection.project(g)
        Coordinate(pt.x, pt.y)
    }.toMutableList().apply {
        // The first point is appended again so the JTS ring is closed, which createPolygon
        // requires.
        val p = projection.project(bound.first())
        add(Coordinate(p.x, p.y))
    }

    val boundPolygon = JtsHelper.getGeometryFactory()
        .createPolygon(coordinates.toTypedArray())

    val osmdroidPoints = bound.map { p ->
        GeoPoint(p.latitude, p.longitude)
    }

    val box = BoundingBox.fromGeoPoints(osmdroidPoints)
    val system = MapView.getTileSystem()
    val indices = mutableListOf<Long>()

    // 计算出所有的瓦片索引，并检测是否在bound之内
    for (z in minZoom..maxZoom) {
        val minY = system.getTileYFromLatitude(box.latSouth, z)
        val maxX = system.getTileXFromLongitude(box.lonEast, z)
        for (x in system.getTileXFromLongitude(box.lonWest, z)..maxX) {
            // Tile rows count downward from the north, so the row range runs from latNorth's row
            // to latSouth's row.
            for (y in system.getTileYFromLatitude(box.latNorth, z)..minY) {
                // lt is the tile's north-west corner, and rb, taken from the next column and row,
                // is its south-east corner.
                val lt = LatLng(
                    system.getLatitudeFromTileY(y, z),
                    system.getLongitudeFromTileX(x, z)
                )
                val rb = LatLng(
                    system.getLatitudeFromTileY(y + 1, z),
                    system.getLongitudeFromTileX(x + 1, z)
                )

                val pt1 = projection.project(lt)
                val pt2 = projection.project(rb)

                val coords = arrayOf(
                    Coordinate(pt1.x, pt1.y),
                    Coordinate(pt2.x, pt1.y),
                    Coordinate(pt2.x, pt2.y),
                    Coordinate(pt1.x, pt2.y),
                    Coordinate(pt1.x, pt1.y)
                )

                val polygon = JtsHelper.getGeometryFactory()
                    .createPolygon(coords)

                // Bounding-box tiles that miss the polygon are dropped here.
                if (polygon.intersects(boundPolygon)) {
                    indices.add(MapTileIndex.getTileIndex(z, x, y))
                }
            }
        }
    }

    return indices
}
