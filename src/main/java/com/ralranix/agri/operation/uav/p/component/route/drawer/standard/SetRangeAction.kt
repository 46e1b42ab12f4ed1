package com.ralranix.agri.operation.uav.p.component.route.drawer.standard

import app.route.option.round.StandardRouteRangeOptionContentStandard
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.view.StandardRouteRangeBar

class SetRangeAction(
    private val fragment: StandardRouteRangeOptionContentStandard,
    private val start: Int,
    private val end: Int
) : () -> Unit {

    /**
     * Start is set before end, and the listener, which may be null, is notified once, after both
     * bounds are on the bar.
     */
    override fun invoke() {
        (fragment.findViewCached(R.id.sb_range) as StandardRouteRangeBar)
            .setRangeStart(start)
        (fragment.findViewCached(R.id.sb_range) as StandardRouteRangeBar)
            .setRangeEnd(end)
        fragment.rangeListener?.onRangeApplied()
    }
}
