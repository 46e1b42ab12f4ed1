/*
 * Sets up the upgrade screen for one device kind. Each resume builds a new list fragment, gives it
 * a selection listener that wraps this activity, and shows it. getUpdateInfo hands out the
 * presenter, and createInfoSource returns a new collector on each call.
 */
package com.ralranix.agri.devices.update.device.rc;

import android.view.View;

import app.devices.update.UpdateInfoHolder;
import app.devices.update.UpdateInfoSource;
import app.devices.update.UpgradeListFragment;
import app.devices.update.rc.FirmwareVersionCollector;
import app.devices.update.rc.RcUpgradeCallback;
import app.devices.update.rc.UpgradeItemLoader;

import com.ralranix.agri.devices.update.core.BaseUpgradeActivity;

import java.util.HashMap;

public final class RCUpgradeActivity extends BaseUpgradeActivity {
    public HashMap viewCache;
    /**
     * This is final and created with the instance, so getUpdateInfo returns the same holder for
     * the whole life of the activity.
     */
    public final UpgradeItemLoader presenter = new UpgradeItemLoader();

    @Override
    public UpdateInfoHolder getUpdateInfo() {
        return this.presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device type extra is read, but its value is not used.
        getIntent().getIntExtra("DEVICE_TYPE", 4100);
        UpgradeListFragment upgradeListFragment = new UpgradeListFragment();
        upgradeListFragment.selectionListener = new RcUpgradeCallback(this);
        showFragment(upgradeListFragment);
    }

    @Override
    public UpdateInfoSource createInfoSource() {
        return new FirmwareVersionCollector();
    }

    @Override
    public View findViewCached(int i) {
        // The map is made on the first lookup. A lookup that finds no view stores null, so the
        // next call for that id searches again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
