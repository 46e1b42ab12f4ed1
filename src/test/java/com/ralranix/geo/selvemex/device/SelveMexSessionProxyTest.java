package com.ralranix.geo.selvemex.device;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.device.model2.DeviceRef;
import app.flight.task.TaskDraft;
import app.protocol.network.SocketConfig;
import app.res.string.ResIds;
import app.selvemex.dialog.ConnectWifiDialog;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo;
import com.ralranix.geo.selvemex.device.model.SelveMexDevice;
import com.ralranix.geo.selvemex.ui.dialog.SelveMexWirelessDialogFragment;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The survey station over the emulator: the proxy opens the station's session (device info, status
 * and wireless loads, then the status loop); the wireless page lists the networks that the station
 * sees, its password dialog joins one, and the status loop then reports that network as connected.
 */
@RunWith(RobolectricTestRunner.class)
public class SelveMexSessionProxyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        SelveMexSessionProxy.INSTANCE.close();
        AppEmulatorManagerTest.release(app, sessions);
    }

    /** Connects the emulator and opens the session of its SelveMex station (10.0.4.7). */
    public static void openTheEmulatedStation(Application app, SessionManager sessions) throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        SelveMexDevice station = new SelveMexDevice();
        station.setIp(new SocketConfig("10.0.4.7").getPayload());
        DeviceRef ref = () -> station;
        List<Object> events = new CopyOnWriteArrayList<>();
        SelveMexSessionProxy.INSTANCE.setCallback(new ISessionProxy.SessionCallback() {
            @Override public void onDeviceFound(DeviceRef device) { events.add(device); }
            @Override public void onFailure(Throwable e) { events.add(e); }
            @Override public void onCode(int code) { events.add(code); }
        });
        SelveMexSessionProxy.INSTANCE.bindDevice(ref);
        SelveMexSessionProxy.INSTANCE.open();
        await(() -> events.contains(ref) || events.stream().anyMatch(e -> e instanceof Throwable));
        assertEquals(List.of(1, 2, 3, 4, ref), events);
    }

    @Test
    public void theStationOpensAndItsWirelessPageJoinsANetwork() throws Exception {
        openTheEmulatedStation(app, sessions);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelveMexWirelessDialogFragment page = new SelveMexWirelessDialogFragment();
        page.show(activity.getSupportFragmentManager(), "WIRELESS");
        activity.getSupportFragmentManager().executePendingTransactions();
        await(() -> page.getWifiAdapter().getItemCount() == 1);
        TaskDraft network = (TaskDraft) page.getWifiAdapter().getItem(0);
        assertEquals("EmulatorAP", network.note);
        assertFalse(network.enabled);

        page.getWifiAdapter().listener.onItemClick(new View(activity), 0);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG") != null);
        ConnectWifiDialog password = (ConnectWifiDialog) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        ((EditText) password.requireView().findViewById(ResIds.selvemex_et_connect_selvemex_wifi_password)).setText("secret12");
        password.requireView().findViewById(ResIds.selvemex_tv_connect_wifi_connect).performClick();
        await(() -> password.ready);
        await(() -> "EmulatorAP".equals(DeviceDataRepo.instance.getSelvemexStatusData().getWirelessStatus().getSsid()));
        assertEquals("已连接", DeviceDataRepo.instance.getSelvemexStatusData().getWirelessStatus().getStatus());
    }
}
