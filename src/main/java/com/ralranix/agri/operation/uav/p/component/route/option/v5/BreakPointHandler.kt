/*
 * Asks the user whether to resume from a break point found for the route. Choosing resume stores
 * the break point on the standard's project, while choosing a new route leaves the project
 * unchanged. Both answers then post the same step to the view: refresh the option views and
 * restart the refresh timer.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.ui.dialog.DialogFactory
import app.uav.resource.StringResources
import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint

class BreakPointHandler(private val standard: RoutePlanningContentStandard) :
    (BreakPoint) -> Unit {

    override fun invoke(breakPoint: BreakPoint) {
        val dialog = DialogFactory.INSTANCE.createYesNoDialogById(
            StringResources.p_uav_route_create_recovery_question
        )
        dialog.yesTextId = StringResources.p_uav_mission_control_btn_recovery
        dialog.noTextId = StringResources.p_uav_route_create_recovery_new_route
        // The break point is set before the refresh is posted, so the refreshed option views
        // already see it.
        dialog.yesCallback = { _ ->
            this.standard.project.breakPoint = breakPoint
            this.standard.postToView {
                RoutePlanningContentStandard.refreshOptionViews(standard)
                standard.resetRefreshTimer()
            }
        }
        dialog.noCallback = { _ ->
            this.standard.postToView {
                RoutePlanningContentStandard.refreshOptionViews(standard)
                standard.resetRefreshTimer()
            }
        }
        dialog.showDialog(this.standard.fragmentManager)
    }
}
