package com.ralranix.agri.operation.uav.p.component.route.option.v5

/**
 * Passed to buildDsmRouteFile, which lets that call show the start confirmation.
 */
class ShowLandAction(val listener:LandClickListener):()->Unit {
    override fun invoke() {
        listener.combine.showRouteStarter(listener.uav)
    }
}
