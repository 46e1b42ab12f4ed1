/*
 * Sets up the upgrade screen for a device whose address comes from the intent. onResume requires a
 * four-byte address and chooses either a fixed socket config or an IPv4 address wrapper by device
 * type. It stores that choice in both the endpoint field and the presenter, then shows a new list
 * fragment. Any throwable from this setup is rethrown unchecked.
 */
package com.ralranix.agri.devices.update.device.wg;

import android.view.View;

import app.devices.res.StringResources;
import app.devices.update.UpdateInfoHolder;
import app.devices.update.UpdateInfoSource;
import app.devices.update.UpgradeListFragment;
import device.upgrade.wg.EndpointHolder;
import device.upgrade.wg.WGUpgradeListener;
import device.upgrade.wg.WgVersionLoader;
import app.session.core.Addressable;
import app.protocol.network.SocketConfig;
import app.net.address.Ipv4Address;
import app.contract.Messenger;

import com.ralranix.agri.devices.update.core.BaseUpgradeActivity;

import java.net.InetAddress;
import java.util.HashMap;

public final class WGUpgradeActivity extends BaseUpgradeActivity {
    public Addressable endpoint;
    public HashMap viewCache;
    public final EndpointHolder presenter = new EndpointHolder();

    @Override
    public UpdateInfoHolder getUpdateInfo() {
        return this.presenter;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            byte[] byteArrayExtra = getIntent().getByteArrayExtra("ADDRESS");
            // Only an address of exactly four bytes passes. Null or, for example, a 16-byte array
            // shows a toast and ends the activity before any endpoint is set.
            if (byteArrayExtra == null || byteArrayExtra.length != 4) {
                Messenger messenger = getKit();
                String string = getString(app.resource2.StringResources.devices_communication_para_invalid);
                messenger.showShortToast(string);
                finish();
                return;
            }
            // getByAddress declares the checked UnknownHostException, which is why the body sits
            // in a try whose catch rethrows unchecked.
            InetAddress byAddress = InetAddress.getByAddress(byteArrayExtra);
            byAddress.getHostAddress();
            // Device type 4103 selects the fixed socket config. Any other value, including the -1
            // default when the extra is absent, wraps the four address bytes.
            if (getIntent().getIntExtra("DEVICE_TYPE", -1) == 4103) {
                this.endpoint = new SocketConfig("10.0.0.0");
            } else {
                this.endpoint = new Ipv4Address(byteArrayExtra);
            }
            this.presenter.endpoint = this.endpoint;
            UpgradeListFragment upgradeListFragment = new UpgradeListFragment();
            upgradeListFragment.selectionListener = new WGUpgradeListener(this);
            showFragment(upgradeListFragment);
        } catch (Throwable thrown) {
            // The body is not wrapped, so the original throwable, checked or not, leaves onResume
            // unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public UpdateInfoSource createInfoSource() {
        // endpoint is read at call time, so it is null until onResume has passed the address
        // check.
        return new WgVersionLoader(this.endpoint);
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

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The method never returns; it throws the original throwable as is. The RuntimeException
        // return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
