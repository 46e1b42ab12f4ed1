/*
 * Given the last route, decides whether the planning options should continue it or start over. For
 * a vector route whose range ended early, or whose state is not 200, it builds a continue point
 * from the UAV's spray exception and asks the user. Otherwise it clears the range. Every path
 * rewrites vector.routeOption and then calls refreshOptionViews before resetRefreshTimer.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.ui.dialog.DialogFactory
import app.uav.resource.StringResources
import app.common.ResUtils
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint

internal class LastRouteHandler(val vector: RoutePlanningContentVector) : (Route<*>) -> Unit {

    /**
     * Routes whose option is not a VectorRoute.Option are ignored, and the current options stay
     * untouched.
     */
    override fun invoke(lastRoute: Route<*>) {
        (lastRoute.option as? VectorRoute.Option)?.let { option ->
            vector.routeOption.let { routeOption ->
                if (option.wpRangeEnd != -1 && (option.wpRangeEnd != lastRoute.fullRoute.wayPoints.size - 1 || lastRoute.state != 200)) {
                    // A fresh continue point replaces any earlier one, so nothing from a previous
                    // prompt carries over when there is no exception.
                    routeOption.continuePoint = RouteOption.ContinuePointOption()
                    if (vector.project.uav.sprayData.hasException()) {
                        // Exception coordinates are stored scaled by 1e7
                        val lat = vector.project.uav.sprayData.exception.latitude.toDouble()
                        val lon = vector.project.uav.sprayData.exception.longitude.toDouble()
                        val idx: Int = vector.project.uav.sprayData.exception.waypointIndex
                        routeOption.continuePoint.let {
                            it.enabled = true
                            // For example, a stored latitude of 301234567 becomes 30.1234567.
                            it.latitude = lat * 1.0E-7
                            it.longitude = lon * 1.0E-7
                        }
                        // An out-of-range index, or no matching waypoint at or after it, leaves
                        // objectId and objectPointIndex as the fresh option set them.
                        if (idx >= 0 && idx < lastRoute.wayPoints.size) {
                            // First waypoint from the exception on that refers to a point of a land object
                            val size = lastRoute.wayPoints.size
                            for (i in idx until size) {
                                val point = lastRoute.wayPoints[i] as WayPoint
                                if (point.ref_index > -1 && point.ref_point_index > -1) {
                                    routeOption.continuePoint.objectId = point.ref_index
                                    routeOption.continuePoint.objectPointIndex = point.ref_point_index
                                    break
                                }
                            }
                        }
                    }
                    DialogFactory.INSTANCE.createYesNoDialog(ResUtils.getString(StringResources.p_uav_route_continue_route_quest))
                        .apply {
                            countdownSeconds = 0
                            setYesText(ResUtils.getString(StringResources.p_uav_route_continue_route_next))
                            noText = ResUtils.getString(StringResources.p_uav_route_renew)

                            noTextId = 0
                            yesCallback = {
                                routeOption.let {
                                    it.selectedIndexes.clear()
                                    it.selectedIndexes.addAll(option.selectedIndexes)
                                    // Continue starts at the old start when a continue point was
                                    // set, and otherwise at the old end. For example, start 2 and
                                    // end 7 with no exception give start 7.
                                    it.wpRangeStart =
                                        if (it.continuePoint.enabled) option.wpRangeStart else option.wpRangeEnd
                                }
                                vector.refreshOptionViews()
                                vector.resetRefreshTimer()
                            }
                            // Start over drops the continue point and clears the selection and
                            // range, as the else branch below does.
                            noCallback = {
                                routeOption.let {
                                    it.continuePoint = RouteOption.ContinuePointOption()
                                    it.selectedIndexes.clear()
                                    it.wpRangeStart = -1
                                    it.wpRangeEnd = -1
                                }
                                vector.refreshOptionViews()
                                vector.resetRefreshTimer()

                            }
                        }.showDialog(vector.fragmentManager)
                } else {
                    // Nothing to continue, so the selection and range are reset to -1, the value
                    // the check above treats as no range.
                    routeOption.selectedIndexes.clear()
                    routeOption.wpRangeStart = -1
                    routeOption.wpRangeEnd = -1
                    vector.refreshOptionViews()
                    vector.resetRefreshTimer()
                }
            }
        }
    }
}
