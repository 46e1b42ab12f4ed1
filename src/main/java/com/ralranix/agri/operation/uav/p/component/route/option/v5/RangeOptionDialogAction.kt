package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.route.build.VectorRouteBuilder
import com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2.VectorRouteRangeOptionDialog

/**
 * The action for the range option dialog in the RoutePlanningContentVector class.
 *
 * @param owner the owner of the action
 * @param dialog the dialog associated with the action
 */
internal class RangeOptionDialogAction(private val owner: RoutePlanningContentVector, private val dialog: VectorRouteRangeOptionDialog) : () -> Unit {
    override fun invoke() {
        (owner.routeBuilder as? VectorRouteBuilder)?.sprayFlags = dialog.checkedPositions
        owner.refreshOptionViews()
        owner.resetRefreshTimer()
    }
}
