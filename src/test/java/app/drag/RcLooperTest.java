package app.drag;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.info.rc.RcDevice;
import app.session.core.Session;

import com.ralranix.agri.operation.manager.SessionManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The operation home's RC poll (RcLooper) over the emulator's session: the emulated ACS2 controller's status
 * (0x20) and module list (0x10) land in the RC's data that the home's link and battery icons read.
 */
@RunWith(RobolectricTestRunner.class)
public class RcLooperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void pollReadsTheControllersStatusAndModules() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        Session session = sessions.getCurrentTask();
        RcDevice rc = new RcDevice();
        RcLooper looper = new RcLooper();
        RcLooper.DataUpdateThread poll = looper.new DataUpdateThread();
        // the looper asks once a pass with a 100 ms timeout; a busy host may need a few passes
        boolean updated = false;
        for (int pass = 0; pass < 10 && !updated; pass++) {
            updated = poll.updateRcStatus(session, rc);
        }
        assertTrue(updated);
        assertTrue(rc.throttle.running);
        assertTrue(rc.status.timestamp > 0);
        for (int pass = 0; pass < 10 && rc.modules.modules.isEmpty(); pass++) {
            rc.modules.lastUpdated = 0;
            looper.refreshRcModules(session, rc);
        }
        assertFalse(rc.modules.modules.isEmpty());
    }
}
