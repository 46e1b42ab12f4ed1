/*
 * Handles a successful hover result by passing the Integer result and a hover label to
 * UavOperationHelper.showAlert, then notifying the optional user callback.
 */
package app.uav.status;

import app.common.ResUtils;
import app.ui.timer.task.ResourceTask;
import app.uav.resource.StringResources;

/**
 * 悬停成功回调：showAlert 跟 用户回调 callback
 */
public final class HoverSuccessCallback implements ResourceTask.ResultCallback {
    public final UavOperationHelper.Callback callback;

    public HoverSuccessCallback(UavOperationHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object data) {
        Integer result = (Integer) data;
        UavOperationHelper.INSTANCE.showAlert(result, ResUtils.getString(StringResources.p_uav_main_uav_control_hover));
        // A null result is reported to the callback as 0.
        if (callback != null) callback.onSuccess(result != null ? result : 0);
    }
}
