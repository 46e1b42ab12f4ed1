package app.firmware.upgrade;

import app.devices.update.UpgradeListFragment;

import com.ralranix.agri.devices.update.device.rugv.RUGVUpgradeActivity;
import com.ralranix.agri.devices.update.device.rugv.RUGVUpgradeProgressFragment;

import java.util.List;

import o0.i.b.f;

public final class RugvItemsListener implements UpgradeListFragment.SelectionListener {
    public final RUGVUpgradeActivity activity;

    public RugvItemsListener(RUGVUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(List items) {
        f.e(items, "items");
        RUGVUpgradeActivity rUGVUpgradeActivity = this.activity;
        // The presenter's list is replaced rather than appended to, and it is filled before the
        // progress fragment is created, so it holds exactly this selection.
        rUGVUpgradeActivity.presenter.items.clear();
        rUGVUpgradeActivity.presenter.items.addAll(items);
        rUGVUpgradeActivity.showFragment(new RUGVUpgradeProgressFragment());
    }
}
