package app.uav.route.planning;

import callback.ui.Action;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentStandard;
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog;

/**
 * Cancel does nothing. On success the panel's closeAction runs only when standard.isAdded() is true and
 * the action is set.
 */
public final class StandardStartConfirmListener implements RouteStarterConfirmDialog.UploadListener {
  public final RoutePlanningContentStandard standard;

  public StandardStartConfirmListener(RoutePlanningContentStandard standard) {
    this.standard = standard;
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onSuccess() {
    if (standard.isAdded()) {
      Action action = standard.getAction();
      if (action != null) {
        action.run();
      }
    }
  }
}
