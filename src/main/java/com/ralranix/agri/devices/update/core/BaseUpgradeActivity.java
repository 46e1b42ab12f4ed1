/*
 * Provides the shared firmware upgrade screen: subclasses supply the module holder and the info
 * source, and this class hosts whichever fragment showFragment places in the content container.
 * onResume starts FirmwareUpdateManager and adds wifiListener to the manager's shared static
 * listener list; when that listener hears onSuccess it registers a WifiInfoCallback with
 * WiFiMonitor. onPause stops the manager, unregisters from WiFiMonitor and removes the listener,
 * so each resume and pause pair leaves the shared list as it found it. notifyUpdate swaps in a
 * result fragment, and findViewCached memoises view lookups by id.
 */
package com.ralranix.agri.devices.update.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.config2.DebugFlags;
import app.firmware.api.FirmwareListService;
import app.agri.core.modules.devices.R;
import app.devices.update.FirmwareUpdateController;
import app.devices.update.UpdateInfoHolder;
import app.devices.update.UpdateInfoSource;
import app.devices.update.FirmwareUpdateManager;
import app.devices.update.UpgradeResultFragment;

import com.xa.xdk.common.WiFiMonitor;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.ralranix.agri.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public abstract class BaseUpgradeActivity extends BaseActivity implements FirmwareUpdateController {

    public HashMap viewCache;

    /**
     * Made once by createInfoSource, on the first call of getSource.
     */
    public UpdateInfoSource source;

    /**
     * The modules that the device reports and the screens upgrade.
     */
    public abstract UpdateInfoHolder getUpdateInfo();

    /**
     * Where the list screen reads the firmware that the cloud offers for the device.
     */
    public abstract UpdateInfoSource createInfoSource();

    /**
     * If createInfoSource returns null, source stays null and the next call asks for a new one.
     */
    @Override
    public UpdateInfoSource getSource() {
        if (source == null) {
            source = createInfoSource();
        }
        return source;
    }

    /**
     * Delegates to getUpdateInfo, so each subclass decides which holder the screens read.
     */
    @Override
    public UpdateInfoHolder getUpdateList() {
        return getUpdateInfo();
    }

    /**
     * Held in a field so the very same instance that onResume adds can be found and removed again
     * in onPause.
     */
    public final FirmwareUpdateManager.UpdateListener wifiListener = new FirmwareUpdateManager.UpdateListener() {

        @Override
        public void onSuccess() {
            // Each success builds a new WifiInfoCallback and registers it on the application
            // context, the same context onPause later unregisters.
            WiFiMonitor monitor = WiFiMonitor.INSTANCE;
            Context applicationContext = BaseUpgradeActivity.this.getApplicationContext();
            monitor.register(applicationContext, new WifiInfoCallback());
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors are ignored here.
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // the device page stops the emulator on its pause: it is started again, as the home does
        if (DebugFlags.isEmulatorEnabled() && !AppEmulatorManager.INSTANCE.getEmulatorHub().udpLink.running) {
            AppEmulatorManager.INSTANCE.initialize(getApplicationContext());
        }
        // Started on every resume and stopped on every pause, both times with the application
        // context.
        FirmwareUpdateManager.INSTANCE.start(this.getApplicationContext());
        FirmwareUpdateManager.UpdateListener listener = this.wifiListener;
        ArrayList<FirmwareUpdateManager.UpdateListener> listeners = FirmwareUpdateManager.listeners;
        // The contains check keeps just one copy of this listener in the shared static list.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onPause() {
        // Teardown runs before super.onPause, the reverse of onResume, which calls super first.
        FirmwareUpdateManager.INSTANCE.stop(this.getApplicationContext());
        WiFiMonitor monitor = WiFiMonitor.INSTANCE;
        Context applicationContext = this.getApplicationContext();
        monitor.unregister(applicationContext);
        FirmwareUpdateManager.UpdateListener listener = this.wifiListener;
        ArrayList<FirmwareUpdateManager.UpdateListener> listeners = FirmwareUpdateManager.listeners;
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }

        super.onPause();
    }

    @Override
    public void notifyUpdate(int iconResId, String title, String description) {
        // Fills a result fragment with the icon, title and text, then replaces whatever the
        // content container shows.
        UpgradeResultFragment fragment = new UpgradeResultFragment();
        fragment.iconResId = iconResId;
        fragment.title = title;
        fragment.description = description;
        this.showFragment(fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.devices_update_activity_firmware_upgrade;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Hidden first (8 is View.GONE) and set to 0, View.VISIBLE, only when the URL comparison
        // below holds.
        View testServer = this.findViewCached(R.id.v_test_server);
        testServer.setVisibility(8);
        // The test-server banner is shown only for this base URL.
        if (Objects.equals(FirmwareListService.FirmwareUrls.BASE_URL, "http://203.0.113.10:8077")) {
            View testServerBanner = this.findViewCached(R.id.v_test_server);
            testServerBanner.setVisibility(0);
        }
        // The close button only calls finish; the teardown in onPause still runs as the activity
        // leaves the screen.
        this.findViewCached(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseUpgradeActivity.this.finish();
            }
        });
    }

    /**
     * replace removes any fragment already in R.id.ctn_content, and commit schedules the swap
     * rather than running it at once; commit is not allowed once the activity state has been
     * saved.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ctn_content, fragment, null);
        transaction.commit();
    }

    /**
     * Keys are boxed int ids; a view that findViewById cannot find is stored as null, so the next
     * call searches for it again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
