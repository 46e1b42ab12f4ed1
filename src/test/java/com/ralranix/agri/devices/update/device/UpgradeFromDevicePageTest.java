package com.ralranix.agri.devices.update.device;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.core.lib.devices.R;
import app.device.sheet.SelveMexDeviceSheetDialog;
import app.device.sheet.WgDeviceInfoFragment;
import app.device.store.DeviceRepository;
import app.devices.res.IdResources;
import app.devices.res.StringResources;
import app.config3.ConfigStore;
import app.devices.update.FirmwareUpdateManager;
import app.devices.update.UpgradeResultFragment;
import app.login.LoginManager;
import app.protocol.network.SocketConfig;
import app.rc.link.LinkHolder;
import app.registry.ModuleRegistry;
import app.resource2.ResourceIds;
import app.util.ByteConverter;
import app.version.Version;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.agri.common.config.NavConst;
import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.devices.ui.activity.DeviceActivity;
import com.ralranix.agri.devices.update.device.dt.DTUpgradeActivity;
import com.ralranix.agri.devices.update.device.rc.RCUpgradeActivity;
import com.ralranix.agri.devices.update.device.rugv.RUGVUpgradeActivity;
import com.ralranix.agri.devices.update.device.uav.UavUpgradeActivity;
import com.ralranix.agri.devices.update.device.wg.WGRCUpgradeActivity;
import com.ralranix.agri.devices.update.device.xrtk.XRTKUpgradeActivity;
import com.ralranix.agri.mapping.ui.activity.RoverDetailsTest;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.ModulesResult;
import com.ralranix.agri.operation.session.protocol.rc.model.RCModuleInfo;
import com.ralranix.agri.operation.session.protocol.wg.model.WGDeviceInfoResult;
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceInfo;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.util.function.BooleanSupplier;

import rover.api.ApiFactory;
import rover.api.RoverApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandIn;

/**
 * Upgrades as a user runs them against the emulator: the device page (opened by its route, after a login) lists the
 * controller and the paired devices; a device's sheet opens its upgrade screen while the page pauses (it stops the
 * emulator and closes the program's link); the screen starts the emulator again, opens its own link, reads the device's
 * versions and lists the newer firmware that the firmware center offers; its upgrade button downloads it,
 * sends it to the device and reports the transfer complete, and the device then reports the new version. The emulated
 * devices install an image whose last four bytes are its version code.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeFromDevicePageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SessionManager sessions;
    private ActivityController<DeviceActivity> page;
    private ActivityController<? extends FragmentActivity> screen;

    @After
    public void release() throws Exception {
        if (screen != null) screen.pause(); else if (page != null) page.pause();
        shadowOf(Looper.getMainLooper()).idle();
        if (FirmwareUpdateManager.cloudClient != null) FirmwareUpdateManager.cloudClient.close(); // the screen's link
        FirmwareUpdateManager.cloudClient = null;
        DevicesDataBase.instance = null;
        LoginManager.INSTANCE.user.guid = "";
        LoginManager.INSTANCE.user.accessToken = "";
        AppEmulatorManagerTest.release(app, sessions);
    }

    /** A firmware image for the emulator: some content, then the version code that it installs (little-endian). */
    private static byte[] image(int size, String version) {
        byte[] image = new byte[size];
        for (int i = 0; i < size; i++) image[i] = (byte) i;
        long code = Version.parseCode(version);
        for (int i = 0; i < 4; i++) image[size - 4 + i] = (byte) (code >> (8 * i));
        return image;
    }

    /**
     * Stores the paired device (type, id, SN, the address that the search found it at; none for the controller alone),
     * turns the emulator setting on (the page starts the emulator and the program's link), logs in against the cloud
     * stand-in with a validated network, publishes the firmware, and opens the device page by its route once its rows are listed.
     */
    private DeviceActivity openDevicePage(DeviceData paired, int mtKey, String version) throws Exception {
        RoverDetailsTest.releaseEventBusMainPoster();
        DevicesDataBase.instance = Room.inMemoryDatabaseBuilder(app, DevicesDataBase.class).allowMainThreadQueries().build();
        if (paired != null) new DeviceRepository().insertDevice(paired);
        ModuleRegistry.INSTANCE.register("SessionManager", new SessionManager());
        sessions = (SessionManager) LinkHolder.provider;
        ConfigStore.instance.setBoolean("USE_EMULATOR", true); // what the settings switch writes
        StandIn.start();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        StandIn.register(phone, "password");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword(phone, "password").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        StandIn.SERVER.publishFirmware(mtKey, version + ".0", "fixes", image(600, version));

        ARouter.getInstance().build(NavConst.DEVICES_HOME).navigation(app);
        page = Robolectric.buildActivity(DeviceActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DeviceActivity activity = page.get();
        RecyclerView rows = activity.findViewById(ResourceIds.rv_device);
        AppEmulatorManagerTest.await(() -> LinkHolder.getLink() != null && LinkHolder.getLink().isReady()
                && activity.findViewById(ResourceIds.vg_loading).getVisibility() == View.GONE && rows.getChildCount() == (paired == null ? 1 : 2));
        return activity;
    }

    private static DeviceData paired(int type, String sn, String id, SocketConfig address) {
        DeviceData device = new DeviceData();
        device.setSn(sn);
        device.setDeviceName(sn);
        device.setType(type);
        device.setDeviceId(ByteConverter.hexToBytes(id));
        device.setAddress(address.getPayload());
        return device;
    }

    /** Runs the main looper until the condition holds (60 s at most: the screens wait on the devices' timeouts). */
    private static void awaitLong(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Taps the page's row and its sheet's check-update button (shown), once a second, until a screen starts (a sheet waits for its device online); the page pauses as it starts. */
    private <T extends FragmentActivity> T checkUpdate(DeviceActivity page, int row, Class<T> screen) throws Exception {
        Intent[] opened = {null};
        int[] polls = {0};
        awaitLong(() -> {
            if (opened[0] != null || polls[0]++ % 20 != 0) return opened[0] != null;
            ((RecyclerView) page.findViewById(ResourceIds.rv_device)).getChildAt(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                View button = f.getView() == null ? null : f.getView().findViewById(ResourceIds.btn_checkupdate);
                if (button == null) continue;
                assertEquals(View.VISIBLE, button.getVisibility());
                button.performClick();
            }
            opened[0] = shadowOf(page).getNextStartedActivity();
            return opened[0] != null;
        });
        assertEquals(screen.getName(), opened[0].getComponent().getClassName());
        this.page.pause();
        ActivityController<T> started = Robolectric.buildActivity(screen, opened[0]).setup();
        this.screen = started;
        return started.get();
    }

    private static View offering(RecyclerView rows, String version) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(IdResources.tv_version_new)).getText().toString().endsWith(version)) return row;
        }
        return null;
    }

    private static UpgradeResultFragment result(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpgradeResultFragment) return (UpgradeResultFragment) f;
        }
        return null;
    }

    private void upgrade(FragmentActivity screen, String offered) throws Exception {
        upgrade(screen, offered, StringResources.devices_update_firmware_update_transmission_completed);
    }

    /** Selects the listed row that offers the version, presses upgrade, and checks the result page's title. */
    private void upgrade(FragmentActivity screen, String offered, int title) throws Exception {
        RecyclerView rows = screen.findViewById(IdResources.recycler_view);
        awaitLong(() -> offering(rows, offered) != null);
        offering(rows, offered).performClick();
        View button = screen.findViewById(IdResources.btn_upgrade);
        assertTrue(button.isShown() && button.isEnabled());
        button.performClick();
        awaitLong(() -> result(screen) != null);
        assertEquals(app.getString(title), result(screen).title);
    }

    /** The firmware version that the device's module list (0x10, read page by page) gives for the module type. */
    private static long firmwareVersion(SocketConfig device, int type) throws Exception {
        long version = -1;
        for (int index = 0, count = 1; index < count; index++) {
            ModulesResult modules = FirmwareUpdateManager.cloudClient.newRequest(CommandManager.instance.getFcCommand().getModules(index)).target(device).timeout(500).retry(3).execute().getResult();
            count = modules.pageCount;
            for (ModulesResult.ModuleInfo module : modules.modules) if (module.type == type) version = module.firmwareVersion;
        }
        return version;
    }

    /** The controller's row (the first) opens the RC screen; the ACS2 controller (main hardware 3.0.0, category 21) takes its main firmware (137). */
    @Test
    public void controllerTakesItsNewerMainFirmware() throws Exception {
        DeviceActivity activity = openDevicePage(null, 137, "3.1.0");
        upgrade(checkUpdate(activity, 0, RCUpgradeActivity.class), "3.1.0.0");
        RCModuleInfo modules = FirmwareUpdateManager.cloudClient.newRequest(CommandManager.instance.getRcCommand().getModuleInfo(0)).execute().getResult();
        assertEquals(Version.parseCode("3.1.0"), modules.getList().stream().filter(m -> m.getType() == 1).findFirst().get().getSoftwareVersion());
    }

    /** The paired XP2020 opens the UAV screen; its GNSS module (type 3, 5.0.0) takes a file that the flight controller stores. */
    @Test
    public void aircraftModuleTakesItsNewerFirmware() throws Exception {
        SocketConfig xp2020 = new SocketConfig("10.99.99.1");
        DeviceActivity activity = openDevicePage(paired(0x100, "771100000001", "07070101", xp2020), 3, "5.1.0");
        upgrade(checkUpdate(activity, 1, UavUpgradeActivity.class), "5.1.0.0");
        assertEquals(Version.parseCode("5.1.0"), firmwareVersion(xp2020, 3));
    }

    /** The paired R150 opens the R-UGV screen; its battery (module 12, 5.0.0) takes a file that the drive controller stores. */
    @Test
    public void vehicleModuleTakesItsNewerFirmware() throws Exception {
        SocketConfig r150 = new SocketConfig("10.10.10.15");
        DeviceActivity activity = openDevicePage(paired(0x300, "791100000001", "07070301", r150), 12, "5.1.0");
        upgrade(checkUpdate(activity, 1, RUGVUpgradeActivity.class), "5.1.0.0");
        assertEquals(Version.parseCode("5.1.0"), firmwareVersion(r150, 12));
    }

    /**
     * The paired WG station (network id 32): its sheet offers no update (its check-update button stays hidden); once the
     * page's search finds it online, its settings button reads the station's info (0x73) into its info page.
     */
    @Test
    public void wgStationShowsItsInfo() throws Exception {
        SocketConfig wg = new SocketConfig("10.0.6.16");
        DeviceActivity activity = openDevicePage(paired(32, "161100000001", "410000000000000000000000", wg), 1000000, "1.2.0");
        int[] polls = {0};
        boolean[] tapped = {false};
        awaitLong(() -> {
            if (tapped[0] || polls[0]++ % 20 != 0) return activity.getSupportFragmentManager().findFragmentByTag("DIALOG") instanceof WgDeviceInfoFragment;
            ((RecyclerView) activity.findViewById(ResourceIds.rv_device)).getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                View open = f.getView() == null ? null : f.getView().findViewById(ResourceIds.btn_open);
                if (open == null || tapped[0]) continue;
                assertEquals(View.GONE, f.getView().findViewById(ResourceIds.btn_checkupdate).getVisibility());
                if (tapped[0] = open.isEnabled()) open.performClick();
            }
            return false;
        });
        Fragment info = activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        awaitLong(() -> ((TextSaoItem) info.requireView().findViewById(ResourceIds.tv_fw_main)).getText().toString().startsWith("1.0.0"));
    }

    /** The paired XRTK (type 8, SN stored in hex) opens the RTK sheet and its screen; its main firmware (112) goes over the update commands (0xF0-0xF2). */
    @Test
    public void rtkStationTakesItsNewerFirmware() throws Exception {
        SocketConfig xrtk = new SocketConfig("10.0.3.5");
        DeviceActivity activity = openDevicePage(paired(8, "881100000001", "210000000000000000000000", xrtk), 112, "1.1.0");
        upgrade(checkUpdate(activity, 1, XRTKUpgradeActivity.class), "1.1.0.0", StringResources.devices_update_0228_228);
        DeviceInfo info = FirmwareUpdateManager.cloudClient.newRequest(new ApiFactory().create(RoverApi.class).getDeviceInfo()).to(xrtk).retry(3).execute().getResult();
        assertEquals(Version.parseCode("1.1.0"), info.SoftWareVersion);
    }

    /** The paired XP2020's sheet opens the network inspector, whose first reading shows the aircraft's XLink version. */
    @Test
    public void inspectorReadsTheAircraft() throws Exception {
        DeviceActivity activity = openDevicePage(paired(0x100, "771100000001", "07070101", new SocketConfig("10.99.99.1")), 3, "5.0.0");
        ((RecyclerView) activity.findViewById(ResourceIds.rv_device)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("UavDeviceSheetDialog").requireView().findViewById(ResourceIds.btn_inspector).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View inspector = activity.getSupportFragmentManager().findFragmentByTag("DIALOG").requireView();
        awaitLong(() -> "1.0.1".contentEquals(((TextView) inspector.findViewById(R.id.tv_remote_xlink_version)).getText()));
    }

    /** The paired R150's sheet opens the network inspector, whose first reading shows the vehicle's XLink version (its data link's). */
    @Test
    public void inspectorReadsTheVehicle() throws Exception {
        DeviceActivity activity = openDevicePage(paired(0x300, "791100000001", "07070301", new SocketConfig("10.10.10.15")), 12, "5.0.0");
        ((RecyclerView) activity.findViewById(ResourceIds.rv_device)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("RUGVDeviceSheetDialog").requireView().findViewById(ResourceIds.btn_inspector).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View inspector = activity.getSupportFragmentManager().findFragmentByTag("DIALOG").requireView();
        awaitLong(() -> "5.0.18".contentEquals(((TextView) inspector.findViewById(R.id.tv_remote_xlink_version)).getText()));
    }

    /**
     * The paired WG RC (4103, the controller's address) opens the WG RC screen and takes its newer firmware (1000000),
     * which its device info (0x73) then reports; opened again from the page, the screen offers its radio module
     * (1000001, at 1.0.0.0), which goes in three packages over the boot frames (241-243) to port 1, and opened once
     * more it offers nothing. (The WG station's radio takes the same frames in the same emulated device.)
     */
    @Test
    public void wgControllerTakesItsNewerFirmware() throws Exception {
        DeviceActivity activity = openDevicePage(paired(4103, "410300000001", "000000000000000000000000", new SocketConfig("10.0.0.0")), 1000000, "1.2.0");
        StandIn.SERVER.publishFirmware(1000001, "9.1.0.0", "fixes", image(5000, "9.1.0"));
        upgrade(checkUpdate(activity, 1, WGRCUpgradeActivity.class), "1.2.0.0");
        SocketConfig wgrc = new SocketConfig("10.0.0.0");
        wgrc.channel = 0; // the WG RC's channel, as its version reader sets it
        WGDeviceInfoResult info = FirmwareUpdateManager.cloudClient.newRequest(CommandManager.instance.getWgrcCommand().getDeviceInfo()).to(wgrc).retry(3).execute().getResult();
        assertEquals(Version.parseCode("1.2.0"), info.SoftwareVersion);
        closeScreen();
        FragmentActivity again = checkUpdate(activity, 1, WGRCUpgradeActivity.class);
        RecyclerView rows = again.findViewById(IdResources.recycler_view);
        awaitLong(() -> offering(rows, "9.1.0.0") != null);
        assertTrue(((TextView) offering(rows, "9.1.0.0").findViewById(IdResources.tv_version)).getText().toString().endsWith(" 1.0.0.0"));
        upgrade(again, "9.1.0.0");
        closeScreen();
        assertOffersNothing(checkUpdate(activity, 1, WGRCUpgradeActivity.class));
    }

    /** Closes the upgrade screen by its close button; the page resumes and the program's link is ready again. */
    private void closeScreen() throws Exception {
        View close = screen.get().findViewById(R.id.btn_close);
        assertTrue(close.isShown() && close.isEnabled());
        close.performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        page.resume();
        AppEmulatorManagerTest.await(() -> LinkHolder.getLink() != null && LinkHolder.getLink().isReady());
    }

    private void assertOffersNothing(FragmentActivity screen) throws Exception {
        awaitLong(() -> result(screen) != null);
        assertEquals(app.getString(StringResources.devices_update_no_available_update), result(screen).description);
    }

    /**
     * The paired DT (type 16, SN stored in hex) comes online on the page; its sheet keeps its check-update hidden (as the
     * program has it), so the DT screen is opened as that button's handler opens it (the address under "ADDRESS"). The
     * screen shows the version that the station's register (0x24) holds; its firmware (136) goes in three packages over
     * the update commands (241-243), and the screen, closed and opened again, reads the new version and offers nothing more.
     */
    @Test
    public void dtTakesItsNewerFirmware() throws Exception {
        SocketConfig dt = new SocketConfig("10.0.4.7");
        DeviceActivity activity = openDevicePage(paired(16, "991100000001", "850000000000000000000000", dt), 136, "1.1.0");
        StandIn.SERVER.publishFirmware(136, "1.2.0.0", "fixes", image(5000, "1.2.0"));
        int[] polls = {0};
        boolean[] online = {false};
        awaitLong(() -> {
            if (online[0] || polls[0]++ % 20 != 0) return online[0];
            ((RecyclerView) activity.findViewById(ResourceIds.rv_device)).getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof SelveMexDeviceSheetDialog)) continue;
                assertEquals(View.GONE, f.requireView().findViewById(ResourceIds.btn_checkupdate).getVisibility());
                online[0] = ((SelveMexDeviceSheetDialog) f).device.connected;
                ((SelveMexDeviceSheetDialog) f).dismiss();
            }
            return online[0];
        });
        Intent opened = new Intent(activity, DTUpgradeActivity.class).putExtra("ADDRESS", dt.getPayload());
        page.pause();
        screen = Robolectric.buildActivity(DTUpgradeActivity.class, opened).setup();
        RecyclerView rows = screen.get().findViewById(IdResources.recycler_view);
        awaitLong(() -> offering(rows, "1.2.0") != null);
        assertTrue(((TextView) offering(rows, "1.2.0").findViewById(IdResources.tv_version)).getText().toString().endsWith(" 1.0.0"));
        upgrade(screen.get(), "1.2.0");
        closeScreen();
        page.pause();
        screen = Robolectric.buildActivity(DTUpgradeActivity.class, opened).setup();
        assertOffersNothing(screen.get());
    }
}
