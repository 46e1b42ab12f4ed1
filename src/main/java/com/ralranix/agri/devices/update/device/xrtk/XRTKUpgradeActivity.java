/*
 * Hosts a firmware upgrade screen for a device reached over IPv4. Each resume reads a four-byte
 * address from the launching intent, and a missing or wrong-sized value shows a short error toast
 * and closes the screen. Otherwise the address is stored both in the endpoint field and in the
 * holder that getUpdateInfo returns, and an upgrade list fragment is shown whose selection
 * callback points back at this activity. createInfoSource builds its loader from that endpoint, so
 * it must not run before a successful onResume.
 */
package com.ralranix.agri.devices.update.device.xrtk;

import android.content.res.Resources;
import android.view.View;

import app.contract.Messenger;
import app.devices.res.StringResources;
import app.devices.update.UpdateInfoHolder;
import app.devices.update.UpdateInfoSource;
import app.devices.update.UpgradeListFragment;
import app.net.address.Ipv4Address;
import app.session.core.Addressable;
import app.teldezo.upgrade.DeviceEndpointHolder;
import app.teldezo.upgrade.FirmwareListLoader;
import app.teldezo.upgrade.UpgradeListCallback;
import app.common.ResUtils;

import com.ralranix.agri.devices.update.core.BaseUpgradeActivity;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class XRTKUpgradeActivity extends BaseUpgradeActivity {
    public Addressable endpoint;
    public HashMap viewCache;
    public final DeviceEndpointHolder upgradeModel = new DeviceEndpointHolder();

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

    @Override
    public UpdateInfoHolder getUpdateInfo() {
        return this.upgradeModel;
    }

    @Override
    public UpdateInfoSource createInfoSource() {
        Addressable endpoint = this.endpoint;
        if (endpoint != null) {
            return new FirmwareListLoader(endpoint);
        }
        // Reached only when no valid address has been read yet, which means before a successful
        // onResume.
        Intrinsics.throwUninitializedPropertyAccessException("endpoint");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        byte[] byteArrayExtra = getIntent().getByteArrayExtra("ADDRESS");
        // An IPv4 address is exactly four octets, so a missing extra or any other length, such as
        // 0 or 16 bytes, is rejected.
        if (byteArrayExtra == null || byteArrayExtra.length != 4) {
            Messenger toaster = getKit();
            int i = com.ralranix.app.agri.R.string.devices_update_0228_224;
            // Fallback text for the toast. A failed resource lookup is caught and printed, so the
            // toast and finish still happen.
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
            toaster.showShortToast((String) obj);
            finish();
            return;
        }
        Ipv4Address addressEndpoint = new Ipv4Address(byteArrayExtra);
        this.endpoint = addressEndpoint;
        DeviceEndpointHolder model = this.upgradeModel;
        Objects.requireNonNull(model);
        Intrinsics.checkNotNullParameter(addressEndpoint, "<set-?>");
        // The holder gets the same endpoint instance, so the update info and the loader both
        // target one device.
        model.endpoint = addressEndpoint;
        // A new fragment is built on every resume, including a return from the background.
        UpgradeListFragment fragment = new UpgradeListFragment();
        fragment.selectionListener = new UpgradeListCallback(this);
        showFragment(fragment);
    }
}
