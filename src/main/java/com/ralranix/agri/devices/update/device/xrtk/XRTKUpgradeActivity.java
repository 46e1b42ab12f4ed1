package com.ralranix.agri.devices.update.device.xrtk;

import android.content.res.Resources;
import android.view.View;

import lib.app.core.devices.update.UpdateStrings;
import lib.app.core.devices.update.device.xrtk.XRTKUpgradeListener;
import lib.app.core.devices.update.device.xrtk.XRTKUpgradeModel;
import lib.app.core.devices.update.device.xrtk.XRTKUpgrader;
import lib.app.core.devices.update.task.UpgradeFragment;
import lib.app.core.devices.update.task.UpgradeModel;
import lib.app.core.devices.update.task.Upgrader;
import lib.app.core.link.comm.api.Endpoint;
import lib.app.core.link.comm.endpoint.impl.AddressEndpoint;
import lib.app.core.module.api.Toaster;
import app.common.ResUtils;

import com.ralranix.agri.devices.update.core.BaseUpgradeActivity;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Upgrades an XRTK device at the address passed in the launching intent, using the shared upgrade
 * fragment.
 */
public final class XRTKUpgradeActivity extends BaseUpgradeActivity {
    public Endpoint endpoint;
    public HashMap viewCache;
    public final XRTKUpgradeModel upgradeModel = new XRTKUpgradeModel();

    /**
     * A missing id is stored as null, so that lookup runs again on every call; found views are
     * reused.
     */
    @Override
    public View findCachedViewById(int i) {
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

    @Override
    public UpgradeModel getUpgradeModel() {
        return this.upgradeModel;
    }

    /**
     * Works only after onResume has accepted an address; otherwise it throws instead of returning
     * an upgrader.
     */
    @Override
    public Upgrader createUpgrader() {
        Endpoint endpoint = this.endpoint;
        if (endpoint != null) {
            return new XRTKUpgrader(endpoint);
        }
        Intrinsics.throwUninitializedPropertyAccessException("endpoint");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        byte[] byteArrayExtra = getIntent().getByteArrayExtra("ADDRESS");
        // The address must be exactly 4 bytes. A missing or wrong-length extra shows a message and
        // closes the activity without an upgrade.
        if (byteArrayExtra == null || byteArrayExtra.length != 4) {
            Toaster toaster = getToaster();
            int i = UpdateStrings.devices_update_0228_224;
            // This text is shown if resources are not loaded or the lookup throws; the exception
            // is only printed.
            Object obj = "[String Error]";
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    String string = resources.getString(i);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    obj = string;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            toaster.show((String) obj);
            finish();
            return;
        }
        AddressEndpoint addressEndpoint = new AddressEndpoint(byteArrayExtra);
        // The activity and the model get the same endpoint before the fragment appears, so the
        // listener and createUpgrader see one address.
        this.endpoint = addressEndpoint;
        XRTKUpgradeModel model = this.upgradeModel;
        Objects.requireNonNull(model);
        Intrinsics.checkNotNullParameter(addressEndpoint, "<set-?>");
        model.endpoint = addressEndpoint;
        // This runs on every resume, so each return to the activity shows a new fragment.
        UpgradeFragment fragment = new UpgradeFragment();
        fragment.listener = new XRTKUpgradeListener(this);
        showFragment(fragment);
    }
}
