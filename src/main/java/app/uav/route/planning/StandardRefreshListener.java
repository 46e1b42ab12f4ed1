/*
 * Standard panel item callback that ignores position and value. On each item it updates spray
 * parameters, refreshes option views through the static helper, then restarts the refresh timer.
 */
package app.uav.route.planning;

import callback.ui.ItemCallback;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentStandard;

public final class StandardRefreshListener implements ItemCallback<Object> {
  public StandardRefreshListener(RoutePlanningContentStandard standard) {
    this.standard = standard;
  }

  @Override
  public void onItem(int position, Object value) {
    (this.standard).updateSprayParams();
    RoutePlanningContentStandard.refreshOptionViews(this.standard);
    this.standard.resetRefreshTimer();
  }

  public final RoutePlanningContentStandard standard;
}
