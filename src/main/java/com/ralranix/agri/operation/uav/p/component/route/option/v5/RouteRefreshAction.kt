/*
 * Each time it is invoked, it posts a refresh of the option views to the view and then restarts
 * the refresh timer.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

class RouteRefreshAction(private val standard: RoutePlanningContentStandard) :
    () -> Unit {

    override fun invoke() {
        this.standard.postToView {
            RoutePlanningContentStandard.refreshOptionViews(standard)
            standard.resetRefreshTimer()
        }
    }
}
