/*
 * Task body that computes spread control points by passing the fragment's land, its current route
 * and the given span to calculateControlPoints. The route must already be set, because a null
 * route throws.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer.standard.v2

import app.geo2.GeoPoint2
import app.route.spread.SpreadOptionFragment as StandardRouteOptionDialogSpread
import com.ralranix.agri.common.executor.SingleTask
import app.route.spread.calculateControlPoints

class CorrectControlPointCalculation(
    private val fragment: StandardRouteOptionDialogSpread,
    private val span: Double
) : (SingleTask<*>) -> List<GeoPoint2> {

    override fun invoke(it: SingleTask<*>): List<GeoPoint2> {
        return calculateControlPoints(
            fragment.routeContext.getLand(),
            fragment.routeContext.route!!,
            span
        )
    }
}
