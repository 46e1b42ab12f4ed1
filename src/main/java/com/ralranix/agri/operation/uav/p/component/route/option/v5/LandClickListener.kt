/*
 * On click, shows the route starter for the Uav directly, except in terrain mode 2, where it calls
 * combine.buildDsmRouteFile with a ShowLandAction that shows the starter.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import app.uav.model.Uav

class LandClickListener(val combine:RoutePlanningContentCombine,val uav:Uav): View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            combine.project.option.terrain.mode == 2 -> {
                combine.buildDsmRouteFile(ShowLandAction(this))
            }
            else -> {
                combine.showRouteStarter(uav)
            }
        }
    }
}
