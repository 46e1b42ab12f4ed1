package app.uav.route.planning;

import callback.ui.Action;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentSpiral;
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog;

/**
 * Cancel does nothing. On success the panel's close action runs only when the panel is added and
 * the action is set.
 */
public final class SpiralStartConfirmListener implements RouteStarterConfirmDialog.UploadListener {
  public final RoutePlanningContentSpiral spiral;

  public SpiralStartConfirmListener(RoutePlanningContentSpiral spiral) {
    this.spiral = spiral;
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onSuccess() {
    if (spiral.isAdded()) {
      Action action = spiral.getAction();
      if (action != null) {
        action.run();
      }
    }
  }
}
