package app.mapping.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.device.model2.RtkDevice;
import app.land.session.DeviceConnectTask;
import app.land.session.DeviceSelection;
import app.mapping.aitask.RoverAboutFragment;
import app.protocol.network.SocketConfig;
import app.rover.buffer.ByteReader;

import com.ralranix.agri.mapping.mapping.exception.FloatRTKModeException;
import com.ralranix.agri.operation.manager.SessionManager;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import com.xa.xdk.emu.device.rtk.EmulatorRtkStation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rover connect reads the emulated rover (10.0.3.5) into the shared device status, which the survey and the rover pages read. */
@RunWith(RobolectricTestRunner.class)
public class RtkReadinessCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private EmulatorRtkStation selectRover() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        SocketConfig address = new SocketConfig("10.0.3.5");
        RtkDevice device = new RtkDevice();
        device.ipCodec = address;
        DeviceSelection.selectedDevice = device;
        return (EmulatorRtkStation) AppEmulatorManager.INSTANCE.getEmulatorHub().devicesByAddress.get(address.toString());
    }

    /** The rover's status reply as the XRTK status (0x02) carries it: fix mode, satellites, position, accuracies. */
    private static byte[] status(int fixMode) {
        ByteReader reply = new ByteReader(131);
        reply.advance(36);
        reply.writeUnsignedByte(fixMode).writeUnsignedByte(16);
        reply.writeDouble(113.0).writeDouble(23.0).writeDouble(24000.0);
        reply.writeFloat(0.02f).writeFloat(0.03f);
        return reply.buffer();
    }

    /** The survey's readiness check refuses a float solution and passes an RTK fix. */
    @Test
    public void refusesASurveyWithoutRtkFixAndPassesWithOne() throws Exception {
        EmulatorRtkStation rover = selectRover();
        rover.getValues().put(0x02, status(2));
        new DeviceConnectTask(sessions.getCurrentTask()).compute();
        try {
            RtkReadinessCheck.checkRtkReady();
            fail("a float solution passed");
        } catch (FloatRTKModeException expected) {
        }

        rover.getValues().put(0x02, status(3));
        new DeviceConnectTask(sessions.getCurrentTask()).compute();
        assertTrue(RtkReadinessCheck.checkRtkReady());
    }

    /** The rover's about page shows the device id that the rover sent; a one-SIM model hides the other SIMs' rows. */
    @Test
    public void theAboutPageShowsTheConnectedRoversDeviceInfo() throws Exception {
        EmulatorRtkStation rover = selectRover();
        new DeviceConnectTask(sessions.getCurrentTask()).compute();

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RoverAboutFragment about = new RoverAboutFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).commitNow();

        assertEquals(rover.profile.deviceId.toUpperCase(), about.deviceIdVersionTv.getText().toString());
        assertEquals(View.GONE, ((View) about.mIMEI2Tv.getParent()).getVisibility());
    }
}
