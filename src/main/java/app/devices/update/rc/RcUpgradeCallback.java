/*
 * Handles a confirmed selection in the upgrade list. It replaces the activity presenter's items
 * with the chosen entries and then shows a new progress fragment. The list is filled before that
 * fragment is created.
 */
package app.devices.update.rc;

import app.devices.update.UpgradeListFragment;

import com.ralranix.agri.devices.update.device.rc.RCUpgradeActivity;
import com.ralranix.agri.devices.update.device.rc.RCUpgradeProgressFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RcUpgradeCallback implements UpgradeListFragment.SelectionListener {

    public final RCUpgradeActivity activity;

    public RcUpgradeCallback(RCUpgradeActivity rCUpgradeActivity) {
        this.activity = rCUpgradeActivity;
    }

    @Override
    public void onSelected(List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        // Clearing first means the presenter keeps only the current selection and never
        // accumulates earlier ones.
        this.activity.presenter.items.clear();
        this.activity.presenter.items.addAll(list);
        this.activity.showFragment(new RCUpgradeProgressFragment());
    }


}
