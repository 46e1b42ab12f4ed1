/*
 * Asks the user whether to recover from a given break point or to plan a new route. Whatever the
 * answer, the option views are refreshed and then the refresh timer is reset, through postToView.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.ui.dialog.DialogFactory
import app.uav.resource.StringResources
import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint

internal class RecoveryPrompt(val vector: RoutePlanningContentVector) : (BreakPoint) -> Unit {
    override fun invoke(breakPoint: BreakPoint) {
        DialogFactory.INSTANCE.createYesNoDialogById(StringResources.p_uav_route_create_recovery_question)
            .apply {
                yesTextId = StringResources.p_uav_mission_control_btn_recovery
                noTextId = StringResources.p_uav_route_create_recovery_new_route
                // Recovery stores the break point on the project before the refresh, so the views
                // see it.
                yesCallback = {
                    vector.project.breakPoint = breakPoint
                    vector.postToView {
                        vector.refreshOptionViews()
                        vector.resetRefreshTimer()
                    }
                }
                // A new route leaves the project's break point as it was.
                noCallback = {
                    vector.postToView {
                        vector.refreshOptionViews()
                        vector.resetRefreshTimer()
                    }
                }
            }.showDialog(vector.fragmentManager)
    }
}
