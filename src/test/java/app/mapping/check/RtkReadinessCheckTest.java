package app.mapping.check;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.device.model2.RtkDevice;
import app.land.session.DeviceConnectTask;
import app.land.session.DeviceSelection;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtkReadinessCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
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

    /** The rover connect reads the device status into the shared state; the survey's readiness check refuses a float solution and passes an RTK fix. */
    @Test
    public void refusesASurveyWithoutRtkFixAndPassesWithOne() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        EmulatorRtkStation rover = (EmulatorRtkStation) AppEmulatorManager.INSTANCE.getEmulatorHub().devicesByAddress.get(new SocketConfig("10.0.3.5").toString());
        RtkDevice device = new RtkDevice();
        device.ipCodec = new SocketConfig("10.0.3.5");
        DeviceSelection.selectedDevice = device;

        rover.getValues().put(0x02, status(2));
        new DeviceConnectTask(sessions.getCurrentTask()).compute();
        try {
            RtkReadinessCheckKt.checkRtkReady();
            fail("a float solution passed");
        } catch (FloatRTKModeException expected) {
        }

        rover.getValues().put(0x02, status(3));
        new DeviceConnectTask(sessions.getCurrentTask()).compute();
        assertTrue(RtkReadinessCheckKt.checkRtkReady());
    }
}
