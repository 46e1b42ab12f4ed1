/*
 * Redraws the option views of the given content, then resets its refresh timer.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

class RangePanelRefreshHandler(val content: RoutePlanningContentStandard) : () -> Unit {
    override fun invoke() {
        RoutePlanningContentStandard.refreshOptionViews(content)
        content.resetRefreshTimer()
    }
}
