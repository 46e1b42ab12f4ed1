/*
 * Ignores both arguments and, on every item, makes the combine panel apply option limits, refresh
 * its summary and restart its refresh timer, one after another.
 */
package app.uav.route.planning;

import callback.ui.ItemCallback;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentCombine;

public final class CombineRefreshTaskListener implements ItemCallback<Object> {
  public CombineRefreshTaskListener(RoutePlanningContentCombine combine) {
    this.combine = combine;
  }

  @Override
  public void onItem(int position, Object value) {
    (this.combine).applyOptionLimits();
    this.combine.refreshSummary();
    this.combine.resetRefreshTimer();
  }

  public final RoutePlanningContentCombine combine;
}
