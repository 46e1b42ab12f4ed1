package app.mapping.aitask;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.device.model2.RtkDevice;
import app.land.session.DeviceConnectTask;
import app.land.session.DeviceSelection;
import app.protocol.network.SocketConfig;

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

@RunWith(RobolectricTestRunner.class)
public class RoverAboutFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    /** After the rover connect, the rover's about page shows the device id that the rover sent; a one-SIM model hides the other SIMs' rows. */
    @Test
    public void showsTheConnectedRoversDeviceInfo() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        SocketConfig address = new SocketConfig("10.0.3.5");
        EmulatorRtkStation rover = (EmulatorRtkStation) AppEmulatorManager.INSTANCE.getEmulatorHub().devicesByAddress.get(address.toString());
        RtkDevice device = new RtkDevice();
        device.ipCodec = address;
        DeviceSelection.selectedDevice = device;
        new DeviceConnectTask(sessions.getCurrentTask()).compute();

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RoverAboutFragment about = new RoverAboutFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).commitNow();

        assertEquals(rover.profile.deviceId.toUpperCase(), about.deviceIdVersionTv.getText().toString());
        assertEquals(View.GONE, ((View) about.mIMEI2Tv.getParent()).getVisibility());
    }
}
