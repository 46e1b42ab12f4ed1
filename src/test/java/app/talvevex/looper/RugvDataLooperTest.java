package app.talvevex.looper;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import app.device.monitor.DeviceRegistry;
import app.login.LoginManager;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.talvevex.RugvDevice;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.ugv.r.DatabaseInitializer;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rover status loop: with USE_EMULATOR on, one pass of the looper over a paired vehicle reads the
 * emulated R150's flight data (0x04) and module list through the app's session, and StatusSyncer
 * copies them into the vehicle's states.
 */
@RunWith(RobolectricTestRunner.class)
public class RugvDataLooperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void aPassReadsTheVehiclesFlightDataAndModules() throws Exception {
        AppEmulatorManagerTest.start(app);
        sessions.startUpgrade(app);
        await(sessions::isUpgrading);

        // the rover module's login listener opens the user's task database, where task statuses are looked up
        LoginManager.INSTANCE.user.guid = "rover-user";
        new DatabaseInitializer().onLogin(app);
        RugvDevice rugv = new RugvDevice();
        rugv.setId("R150");
        rugv.setHomePoint(new SocketConfig("10.10.10.15"));
        rugv.setOnline(true);
        ModuleRegistry.register("SessionManager", sessions);
        ModuleRegistry.register("DeviceManager", Proxy.newProxyInstance(DeviceRegistry.class.getClassLoader(),
                new Class<?>[]{DeviceRegistry.class}, (proxy, method, args) -> Collections.singletonList(rugv)));

        new RugvDataLooper().await();

        // the emulator's vehicle stands at its default position, 23.0 N 113.0 E
        assertEquals(23.0, rugv.getFlightMode().latitude, 1e-6);
        assertEquals(113.0, rugv.getFlightMode().longitude, 1e-6);
        assertFalse(rugv.deviceStatus.getAll().isEmpty());
    }
}
