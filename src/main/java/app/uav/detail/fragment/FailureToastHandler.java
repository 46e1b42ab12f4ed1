/*
 * Handles a failed resource task for the route option fragment, but only while that fragment is
 * still added. It sets the fragment's canUpdate flag back to true, stores the current time as its
 * last toggle time, re-enables the auto-avoid switch if one exists and shows a localized failure
 * toast.
 */
package app.uav.detail.fragment;

import android.app.Application;

import app.common.ResUtils;
import app.geo.coordinates.toast.ToastUtil;
import app.util.TextUtils2;
import app.ui.timer.task.ResourceTask;
import app.uav.maskview.InfoSwitchItemView;
import app.uav.resource.StringResources;

public final class FailureToastHandler implements ResourceTask.ResultCallback<Throwable> {
    /**
     * The fragment whose flags, timestamp and switch are reset when a failure is reported.
     */
    public final RouteOptionFragment operationFragment;

    public FailureToastHandler(RouteOptionFragment routeOptionFragment) {
        this.operationFragment = routeOptionFragment;
    }

    @Override
    public void onResult(Throwable e) {
        // Skipping a detached fragment keeps the handler from touching its views and state after
        // the screen is gone.
        if (this.operationFragment.isAdded()) {
            this.operationFragment.canUpdate.set(true);
            this.operationFragment.lastToggleTime = System.currentTimeMillis();
            InfoSwitchItemView infoSwitchItemView = this.operationFragment.autoAvoidView;
            if (infoSwitchItemView != null) {
                infoSwitchItemView.setEnabled(true);
            }
            // If the string lookup throws, the toast shows "[String Error]" instead, so a failure
            // is still reported.
            String message;
            try {
                message = ResUtils.resources.getString(StringResources.p_uav_common_op_fail);
            } catch (Exception ex) {
                ex.printStackTrace();
                message = "[String Error]";
            }
            Application application = ToastUtil.application;
            TextUtils2.showToast(application, "KitUtil must preDeploy!", application, message, 2000);
        }
    }
}
