package com.ralranix.geo.selvemex.ui.activity;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.device.loader.FlightTaskListLoader;
import app.device.session.DeviceStatusSync;
import app.dialog.ConfirmDialogFragment;
import app.flight.task.FlightTaskInfo;
import app.flight.tiles.DsmTileTask;
import app.flight.tiles.TileDownloader;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import app.selvemex.dialog.ConnectWifiDialog;
import app.selvemex.dialog.MenuDialog;
import app.info.rc.RcModuleList;
import app.map.core.MapSession;
import app.net.address.Ipv4Address;
import app.net.client.RequestResult;
import app.rc.detail.ui.RcDataHolder;
import app.protocol.network.SocketConfig;
import app.res.string.ResIds;
import app.res.string.StringRes;
import app.selvemex.dialog.TileDownloadDialog;
import app.tilesource.LocalTileSource;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.mapping.ui.activity.RoverDetailsTest;
import com.ralranix.cloud.util.RequestState;
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo;
import com.ralranix.geo.selvemex.ui.dialog.SelveMexWirelessDialogFragment;
import com.ralranix.geo.selvemex.ui.fragment.SelveMexDetailsFragment;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.kit.widget.rc.RCDetailACS2Fragment;
import com.ralranix.geo.selvemex.device.SelveMexSessionProxy;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import com.xa.xdk.emu.device.selvemex.EmulatorSelveMexStation;
import com.xaircraft.support.geo.LatLng;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.util.MapTileIndex;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * The survey station's home over the emulated SelveMex station (10.0.4.7), opened as the device
 * sheet's route opens it (extras "sn" and "ip"): it lists the station's flight tasks, and a task's
 * menu cancels a task that is being processed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    private EmulatorSelveMexStation station;
    private final List<Map<String, Object>> tasks = new ArrayList<>();
    private final RcModuleList rcModules = new RcModuleList();

    @Before
    public void openTheHome() throws Exception {
        RoverDetailsTest.releaseEventBusMainPoster(); // the home's status events come through it
        AppEmulatorManagerTest.connect(app, sessions);
        station = (EmulatorSelveMexStation) AppEmulatorManager.INSTANCE.getEmulatorHub().devicesByAddress.get(new SocketConfig("10.0.4.7").toString());
        for (Map<String, Object> t : station.getFlightTasks()) tasks.add(new HashMap<>(t));
        rcModules.modules = RcDataHolder.rcData.modules.modules;
        rcModules.lastUpdated = RcDataHolder.rcData.modules.lastUpdated;
        Intent intent = new Intent(app, HomeActivity.class)
                .putExtra("sn", "SM-EMU").putExtra("ip", new SocketConfig("10.0.4.7").getPayload());
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = controller.get();
        await(() -> home.flightTaskAdapter.getItemCount() == 2);
        // the station's session is open once the home says so (a second after)
        String connected = home.getString(StringRes.selvemex_home_selvemex_is_connected);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.showedToast(connected);
        });
    }

    @After
    public void release() throws Exception {
        controller.pause().stop().destroy();
        SelveMexSessionProxy.INSTANCE.close();
        AppEmulatorManagerTest.release(app, sessions);
        // the station as the other tests find it
        station.getFlightTasks().clear();
        for (Map<String, Object> t : tasks) station.getFlightTasks().add(t);
        station.getRememberedNetworks().clear();
        station.setConnectedSsid(null);
        station.setCameraParasVer(1);
        station.setCameraParasVerName("v1");
        // and the controller as the other tests find it (the home reads it into the app's one RC)
        RcDataHolder.rcData.modules.modules = rcModules.modules;
        RcDataHolder.rcData.modules.lastUpdated = rcModules.lastUpdated;
    }

    private FlightTaskInfo task(int position) {
        return (FlightTaskInfo) home.flightTaskAdapter.getItem(position);
    }

    @Test
    public void theHomeListsTheStationsFlightTasks() {
        assertEquals("Emulator task 1", task(0).code);
        RecyclerView list = home.findViewById(ResIds.taskMenuRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView state = list.getChildAt(1).findViewById(ResIds.tvState);
        assertEquals(home.getString(StringRes.selvemex_task_status_computing), state.getText().toString());
        assertEquals(2, home.flightTaskOverlay.getFlights().size());
    }

    /** The shown fragment of type, in the home or any dialog's child manager, once it has a view. */
    private <T extends Fragment> T shown(Class<T> type) throws Exception {
        Object[] found = new Object[1];
        await(() -> (found[0] = find(home.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        Fragment last = null;
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null) last = f;
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) last = inner;
        }
        return last;
    }

    /** The list's laid-out rows. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    /** Taps the entry titled title in the shown menu. */
    private void choose(int title) throws Exception {
        View[] entry = new View[1];
        await(() -> {
            Fragment menu = find(home.getSupportFragmentManager(), MenuDialog.class);
            RecyclerView items = menu == null ? null : laidOut(menu.requireView().findViewById(ResIds.xbox_rv_menu));
            for (int i = 0; items != null && i < items.getChildCount(); i++) {
                TextView label = items.getChildAt(i).findViewById(ResIds.mapping_tv_item_menu_label);
                if (home.getString(title).equals(label.getText().toString())) entry[0] = items.getChildAt(i);
            }
            return entry[0] != null;
        });
        entry[0].performClick();
    }

    /** Opens the menu of the task listed at position with the row's own button. */
    private void openTaskMenu(int position) {
        laidOut(home.findViewById(ResIds.taskMenuRecyclerView)).getChildAt(position).findViewById(ResIds.btnMore).performClick();
    }

    /** Opens the station's details page with the home's settings button. */
    private SelveMexDetailsFragment openTheDetails() throws Exception {
        home.findViewById(ResIds.btnSetting).performClick();
        return shown(SelveMexDetailsFragment.class);
    }

    @Test
    public void aTasksMenuCancelsItsProcessingAndDeletesIt() throws Exception {
        openTaskMenu(1);
        choose(StringRes.selvemex_home_flight_task_cancel);
        shown(ConfirmDialogFragment.class).okButton.performClick();
        await(() -> home.flightTaskAdapter.getItemCount() == 2 && task(1).lineCount == 3);

        openTaskMenu(1);
        choose(StringRes.selvemex_common_delete);
        shown(ConfirmDialogFragment.class).okButton.performClick();
        await(() -> home.flightTaskAdapter.getItemCount() == 1);
        assertEquals("Emulator task 1", task(0).code);
    }

    @Test
    public void aFinishedTaskRestartsInTheDecodeModeChosen() throws Exception {
        assertEquals(4, task(0).lineCount);
        openTaskMenu(0);
        choose(StringRes.selvemex_home_flight_task_restart);
        choose(StringRes.selvemex_home_flight_task_decode_mode_normal);
        // waiting again, in the normal mode
        await(() -> task(0).lineCount == 0 && task(0).pointCount == 2);
    }

    @Test
    public void aTasksDownloadShowsItsTileAndDsmCounts() throws Exception {
        FlightTaskInfo flight = task(0);
        assertEquals(3, flight.pointCount); // a mountainous task: map tiles, then DSM tiles
        String user = MapSession.instance.userId;
        MapSession.instance.userId = "u1";
        MapSession.instance.offlineCache.init(app);
        byte[] tile = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        List<Long> tiles = TileDownloader.computeTileIndices(flight, 1, 17), dsm = DsmTileTask.computeTileIndices(flight, 17);
        for (long i : tiles) StandIn.SERVER.publishHdTile("u1", MapTileIndex.getZoom(i), MapTileIndex.getX(i), MapTileIndex.getY(i), tile);
        for (long i : dsm.subList(1, dsm.size())) StandIn.SERVER.publishDsmTile(17, MapTileIndex.getX(i), MapTileIndex.getY(i), tile);

        openTaskMenu(0);
        choose(StringRes.selvemex_donwload);
        TileDownloadDialog dialog = shown(TileDownloadDialog.class);
        dialog.zoomMax = 17; // the whole task area in few tiles
        dialog.dsmZoom = 17;
        dialog.findDialogView(ResIds.btn_start).performClick();
        Button done = (Button) dialog.findDialogView(ResIds.btn_cancel);
        await(() -> home.getString(StringRes.selvemex_tile_download_completed).equals(done.getText().toString()));

        // each row counts its own tiles: every map tile saved; all DSM tiles but the one the cloud lacks
        String success = home.getString(StringRes.selvemex_tile_download_success), fail = home.getString(StringRes.selvemex_tile_download_fail);
        String tileSummary = ((TextView) dialog.findDialogView(ResIds.tv_download_tile_summary)).getText().toString();
        assertTrue(tileSummary, tileSummary.endsWith(tiles.size() + "/" + tiles.size() + ", " + success + ": " + tiles.size() + ", " + fail + ":0"));
        String dsmSummary = ((TextView) dialog.findDialogView(ResIds.tv_download_dsm_summary)).getText().toString();
        assertTrue(dsmSummary, dsmSummary.endsWith(dsm.size() + "/" + dsm.size() + ", " + success + ": " + (dsm.size() - 1) + ", " + fail + ":1"));
        assertTrue(new SqlTileWriter().exists(new LocalTileSource(), tiles.get(tiles.size() - 1)));
        MapSession.instance.userId = user;
    }

    @Test
    public void aRouteThatDoesNotEndWhereItStartsGetsTheTilesOfItsArea() throws Exception {
        FlightTaskInfo open = new FlightTaskInfo(), closed = new FlightTaskInfo();
        for (double[] p : new double[][] {{30.0, 120.0}, {30.0, 120.001}, {30.001, 120.001}, {30.001, 120.0}}) {
            open.waypoints.add(new LatLng(p[0], p[1]));
            closed.waypoints.add(new LatLng(p[0], p[1]));
        }
        closed.waypoints.add(new LatLng(30.0, 120.0));
        assertEquals(DsmTileTask.computeTileIndices(closed, 17), DsmTileTask.computeTileIndices(open, 17));
        assertEquals(TileDownloader.computeTileIndices(closed, 1, 17), TileDownloader.computeTileIndices(open, 1, 17));
    }

    @Test
    public void theDetailsCameraRowUpdatesTheStationsCameraConfiguration() throws Exception {
        StandIn.SERVER.publishCameraConfig(2, "v2", "[{\"id\":\"c1\",\"cameraMode\":\"RGB\",\"handleMode\":1,"
                + "\"parameter\":{\"cameraParameterName\":\"RGB 35mm\",\"focalLengthmm\":35.0,\"pixelSize\":0.0045}}]");
        SelveMexDetailsFragment page = openTheDetails();
        TextSaoItem camera = (TextSaoItem) page.findCachedView(ResIds.cameraConfigurationView);
        await(() -> "v1".equals(camera.getText().toString()));
        camera.findViewById(ViewIds.ctn_item).performClick();
        // a newer configuration than the station's: the update is offered, and its yes sends it to the station
        shown(YesNoDialog.class).requireView().findViewById(ViewIds.btn_yes).performClick();
        await(() -> DeviceDataRepo.instance.getSelvemexStatusData().getDeviceInfo().getCameraParasVer() == 2);
        await(() -> "v2".equals(camera.getText().toString()));
    }

    @Test
    public void theDetailsWifiRowJoinsTheStationToANetwork() throws Exception {
        SelveMexDetailsFragment page = openTheDetails();
        page.findCachedView(ResIds.wifiView).findViewById(ViewIds.ctn_item).performClick();
        SelveMexWirelessDialogFragment networks = shown(SelveMexWirelessDialogFragment.class);
        await(() -> networks.getWifiAdapter().getItemCount() == 1);
        laidOut(networks.requireView().findViewById(ResIds.selvemex_rcv_wireless)).getChildAt(0).performClick();
        ConnectWifiDialog password = shown(ConnectWifiDialog.class);
        ((EditText) password.requireView().findViewById(ResIds.selvemex_et_connect_selvemex_wifi_password)).setText("secret12");
        password.requireView().findViewById(ResIds.selvemex_tv_connect_wifi_connect).performClick();
        await(() -> "EmulatorAP".equals(((TextSaoItem) page.findCachedView(ResIds.wifiView)).getText().toString()));
    }

    @Test
    public void aTaskListThatNoStationAcknowledgesFailsWithThatFailure() throws Exception {
        MutableLiveData<RequestResult<List<FlightTaskInfo>>> loaded = new MutableLiveData<>();
        Ipv4Address client = DeviceStatusSync.client;
        DeviceStatusSync.client = new Ipv4Address(new SocketConfig("10.0.4.99").getPayload()); // no device there
        try {
            new Thread(new FlightTaskListLoader(loaded, -1, SelveMexSessionProxy.INSTANCE.getProtocol())).start();
            await(() -> loaded.getValue() != null && loaded.getValue().state == RequestState.FAIL);
        } finally {
            DeviceStatusSync.client = client;
        }
        // the unacknowledged send, not the wait for a reply that can no longer come
        assertEquals("request fail", loaded.getValue().throwable.getMessage());
    }

    @Test
    public void theRcWidgetOpensTheControllersDetails() throws Exception {
        // the home reads the controller's modules over the station's session: an ACS2 controller
        await(() -> DeviceDataRepo.instance.getRc().getVersionCategory() == 21);
        await(() -> home.findViewById(ResIds.btnRcState).hasOnClickListeners());
        home.findViewById(ResIds.btnRcState).performClick();
        RCDetailACS2Fragment page = shown(RCDetailACS2Fragment.class);
        TextSaoItem type = page.requireView().findViewById(ViewIds.tv_device_type);
        assertEquals(home.getString(StringIds.xdk_rc_device_type_acs2), type.getText().toString());
    }
}
