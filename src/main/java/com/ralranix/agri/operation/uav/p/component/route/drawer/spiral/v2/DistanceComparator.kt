package com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2

import app.geo.measure.GeoMath
import app.field.FieldData
import app.geo2.AltitudePoint
import java.util.Comparator

/**
 * Orders boundary groups by the distance of their point to [target] plus the signed
 * altitude difference multiplied by [altitudeWeight]. A group without a point compares as greater.
 */
class DistanceComparator(
    private val target: AltitudePoint,
    private val altitudeWeight: Double
) : Comparator<FieldData.BoundaryGroup> {

    /**
     * A group lacking a point compares greater than one with a point, and equal to another without.
     */
    override fun compare(o1: FieldData.BoundaryGroup, o2: FieldData.BoundaryGroup): Int {
        val p1 = o1.config.reference ?: return if (o2.config.reference == null) 0 else 1
        val p2 = o2.config.reference ?: return -1

        // With weight 2, a group 100 m away and 5 m higher costs 110; lower groups cost less.
        val cost1 = GeoMath.distance(p1, target) + (p1.altitude - target.altitude) * altitudeWeight
        val cost2 = GeoMath.distance(p2, target) + (p2.altitude - target.altitude) * altitudeWeight
        return when {
            cost1 > cost2 -> 1
            cost1 < cost2 -> -1
            else -> 0
        }
    }
}
