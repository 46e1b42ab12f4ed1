/*
 * Handles a route build failure by passing a ShowBuildErrorAction carrying the error to
 * combine.postIfAttached.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

class BuildErrorHandler(val combine:RoutePlanningContentCombine):(Throwable)->Unit {
    override fun invoke(error: Throwable) {
        combine.postIfAttached(ShowBuildErrorAction(this,error))
    }
}
