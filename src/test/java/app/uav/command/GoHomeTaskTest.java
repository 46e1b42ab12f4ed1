package app.uav.command;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.protocol.network.SocketConfig;
import app.uav.model.Uav;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.HomeInfoResult;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Go home: the task sends the go-home config, then task command 3, over the local link to the emulated UAV. */
@RunWith(RobolectricTestRunner.class)
public class GoHomeTaskTest {
    // the spread XP2020, so that its flight home leaves the other tests' aircraft where they put it
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.9");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void goHomeSendsTheHomePointOverTheLocalLink() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);

        Uav uav = new Uav();
        uav.setHomePoint(XP2020);
        uav.getSensor(1).setOutputOn(true);
        GoHomeTask.GoHomeOption2 option = new GoHomeTask.GoHomeOption2();
        option.flag = 1;
        option.homePoint.setLatitude(22.5);
        option.homePoint.setLongitude(113.25);
        option.tfHeight = 6.5;
        option.speed = 4.0;
        assertEquals(1, new GoHomeTask(uav, option).execute().status);

        HomeInfoResult home = sessions.getCurrentTask().newRequest(CommandManager.INSTANCE.getFcCommand().getHomeInfo())
                .to(XP2020).timeout(500).retries(3).send().result();
        assertEquals(225000000, home.Latitude);
        assertEquals(1132500000, home.Longitude);
        assertEquals(65, home.Height);
    }
}
