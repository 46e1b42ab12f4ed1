package com.ralranix.agri.operation.ugv.r.mission.action;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.emu.uav.UavEmulator;
import app.protocol.network.SocketConfig;
import app.talvevex.RugvDevice;

import com.ralranix.agri.operation.manager.SessionManager;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import device.link.Device2;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The control board's pause, resume and stop buttons: each sends the task command over the session to
 * the emulated R150, whose route runner pauses and resumes; a vehicle that doesn't answer reports an error.
 */
@RunWith(RobolectricTestRunner.class)
public class RUGVActionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private static RugvDevice vehicle(String address) {
        RugvDevice rugv = new RugvDevice();
        rugv.setHomePoint(new SocketConfig(address));
        return rugv;
    }

    @Test
    public void pauseResumeAndStopReachTheEmulatedVehicle() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        UavEmulator r150 = null;
        for (Device2 d : AppEmulatorManager.INSTANCE.getEmulatorHub().devices) {
            if ("791100000001".equals(d.profile.sn)) r150 = (UavEmulator) d;
        }
        UavEmulator emulated = r150;
        RUGVAction action = new RUGVAction(vehicle("10.10.10.15"));
        AtomicInteger done = new AtomicInteger();
        kotlin.jvm.functions.Function0<Unit> count = () -> { done.incrementAndGet(); return Unit.INSTANCE; };

        action.pauseTask(count, null);
        await(() -> done.get() == 1);
        assertTrue(emulated.module.getPollingWorker().state.paused);
        action.resumeTask(count, null);
        await(() -> done.get() == 2);
        assertFalse(emulated.module.getPollingWorker().state.paused);
        action.stopTask(count, null);
        await(() -> done.get() == 3);

        // no vehicle answers at this address: the failure callback gets the error
        Throwable[] failed = {null};
        new RUGVAction(vehicle("10.10.10.99")).pauseTask(null, t -> { failed[0] = t; return Unit.INSTANCE; });
        await(() -> failed[0] != null);
    }
}
