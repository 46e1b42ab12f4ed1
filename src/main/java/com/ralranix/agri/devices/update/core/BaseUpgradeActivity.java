package com.ralranix.agri.devices.update.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.firmware.api.FirmwareListService;
import app.agri.core.modules.devices.R;
import app.devices.update.FirmwareUpdateController;
import app.agri.core.modules.devices.update.SessionManager;
import app.devices.update.UpgradeResultFragment;

import com.xa.xdk.common.WiFiMonitor;
import com.ralranix.agri.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public abstract class BaseUpgradeActivity extends BaseActivity implements FirmwareUpdateController {

    public HashMap viewCache;

    /**
     * Each successful session start registers a fresh WifiInfoCallback with WiFiMonitor. onPause
     * removes it by unregistering the application context.
     */
    public final SessionManager.UpdateListener wifiListener = new SessionManager.UpdateListener() {

        @Override
        public void onSuccess() {
            WiFiMonitor monitor = WiFiMonitor.instance;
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
        // The session starts before the listener is added. The contains check stops repeated
        // resumes from adding the listener twice to the shared static list.
        SessionManager.INSTANCE.start(this.getApplicationContext());
        SessionManager.UpdateListener listener = this.wifiListener;
        ArrayList<SessionManager.UpdateListener> listeners = SessionManager.listeners;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onPause() {
        // Teardown order is: stop the session, drop the WiFi registration, remove the listener,
        // and call super.onPause last.
        SessionManager.INSTANCE.stop(this.getApplicationContext());
        WiFiMonitor monitor = WiFiMonitor.instance;
        Context applicationContext = this.getApplicationContext();
        monitor.unregister(applicationContext);
        SessionManager.UpdateListener listener = this.wifiListener;
        ArrayList<SessionManager.UpdateListener> listeners = SessionManager.listeners;
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }

        super.onPause();
    }

    @Override
    public void notifyUpdate(int iconResId, String title, String description) {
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
        View testServer = this.findViewCached(R.id.v_test_server);
        // 8 is View.GONE and 0 is View.VISIBLE, so the banner starts hidden.
        testServer.setVisibility(8);
        // The test-server banner is shown only for this base URL.
        if (Objects.equals(FirmwareListService.FirmwareUrls.BASE_URL, "http://203.0.113.10:8077")) {
            View testServerBanner = this.findViewCached(R.id.v_test_server);
            testServerBanner.setVisibility(0);
        }
        this.findViewCached(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseUpgradeActivity.this.finish();
            }
        });
    }

    /**
     * Every screen of the flow goes through here with ctn_content as the container id, including
     * the result screen from notifyUpdate.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.h0();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ctn_content, fragment, null);
        transaction.commit();
    }

    /**
     * Looks each id up once and reuses the view. A null result is stored too, but get then returns
     * null again, so that lookup is retried.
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
