package com.ralranix.agri.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.ConfigStore;
import app.device.store.DeviceRepository;
import app.login.LoginManager;
import app.protocol.network.SocketConfig;
import app.talvevex.RugvDevice;
import app.ugv.chart.StatusSyncer;
import app.util.ByteConverter;
import app.util.GsonHolder;
import app.version.Version;

import com.ralranix.agri.auth.ui.LoginV2Activity;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.operation.session.protocol.dls.DLSLinkKeyStore;
import com.ralranix.agri.operation.session.protocol.rover.model.BatteryInfo;
import com.ralranix.agri.operation.ugv.r.mission.db.RUGVTaskDataBase;
import com.ralranix.app.agri.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/**
 * The application starts the UAV and UGV modules' handlers with the others: after a login the operation
 * home opens the UAV operation for the emulated XP2020 and the UGV operation for the emulated R150.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationModulesTest {

    /**
     * What pairing stores for an emulated aircraft or vehicle (DeviceFarmPairingDialog, from its find and its answer): its
     * controller's id (its first byte as given), the address that it was found at, its versions, and the link keys that it
     * answered with (their second word its profile id); deployed, as its sheet's deploy button sets it.
     */
    public static DeviceData paired(String name, String sn, int type, int model, int id, String address, int profile, String firmware) {
        DeviceData data = new DeviceData();
        data.setDeviceName(name);
        data.setProductName(name);
        data.setSn(sn);
        data.setType(type);
        data.setModel(model);
        byte[] controller = new byte[12];
        controller[0] = (byte) id;
        data.setDeviceId(controller);
        data.setAddress(new SocketConfig(address).getPayload());
        data.setHardwareVersion(Version.parseCode("5.0.0"));
        data.setFirmwareVersion(Version.parseCode(firmware));
        data.setUpdateAt(System.currentTimeMillis());
        DLSLinkKeyStore keys = new DLSLinkKeyStore();
        keys.setAppKey(new long[] {2018, profile});
        keys.setAcbKey(new long[] {2019, profile});
        keys.setAcsKey(new long[] {2020, profile});
        keys.setArcKey(new long[] {2021, profile});
        data.setLinkKeyInfos(GsonHolder.gson.toJson(keys));
        data.setDeploy(true);
        return data;
    }

    private static boolean shown(OperationHomeActivity home, String board) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(board);
        return fragment != null && fragment.getView() != null && fragment.requireView().isShown();
    }

    /** Logs a new user in through the login screen against the cloud stand-in; returns the user's phone. */
    public static String login() throws Exception {
        StandIn.start();
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        StandIn.register(phone, "password31");
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class).setup().get();
        StandIn.idleUntil(() -> login.findViewById(R.id.btn_login) != null);
        ((EditText) login.findViewById(R.id.auth_et_login_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.auth_et_login_password)).setText("password31");
        login.findViewById(R.id.cb_agreement).performClick();
        login.findViewById(R.id.btn_login).performClick();
        StandIn.idleUntil(login::isFinishing);
        assertTrue(login.isFinishing());
        return phone;
    }

    /** Logs a new user in, stores the emulated XP2020 and R150 (and the other R150s at the addresses given) as pairing and deploying store them, and opens the home on the emulator. */
    public static ActivityController<OperationHomeActivity> loginAndOpenHome(String... moreR150s) throws Exception {
        login();
        Thread pairing = new Thread(() -> {
            DeviceRepository store = new DeviceRepository();
            store.insertDevice(paired("XP2020", "771100000001", 0x100, 5, 1, "10.99.99.1", 202001, "1.87.265"));
            store.insertDevice(paired("R150", "791100000001", 0x300, 1, 1501, "10.10.10.15", 1501, "1.86.265"));
            for (String address : moreR150s) { // 10.10.10.16 is the second
                int n = Integer.parseInt(address.substring(9)) - 14;
                store.insertDevice(paired("R150", "79110000000" + n, 0x300, 1, 1500 + n, address, 1500 + n, "1.86.265"));
            }
        });
        pairing.start();
        pairing.join();
        ConfigStore.instance.setBoolean("USE_EMULATOR", true);
        return OperationHomeActivityTest.open(null);
    }

    @Test
    public void homeOpensTheUavAndUgvOperationsAfterALogin() throws Exception {
        ActivityController<OperationHomeActivity> controller = loginAndOpenHome();
        try {
            // the UGV handler's per-user store (opened at start) and its login listener's task store for this user
            assertNotNull(app.ugv.chart.AppContextHolder.resourcesHolder);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(LoginManager.INSTANCE.user.guid.getBytes(StandardCharsets.UTF_8));
            assertEquals("rugv_task_" + ByteConverter.toHexString(md5, ""), RUGVTaskDataBase.databaseName);
            assertNotNull(RUGVTaskDataBase.instance);

            OperationHomeActivity home = controller.get();
            RecyclerView devices = home.findViewById(R.id.operation_rvc_deployed_devices);
            StandIn.idleUntil(() -> devices.getAdapter().getItemCount() == 2);
            assertEquals(2, devices.getAdapter().getItemCount());
            // the first device's board opens with the list, the other's when its row is tapped
            StandIn.idleUntil(() -> shown(home, "PUAVControlBoardFragment") || shown(home, "RUGVControlBoardFragment"));
            for (int row = 0; row < 2; row++) home.getDeviceAdapter().listener.onItemClick(devices, row);
            StandIn.idleUntil(() -> shown(home, "PUAVControlBoardFragment") && shown(home, "RUGVControlBoardFragment"));
            assertTrue(shown(home, "PUAVControlBoardFragment"));
            assertTrue(shown(home, "RUGVControlBoardFragment"));
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    /** The R150's row in the home's device strip gives its battery's voltage in V, as its battery reply gives it. */
    @Test
    public void theStripGivesTheVehiclesBatteryVoltage() throws Exception {
        ActivityController<OperationHomeActivity> controller = loginAndOpenHome();
        try {
            OperationHomeActivity home = controller.get();
            RecyclerView devices = home.findViewById(R.id.operation_rvc_deployed_devices);
            StandIn.idleUntil(() -> devices.getAdapter().getItemCount() == 2);
            int row = home.getDeviceAdapter().getItem(0) instanceof RugvDevice ? 0 : 1;
            BatteryInfo reply = new BatteryInfo();
            reply.getHub().setSoc(856); // 85.6 %
            reply.getHub().setVoltage(5240); // 52.4 V
            StatusSyncer.applyBatteryInfo(reply, (RugvDevice) home.getDeviceAdapter().getItem(row));
            home.getDeviceAdapter().notifyDataSetChanged();
            devices.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the strip's next frame lays its rows out again
            assertEquals("52.4V", ((TextView) devices.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_battery)).getText().toString());
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }
}
