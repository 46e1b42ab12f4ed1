/*
 * Typed counterpart of the raw item callback: on any item event it ignores position and payload,
 * and has the planning vector recalculate spray parameters, refresh option views and reset its
 * refresh timer.
 */
package app.uav.route.planning;

import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentVector;
import callback.ui.ItemCallback;

public final class RouteGenericActionCallback implements ItemCallback<Object> {
    private final RoutePlanningContentVector vector;

    public RouteGenericActionCallback(RoutePlanningContentVector vector) {
        this.vector = vector;
    }

    @Override
    public void onItem(int i, Object o) {
        vector.recalculateSprayParams();
        vector.refreshOptionViews();
        vector.resetRefreshTimer();
    }
}
