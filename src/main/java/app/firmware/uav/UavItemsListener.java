/*
 * Hands the list a user picked on the upgrade list screen to the UAV upgrade activity's presenter,
 * replacing any earlier selection. It then switches the activity to its upgrade progress screen.
 */
package app.firmware.uav;

import app.devices.update.UpgradeListFragment;

import com.ralranix.agri.devices.update.device.uav.UavUpgradeActivity;
import com.ralranix.agri.devices.update.device.uav.UavUpgradeProgressFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UavItemsListener implements UpgradeListFragment.SelectionListener {
    public final UavUpgradeActivity activity;

    public UavItemsListener(UavUpgradeActivity uavUpgradeActivity) {
        this.activity = uavUpgradeActivity;
    }

    @Override
    public void onSelected(List items) {
        // A null list is rejected with an exception before the presenter is touched.
        Intrinsics.checkNotNullParameter(items, "items");
        UavUpgradeActivity uavUpgradeActivity = this.activity;
        // Clearing first means the presenter holds exactly this selection, not one merged with a
        // previous pick.
        uavUpgradeActivity.presenter.items.clear();
        uavUpgradeActivity.presenter.items.addAll(items);
        uavUpgradeActivity.showFragment(new UavUpgradeProgressFragment());
    }
}
