package app.uav.route.planning;

import callback.ui.Action;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentCombine;
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog;

/**
 * Cancel does nothing. On success the panel's closeAction runs only when combine.isAdded() is true and
 * the action is set.
 */
public final class CombineStartConfirmListener implements RouteStarterConfirmDialog.UploadListener {
  public final RoutePlanningContentCombine combine;

  public CombineStartConfirmListener(RoutePlanningContentCombine combine) {
    this.combine = combine;
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onSuccess() {
    if (combine.isAdded()) {
      Action action = combine.getAction();
      if (action != null) {
        action.run();
      }
    }
  }
}
