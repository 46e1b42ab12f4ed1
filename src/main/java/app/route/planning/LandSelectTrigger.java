/*
 * Running this Action closes the held RoutePlanningFragmentV2; it keeps no other state or logic.
 */
package app.route.planning;

import callback.ui.Action;
import com.ralranix.agri.operation.uav.p.component.route.RoutePlanningFragmentV2;

public final class LandSelectTrigger implements Action {
    public final RoutePlanningFragmentV2 fragment;

    @Override
    public void run() {
        fragment.close();
    }

    public LandSelectTrigger(RoutePlanningFragmentV2 fragment) {

        this.fragment = fragment;
    }
}
