/*
 * Handles the user's confirmed choice in the upgrade list: it replaces the activity's dtConfig
 * items with the chosen entries and then shows a new progress fragment. The list is filled before
 * that fragment is created.
 */
package app.devices.update.dt;

import app.devices.update.UpgradeListFragment;

import com.ralranix.agri.devices.update.device.dt.DTUpgradeActivity;
import com.ralranix.agri.devices.update.device.dt.DTUpgradeProgressFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DtUpgradeCallback implements UpgradeListFragment.SelectionListener {

    public final DTUpgradeActivity activity;

    public DtUpgradeCallback(DTUpgradeActivity dTUpgradeActivity) {
        this.activity = dTUpgradeActivity;
    }

    @Override
    public void onSelected(List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        // Clearing before addAll replaces the list, so items from an earlier selection do not
        // carry over.
        this.activity.dtConfig.items.clear();
        this.activity.dtConfig.items.addAll(list);
        this.activity.showFragment(new DTUpgradeProgressFragment());
    }
}
