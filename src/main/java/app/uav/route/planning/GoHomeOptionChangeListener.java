/*
 * When the go-home option changes, passes the route option's goHome value to an optional result
 * callback. It then starts a new SaveUavLandGuidePointTask for the planner, wrapped in a
 * LambdaSingleTask, and restarts the planner's refresh timer.
 */
package app.uav.route.planning;

import app.task.LambdaSingleTask;
import app.uav.option.GoHomeOptionFragment2.OptionChangeListener;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentBase;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.SaveUavLandGuidePointTask;

public final class GoHomeOptionChangeListener implements OptionChangeListener {
  public final RoutePlanningContentBase planner;
  public final RouteOption routeOption;
  public final RoutePlanningContentBase.ResultCallback callback;

  public GoHomeOptionChangeListener(RoutePlanningContentBase planner,
                                    RoutePlanningContentBase.ResultCallback callback,
                                    RouteOption routeOption) {
    this.planner = planner;
    this.callback = callback;
    this.routeOption = routeOption;
  }

  @Override
  public void onOptionChanged() {
    // A null callback skips only the report; the save and timer reset still happen.
    if (callback != null) {
      // goHome is read when the change fires, not when the listener was built.
      callback.onResult(routeOption.goHome);
    }

    // A fresh task is created and started on every change.
    new LambdaSingleTask(new SaveUavLandGuidePointTask(planner)).start();
    planner.resetRefreshTimer();
  }
}
