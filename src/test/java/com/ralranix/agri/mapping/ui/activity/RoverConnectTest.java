package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.device.model2.RtkDevice;
import app.geo.GeometryHolder;
import app.geo.LandConverter;
import app.land.model.LandDetail;
import app.land.session.DeviceSelection;
import app.land.session.RtkListenerHub;
import app.login.LoginManager;
import app.net.address.Ipv4Address;
import app.mapping.MappingRepository;
import app.mapping.bounds.MenuDialog;
import app.protocol.network.SocketConfig;

import com.ralranix.agri.mapping.R;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RemoteStationInfo;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import com.xa.xdk.emu.device.rtk.EmulatorRtkStation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/** The editor's source menu (rover) connects the selected rover (the emulated RTK rover, 10.0.3.5) and keeps polling it. */
@RunWith(RobolectricTestRunner.class)
public class RoverConnectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private ActivityController<MappingActivity> controller;

    @After
    public void release() throws Exception {
        // leaving the editor stops its rover, RC and status loops and closes the rover link
        if (controller != null) MappingActivityTest.close(controller);
        RtkListenerHub.instance.session = null; // lent by this test
        DeviceSelection.selectedDevice = null;
        DeviceStateHolder.INSTANCE.reset(); // the rover's readings
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void roverSourceConnectsTheRoverAndPollsItsBaseStation() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        RtkListenerHub.instance.session = sessions.getCurrentTask();
        SocketConfig address = new SocketConfig("10.0.3.5");
        EmulatorRtkStation rover = (EmulatorRtkStation) AppEmulatorManager.INSTANCE.getEmulatorHub()
                .devicesByAddress.get(address.toString());
        RemoteStationInfo base = new RemoteStationInfo();
        base.Longitude = 113.25;
        base.Latitude = 23.5;
        base.Altitude = 12.0;
        base.station_id = 7;
        rover.getValues().put(0x07, base.getBuffer());

        LoginManager.INSTANCE.user.guid = "user-rover";
        MappingRepository.Companion.init(app);
        LandsActivityTest.store(LandConverter.toLandV5Data(new LandDetail("land-rover")));
        Intent intent = new Intent(app, MappingActivity.class)
                .putExtra("land_edit_type", 1).putExtra("land_guid", "land-rover")
                .putExtra("lat", 23.5).putExtra("lng", 113.25);
        controller = Robolectric.buildActivity(MappingActivity.class, intent).setup();
        MappingActivity activity = controller.get();

        RtkDevice device = new RtkDevice();
        device.ip = new Ipv4Address("10.0.3.5").getPayload(); // as the editor builds a stored rover
        device.ipCodec = address;
        device.deviceType = 8;
        DeviceSelection.selectedDevice = device;
        activity.findViewById(R.id.mapping_vg_mapping_source).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuDialog sources = (MenuDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        sources.itemListener.onItemSelected(sources.menuItems.get(0)); // the rover

        // the connect stores the rover for the next start; the polling loop reads its base station
        // (up to 30 s: the connect reads the rover several times before the loop starts)
        for (int i = 0; i < 3 && DeviceStateHolder.INSTANCE.state.locationBlock.coordB != 23.5; i++) {
            StandIn.idleUntil(() -> DeviceStateHolder.INSTANCE.state.locationBlock.coordB == 23.5);
        }
        DeviceStatus2.LocationBlock station = DeviceStateHolder.INSTANCE.state.locationBlock;
        assertEquals(113.25, station.coordA, 1e-9);
        assertEquals(7, station.indexB);
        assertEquals("10.0.3.5", GeometryHolder.geometryCache.getString("last_rtk_device_ip_address", ""));
        assertTrue(activity.getRoverSession().active);
    }
}
