package com.ralranix.agri.galratra;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static app.resources5.ViewIds.btn_apply;
import static app.resources5.ViewIds.ctn_item;
import static app.resources5.ViewIds.et_text;
import static app.resources5.ViewIds.sao_edit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import app.task.LambdaSingleTask;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.galratra.logic.HighApplyTask;
import com.ralranix.agri.galratra.logic.LowApplyLogic;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import android.content.SharedPreferences;
import app.ralreto.dialog.CorsMountPointFragment;
import app.ralreto.status.StatusFragment;
import app.rtk.connect.ConnectionState;
import com.ralranix.agri.galratra.ui.dialog.BaseSourceCorsDialog;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig;
import java.net.ServerSocket;
import java.time.Duration;
import android.widget.EditText;
import app.rtk.config.RtkHolder;
import app.ui.dialog.InputDialog;
import com.ralranix.agri.galratra.ui.dialog.APNSettingDialog;
import com.ralranix.agri.galratra.ui.dialog.RTKDeviceVersionDialog;
import com.ralranix.agri.galratra.ui.dialog.RTKSettingV2Dialog;
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.device.rtk.EmulatorRtkStation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.device.discovery.DeviceItemAdapter;
import app.device.store.DeviceRepository;
import app.login.LoginManager;
import app.protocol.network.SocketConfig;
import app.rc.link.LinkHolder;
import app.registry.ModuleRegistry;
import app.resource2.ResourceIds;
import app.resources.strings.ViewIds;
import app.util.ByteConverter;
import app.res.string.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.common.config.NavConst;
import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.devices.ui.activity.DeviceActivity;
import com.ralranix.agri.galratra.ui.activity.MainActivity;
import com.ralranix.agri.mapping.ui.activity.RoverDetailsTest;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.ralranix.geo.selvemex.device.SelveMexSessionProxy;
import com.ralranix.geo.selvemex.ui.activity.HomeActivity;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import com.yanzhenjie.permission.runtime.Permission;

import device.link.Device2;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * The station screens as a user reaches them: after a login, the device page (its route) lists the paired RTK base
 * station and survey station; a row's sheet opens the station's screen while the device page pauses (it stops the
 * emulator and closes the program's link), and the screen reaches the emulated station.
 */
@RunWith(RobolectricTestRunner.class)
public class StationScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SessionManager sessions;
    private ActivityController<DeviceActivity> page;
    private ActivityController<? extends FragmentActivity> screen;

    @Before
    public void startTheProgramsLink() throws Exception {
        RoverDetailsTest.releaseEventBusMainPoster();
        ModuleRegistry.INSTANCE.register("SessionManager", new SessionManager());
        sessions = (SessionManager) LinkHolder.provider;
        AppEmulatorManagerTest.connect(app, sessions);
        // the screens ask for the storage and location groups: granted, as on a set-up device
        shadowOf(app).grantPermissions(Permission.Group.STORAGE);
        shadowOf(app).grantPermissions(Permission.Group.LOCATION);
    }

    /** Logs in against the cloud stand-in, with the two stations paired, and opens the device page by its route. */
    private void openTheDevicePage() throws Exception {
        pointTheRouterAtThisApplication();
        DevicesDataBase.instance = Room.inMemoryDatabaseBuilder(app, DevicesDataBase.class).allowMainThreadQueries().build();
        // the records that the device page reads for the two stations (the sheets take the XRTK at 8, SelveMex at 16)
        new DeviceRepository().insertDevice(paired(8, "881100000001", new Device2.Profile(801).deviceId, "10.0.3.5"));
        new DeviceRepository().insertDevice(paired(16, "991100000001", new Device2.Profile(901).deviceId, "10.0.4.7"));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        String phone = String.format("138%08d", System.nanoTime() % 100000000L);
        StandIn.register(phone, "password");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword(phone, "password").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();

        ARouter.getInstance().build(NavConst.DEVICES_HOME).navigation(app);
        page = Robolectric.buildActivity(DeviceActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView rows = page.get().findViewById(ResourceIds.rv_device);
        await(() -> LinkHolder.getLink() != null && LinkHolder.getLink().isReady() && rows.getAdapter().getItemCount() == 3);
    }

    @After
    public void release() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        SelveMexSessionProxy.INSTANCE.close();
        DevicesDataBase.instance = null;
        LoginManager.INSTANCE.user.guid = "";
        LoginManager.INSTANCE.user.accessToken = "";
        AppEmulatorManagerTest.release(app, sessions);
    }

    private static DeviceData paired(int type, String sn, String id, String address) {
        DeviceData device = new DeviceData();
        device.setSn(sn);
        device.setDeviceName(sn);
        device.setType(type);
        device.setDeviceId(ByteConverter.hexToBytes(id));
        device.setAddress(new SocketConfig(address).getPayload());
        return device;
    }

    /** Taps the station's row, then its sheet's open button once it is enabled; the device page pauses as the screen starts. */
    private Intent openFromItsSheet(String sn) throws Exception {
        DeviceActivity activity = page.get();
        RecyclerView rows = activity.findViewById(ResourceIds.rv_device);
        Intent[] opened = {null};
        int[] polls = {0};
        awaitLong(() -> {
            if (opened[0] != null || polls[0]++ % 10 != 0) return opened[0] != null;
            for (int i = 0; sheetOpen(activity) == null && i < rows.getAdapter().getItemCount(); i++) {
                if (!sn.equals(((DeviceItemAdapter) rows.getAdapter()).getItem(i).name)) continue;
                rows.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                View row = rows.getLayoutManager().findViewByPosition(i);
                if (row != null) row.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            View open = sheetOpen(activity);
            if (open != null && open.isEnabled()) open.performClick();
            opened[0] = shadowOf(app).getNextStartedActivity();
            return opened[0] != null;
        });
        page.pause();
        return opened[0];
    }

    /** Runs the main looper until the condition holds (30 s at most: the page marks a station online after its finds). */
    private static void awaitLong(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The router keeps the application that it was first started with (an earlier test's): it starts this one's screens, as in a new process. */
    private void pointTheRouterAtThisApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    /** The open button of the sheet that is shown, if one is. */
    private static View sheetOpen(DeviceActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(ResourceIds.btn_open) != null) return f.getView().findViewById(ResourceIds.btn_open);
        }
        return null;
    }

    /**
     * The RTK sheet opens the base station's screen, whose status panel shows the emulated station's id; back on the
     * device page, the survey station's sheet opens its screen, which lists the station's tasks and says that it has
     * connected (its session's opening loads have ended, so none outlives the screen).
     */
    @Test
    public void eachStationScreenReachesItsStation() throws Exception {
        openTheDevicePage();
        Intent intent = openFromItsSheet("881100000001");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> base = Robolectric.buildActivity(MainActivity.class, intent).setup();
        screen = base;
        TextView stationId = base.get().findViewById(ViewIds.tv_station_id);
        await(() -> "ID:1".equals(stationId.getText().toString()));

        // back to the device page: its link comes up again beside the closing station session
        base.pause().stop().destroy();
        page.resume();
        await(() -> LinkHolder.getLink() != null && LinkHolder.getLink().isReady());
        intent = openFromItsSheet("991100000001");
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HomeActivity> survey = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        screen = survey;
        await(() -> survey.get().flightTaskAdapter.getItemCount() == 2);
        String connected = app.getString(StringRes.selvemex_home_selvemex_is_connected);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.showedToast(connected);
        });
    }

    /** The base station's screen as the RTK sheet opens it (the emulated XRTK at 10.0.3.5), once it has connected. */
    private MainActivity openTheBaseStation() throws Exception {
        Intent intent = new Intent(app, MainActivity.class).putExtra("device_type", 8).putExtra("device_sn", "881100000001")
                .putExtra("device_address", new SocketConfig("10.0.3.5").getPayload());
        ActivityController<MainActivity> base = Robolectric.buildActivity(MainActivity.class, intent).setup();
        screen = base;
        await(() -> RtkHolder.device.enabled && RtkHolder.device.mode == 1);
        return base.get();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Settings: the station name is written to the station; the network info button opens its page with its title. */
    @Test
    public void theSettingsRenameTheStationAndOpenItsNetworkInfo() throws Exception {
        MainActivity base = openTheBaseStation();
        base.findViewById(ViewIds.btnSetting).performClick();
        await(() -> shown(base, RTKSettingV2Dialog.class) != null);
        RTKSettingV2Dialog settings = shown(base, RTKSettingV2Dialog.class);
        settings.requireView().findViewById(R.id.btn_station_name).performClick();
        await(() -> shown(base, InputDialog.class) != null);
        InputDialog input = shown(base, InputDialog.class);
        ((EditText) input.requireView().findViewById(et_text)).setText("North base");
        input.requireView().findViewById(btn_apply).performClick();
        EmulatorRtkStation station = (EmulatorRtkStation) AppEmulatorManager.INSTANCE.getEmulatorHub().devicesByAddress.get(new SocketConfig("10.0.3.5").toString());
        await(() -> {
            StationConfig config = new StationConfig();
            config.setBuffer(station.getValues().get(0x03));
            return "North base".equals(config.getStationName());
        });

        settings.requireView().findViewById(R.id.btn_apn_setting).performClick();
        await(() -> shown(base, APNSettingDialog.class) != null);
        assertEquals(app.getString(R.string.galratra_network_info),
                ((TextView) shown(base, APNSettingDialog.class).requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    /** The versions page: titled rows; the bootloader and hardware rows show only after five taps on the firmware row. */
    @Test
    public void theVersionPageRevealsItsHiddenRowsAfterFiveTaps() throws Exception {
        MainActivity base = openTheBaseStation();
        base.findViewById(ViewIds.btnSetting).performClick();
        await(() -> shown(base, RTKSettingV2Dialog.class) != null);
        shown(base, RTKSettingV2Dialog.class).requireView().findViewById(R.id.btn_device_version).performClick();
        await(() -> shown(base, RTKDeviceVersionDialog.class) != null);
        View page = shown(base, RTKDeviceVersionDialog.class).requireView();
        TextSaoItem firmware = page.findViewById(R.id.firmware);
        assertEquals(app.getString(R.string.galratra_device_detail_version_firmware), firmware.getTitle().toString());
        for (int tap = 1; tap <= 5; tap++) {
            assertEquals(View.GONE, page.findViewById(R.id.bootloader).getVisibility());
            firmware.findViewById(ctn_item).performClick();
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.bootloader).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.hardware).getVisibility());
    }

    private static void type(View item, String text) {
        ((EditText) item.findViewById(sao_edit)).setText(text);
    }

    /**
     * The CORS base source: the typed caster and account log in (not the form's pre-fill), the caster's mount point is
     * picked, the station is set to take the caster's RTCM, and the account is kept for the form.
     */
    @Test
    public void theCorsLoginUsesTheTypedCasterAndKeepsTheAccount() throws Exception {
        MainActivity base = openTheBaseStation();
        StatusFragment status = (StatusFragment) base.getSupportFragmentManager().findFragmentByTag("StatusFragment");
        await(() -> status.requireView().findViewById(ViewIds.btn_setting_base_source).isEnabled());
        status.requireView().findViewById(ViewIds.btn_setting_base_source).performClick();
        await(() -> status.benchmarkDialog != null && status.benchmarkDialog.getView() != null);
        status.benchmarkDialog.requireView().findViewById(R.id.high_cors_layout).performClick();
        await(() -> shown(base, BaseSourceCorsDialog.class) != null && shown(base, BaseSourceCorsDialog.class).getChildFragmentManager().getFragments().size() == 1);
        BaseSourceCorsDialog cors = shown(base, BaseSourceCorsDialog.class);
        View form = cors.getChildFragmentManager().getFragments().get(0).requireView();
        try (ServerSocket caster = RoverDetailsTest.caster()) {
            type(form.findViewById(R.id.ip_edit), "127.0.0.1");
            type(form.findViewById(R.id.port_edit), String.valueOf(caster.getLocalPort()));
            type(form.findViewById(R.id.username_edit), "ann");
            type(form.findViewById(R.id.password_edit), "secret");
            form.findViewById(R.id.btn_login).performClick();
            await(() -> cors.getChildFragmentManager().getFragments().get(0) instanceof CorsMountPointFragment);
            CorsMountPointFragment mountPoints = (CorsMountPointFragment) cors.getChildFragmentManager().getFragments().get(0);
            assertEquals("MOUNT1", mountPoints.mountPoints.get(0));
            mountPoints.selectedListener.onMountPointSelected(mountPoints.mountPoints.get(0));
            SharedPreferences kept = app.getSharedPreferences("pref_galratra_cors", Context.MODE_PRIVATE);
            await(() -> "ann".equals(kept.getString("username", "")));
            assertEquals(String.valueOf(caster.getLocalPort()), kept.getString("port", ""));
        }
        RTKConfig config = ConnectionState.session.newRequest(RtkHolder.api.getRtkConfig()).target(RtkHolder.connection).execute().getResult();
        assertEquals(16, config.Req_type);
    }

    /** Low-precision collection: the station samples its own base (pos_mode 3) and the apply ends once it reports its base fixed. */
    @Test
    public void theLowPrecisionBaseIsAppliedOnceTheStationIsFixed() throws Exception {
        MainActivity base = openTheBaseStation();
        StatusFragment status = (StatusFragment) base.getSupportFragmentManager().findFragmentByTag("StatusFragment");
        await(() -> status.requireView().findViewById(ViewIds.btn_setting_base_source).isEnabled());
        status.requireView().findViewById(ViewIds.btn_setting_base_source).performClick();
        await(() -> status.benchmarkDialog != null && status.benchmarkDialog.getView() != null);
        status.benchmarkDialog.requireView().findViewById(R.id.low_datum_layout).performClick();
        Field field = LowApplyLogic.class.getDeclaredField("lowApplyTask");
        field.setAccessible(true);
        awaitLong(() -> {
            try {
                SingleTask<?> task = (SingleTask<?>) field.get(status.applyLogic);
                return task != null && task.getSucceeded();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(4, RtkHolder.device.stats.retries);
    }

    /** A cloud station as the base source: the station takes the cloud's station id and the info that the cloud gives for it. */
    @Test
    public void theCloudStationIsAppliedWithItsInfoFromTheCloud() throws Exception {
        openTheBaseStation();
        StandIn.SERVER.publishRtkStation(7, "Cloud base 7", 23.01, 113.02, false);
        AtomicReference<Object> outcome = new AtomicReference<>();
        new LambdaSingleTask<>(new HighApplyTask(false, "7", 23.0, 113.0))
                .onSuccess(result -> { outcome.set(result); return Unit.INSTANCE; })
                .onError(error -> { outcome.set(error); return Unit.INSTANCE; }).start();
        await(() -> outcome.get() != null);
        assertEquals(Boolean.TRUE, outcome.get());
        RTKConfig config = ConnectionState.session.newRequest(RtkHolder.api.getRtkConfig()).target(RtkHolder.connection).execute().getResult();
        assertEquals(7, config.remote_station_id);
    }
}
