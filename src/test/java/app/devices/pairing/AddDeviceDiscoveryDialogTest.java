package app.devices.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.ConfigStore;
import app.device.convert.DeviceConverter;
import app.device.discovery.DeviceItemAdapter;
import app.device.monitor.Aircraft;
import app.device.store.DeviceRepository;
import app.protocol.network.ReversedIpAddress;
import app.util.ByteConverter;

import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.devices.ui.activity.DeviceActivity;
import com.ralranix.agri.galratra.ui.activity.MainActivity;
import com.ralranix.agri.mapping.ui.activity.RoverDetailsTest;
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.ralranix.app.agri.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.xa.xdk.emu.core.AppEmulatorManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/**
 * Pairing from the device page as a user pairs: logged in with no device deployed, the home's deploy notice opens the
 * device page (the home pauses), whose pairing button opens the pairing list. Tapping the emulated XP2020 or R150 there
 * (bound to the account in the cloud) pairs it through the farm-machinery path; deployed from its sheet, it is online
 * in the home with its board. Tapping the emulated XRTK pairs it at the address that its pairing gives it (10.8.x.x),
 * where its sheet's page, the base station's screen, reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceDiscoveryDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<OperationHomeActivity> home;
    private ActivityController<DeviceActivity> page;
    private ActivityController<MainActivity> station;

    /** Whether the home is paused under the device page, and the device page under the station's screen or the home. */
    private boolean homePaused, pagePaused;

    @After
    public void close() throws Exception {
        if (station != null) station.pause().stop().destroy();
        if (page != null && !pagePaused) page.pause();
        if (page != null) page.stop().destroy();
        if (home != null && homePaused) home.resume();
        if (home != null) OperationHomeActivityTest.close(home);
        ConfigStore.instance.setBoolean("USE_EMULATOR", false);
    }

    /** Runs the main looper until the condition holds (60 s at most: the pairing list scans before it lists). */
    private static void awaitLong(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Logs in (the farm machine with the SN bound to the account, if one is given) and opens the home on the emulator, then the device page from its deploy notice. */
    private DeviceActivity openTheDevicePage(String boundSn, String boundId, String name) throws Exception {
        RoverDetailsTest.releaseEventBusMainPoster();
        String phone = OperationModulesTest.login();
        if (boundSn != null) StandIn.SERVER.bindDevice(phone, boundSn, boundId, name, name, name, 0);
        ConfigStore.instance.setBoolean("USE_EMULATOR", true);
        ConfigStore.instance.setBoolean("SUPPORT_UAV", true); // the advanced settings' switch
        // ARouter keeps the application of the first test that initialised it: point it at this one
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        home = OperationHomeActivityTest.open(null);
        awaitLong(() -> home.get().findViewById(R.id.btn_device) != null && home.get().findViewById(R.id.btn_device).isShown());
        home.get().findViewById(R.id.btn_device).performClick();
        awaitLong(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        home.pause();
        homePaused = true;
        // the home's pause lets the emulator go before the page's resume starts it again
        awaitLong(() -> !AppEmulatorManager.INSTANCE.getEmulatorHub().udpLink.running);
        page = Robolectric.buildActivity(DeviceActivity.class, opened).setup();
        return page.get();
    }

    /** Taps the page's pairing button once it is enabled, then the pairing list's row of the device with the SN; returns its record once pairing has stored it. */
    private DeviceData pair(DeviceActivity activity, String sn) throws Exception {
        awaitLong(() -> activity.findViewById(R.id.btn_pairing).isEnabled());
        activity.findViewById(R.id.btn_pairing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddDeviceDiscoveryDialog list = (AddDeviceDiscoveryDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        int[] row = {-1};
        awaitLong(() -> {
            for (int i = 0; row[0] < 0 && i < list.getAdapter().getItemCount(); i++) {
                if (sn.equals(DeviceConverter.fromDiscoveryDevice((DiscoveryDevice) list.getAdapter().getItem(i)).name)) row[0] = i;
            }
            return row[0] >= 0;
        });
        list.getAdapter().listener.onItemClick(list.requireView().findViewById(R.id.rv_device), row[0]);
        awaitLong(() -> stored(sn) != null && !list.isAdded());
        return stored(sn);
    }

    /** The stored record of the device with the SN, if there is one (read off the main thread, as the program reads it). */
    private static DeviceData stored(String sn) {
        DeviceData[] record = {null};
        Thread read = new Thread(() -> record[0] = new DeviceRepository().getAllDevices().stream().filter(d -> sn.equals(d.getSn())).findFirst().orElse(null));
        read.start();
        try {
            read.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return record[0];
    }

    /** Taps the page's row of the device with the SN until a sheet is shown; returns the sheet. */
    private static Fragment openItsSheet(DeviceActivity activity, String sn) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.rv_device);
        Fragment[] sheet = {null};
        awaitLong(() -> {
            for (int i = 0; sheet[0] == null && i < rows.getAdapter().getItemCount(); i++) {
                if (!sn.equals(((DeviceItemAdapter) rows.getAdapter()).getItem(i).name)) continue;
                rows.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                View item = rows.getLayoutManager().findViewByPosition(i);
                if (item != null) item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f.getView() != null && f.getView().findViewById(R.id.btn_remove) != null) sheet[0] = f;
                }
            }
            return sheet[0] != null;
        });
        return sheet[0];
    }

    /** Pairs the farm machine with the SN, deploys it from its sheet, goes back to the home and sees it online with its board. */
    private void pairDeployAndSeeItInTheHome(String sn, String id, String name, String board) throws Exception {
        DeviceActivity activity = openTheDevicePage(sn, id, name);
        DeviceData paired = pair(activity, sn);
        assertEquals(id, ByteConverter.toHexString(paired.getDeviceId(), ""));
        openItsSheet(activity, sn).requireView().findViewById(R.id.btn_use).performClick();
        awaitLong(() -> stored(sn).isDeploy());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        page.pause();
        pagePaused = true;
        home.resume();
        homePaused = false;
        Aircraft[] device = {null};
        awaitLong(() -> {
            Fragment shown = home.get().getSupportFragmentManager().findFragmentByTag(board);
            device[0] = home.get().getDeviceAdapter().getItemCount() == 1 ? (Aircraft) home.get().getDeviceAdapter().getItem(0) : null;
            return shown != null && shown.getView() != null && shown.requireView().isShown() && device[0] != null && device[0].isFlying();
        });
        assertEquals(sn, device[0].getDescription());
    }

    @Test
    public void theXp2020PairedFromTheListIsOnlineInTheHome() throws Exception {
        pairDeployAndSeeItInTheHome("771100000001", "010000000000000000000000", "XP2020", "PUAVControlBoardFragment");
    }

    @Test
    public void theR150PairedFromTheListIsOnlineInTheHome() throws Exception {
        pairDeployAndSeeItInTheHome("791100000001", "DD0000000000000000000000", "R150", "RUGVControlBoardFragment");
    }

    /** The XP2020 paired from the list: its sheet's network inspector shows its flight controller answering and the controller's XLink version. */
    @Test
    public void theXp2020PairedFromTheListAnswersTheInspector() throws Exception {
        DeviceActivity activity = openTheDevicePage("771100000001", "010000000000000000000000", "XP2020");
        pair(activity, "771100000001");
        View inspect = openItsSheet(activity, "771100000001").requireView().findViewById(R.id.btn_inspector);
        awaitLong(() -> inspect.isShown() && inspect.isEnabled());
        inspect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View inspector = activity.getSupportFragmentManager().findFragmentByTag("DIALOG").requireView();
        TextView flightController = inspector.findViewById(R.id.tv_device);
        TextView rcXlinkVersion = inspector.findViewById(R.id.tv_rc_xlink_version);
        awaitLong(() -> app.getString(R.string.devices_normal).contentEquals(flightController.getText()) && "3.0.2006".contentEquals(rcXlinkVersion.getText()));
    }

    /** The XRTK pairs at the address that its pairing gives it; its sheet's page, the base station's screen, reaches it there. */
    @Test
    public void theXrtkPairedFromTheListAnswersItsSheetsPage() throws Exception {
        shadowOf(app).grantPermissions(Permission.Group.STORAGE);
        shadowOf(app).grantPermissions(Permission.Group.LOCATION);
        DeviceActivity activity = openTheDevicePage(null, null, null);
        DeviceData paired = pair(activity, "881100000001");
        assertTrue(new ReversedIpAddress(paired.getAddress()).toString().startsWith("10.8."));

        Fragment sheet = openItsSheet(activity, "881100000001");
        View open = sheet.requireView().findViewById(R.id.btn_open);
        awaitLong(open::isEnabled);
        open.performClick();
        awaitLong(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        page.pause();
        pagePaused = true;
        station = Robolectric.buildActivity(MainActivity.class, opened).setup();
        TextView stationId = station.get().findViewById(R.id.tv_station_id);
        awaitLong(() -> "ID:1".equals(stationId.getText().toString()));
    }
}
