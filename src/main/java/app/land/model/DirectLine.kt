/*
 * Holds the two end points of a direction line.
 */
package app.land.model

import com.xaircraft.support.geo.LatLng
import app.geo2.GeoPoint2

data class DirectLine(
    @JvmField var start: GeoPoint2,
    @JvmField var end: GeoPoint2
) : Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // super.clone copies fields shallowly, so both ends are rebuilt to avoid sharing point
        // objects with the original.
        val line = super.clone() as DirectLine
        line.start = LatLng(start.latitude, start.longitude)
        line.end = LatLng(end.latitude, end.longitude)
        return line
    }
}
