/*
 * Handles a failed ResourceTask by showing a localized failure message as a toast, speaking the
 * same text through the message bus engine, then passing the error to the optional user callback.
 */
package app.uav.status;

import app.common.ResUtils;
import app.geo.coordinates.toast.ToastUtil;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import app.ui.timer.task.ResourceTask;
import app.uav.resource.StringResources;

/**
 * 错误回调：Toast + 消息 + 用户回调
 */
public final class ErrorCallback implements ResourceTask.ResultCallback {
    public final UavOperationHelper.Callback callback;

    public ErrorCallback(UavOperationHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object t) {
        // The result must be a Throwable, otherwise this cast throws ClassCastException.
        Throwable error = (Throwable) t;
        String msg = ResUtils.getString(StringResources.p_uav_op_fail);
        ToastUtil.showShortToast(msg);
        ((MessageBus) MessageBusHolder.getEngine()).speak(msg);
        if (callback != null) callback.onError(error);
    }
}
