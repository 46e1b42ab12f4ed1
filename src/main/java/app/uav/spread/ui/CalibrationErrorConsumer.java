/*
 * Turns a Throwable delivered to a BaseTask callback into user feedback. It shows a toast made of
 * a fixed prefix and the error message, then passes the message alone to the progress listener, if
 * one was given.
 */
package app.uav.spread.ui;

import android.app.Application;

import app.geo.coordinates.task.BaseTask;
import app.geo.coordinates.toast.ToastUtil;

import app.util.TextUtils2;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

public final class CalibrationErrorConsumer<T> implements BaseTask.Callback {

    public final SpreadCommandOperation.ProgressCallback listener;

    public CalibrationErrorConsumer(SpreadCommandOperation.ProgressCallback progressCallback) {
        this.listener = progressCallback;
    }

    @Override
    public void onResult(Object obj) {
        // The callback value must be a Throwable; any other type fails with ClassCastException
        // before anything is shown.
        Throwable th = (Throwable) obj;
        String message = TextUtils2.newBuilder("校准发生错误，").append(th.getMessage()).toString();
        if (message != null) {
            Application application = ToastUtil.application;
            TextUtils2.showToast(application, "KitUtil must preDeploy!", application, message, 2000);
        }
        SpreadCommandOperation.ProgressCallback progressCallback = this.listener;
        if (progressCallback != null) {
            // The listener gets th.getMessage() without the toast prefix, so it may receive null.
            progressCallback.onError(th.getMessage());
        }
    }
}
