/*
 * Grows a latitude/longitude polygon by a distance in metres. Points are projected onto a flat
 * local plane around the first point, buffered there with JTS, and each resulting coordinate is
 * converted back to a LatLng. Empty input or any exception returns the input list unchanged.
 */
package app.geo

import app.geo2.GeoPoint2
import app.geo2.PlanarPoint
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.operation.buffer.BufferOp
import com.vividsolutions.jts.operation.buffer.BufferParameters
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.Point
import com.xaircraft.support.math.jts.JtsHelper

object LatLngBuffer {
    /**
     * The distance is measured in the projection's planar metres, and the result lists the
     * buffered shape's coordinates in JTS order.
     */
    @JvmStatic
    fun buffer(points: List<GeoPoint2>, distance: Double): List<GeoPoint2> {
        val retPoints = ArrayList<GeoPoint2>()
        try {
            if (points.isEmpty()) {
                return points
            }
            val referencePoint = points[0]
            var referenceLng = LatLng(referencePoint.latitude, referencePoint.longitude)
            // Gives metres per radian of longitude at the reference latitude, 6378137·cos(lat). At
            // 60° this is 3189068.5, so 0.001° of longitude maps to about 55.66 m, while 0.001° of
            // latitude maps to about 111.32 m.
            val earthRadius2 = Math.cos(referenceLng.latitude * Math.PI / 180) * 6378137.0
            val xyCoordinates = mutableListOf<Coordinate>()
            points.forEach {
                // planar offset in metres from the reference point
                val planarPoint: PlanarPoint = Point(
                    (it.longitude - referenceLng.longitude) * earthRadius2 * Math.PI / 180,
                    (it.latitude - referenceLng.latitude) * 6378137.0 * Math.PI / 180
                )
                xyCoordinates.add(
                    Coordinate(
                        planarPoint.x,
                        planarPoint.y,
                    )
                )

            }
            // JTS needs a closed ring, with the first coordinate equal to the last and at least
            // four coordinates. Otherwise it throws, and the catch returns the input.
            val poly =
                JtsHelper.getGeometryFactory().createPolygon(xyCoordinates.toTypedArray())
            /**
             * quadrantSegments 2, endCapStyle 1 (CAP_ROUND), joinStyle 1 (JOIN_ROUND), mitreLimit 6
             */
            val params = BufferParameters(2, 1, 1, 6.0)
            // Round caps and joins with only two segments per quarter circle give coarse rounded
            // corners.
            val polygon = BufferOp.bufferOp(
                poly, distance,
                params
            )
            val cachePoints = polygon.coordinates
            cachePoints.forEach {
                // 20037508.342789244 equals π·6378137, so this line inverts the latitude
                // projection. The next line inverts the longitude projection with the same
                // earthRadius2.
                val tempLat2 = (it.y * 180 / 20037508.342789244) + referenceLng.latitude
                val tempLng2 = (it.x * 180 / (Math.PI * earthRadius2)) + referenceLng.longitude
                val ggpoint =LatLng(tempLat2,tempLng2)

                retPoints.add(ggpoint)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return points
        }
        return retPoints
    }
}
