/*
 * Handles the reply to a request for the latest camera configuration version and decides what the
 * user sees next. Failure dismisses the progress dialog and toasts an error but leaves this
 * observer attached, so a later result on liveData is still handled; success detaches the
 * fragment's observers first. On success the device's camera parameter version is compared with
 * the version in the result. A newer remote version opens a yes/no dialog whose confirm callback
 * carries the result into CameraConfigUpdateConfirm; otherwise an OK dialog reports that the
 * version is current. A result without data is handled like a failure.
 */
package app.details.camera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.contract.Messenger;
import app.net.client.RequestResult;
import app.res.string.StringRes;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.OkMessageDialog;

import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.cloud.gis.model.CameraConfigLastBean;
import com.ralranix.cloud.util.RequestState;
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo;
import com.ralranix.geo.selvemex.device.model.SelveMexStatus;
import com.ralranix.geo.selvemex.ui.fragment.SelveMexDetailsFragment;
import com.ralranix.geo.selvemex.ui.fragment.CameraConfigUpdateConfirm;

import kotlin.jvm.internal.Intrinsics;

public final class CameraVersionObserver<T> implements Observer<RequestResult<?>> {
    public final SelveMexDetailsFragment fragment;
    public final MessageDialog viewModel;
    public final LiveData<?> liveData;

    public CameraVersionObserver(SelveMexDetailsFragment fragment, MessageDialog viewModel,
                                 LiveData<?> liveData) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.liveData = liveData;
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
            viewModel.dismiss();
            Messenger kit = fragment.getKit();
            String string = fragment
                    .getString(StringRes.selvemex_fetch_version_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.selvemex_fetch_version_error)");
            kit.showLongToast(string);
        } else if (i == 2) {
            // Detaches the observers registered on liveData with the fragment as owner, before any
            // dialog is built.
            liveData.removeObservers(fragment);
            viewModel.dismiss();
            SelveMexStatus status = DeviceDataRepo.Companion.getInstance().getSelvemexStatusData();
            long g_cameraVersion = status.getDeviceInfo().getCameraParasVer();
            CameraConfigLastBean lastBean = (CameraConfigLastBean) result.data;
            if (lastBean != null) {
                CameraConfigLastBean.Data cfgData = lastBean.getData();
                // A null data section counts as version -1. For example, device version 5 against
                // remote 6 prompts an update, while 6 against 6 falls through to the OK dialog.
                if (g_cameraVersion < (cfgData != null ? cfgData.getVersion() : -1)) {
                    YesNoDialog dialog = new YesNoDialog();
                    dialog.setTitleId(StringRes.selvemex_camera_configuration);
                    // The appended version name is read from lastBean, not from the device status.
                    dialog.setMessage(fragment.getString(StringRes.selvemex_text_discover_new_version)
                            + (cfgData != null ? cfgData.getVersionName() : ""));
                    dialog.setNoTextId(StringRes.base_button_cancel);
                    dialog.setYesTextId(StringRes.selvemex_text_update);
                    // The confirm callback receives the whole result bean, not just its version
                    // number.
                    dialog.setYesCallback(new CameraConfigUpdateConfirm(fragment, lastBean));
                    dialog.showDialog(fragment.getParentFragmentManager());
                } else {
                    // Reached when the device version is equal to or above the remote one,
                    // including when the data section was missing.
                    OkMessageDialog okDialog = new OkMessageDialog();
                    okDialog.titleId = StringRes.selvemex_camera_configuration;
                    okDialog.messageId = StringRes.selvemex_text_least_version;
                    okDialog.okTextId = StringRes.selvemex_text_ok;
                    okDialog.showDialog(fragment.getParentFragmentManager());
                }
            } else {
                // Gives the same feedback as the failure branch, but here the observers have
                // already been removed.
                viewModel.dismiss();
                Messenger kit = fragment.getKit();
                String string = fragment
                        .getString(StringRes.selvemex_fetch_version_error);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.selvemex_fetch_version_error)");
                kit.showLongToast(string);
            }
        }
    }
}
