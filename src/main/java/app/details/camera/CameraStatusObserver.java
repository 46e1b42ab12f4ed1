/*
 * Reacts to the result of a camera-configuration lookup by showing or hiding the badge on the
 * camera configuration item of SelveMexDetailsFragment. On failure or success it detaches the
 * fragment's observers from liveData, so it handles one final result; other states leave it
 * attached. The badge appears only when the version in the result is higher than the device's
 * current camera parameter version.
 */
package app.details.camera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.net.client.RequestResult;
import app.res.string.ResIds;

import com.xa.kit.widget.item.TextSaoItem;
import com.ralranix.cloud.gis.model.CameraConfigLastBean;
import com.ralranix.cloud.util.RequestState;
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo;
import com.ralranix.geo.selvemex.ui.fragment.SelveMexDetailsFragment;

public final class CameraStatusObserver<T> implements Observer<RequestResult<?>> {
    public final SelveMexDetailsFragment fragment;
    public final LiveData<?> liveData;

    public CameraStatusObserver(SelveMexDetailsFragment fragment, LiveData<?> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(RequestResult<?> result) {
        // A null result or a null state is ignored, and the badge is not touched.
        RequestState state = result != null ? result.state : null;
        if (state == null) {
            return;
        }
        // 1: failed, 2: succeeded
        switch (state.ordinal()) {
            case 1:
                ((TextSaoItem) fragment.findCachedView(ResIds.cameraConfigurationView)).setBadgeVisible(false);
                liveData.removeObservers(fragment);
                break;
            case 2:
                liveData.removeObservers(fragment);
                // Compared with the version carried in the result. For example, device version 3
                // against result version 4 shows the badge, and 4 against 4 hides it.
                long cameraParasVer = DeviceDataRepo.Companion.getInstance().getSelvemexStatusData()
                        .getDeviceInfo().getCameraParasVer();
                CameraConfigLastBean lastBean = (CameraConfigLastBean) result.data;
                if (lastBean != null) {
                    CameraConfigLastBean.Data cfgData = lastBean.getData();
                    // Missing data becomes -1, so the badge stays hidden unless the device version
                    // is below -1.
                    int ver = cfgData != null ? cfgData.getVersion() : -1;
                    ((TextSaoItem) fragment.findCachedView(ResIds.cameraConfigurationView))
                            .setBadgeVisible(cameraParasVer < ver);
                } else {
                    ((TextSaoItem) fragment.findCachedView(ResIds.cameraConfigurationView)).setBadgeVisible(false);
                }
                break;
        }
    }
}
