package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.device.info.DeviceInfo2;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.dls.model.PSeriesDescription;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mesh search sets up the link over the emulator's session and finds the emulated XP2020 by its DLS find reply. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void searchFindsTheEmulatedUav() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        List<DeviceInfo2> found = new CopyOnWriteArrayList<>();
        List<String> messages = new CopyOnWriteArrayList<>();
        DeviceSearch search = new DeviceSearch(app, sessions.getCurrentTask(), new DeviceSearch.SearchListener() {
            @Override public void onMessage(int code, String message) { messages.add(message); }
            @Override public void onDeviceFound(DeviceInfo2 info) { found.add(info); }
            @Override public void onComplete() { }
            @Override public void onError(Throwable error) { }
            @Override public void onStart() { }
        });
        search.start();
        AppEmulatorManagerTest.await(() -> found.stream().anyMatch(DeviceSearchTest::isXp2020));
        search.cancel();
        assertEquals(0x100, found.stream().filter(DeviceSearchTest::isXp2020).findFirst().get().type);
        assertTrue(messages.size() > 2);
    }

    private static boolean isXp2020(DeviceInfo2 d) {
        return d.description instanceof PSeriesDescription && "771100000001".equals(((PSeriesDescription) d.description).getSn());
    }
}
