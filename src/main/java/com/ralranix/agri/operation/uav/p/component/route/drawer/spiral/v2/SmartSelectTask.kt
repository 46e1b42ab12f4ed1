/*
 * Chains the land's boundary groups nearest-next, starting from the project UAV's getFlightMode
 * position. It then replaces the spiral option's point indexes with their positions.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2

import app.uav.option.spiral.SpiralRangeDialog as SpiralRangeOptionDialog
import com.ralranix.agri.common.executor.SingleTask
import app.field.FieldData
import com.xaircraft.support.geo.LatLngAlt
import app.geo2.AltitudePoint

class SmartSelectTask(private val dialog: SpiralRangeOptionDialog) : (SingleTask<*>) -> Boolean {

    override fun invoke(task: SingleTask<*>): Boolean {
        val position = dialog.project.uav.getFlightMode()
        val uav = LatLngAlt(position.latitude, position.longitude, position.altitude)
        val sorted = dialog.land.boundary.sortedWith(DistanceComparator(uav, 2.0))

        val boundaryGroups = mutableListOf<FieldData.BoundaryGroup>()

        // Chains the groups, each time taking the one nearest to the previously chosen point
        var start: AltitudePoint = uav
        sorted.toMutableList().run {
            repeat(size) {
                // Each round re-sorts what remains against the last chosen reference and takes the
                // cheapest one.
                sortedWith(DistanceComparator(start, 1.0)).first().apply {
                    remove(this)
                    // A group without a reference is removed but not added, and start stays
                    // unchanged, so that group is dropped from the result.
                    start = config.reference ?: return@apply
                    boundaryGroups.add(this)
                }
            }
        }

        // indexOf gives the position of the first equal entry.
        val indexes = boundaryGroups.map { dialog.land.boundary.indexOf(it) }

        dialog.option.spiralPointIndexes.clear()

        return dialog.option.spiralPointIndexes.addAll(indexes)
    }
}
