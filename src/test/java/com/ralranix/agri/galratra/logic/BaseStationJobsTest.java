package com.ralranix.agri.galratra.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;

import android.app.Application;

import app.config3.ConfigStore;
import app.map.model.LocationData;
import app.map.overlay8.OverlayRegistry;
import app.map.overlay8.DefaultOverlayProvider;
import app.rtk.config.RtkHolder;
import app.rtk.connect.ConnectTask;
import app.rtk.connect.ConnectionState;
import app.rtk.connect.DeviceSync;
import app.rc.detail.ui.RcDataHolder;
import app.task.LambdaSingleTask;
import app.util.ByteConverter;

import com.ralranix.agri.galratra.repo.RCDataLooper;
import com.ralranix.agri.galratra.util.SessionManager;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig;
import com.xa.xdk.emu.core.AppEmulatorManager;

import device.link.Device2;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The base station's jobs on the emulated station: with USE_EMULATOR on, the station screens' session
 * reaches it on loopback; the connect task authenticates and syncs it, and the manual base position is
 * written, applied and reported back.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseStationJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTheEmulatorAndTheSession() throws Exception {
        ConfigStore.instance.setBoolean("USE_EMULATOR", true);
        AppEmulatorManager.INSTANCE.initialize(app);
        await(() -> AppEmulatorManager.INSTANCE.getEmulatorHub().udpLink.running);
        SessionManager.INSTANCE.start(app);
        await(() -> SessionManager.INSTANCE.getSession() != null && SessionManager.INSTANCE.getSession().isReady());
    }

    @After
    public void stop() throws Exception {
        SessionManager.INSTANCE.stop(app);
        AppEmulatorManager.INSTANCE.release();
        await(() -> !AppEmulatorManager.INSTANCE.getEmulatorHub().udpLink.running && !ConnectionState.session.isReady());
    }

    @Test
    public void connectAuthenticatesWithTheTokenAndSyncsTheStation() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        ConnectTask connect = new ConnectTask(app, SessionManager.INSTANCE.getSession());
        connect.resultAction = result -> { outcome.set(result); return Unit.INSTANCE; };
        connect.errorAction = error -> { outcome.set(error); return Unit.INSTANCE; };
        connect.start();
        await(() -> outcome.get() != null);
        assertEquals(Boolean.TRUE, outcome.get());
        Device2 station = AppEmulatorManager.INSTANCE.getEmulatorHub().devicesByAddress.get(RtkHolder.connection.toString());
        assertTrue(station.profile.deviceId.equalsIgnoreCase(ByteConverter.toHexString(RtkHolder.device.header.key, "")));
    }

    @Test
    public void manualBasePositionIsAppliedAndTheStationReportsItBack() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        new LambdaSingleTask<>(new ManualApplyTask(new LocationData(-15.7801234, -47.9292345, 1172.5, 0)))
                .onSuccess(result -> { outcome.set(result); return Unit.INSTANCE; })
                .onError(error -> { outcome.set(error); return Unit.INSTANCE; })
                .start();
        await(() -> outcome.get() != null);
        assertEquals(Boolean.TRUE, outcome.get());

        RTKConfig stored = ConnectionState.session.newRequest(RtkHolder.api.getRtkConfig())
                .target(RtkHolder.connection).execute().getResult();
        assertEquals(RTKConfig.MANUAL_INPUT, stored.pos_mode);
        assertEquals(-15.7801234, stored.Latitude, 1e-9);
        assertEquals(-47.9292345, stored.Longitude, 1e-9);
        assertEquals(1172.5, stored.Altitude, 1e-9);
    }

    @Test
    public void loopersKeepTheStationsStateAndTheControllersStatus() throws Exception {
        RtkHolder.resetDevice();
        RcDataHolder.rcData.status.timestamp = 0;
        DeviceSync stationLooper = new DeviceSync(SessionManager.INSTANCE.getSession());
        RCDataLooper rcLooper = RCDataLooper.Companion.getINSTANCE();
        stationLooper.start();
        rcLooper.start();
        try {
            await(() -> RtkHolder.device.visible && RtkHolder.device.header.key != null
                    && RcDataHolder.rcData.status.timestamp > 0 && RcDataHolder.rcData.throttle.running);
        } finally {
            stationLooper.stop();
            rcLooper.stop();
        }
    }

    @Test
    public void startInitialisesTheBaseStationModule() {
        // the application loads the module's handler at start: it installs the overlay factory of the station's map
        assertTrue(OverlayRegistry.factory instanceof DefaultOverlayProvider);
    }
}
