/*
 * Callable action that, through postToView, refreshes the option views and then resets the refresh
 * timer.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

internal class ResumeRefreshAction(val vector: RoutePlanningContentVector) : () -> Unit {

    override fun invoke() {

        vector.postToView {
            vector.refreshOptionViews()
            vector.resetRefreshTimer()
        }
    }
}
