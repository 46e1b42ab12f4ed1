package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.cors.ntrip.RtkManager;
import app.device.model2.DeviceStateHolder;
import app.dialog.ConfirmDialogFragment;
import app.geo.GeometryHolder;
import app.geo.LandConverter;
import app.land.model.LandDetail;
import app.land.session.DeviceSelection;
import app.land.session.RtkListenerHub;
import app.mapping.MappingRepository;
import app.mapping.aitask.RoverLocationInfoFragment;
import app.mapping.aitask.RtkMenuClickListener;
import app.mapping.bounds.CloudStationConnectFragment;
import app.mapping.bounds.CorsLoginFragment;
import app.mapping.bounds.MenuDialog;
import app.mapping.bounds.RoverDetailsFragment;
import app.mapping.bounds.StationConnectFragment;
import app.menu.MenuItem;
import app.protocol.network.SocketConfig;
import app.rover.buffer.ByteReader;
import app.util.NumberFormats;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.mapping.R;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import com.xa.xdk.emu.device.rtk.EmulatorRtkStation;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * The editor's rover details (toolbar action 3) show the connected rover (the emulated RTK rover,
 * 10.0.3.5) and set its correction source: a cloud station, a mobile station found over the mesh,
 * or a CORS caster.
 */
@RunWith(RobolectricTestRunner.class)
public class RoverDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private ActivityController<MappingActivity> controller;
    private EmulatorRtkStation rover;
    private RoverDetailsFragment details;

    /**
     * Robolectric drops the main looper's queued messages after each test; EventBus's main poster, whose
     * message went with them, still counts itself active and holds every later post from another thread
     * (the tabs' refresh events).
     */
    public static void releaseEventBusMainPoster() throws Exception {
        Field field = EventBus.class.getDeclaredField("mainThreadPoster");
        field.setAccessible(true);
        Object poster = field.get(EventBus.getDefault());
        Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        active.setBoolean(poster, false);
    }

    @Before
    public void connect() throws Exception {
        releaseEventBusMainPoster();
        StandIn.start(); // the location tab asks the RTK cloud for its station's name
        AppEmulatorManagerTest.connect(app, sessions);
        RtkListenerHub.instance.session = sessions.getCurrentTask();
        rover = (EmulatorRtkStation) AppEmulatorManager.INSTANCE.getEmulatorHub()
                .devicesByAddress.get(new SocketConfig("10.0.3.5").toString());
        // device status: smart battery, 12.6 V, 1.5 A, 25.0 degrees, RTK fix with 12 satellites at 23.5/113.25
        ByteReader status = new ByteReader(131).advance(4).writeUnsignedByte(16).advance(1)
                .writeUnsignedShortValue(12600).writeShort(1500).writeShort(250);
        for (int i = 0; i < 12; i++) status.writeUnsignedShortValue(3900);
        status.writeUnsignedByte(3).writeUnsignedByte(12).writeDouble(113.25).writeDouble(23.5).writeDouble(24.0);
        rover.getValues().put(0x02, status.buffer());
        // SIM card 0: 460/01, rssi 20, LTE, registered
        rover.getValues().put(0x0F, new ByteReader(24).writeUnsignedShortValue(460).writeUnsignedShortValue(1)
                .writeUnsignedByte(20).writeUnsignedByte(8).writeUnsignedByte(1).buffer());
    }

    @After
    public void release() throws Exception {
        RtkManager.getInstance().resetCors();
        if (RtkManager.getInstance().rtcmFetcher != null) RtkManager.getInstance().rtcmFetcher.cancel();
        if (controller != null) MappingActivityTest.close(controller);
        RtkListenerHub.instance.session = null;
        DeviceSelection.selectedDevice = null;
        DeviceStateHolder.INSTANCE.reset();
        if (DevicesDataBase.instance != null) DevicesDataBase.instance.close();
        DevicesDataBase.instance = null;
        AppEmulatorManagerTest.release(app, sessions);
    }

    /** Opens the editor, connects the rover as its source menu does and opens the rover details from its widget. */
    private void openDetails() throws Exception {
        RoverConnectTest.pairRover(app, rover);
        MappingRepository.Companion.init(app);
        GeometryHolder.geometryCache.put("last_rtk_device_ip_address", ""); // no rover of an earlier start
        LandsActivityTest.store(LandConverter.toLandV5Data(new LandDetail("land-rover")));
        Intent intent = new Intent(app, MappingActivity.class)
                .putExtra("land_edit_type", 1).putExtra("land_guid", "land-rover")
                .putExtra("lat", 23.5).putExtra("lng", 113.25);
        controller = Robolectric.buildActivity(MappingActivity.class, intent).setup();
        MappingActivity activity = controller.get();
        RoverConnectTest.pickRover(activity);
        for (int i = 0; i < 3 && DeviceStateHolder.INSTANCE.state.imuBlock.mcc0 != 460; i++) {
            StandIn.idleUntil(() -> DeviceStateHolder.INSTANCE.state.imuBlock.mcc0 == 460);
        }
        activity.findViewById(R.id.xrtk_widget).performClick(); // the toolbar's rover widget
        shadowOf(Looper.getMainLooper()).idle();
        details = (RoverDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        StandIn.idleUntil(() -> details.getView() != null);
    }

    /** Picks a correction source in the location tab's menu and returns the dialog that it opens. */
    private <T extends Fragment> T pickSource(int title, Class<T> type) throws Exception {
        RoverLocationInfoFragment location = (RoverLocationInfoFragment) details.fragments.get(0);
        new RtkMenuClickListener(location).onItemSelected(new MenuItem(0, location.getString(title)));
        return shown(type);
    }

    private <T extends Fragment> T shown(Class<T> type) throws Exception {
        Object[] found = new Object[1];
        StandIn.idleUntil(() -> {
            for (Fragment f : details.getChildFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null && ((Fragment) found[0]).getView() != null;
        });
        return type.cast(found[0]);
    }

    private RTKConfig awaitRtkConfig(java.util.function.Predicate<RTKConfig> done) throws Exception {
        RTKConfig config = new RTKConfig();
        StandIn.idleUntil(() -> { config.setBuffer(rover.getValues().get(0x04)); return done.test(config); });
        return config;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheRoversFixBatteryAndSimCards() throws Exception {
        openDetails();
        View root = details.getView();
        StandIn.idleUntil(() -> "RTK".equals(text(root, R.id.mapping_tv_rover_location_info_rtk_mode)));
        assertEquals("RTK", text(root, R.id.mapping_tv_rover_location_info_rtk_mode));
        assertEquals(NumberFormats.formatSevenDecimals(23.5), text(root, R.id.tv_rover_location_info_latitude));
        StandIn.idleUntil(() -> "12.6 V".equals(text(root, R.id.tv_bat_voltage)));
        assertEquals("12.6 V", text(root, R.id.tv_bat_voltage));

        ((ViewPager) root.findViewById(R.id.mapping_vp_rover_details)).setCurrentItem(2, false);
        StandIn.idleUntil(() -> root.findViewById(R.id.tv_rover_link_network_operator0) != null);
        assertEquals("460/1 LTE", text(root, R.id.tv_rover_link_network_operator0));
    }

    @Test
    public void aCloudStationNearTheRoverBecomesItsBase() throws Exception {
        StandIn.SERVER.publishRtkStation(321, "North farm", 23.51, 113.26, false);
        StandIn.SERVER.publishRtkStation(654, "Far away", 30.0, 120.0, false);
        openDetails();
        CloudStationConnectFragment stations = pickSource(R.string.mapping_common_cloud_station, CloudStationConnectFragment.class);

        // only the station within 70 km is listed; picking it sets it as the rover's remote station
        StandIn.idleUntil(() -> stations.cloudStationAdapter.getItemCount() > 0);
        assertEquals(1, stations.cloudStationAdapter.getItemCount());
        stations.cloudStationAdapter.listener.onItemClick(stations.getView(), 0);
        assertEquals(321, awaitRtkConfig(c -> c.remote_station_id == 321).remote_station_id);
    }

    @Test
    public void aMobileStationFoundOverTheMeshBecomesTheRoversBase() throws Exception {
        // a second XRTK on the mesh (the rover itself is not listed) advertises the id that its station config holds
        device.link.Session hub = AppEmulatorManager.INSTANCE.getEmulatorHub();
        EmulatorRtkStation station = new EmulatorRtkStation(hub, new device.link.Device2.Profile(802));
        station.profile.address = new SocketConfig("10.0.3.6");
        station.profile.sn = "881100000002";
        station.profile.series = 0x08;
        byte[] stationConfig = new byte[55];
        stationConfig[48] = 12;
        station.getValues().put(0x03, stationConfig);
        hub.addDevice(station);
        try {
            openDetails();
            StationConnectFragment stations = pickSource(R.string.mapping_mobile_station, StationConnectFragment.class);
            StandIn.idleUntil(() -> stations.devicesAdapter.getItemCount() > 0);
            stations.devicesAdapter.listener.onItemClick(stations.getView(), 0);
            shown(ConfirmDialogFragment.class).okButton.performClick();
            assertEquals(12, awaitRtkConfig(c -> c.remote_station_id == 12).remote_station_id);
        } finally {
            hub.devicesByAddress.remove(station.profile.address.toString());
            hub.devices.remove(station);
        }
    }

    /**
     * A caster on loopback for the test: without a mount point it sends its source table, with
     * MOUNT1 and the right account it streams one RTCM chunk.
     */
    public static ServerSocket caster() throws Exception {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    byte[] buffer = new byte[1024];
                    int read = in.read(buffer);
                    if (read <= 0) continue;
                    String request = new String(buffer, 0, read, StandardCharsets.US_ASCII);
                    String auth = Base64.getEncoder().encodeToString("ann:secret".getBytes(StandardCharsets.US_ASCII));
                    OutputStream out = socket.getOutputStream();
                    if (request.startsWith("GET / ")) {
                        out.write("SOURCETABLE 200 OK\r\nSTR;MOUNT1;RTCM 3.2;\r\nENDSOURCETABLE\r\n".getBytes(StandardCharsets.US_ASCII));
                    } else if (request.startsWith("GET /MOUNT1 ") && request.contains("Basic " + auth)) {
                        out.write("ICY 200 OK\r\n".getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                        Thread.sleep(300);
                        out.write(new byte[]{(byte) 0xD3, 0, 0});
                        Thread.sleep(3000);
                    } else {
                        out.write("HTTP/1.0 401 Unauthorized\r\n".getBytes(StandardCharsets.US_ASCII));
                    }
                    out.flush();
                } catch (java.io.IOException | InterruptedException e) {
                    // the next connection, or the close
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    @Test
    public void corsLoginReadsTheSourceTableAndSwitchesTheRoverToTheCaster() throws Exception {
        try (ServerSocket caster = caster()) {
            GeometryHolder.geometryCache.put("mapping_cors_server", "127.0.0.1")
                    .put("mapping_cors_port", String.valueOf(caster.getLocalPort()))
                    .put("mapping_cors_user_name", "ann").put("mapping_cors_password", "secret");
            rover.getValues().put(0x05, new byte[0]); // the emulated rover keeps what is written to it
            openDetails();
            pickSource(R.string.mapping_common_cors, CorsLoginFragment.class).confirmBtn.performClick();

            // the source table's mount points come up as a menu; the chosen one streams to the rover
            MenuDialog menu = shown(MenuDialog.class);
            assertEquals("MOUNT1", menu.menuItems.get(0).title);
            menu.itemListener.onItemSelected(menu.menuItems.get(0));
            assertEquals(16, awaitRtkConfig(c -> c.Req_type == 16).Req_type);
            StandIn.idleUntil(() -> rover.getValues().get(0x05).length > 0); // the caster's RTCM chunk
            assertEquals(0xD3, rover.getValues().get(0x05)[0] & 0xFF);
            // the login's success message comes after the config: wait for it before the editor closes
            String success = app.getString(R.string.mapping_cors_login_success);
            StandIn.idleUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void theA2CloudSwitchStreamsTheRemoteStationsRtcmToTheRover() throws Exception {
        StandIn.SERVER.publishRtkStation(987, "East farm", 31.0, 121.0, false);
        // the rover's remote station (its RTK config) is the station that its status names as its source
        RTKConfig remote = new RTKConfig();
        remote.remote_station_id = 987;
        rover.getValues().put(0x04, remote.getBuffer());
        byte[] status = rover.getValues().get(0x02);
        status[82] = (byte) 987;
        status[83] = (byte) (987 >> 8);
        rover.getValues().put(0x05, new byte[0]); // the emulated rover keeps what is written to it
        openDetails();
        View root = details.getView();
        ((ViewPager) root.findViewById(R.id.mapping_vp_rover_details)).setCurrentItem(2, false);
        StandIn.idleUntil(() -> root.findViewById(R.id.mapping_sc_rover_link_open_a2_cloud) != null);
        root.findViewById(R.id.mapping_sc_rover_link_open_a2_cloud).performClick();

        // the cloud's RTCM for the station (message 1006, 21 bytes in a frame) reaches the rover
        StandIn.idleUntil(() -> rover.getValues().get(0x05).length > 0);
        byte[] rtcm = rover.getValues().get(0x05);
        assertEquals(0xD3, rtcm[0] & 0xFF);
        assertEquals(1006, ((rtcm[3] & 0xFF) << 4) | ((rtcm[4] & 0xFF) >> 4));
        assertEquals(987, ((rtcm[4] & 0x0F) << 8) | (rtcm[5] & 0xFF));
    }
}
