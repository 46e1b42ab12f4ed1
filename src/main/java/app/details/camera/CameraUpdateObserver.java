/*
 * Handles the outcome of a camera configuration update started from SelveMexDetailsFragment.
 * Failure and success both detach the fragment's observers from liveData and dismiss the progress
 * dialog if it is showing. Failure toasts the error message. Success toasts a confirmation and
 * switches the view to its up-to-date state, showing the device's version name. States other than
 * these two are ignored.
 */
package app.details.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.contract.Messenger;
import app.net.client.RequestResult;
import app.res.string.ResIds;
import app.res.string.StringRes;
import app.ui.dialog.MessageDialog;

import com.ralranix.cloud.util.RequestState;
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo;
import com.ralranix.geo.selvemex.device.model.SelveMexStatus;
import com.ralranix.geo.selvemex.ui.fragment.SelveMexDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CameraUpdateObserver<T> implements Observer<RequestResult<?>> {
    public final SelveMexDetailsFragment fragment;
    public final LiveData<?> liveData;
    public final MessageDialog viewModel;

    public CameraUpdateObserver(SelveMexDetailsFragment fragment, LiveData<?> liveData,
                                MessageDialog viewModel) {
        this.fragment = fragment;
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(RequestResult<?> result) {
        RequestState state = result != null ? result.state : null;
        if (state == null) {
            return;
        }
        // 1: failed, 2: succeeded
        int i = state.ordinal();
        if (i == 1) {
            liveData.removeObservers(fragment);
            // dismiss is called only while the dialog is attached, so a dialog that was never
            // shown or is already closed is left alone.
            if (viewModel.isAdded()) {
                viewModel.dismiss();
            }
            Throwable error = result.throwable;
            // When there is no throwable, the null is appended as text, which gives "update
            // fail:null".
            String text = new StringBuilder("update fail:")
                    .append(error != null ? error.getMessage() : null).toString();
            fragment.getKit().showLongToast(text);
        } else if (i == 2) {
            liveData.removeObservers(fragment);
            if (viewModel.isAdded()) {
                viewModel.dismiss();
            }
            Messenger kit = fragment.getKit();
            String string = fragment.getString(StringRes.selvemex_details_camera_configuration_update_success);
            // Throws if getString returned null, rather than showing an empty toast.
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.xstat\u2026iguration_update_success)");
            kit.showLongToast(string);
            SelveMexStatus status = DeviceDataRepo.Companion.getInstance().getSelvemexStatusData();
            LinearLayout noUpdate = (LinearLayout) fragment.findCachedView(ResIds.selvemex_vg_camera_config_no_update);
            Intrinsics.checkNotNullExpressionValue(noUpdate, "selvemex_vg_camera_config_no_update");
            // Reveals the no-update group and fills its version label from the device status read
            // above.
            noUpdate.setVisibility(View.VISIBLE);
            TextView lastVersion = (TextView) fragment.findCachedView(ResIds.selvemex_tv_camera_config_last_version);
            Intrinsics.checkNotNullExpressionValue(lastVersion, "selvemex_tv_camera_config_last_version");
            lastVersion.setText(status.getDeviceInfo().getCameraParasVerName());
        }
    }
}
