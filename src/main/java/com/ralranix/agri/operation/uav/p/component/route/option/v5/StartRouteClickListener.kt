/*
 * Click handler that starts route confirmation for the given vector and UAV through
 * RoutePlanningContentVector.confirmRouteStart.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import app.uav.model.Uav

class StartRouteClickListener(vector: RoutePlanningContentVector, uav: Uav) : View.OnClickListener {
    private val vector: RoutePlanningContentVector
    private val uav: Uav
    override fun onClick(v: View?) {
        // In terrain mode 2 the DSM route file is built first, and confirmation runs only when
        // buildDsmRouteFile calls back.
        if (vector.routeOption.terrain.mode == 2) {
            vector.buildDsmRouteFile {
                RoutePlanningContentVector.confirmRouteStart(vector, uav)
            }
        } else {
            RoutePlanningContentVector.confirmRouteStart(vector, uav)
        }
    }

    init {
        this.vector = vector
        this.uav = uav
    }
}
