/*
 * Prepares the firmware upgrade screen for a mesh device reached through link keys passed in the
 * launching intent, doing its setup only on the first resume of the instance. That setup reads a
 * byte address and four long-array keys from the extras, builds a key store and a mesh end point,
 * and stores the end point in the presenter. The loader from createInfoSource shares that
 * presenter. A missing extra brings up a warning dialog, and the list fragment is shown either
 * way.
 */
package com.ralranix.agri.devices.update.device.uav;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.devices.res.StringResources;
import app.devices.update.UpdateInfoHolder;
import app.devices.update.UpdateInfoSource;
import app.devices.update.UpgradeListFragment;
import app.firmware.uav.UavContext;
import app.firmware.uav.UavFirmwareLoader;
import app.firmware.uav.UavItemsListener;
import app.protocol.dls.DlsMeshEndPoint;
import app.ui.dialog.DialogFactory;

import com.ralranix.agri.devices.update.core.BaseUpgradeActivity;
import com.ralranix.agri.operation.session.protocol.dls.DLSLinkKeyStore;

import java.util.Arrays;
import java.util.HashMap;

public final class UavUpgradeActivity extends BaseUpgradeActivity {
    public HashMap viewCache;
    public final UavContext presenter = new UavContext();
    /**
     * This is false until the first resume and is never reset, which keeps later resumes from
     * rebuilding the end point or the fragment.
     */
    private boolean setupDone;

    @Override
    public UpdateInfoHolder getUpdateInfo() {
        return this.presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.setupDone) {
            return;
        }
        // The flag is set before the extras are read, so a failed read is not retried on later
        // resumes; the warning appears only once.
        this.setupDone = true;
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // The checks run in the order address, app, arc, acs, acb. The first null throws, and
            // the catch below replaces its message with the generic warning.
            if (extras == null) {
                throw new RuntimeException("no extras info");
            }
            byte[] byteArray = extras.getByteArray("ADDRESS");
            if (byteArray == null) {
                throw new RuntimeException("ADDRESS Not Set");
            }
            long[] longArray = extras.getLongArray("appKey");
            if (longArray == null) {
                throw new RuntimeException("APP_KEY Not Set");
            }
            long[] longArray2 = extras.getLongArray("arcKey");
            if (longArray2 == null) {
                throw new RuntimeException("ARC_KEY Not Set");
            }
            long[] longArray3 = extras.getLongArray("acsKey");
            if (longArray3 == null) {
                throw new RuntimeException("ACS_KEY Not Set");
            }
            long[] longArray4 = extras.getLongArray("acbKey");
            if (longArray4 == null) {
                throw new RuntimeException("ACB_KEY Not Set");
            }
            DLSLinkKeyStore dLSLinkKeyStore = new DLSLinkKeyStore();
            dLSLinkKeyStore.setAppKey(longArray);
            dLSLinkKeyStore.setAcbKey(longArray4);
            dLSLinkKeyStore.setArcKey(longArray2);
            dLSLinkKeyStore.setAcsKey(longArray3);
            this.presenter.dlsMeshEndPoint = new DlsMeshEndPoint(byteArray, dLSLinkKeyStore);
        } catch (Exception unused) {
            DialogFactory dialogFactory = DialogFactory.INSTANCE;
            String string = getString(StringResources.devices_data_retrieval_error);
            // The warning text gets the fixed code "10001" as its only format argument.
            String format = String.format(string, Arrays.copyOf(new Object[]{"10001"}, 1));
            dialogFactory.createWarning(format).showDialog(getSupportFragmentManager());
        }
        UpgradeListFragment upgradeListFragment = new UpgradeListFragment();
        upgradeListFragment.selectionListener = new UavItemsListener(this);
        showFragment(upgradeListFragment);
    }

    @Override
    public UpdateInfoSource createInfoSource() {
        // The loader receives the presenter itself, so it sees the end point that onResume
        // assigns, including one set after this call.
        return new UavFirmwareLoader(this.presenter);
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
