/*
 * Sets up the upgrade screen for a device reached through a socket config built from a fixed host
 * string. Each resume makes a new config, stores it in both the endpoint field and the presenter,
 * and then shows a new list fragment. createInfoSource passes the field's current value to the
 * loader.
 */
package com.ralranix.agri.devices.update.device.wg;

import android.view.View;

import app.devices.update.UpdateInfoHolder;
import app.devices.update.UpdateInfoSource;
import app.devices.update.UpgradeListFragment;
import device.upgrade.wg.EndpointHolder;
import device.upgrade.wg.RcVersionLoader;
import device.upgrade.wg.WGRCUpgradeListener;
import app.protocol.network.SocketConfig;

import com.ralranix.agri.devices.update.core.BaseUpgradeActivity;

import java.util.HashMap;

public final class WGRCUpgradeActivity extends BaseUpgradeActivity {
    public SocketConfig endpoint;
    public HashMap viewCache;
    public final EndpointHolder presenter = new EndpointHolder();

    @Override
    public UpdateInfoHolder getUpdateInfo() {
        return this.presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        SocketConfig socketConfig = new SocketConfig("10.0.0.0");
        this.endpoint = socketConfig;
        // The field and the presenter get the same object, so the loader and the presenter work
        // from one config.
        this.presenter.endpoint = socketConfig;
        UpgradeListFragment upgradeListFragment = new UpgradeListFragment();
        upgradeListFragment.selectionListener = new WGRCUpgradeListener(this);
        showFragment(upgradeListFragment);
    }

    @Override
    public UpdateInfoSource createInfoSource() {
        // endpoint is read at call time, so it is null before the first onResume and is the latest
        // config after one.
        return new RcVersionLoader(this.endpoint);
    }

    @Override
    public View findViewCached(int i) {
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
