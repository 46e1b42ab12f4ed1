package com.ralranix.agri.operation.uav.p.component.uav.detail.spread;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.protocol.network.SocketConfig;
import app.uav.model.Uav;
import app.uav.spread.ui.SpreadRollerInitTask;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The spread panel's operation against the emulated spread XP2020: granule config and index, roller init. */
@RunWith(RobolectricTestRunner.class)
public class SpreadCommandOperationTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.9");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
    }

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private Uav loadedUav() {
        Uav uav = new Uav();
        uav.setHomePoint(XP2020);
        uav.spreadData.getGranuleManager().asynUpdateData(sessions.getCurrentTask(), uav);
        return uav;
    }

    @Test
    public void renamedGranuleIsStoredOnTheSpreaderAndBecomesTheActiveIndex() throws Exception {
        Uav uav = loadedUav();
        assertEquals(8, uav.spreadData.getGranuleManager().granules().size());
        SpreadCalibrationV2.GranuleConfig granule = uav.spreadData.getGranuleManager().granules().get(3);
        granule.setName("Rice");
        granule.getActual()[0] = 1200;
        boolean[] done = {false};
        new SpreadCommandOperation(uav).setGranuleConfig(granule, new SpreadCommandOperation.Listener() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(Throwable ex) { }
        });
        await(() -> done[0]);

        Uav reloaded = loadedUav();
        assertEquals("Rice", reloaded.spreadData.getGranuleManager().granules().get(3).getName());
        assertEquals(1200, reloaded.spreadData.getGranuleManager().granules().get(3).getActual()[0]);
        assertEquals(3, reloaded.spreadData.getGranuleManager().getSelectGranuleIndex());
    }

    @Test
    public void rollerInitRunsUntilTheSpreaderReportsDone() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(XP2020);
        Object[] result = {null};
        SpreadRollerInitTask task = new SpreadRollerInitTask(new SpreadCommandOperation(uav));
        task.resultCallback = r -> result[0] = r;
        task.start();
        await(() -> result[0] != null);
        assertEquals(2, result[0]);
    }
}
