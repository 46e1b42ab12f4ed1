/*
 * On a successful upload it clears the session busy flag and then calls onSuccess on the dialog's
 * upload listener, but only when one is set.
 */
package app.route.session.listener;

import app.geo.coordinates.task.BaseTask;
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog;
import uav.session.helper.SessionHelper;

/**
 * 完成
 */
public final class RouteSuccessListener<T> implements BaseTask.Callback<Boolean> {
    public final RouteStarterConfirmDialog dialog;

    public RouteSuccessListener(RouteStarterConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Boolean data) {
        SessionHelper.busy.set(false);
        if (dialog.uploadListener != null) {
            dialog.uploadListener.onSuccess();
        }
    }
}
