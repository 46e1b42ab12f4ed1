package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.config3.ConfigStore;
import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.device.picker.DevicePickerFragment;
import app.dialog.ConfirmDialogFragment;
import app.device.store.DeviceRepository;
import app.geo.GeometryHolder;
import app.geo.LandConverter;
import app.land.model.LandDetail;
import app.land.session.DeviceSelection;
import app.land.session.RtkListenerHub;
import app.login.LoginManager;
import app.login.listener.LoginListener;
import app.mapping.MappingRepository;
import app.mapping.bounds.MenuDialog;
import app.protocol.network.SocketConfig;
import app.resource.ResourceIds;
import app.util.ByteConverter;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.mapping.R;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RemoteStationInfo;
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig;
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum;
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
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * The editor's source menu (rover) opens the picker of the paired rovers; the picked one (the emulated
 * RTK rover, 10.0.3.5) is connected over the editor's own link to the emulator and polled. The lands screen
 * opens the editor and pauses; with the emulator setting on, the editor starts the emulator itself.
 */
@RunWith(RobolectricTestRunner.class)
public class RoverConnectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private ActivityController<MappingActivity> controller;

    @After
    public void release() throws Exception {
        // leaving the editor stops its rover, RC and status loops and closes its rover link
        if (controller != null) MappingActivityTest.close(controller);
        DeviceSelection.selectedDevice = null;
        DeviceStateHolder.INSTANCE.reset(); // the rover's readings
        if (DevicesDataBase.instance != null) DevicesDataBase.instance.close();
        DevicesDataBase.instance = null;
        AppEmulatorManagerTest.release(app, sessions);
    }

    /** A logged-in user whose device store holds the emulated rover as pairing stores it. */
    static void pairRover(Application app, EmulatorRtkStation rover) throws Exception {
        LoginManager.INSTANCE.user.guid = "user-rover";
        for (LoginListener listener : LoginManager.INSTANCE.listeners) listener.onLogin(app);
        DeviceData paired = new DeviceData();
        paired.setDeviceId(ByteConverter.hexToBytes(rover.profile.deviceId));
        paired.setAddress(new SocketConfig("10.0.3.5").getPayload());
        paired.setType(8);
        paired.setSn(rover.profile.sn);
        paired.setDeviceName(rover.profile.productName);
        paired.setDeploy(true);
        Thread insert = new Thread(() -> new DeviceRepository().insertDevice(paired));
        insert.start();
        insert.join();
    }

    /** Picks the rover in the editor's source menu and the paired rover in its picker. */
    static void pickRover(MappingActivity activity) throws Exception {
        activity.findViewById(R.id.mapping_vg_mapping_source).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuDialog sources = (MenuDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        sources.itemListener.onItemSelected(sources.menuItems.get(0)); // the rover
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG") instanceof DevicePickerFragment);
        DevicePickerFragment picker = (DevicePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        StandIn.idleUntil(() -> picker.getView() != null);
        assertEquals(1, picker.adapter.getItemCount()); // the rover alone: types 8 and 4102 are listed
        picker.adapter.listener.onItemClick(picker.getView(), 0);
    }

    /** Opens a stored land in the editor by its row's menu (edit) on the lands screen, which pauses, and waits for the editor's link to the emulator. */
    private MappingActivity openEditor() throws Exception {
        ConfigStore.instance.setBoolean("USE_EMULATOR", true); // what the settings switch writes
        LandsActivityTest.store(LandConverter.toLandV5Data(new LandDetail("land-rover")));
        ActivityController<LandsActivity> lands = Robolectric.buildActivity(LandsActivity.class).setup();
        RecyclerView rows = lands.get().findViewById(R.id.rv_lands);
        StandIn.idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(ResourceIds.mapping_ib_item_land_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuDialog menu = (MenuDialog) lands.get().getSupportFragmentManager().findFragmentByTag("custom land");
        RecyclerView items = menu.requireView().findViewById(ResourceIds.mapping_rv_menu);
        StandIn.idleUntil(() -> items.getChildCount() == menu.menuItems.size());
        for (int i = 0; i < menu.menuItems.size(); i++) {
            if (menu.menuItems.get(i).title.equals(app.getString(R.string.mapping_common_edit))) items.getChildAt(i).performClick();
        }
        Intent intent = shadowOf(lands.get()).getNextStartedActivity();
        assertEquals(MappingActivity.class.getName(), intent.getComponent().getClassName());
        lands.pause();
        controller = Robolectric.buildActivity(MappingActivity.class, intent).setup();
        RtkListenerHub hub = RtkListenerHub.instance;
        StandIn.idleUntil(() -> hub.session != null && hub.session.isReady());
        return controller.get();
    }

    @Test
    public void roverSourcePicksThePairedRoverConnectsAndPollsItsBaseStation() throws Exception {
        EmulatorRtkStation rover = (EmulatorRtkStation) AppEmulatorManager.INSTANCE.getEmulatorHub()
                .devicesByAddress.get(new SocketConfig("10.0.3.5").toString());
        RemoteStationInfo base = new RemoteStationInfo();
        base.Longitude = 113.25;
        base.Latitude = 23.5;
        base.Altitude = 12.0;
        base.station_id = 7;
        rover.getValues().put(0x07, base.getBuffer());

        pairRover(app, rover);
        MappingRepository.Companion.init(app);
        GeometryHolder.geometryCache.put("last_rtk_device_ip_address", ""); // no rover of an earlier start
        MappingActivity activity = openEditor();
        pickRover(activity);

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

    @Test
    public void theBaseModeWarningsOkResetsTheRestoredRoverToRoverMode() throws Exception {
        RoverDetailsTest.releaseEventBusMainPoster();
        EmulatorRtkStation rover = (EmulatorRtkStation) AppEmulatorManager.INSTANCE.getEmulatorHub()
                .devicesByAddress.get(new SocketConfig("10.0.3.5").toString());
        byte[] status = new byte[131];
        status[95] = StationConfig.FIXED_STATION; // the device status's work mode: a base station
        rover.getValues().put(0x02, status);

        // the rover that an earlier connect stored comes back when the editor's link opens
        LoginManager.INSTANCE.user.guid = "user-rover";
        MappingRepository.Companion.init(app);
        GeometryHolder.geometryCache.put("mapping_source_type", LandSourceEnum.RTK.getType())
                .put("last_rtk_device_ip_address", "10.0.3.5").put("last_rtk_device_name", "XRTK")
                .put("last_rtk_device_sn", rover.profile.sn).put("last_rtk_device_type", 8);
        MappingActivity activity = openEditor();
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("BaseStationWarming") != null);
        ConfirmDialogFragment warning = (ConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseStationWarming");
        StandIn.idleUntil(() -> warning.getView() != null);
        warning.okButton.performClick();

        // the station config goes back with only its work mode changed, then is applied
        StationConfig config = new StationConfig();
        StandIn.idleUntil(() -> { config.setBuffer(rover.getValues().get(0x03)); return config.WorkMode == StationConfig.ROVER; });
        assertEquals(StationConfig.ROVER, config.WorkMode);
        String done = app.getString(R.string.mapping_rover_connect_rover_set);
        StandIn.idleUntil(() -> ShadowToast.showedToast(done));
        assertTrue(ShadowToast.showedToast(done));
    }
}
