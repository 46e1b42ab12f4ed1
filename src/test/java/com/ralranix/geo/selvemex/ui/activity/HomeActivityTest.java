package com.ralranix.geo.selvemex.ui.activity;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConfirmDialogFragment;
import app.flight.task.FlightTaskInfo;
import app.flight.task.TaskItem;
import app.home.menu.HomeMenuListener;
import app.map.core.MapSession;
import app.protocol.network.SocketConfig;
import app.res.string.ResIds;
import app.res.string.StringRes;
import app.selvemex.dialog.TileDownloadDialog;
import app.tilesource.LocalTileSource;

import androidx.fragment.app.Fragment;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.cloud.Cloud;
import com.ralranix.geo.selvemex.device.SelveMexSessionProxy;
import com.sun.net.httpserver.HttpServer;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import com.xaircraft.support.geo.LatLng;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    @Before
    public void openTheHome() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        Intent intent = new Intent(app, HomeActivity.class)
                .putExtra("sn", "SM-EMU").putExtra("ip", new SocketConfig("10.0.4.7").getPayload());
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = controller.get();
        await(() -> home.flightTaskAdapter.getItemCount() == 2);
    }

    @After
    public void release() throws Exception {
        controller.pause().stop().destroy();
        SelveMexSessionProxy.INSTANCE.close();
        AppEmulatorManagerTest.release(app, sessions);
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

    @Test
    public void aTasksMenuCancelsItsProcessing() throws Exception {
        new HomeMenuListener(home, task(1))
                .onItemSelected(new TaskItem(0, home.getString(StringRes.selvemex_home_flight_task_cancel)));
        await(() -> home.getSupportFragmentManager().findFragmentByTag("DIALOG") != null);
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) home.getSupportFragmentManager().findFragmentByTag("DIALOG");
        confirm.listener.onButtonClick(confirm, 1);
        await(() -> home.flightTaskAdapter.getItemCount() == 2 && task(1).lineCount == 3);
    }

    @Test
    public void aTasksDownloadSavesItsHdTilesIntoTheLocalCache() throws Exception {
        byte[] tile = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data/hmapV2/private/u1/", exchange -> {
            exchange.sendResponseHeaders(200, tile.length);
            exchange.getResponseBody().write(tile);
            exchange.close();
        });
        server.start();
        String setting = System.getProperty(Cloud.URL_SETTING);
        System.setProperty(Cloud.URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            MapSession.instance.userId = "u1";
            MapSession.instance.offlineCache.init(app);
            FlightTaskInfo flight = task(0);
            flight.pointCount = 0; // map tiles only, no DSM phase
            flight.waypoints.clear();
            double[][] ring = {{31.0, 121.0}, {31.0, 121.0002}, {31.0002, 121.0002}, {31.0002, 121.0}, {31.0, 121.0}};
            for (double[] p : ring) flight.waypoints.add(new LatLng(p[0], p[1]));
            new HomeMenuListener(home, flight).onItemSelected(new TaskItem(0, home.getString(StringRes.selvemex_donwload)));
            TileDownloadDialog[] dialog = new TileDownloadDialog[1];
            await(() -> {
                for (Fragment f : home.getSupportFragmentManager().getFragments())
                    if (f instanceof TileDownloadDialog && f.getView() != null) dialog[0] = (TileDownloadDialog) f;
                return dialog[0] != null;
            });
            dialog[0].findDialogView(ResIds.btn_start).performClick();
            Button done = (Button) dialog[0].findDialogView(ResIds.btn_cancel);
            await(() -> home.getString(StringRes.selvemex_tile_download_completed).equals(done.getText().toString()));

            // every tile of the task's area counts as saved, and the station's map reads it from the local source
            String summary = ((TextView) dialog[0].findDialogView(ResIds.tv_download_tile_summary)).getText().toString();
            assertTrue(summary, summary.endsWith(home.getString(StringRes.selvemex_tile_download_fail) + ":0"));
            int x = MapView.getTileSystem().getTileXFromLongitude(121.0001, 22), y = MapView.getTileSystem().getTileYFromLatitude(31.0001, 22);
            assertTrue(new SqlTileWriter().exists(new LocalTileSource(), MapTileIndex.getTileIndex(22, x, y)));
        } finally {
            if (setting == null) System.clearProperty(Cloud.URL_SETTING); else System.setProperty(Cloud.URL_SETTING, setting);
            server.stop(0);
        }
    }
}
