/*
 * Raw item callback for the combine panel that re-applies option limits, refreshes the summary,
 * then restarts the refresh timer.
 */
package app.uav.route.planning;

import callback.ui.ItemCallback;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentCombine;

public final class CombineVoidRefreshListener implements ItemCallback {
  public CombineVoidRefreshListener(RoutePlanningContentCombine combine) {
    this.combine = combine;
  }

  @Override
  public void onItem(int position, Object value) {
    // The cast only admits null or a Void; any other non-null value throws ClassCastException.
    value = (Void) value;
    (this.combine).applyOptionLimits();
    this.combine.refreshSummary();
    this.combine.resetRefreshTimer();
  }

  public final RoutePlanningContentCombine combine;
}
