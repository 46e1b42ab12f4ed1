/*
 * Deferred action that moves both thumbs of the fragment's range bar to the given start and end,
 * then reports the settled range to the fragment's listener if one is set.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer.standard

import app.route.option.round.StandardRouteRangeOptionContentStandard
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.view.StandardRouteRangeBar

class SetRangeAction(
    private val fragment: StandardRouteRangeOptionContentStandard,
    private val start: Int,
    private val end: Int
) : () -> Unit {

    override fun invoke() {
        fragment.requireView().findViewById<StandardRouteRangeBar>(R.id.sb_range)
            .setRangeStart(start)
        fragment.requireView().findViewById<StandardRouteRangeBar>(R.id.sb_range)
            .setRangeEnd(end)
        fragment.rangeListener?.onRangeSettled()
    }
}
