/*
 * Starts route confirmation for the given UAV on click. When the standard option's terrain mode is
 * 2, a DSM route file is built first and confirmation runs in the lambda passed to
 * buildDsmRouteFile. Any other mode confirms at once.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import app.uav.model.Uav

class RouteConfirmClickListener(
    private val standard: RoutePlanningContentStandard,
    private val uav: Uav
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (this.standard.standardOption().terrain.mode == 2) {
            this.standard.buildDsmRouteFile { RoutePlanningContentStandard.startRouteConfirm(this.standard, this.uav) }
        } else {
            RoutePlanningContentStandard.startRouteConfirm(this.standard, this.uav)
        }
    }
}
