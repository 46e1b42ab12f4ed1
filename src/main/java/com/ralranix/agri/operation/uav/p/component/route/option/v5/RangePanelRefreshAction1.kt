/*
 * Refreshes the combine's summary, then resets its refresh timer, in that order.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

class RangePanelRefreshAction1(val combine: RoutePlanningContentCombine):()->Unit {
    override fun invoke() {
        combine.refreshSummary()
        combine.resetRefreshTimer()
    }
}
