/*
 * Receives the firmware entries picked in the update list, stores them in the remote-control
 * upgrade activity's presenter and opens the progress fragment that works through them.
 */
package device.upgrade.wg;

import app.devices.update.FirmwareUpdateInfo;
import app.devices.update.UpgradeListFragment;

import com.ralranix.agri.devices.update.device.wg.WGRCUpgradeActivity;
import com.ralranix.agri.devices.update.device.wg.WGRCUpgradeProgressFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class WGRCUpgradeListener implements UpgradeListFragment.SelectionListener<FirmwareUpdateInfo> {

    public final WGRCUpgradeActivity activity;

    public WGRCUpgradeListener(@NotNull final WGRCUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(@NotNull final List<? extends FirmwareUpdateInfo> items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // Clearing first makes the presenter hold exactly this selection, so a repeated selection
        // does not add duplicates; an empty list still opens the progress screen.
        activity.presenter.items.clear();
        activity.presenter.items.addAll(items);
        activity.showFragment(new WGRCUpgradeProgressFragment());
    }
}
