/*
 * Hands the user's firmware selection to the XRTK upgrade activity: the chosen items replace the
 * activity's upgrade list, and the progress screen is shown.
 */
package app.teldezo.upgrade;

import app.devices.update.FirmwareUpdateInfo;
import app.devices.update.UpgradeListFragment;

import com.ralranix.agri.devices.update.device.xrtk.XRTKUpgradeActivity;
import com.ralranix.agri.devices.update.device.xrtk.XRTKUpgradeProgressFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeListCallback implements UpgradeListFragment.SelectionListener<FirmwareUpdateInfo> {
    public final XRTKUpgradeActivity activity;

    public UpgradeListCallback(XRTKUpgradeActivity xRTKUpgradeActivity) {
        this.activity = xRTKUpgradeActivity;
    }

    @Override
    public void onSelected(List<? extends FirmwareUpdateInfo> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        // Clearing first makes a repeated selection replace the earlier list instead of extending
        // it. The list is filled before the progress fragment is shown.
        this.activity.upgradeModel.items.clear();
        this.activity.upgradeModel.items.addAll(list);
        this.activity.showFragment(new XRTKUpgradeProgressFragment());
    }
}
