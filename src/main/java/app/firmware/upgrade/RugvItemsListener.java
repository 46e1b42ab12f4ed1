/*
 * Passes the RUGV upgrade selection from the list screen into the RUGV activity's presenter,
 * replacing what it held, and then shows the RUGV upgrade progress screen.
 */
package app.firmware.upgrade;

import app.devices.update.UpgradeListFragment;

import com.ralranix.agri.devices.update.device.rugv.RUGVUpgradeActivity;
import com.ralranix.agri.devices.update.device.rugv.RUGVUpgradeProgressFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RugvItemsListener implements UpgradeListFragment.SelectionListener {
    public final RUGVUpgradeActivity activity;

    public RugvItemsListener(RUGVUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(List items) {
        // A null list fails here, before the presenter's items are changed.
        Intrinsics.checkNotNullParameter(items, "items");
        RUGVUpgradeActivity rUGVUpgradeActivity = this.activity;
        rUGVUpgradeActivity.presenter.items.clear();
        rUGVUpgradeActivity.presenter.items.addAll(items);
        // The presenter list is filled before the progress fragment is created, so the selection
        // is in place when the new screen is shown.
        rUGVUpgradeActivity.showFragment(new RUGVUpgradeProgressFragment());
    }
}
