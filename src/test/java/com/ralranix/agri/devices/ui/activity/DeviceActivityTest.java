package com.ralranix.agri.devices.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.core.lib.devices.R;
import app.config3.ConfigStore;
import app.device.discovery.DeviceItemAdapter;
import app.device.store.DeviceRepository;
import app.login.LoginManager;
import app.rc.link.LinkHolder;
import app.registry.ModuleRegistry;
import app.resource2.ResourceIds;

import app.ui.dialog.OkMessageDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.common.config.NavConst;
import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.devices.ui.fragment.UavDeviceSheetDialog;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * The device page over the emulator's session, opened by its route: it lists the controller and the stored, deployed
 * XP2020; the aircraft's sheet shows it deployed and withdraws it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SessionManager sessions;
    private ActivityController<DeviceActivity> page;

    @After
    public void release() throws Exception {
        if (page != null) page.pause();
        AppEmulatorManagerTest.release(app, sessions);
        DevicesDataBase.instance.close();
        DevicesDataBase.instance = null;
    }

    @Test
    public void pageListsTheStoredUavWhoseSheetWithdrawsIt() throws Exception {
        DevicesDataBase.instance = Room.inMemoryDatabaseBuilder(app, DevicesDataBase.class).allowMainThreadQueries().build();
        DeviceData xp2020 = new DeviceData();
        xp2020.setSn("771100000001");
        xp2020.setDeviceName("XP2020");
        xp2020.setType(0x100);
        xp2020.setDeviceId(new byte[] {7, 7, 1, 1});
        xp2020.setAddress(new byte[] {10, 99, 99, 1});
        xp2020.setDeploy(true);
        new DeviceRepository().insertDevice(xp2020);
        ModuleRegistry.INSTANCE.register("SessionManager", new SessionManager());
        sessions = (SessionManager) LinkHolder.provider;
        AppEmulatorManagerTest.connect(app, sessions);
        LoginManager.INSTANCE.user.id = 0x123456;

        ARouter.getInstance().build(NavConst.DEVICES_HOME).navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(DeviceActivity.class, opened).setup();
        DeviceActivity activity = page.get();
        RecyclerView rows = activity.findViewById(ResourceIds.rv_device);
        AppEmulatorManagerTest.await(() -> rows.getChildCount() == 2);
        // the page's connect callback sets up the mesh over the link that it restarted, then hides its loading view
        AppEmulatorManagerTest.await(() -> LinkHolder.getLink() != null && LinkHolder.getLink().isReady()
                && activity.findViewById(ResourceIds.vg_loading).getVisibility() == View.GONE);

        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UavDeviceSheetDialog sheet = (UavDeviceSheetDialog) activity.getSupportFragmentManager().findFragmentByTag("UavDeviceSheetDialog");
        assertEquals(activity.getString(R.string.devices_undeploy), ((TextView) sheet.requireView().findViewById(ResourceIds.tv_use)).getText().toString());
        // its deploy button withdraws the aircraft: the store's flag and the sheet's label follow
        sheet.requireView().findViewById(ResourceIds.btn_use).performClick();
        String deploy = activity.getString(R.string.devices_deploy);
        AppEmulatorManagerTest.await(() -> deploy.contentEquals(((TextView) sheet.requireView().findViewById(ResourceIds.tv_use)).getText()));
        assertFalse(new DeviceRepository().getAllDevices().get(0).isDeploy());
    }

    /**
     * A user with nothing deployed: the home's deploy notice opens the device page, where the aircraft's deploy
     * beside the stored rover is refused with its reason; My devices pulls the account's devices with its own texts.
     */
    @Test
    public void theHomesNoticeOpensThePageThatTellsWhyADeployIsRefused() throws Exception {
        StandIn.start();
        java.lang.reflect.Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        router.setAccessible(true);
        router.set(null, app);
        OperationModulesTest.login();
        StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // the aircraft and the rover that the user paired before, neither deployed
        Thread pairing = new Thread(() -> {
            DeviceRepository store = new DeviceRepository();
            for (DeviceData device : new DeviceData[] {
                    OperationModulesTest.paired("XP2020", "771100000001", 0x100, 5, 1, "10.99.99.1", 202001, "1.87.265"),
                    OperationModulesTest.paired("R150", "791100000001", 0x300, 1, 1501, "10.10.10.15", 1501, "1.86.265")}) {
                device.setDeploy(false);
                store.insertDevice(device);
            }
        });
        pairing.start();
        pairing.join();
        ConfigStore.instance.setBoolean("USE_EMULATOR", true);
        ActivityController<OperationHomeActivity> home = OperationHomeActivityTest.open(shadowOf(app).getNextStartedActivity());
        try {
            AppEmulatorManagerTest.await(() -> home.get().findViewById(R.id.btn_device) != null);
            home.get().findViewById(R.id.btn_device).performClick();
            StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent opened = shadowOf(app).getNextStartedActivity();
            home.pause();
            page = Robolectric.buildActivity(DeviceActivity.class, opened).setup();
            sessions = (SessionManager) LinkHolder.provider;
            DeviceActivity activity = page.get();
            RecyclerView rows = activity.findViewById(ResourceIds.rv_device);
            AppEmulatorManagerTest.await(() -> rows.getAdapter().getItemCount() == 3);
            int row = 0;
            while (!"771100000001".equals(((DeviceItemAdapter) rows.getAdapter()).getItem(row).name)) row++;
            rows.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            rows.getLayoutManager().findViewByPosition(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            UavDeviceSheetDialog sheet = (UavDeviceSheetDialog) activity.getSupportFragmentManager().findFragmentByTag("UavDeviceSheetDialog");
            sheet.requireView().findViewById(ResourceIds.btn_use).performClick();
            OkMessageDialog[] refusal = {null};
            AppEmulatorManagerTest.await(() -> {
                for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof OkMessageDialog && f.getView() != null) refusal[0] = (OkMessageDialog) f;
                return refusal[0] != null;
            });
            assertEquals(activity.getString(R.string.devcies_deploy_fail_1, activity.getString(R.string.devices_deploy_error_both_uav_and_ugv), 4001),
                    ((TextView) refusal[0].requireView().findViewById(R.id.tv_message)).getText().toString());

            activity.findViewById(ResourceIds.btn_uav_available).performClick();
            String pulled = activity.getString(R.string.devices_common_pull_down_ok);
            AppEmulatorManagerTest.await(() -> pulled.equals(ShadowToast.getTextOfLatestToast()));
            TextView header = activity.getSupportFragmentManager().findFragmentByTag("DIALOG").requireView().findViewById(R.id.tv_normal_refresh_header_status);
            assertEquals(activity.getString(R.string.devices_common_pull_down), header.getText().toString());
        } finally {
            OperationHomeActivityTest.close(home);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }
}
