/*
 * Prepares the firmware upgrade screen for a mesh device reached through link keys passed in the
 * launching intent. Each resume reads a byte address and four long-array keys from the extras,
 * builds a key store and a mesh end point from them, and stores the end point in the presenter.
 * createInfoSource hands that same presenter to the planner, so the planner sees whatever end
 * point onResume has set. If any extra is missing, a warning dialog appears, and the list fragment
 * is still shown.
 */
package com.ralranix.agri.devices.update.device.rugv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.devices.res.StringResources;
import app.devices.update.UpdateInfoHolder;
import app.devices.update.UpdateInfoSource;
import app.devices.update.UpgradeListFragment;
import app.firmware.upgrade.FirmwareUpgradePlanner;
import app.firmware.upgrade.RugvItemsListener;
import app.firmware.upgrade.RugvMeshEndPointHolder;
import app.protocol.dls.DlsMeshEndPoint;
import app.ui.dialog.DialogFactory;

import com.ralranix.agri.devices.update.core.BaseUpgradeActivity;
import com.ralranix.agri.operation.session.protocol.dls.DLSLinkKeyStore;

import java.util.Arrays;
import java.util.HashMap;

public final class RUGVUpgradeActivity extends BaseUpgradeActivity {
    public HashMap viewCache;
    public final RugvMeshEndPointHolder presenter = new RugvMeshEndPointHolder();

    @Override
    public UpdateInfoHolder getUpdateInfo() {
        return this.presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // Extras are checked in a fixed order and the first missing one throws. Its message
            // never reaches the user, because the catch shows one generic warning instead.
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
            // This is reached only when all five extras are present. After a failed read, the
            // presenter's end point is left as it was.
            this.presenter.dlsMeshEndPoint = new DlsMeshEndPoint(byteArray, dLSLinkKeyStore);
        } catch (Exception unused) {
            DialogFactory dialogFactory = DialogFactory.INSTANCE;
            String string = getString(StringResources.devices_data_retrieval_error);
            // The resource string is formatted with a single argument, the fixed code "10001";
            // copyOf only yields a one-element argument array.
            String format = String.format(string, Arrays.copyOf(new Object[]{"10001"}, 1));
            dialogFactory.createWarning(format).showDialog(getSupportFragmentManager());
        }
        // This runs on every resume, whether or not the read succeeded, so each return to the
        // activity builds and shows a new fragment.
        UpgradeListFragment upgradeListFragment = new UpgradeListFragment();
        upgradeListFragment.selectionListener = new RugvItemsListener(this);
        showFragment(upgradeListFragment);
    }

    @Override
    public UpdateInfoSource createInfoSource() {
        // Each call makes a new planner, and each planner holds the same presenter object.
        return new FirmwareUpgradePlanner(this.presenter);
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
