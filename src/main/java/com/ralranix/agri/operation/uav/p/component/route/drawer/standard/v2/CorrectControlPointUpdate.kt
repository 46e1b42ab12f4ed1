/*
 * Result callback that stores the received points on the option's spread as its control points. It
 * then has the fragment recompute its dosage range for the route context's UAV and that option, so
 * the range reflects the new points.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer.standard.v2

import app.geo2.GeoPoint2
import app.route.spread.SpreadOptionFragment as StandardRouteOptionDialogSpread
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.spread.ControlPoint

class CorrectControlPointUpdate(
    private val fragment: StandardRouteOptionDialogSpread,
    private val option: StandardRoute.Option
) : (List<GeoPoint2>) -> Unit {

    override fun invoke(it: List<GeoPoint2>) {
        option.spread.contortPoints = it as List<ControlPoint>
        fragment.updateDosageRange(fragment.routeContext.uav, option)
    }
}
