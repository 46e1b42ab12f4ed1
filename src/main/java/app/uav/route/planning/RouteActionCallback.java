/*
 * On every item event, and ignoring index and data, asks the shared planning vector to recalculate
 * spray parameters, refresh option views, then reset its refresh timer.
 */
package app.uav.route.planning;

import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentVector;
import callback.ui.ItemCallback;

public final class RouteActionCallback implements ItemCallback {

    private final RoutePlanningContentVector vector;

    public RouteActionCallback(RoutePlanningContentVector vector) {
        this.vector = vector;
    }

    @Override
    public void onItem(int i, Object data) {

        vector.recalculateSprayParams();
        vector.refreshOptionViews();
        vector.resetRefreshTimer();
    }
}
