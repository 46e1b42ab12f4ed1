package com.ralranix.agri.operation.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.device.control.DeviceRegistry;
import app.geo2.GeoPoint2;
import app.map.adapter.MapWidget;
import app.map.core.MapController;
import app.operation.listener.OperationListener;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.resources.ViewIds;
import app.uav.model.Uav;

import com.ralranix.agri.operation.core.map.IMapSupport;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The emulator panel's position button sends the map's centre to the emulator, and the emulated UAV
// that is the selected device then reports that position in its flight data (0x04).
@RunWith(RobolectricTestRunner.class)
public class AppEmulatorFragmentTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    /** An operation screen (both map interfaces, as the operation home has them): the map that the panel reads its centre from. */
    public static final class Host extends FragmentActivity implements OperationListener, IMapSupport {
        MapController map;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
            map = new MapWidget(this);
        }

        @Override
        public void onFlagChanged(boolean flag) {
        }

        @Override
        public void exitSession() {
        }

        @Override
        public void choiceExistLand(int requestCode) {
        }

        @Override
        public MapController getSession() {
            return map;
        }

        @Override
        public MapController getMap() {
            return map;
        }
    }

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void positionButtonMovesTheEmulatedUavToTheMapCentre() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        Uav uav = new Uav();
        uav.setId("XP2020");
        uav.setHomePoint(XP2020);
        DeviceRegistry registry = (DeviceRegistry) ModuleRegistry.INSTANCE.getDeviceManager();
        registry.devices.put(uav.getId(), uav);
        registry.addDevice(uav);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.map.getZoomController().setCenter2(22.5, 113.25);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, new AppEmulatorFragment()).commitNow();
        GeoPoint2 centre = host.map.getCenter();
        host.findViewById(ViewIds.btn_position).findViewById(ViewIds.btn_button).performClick();

        FCDataResult data = new FCDataResult();
        for (int i = 0; i < 100 && Math.abs(data.Latitude * 1e-7 - centre.getLatitude()) > 1e-6; i++) {
            Thread.sleep(50);
            data = sessions.getCurrentTask().newRequest(CommandManager.INSTANCE.getFcCommand().getFcData())
                    .target(XP2020).timeout(500).retry(3).execute().getResult();
        }
        assertEquals(centre.getLatitude(), data.Latitude * 1e-7, 1e-6);
        assertEquals(centre.getLongitude(), data.Longitude * 1e-7, 1e-6);
    }
}
