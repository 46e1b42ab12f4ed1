/*
 * Shows a toast with an "Error: " prefix and the Throwable's message, then forwards the bare
 * message to the optional progress listener's onError.
 */
package app.uav.spread.ui;

import android.app.Application;

import app.geo.coordinates.task.BaseTask;
import app.geo.coordinates.toast.ToastUtil;

import app.util.TextUtils2;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

public final class ErrorNotifyConsumer<T> implements BaseTask.Callback {

    public final SpreadCommandOperation.ProgressCallback listener;

    public ErrorNotifyConsumer(SpreadCommandOperation.ProgressCallback progressCallback) {
        this.listener = progressCallback;
    }

    @Override
    public void onResult(Object obj) {
        // A non-Throwable callback value throws ClassCastException here, before the toast.
        Throwable th = (Throwable) obj;
        String message = TextUtils2.newBuilder("Error: ").append(th.getMessage()).toString();
        if (message != null) {
            Application application = ToastUtil.application;
            TextUtils2.showToast(application, "KitUtil must preDeploy!", application, message, 2000);
        }
        SpreadCommandOperation.ProgressCallback progressCallback = this.listener;
        if (progressCallback != null) {
            // The prefix appears only in the toast; the listener receives the raw message, which
            // may be null.
            progressCallback.onError(th.getMessage());
        }
    }
}
