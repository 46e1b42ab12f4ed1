/*
 * Runs the firmware upgrade screen for a device reached through a 4-byte IPv4 address passed in
 * the intent extra "ADDRESS". Every resume checks that extra and stores it as the endpoint in
 * dtConfig, and only the first valid resume shows the upgrade list, with a DtUpgradeCallback bound
 * to this activity. dtConfig serves as the update holder, and createInfoSource builds a
 * DtVersionProvider from its endpoint; because the base class caches the source, that provider
 * keeps whatever endpoint was set when it was first made.
 */
package com.ralranix.agri.devices.update.device.dt;

import android.content.res.Resources;
import android.view.View;

import app.contract.Messenger;
import app.agri.core.modules.devices.R;
import app.devices.update.dt.DtEndpointHolder;
import app.devices.update.dt.DtUpgradeCallback;
import app.devices.update.dt.DtVersionProvider;
import app.devices.update.UpdateInfoHolder;
import app.devices.update.UpdateInfoSource;
import app.devices.update.UpgradeListFragment;
import app.net.address.Ipv4Address;
import app.session.core.Addressable;
import app.common.ResUtils;

import com.ralranix.agri.devices.update.core.BaseUpgradeActivity;

import java.util.HashMap;

public final class DTUpgradeActivity extends BaseUpgradeActivity {

    public Addressable upgradeTask;
    public HashMap viewCache12;
    public final DtEndpointHolder dtConfig = new DtEndpointHolder();

    @Override
    public UpdateInfoHolder getUpdateInfo() {
        return this.dtConfig;
    }

    @Override
    public UpdateInfoSource createInfoSource() {
        // Builds the provider with the endpoint at that moment, which onResume sets.
        return new DtVersionProvider(this.dtConfig.getEndpoint());
    }

    @Override
    public void onResume() {
        super.onResume();
        byte[] ipv4 = this.getIntent().getByteArrayExtra("ADDRESS");
        // A missing extra or any length other than 4 shows a toast and finishes; a 16-byte array,
        // for example, is rejected here.
        if (ipv4 == null || ipv4.length != 4) {
            Messenger messenger = this.getKit();
            String message;
            try {
                // If the string lookup throws, a placeholder text is shown instead, so the screen
                // still closes.
                Resources resources = ResUtils.resources;
                message = resources.getString(R.string.devices_update_0228_370);
            } catch (Exception e) {
                e.printStackTrace();
                message = "[String Error]";
            }
            messenger.showShortToast(message);
            this.finish();
            return;
        }

        // upgradeTask also marks the first resume: it is null before any valid resume, so later
        // resumes refresh the endpoint without stacking another list fragment.
        boolean firstResume = this.upgradeTask == null;
        Addressable ipv4Address = new Ipv4Address(ipv4);
        this.upgradeTask = (ipv4Address);
        this.dtConfig.endpoint = ipv4Address;
        if (firstResume) {
            UpgradeListFragment fragment = new UpgradeListFragment();
            fragment.selectionListener = new DtUpgradeCallback(this);
            this.showFragment(fragment);
        }
    }

    /**
     * Uses its own map, viewCache12, with the same lookup and null handling as the base method;
     * the base initViews calls reach this version through dispatch.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache12 == null) {
            this.viewCache12 = new HashMap();
        }

        View view = (View)this.viewCache12.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache12.put(id, view);
        }

        return view;
    }
}
