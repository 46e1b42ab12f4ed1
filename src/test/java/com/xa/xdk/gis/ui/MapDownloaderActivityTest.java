package com.xa.xdk.gis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.login.LoginManager;
import app.map.core.MapSession;
import app.survey.db.GisSurveyTaskData;
import app.tilesource.LocalTileSource;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.OkMessageDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.app.agri.R;
import com.ralranix.cloud.Cloud;
import com.sun.net.httpserver.HttpServer;
import com.xa.xdk.gis.db.GisSurveyTaskManager;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.util.MapTileIndex;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/**
 * The map layer panel's download entry (route /xdk/map/downloader) opens the map downloader; the HD tiles of the chosen survey
 * task come from the tile service (a server on 127.0.0.1 that the test starts), each request signed
 * with the user's key, into the local HD tile cache.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDownloaderActivityTest {

    @Test
    public void downloadsTheChosenTasksHdTilesIntoTheLocalCache() throws Exception {
        List<String> queries = Collections.synchronizedList(new ArrayList<>());
        byte[] tile = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data/hmapV2/private/u1/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, tile.length);
            exchange.getResponseBody().write(tile);
            exchange.close();
        });
        server.start();
        String setting = System.getProperty(Cloud.URL_SETTING), token = LoginManager.INSTANCE.user.accessToken;
        System.setProperty(Cloud.URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            Application app = ApplicationProvider.getApplicationContext();
            MapSession.instance.userId = "u1";
            MapSession.instance.offlineCache.init(app); // as the operation home does on resume
            LoginManager.INSTANCE.user.accessToken = "k1";
            GisSurveyTaskManager manager = new GisSurveyTaskManager(app, "u1");
            manager.getDatabase().taskDao().insert(Collections.singletonList(new GisSurveyTaskData("1", "T1", 121.0, 31.0,
                    0L, "field road", 0L, 2.0, "POLYGON((121 31,121.0003 31,121.0003 31.0003,121 31.0003,121 31))", "", 1, 1, "",
                    "DOM,DSM", "")));
            GisSurveyTaskManager.Companion.setInstance(manager);

            ARouter.getInstance().build("/xdk/map/downloader").navigation(app); // the map layer panel's download entry
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(MapDownloaderActivity.class.getName(), intent.getComponent().getClassName());

            MapDownloaderActivity activity = Robolectric.buildActivity(MapDownloaderActivity.class, intent).setup().get();
            RecyclerView rows = activity.findViewById(R.id.rv_list);
            StandIn.idleUntil(() -> rows.getChildCount() > 0);
            tap(rows, rows.getChildAt(0));
            activity.findViewById(R.id.btn_download).performClick();
            StandIn.idleUntil(() -> activity.findViewById(R.id.item_download_hd) != null
                    && activity.findViewById(R.id.item_download_hd).findViewById(R.id.btn_button).isEnabled());
            activity.findViewById(R.id.item_download_hd).findViewById(R.id.btn_button).performClick();
            StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("OkMessageDialog") != null);

            OkMessageDialog result = (OkMessageDialog) activity.getSupportFragmentManager().findFragmentByTag("OkMessageDialog");
            assertEquals(DialogFactory.SUCCESS_ICON, result.iconResId);
            assertTrue(queries.size() > 20);
            // timestamp, noise and key, joined, give the signature
            String q = queries.get(0);
            String timestamp = q.replaceAll(".*timestamp=(\\d+).*", "$1"), noise = q.replaceAll(".*noise=(\\d+).*", "$1");
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((timestamp + noise + "k1").getBytes(StandardCharsets.UTF_8));
            assertTrue(q.endsWith("&signature=" + String.format("%040x", new BigInteger(1, sha1))));
            long index = MapTileIndex.getTileIndex(20, 876726, 429235);
            assertTrue(new SqlTileWriter().exists(new LocalTileSource(), index));
        } finally {
            if (setting == null) System.clearProperty(Cloud.URL_SETTING); else System.setProperty(Cloud.URL_SETTING, setting);
            LoginManager.INSTANCE.user.accessToken = token;
            server.stop(0);
        }
    }

    /** With no task stored, the page reads the user's survey tasks from the cloud (list, then each task) and lists them. */
    @Test
    public void listsTheUsersSurveyTasksFromTheCloud() throws Exception {
        StandIn.start();
        StandIn.SERVER.publishSurveyTask("u-survey", "East orchard", "POLYGON((121 31,121.0003 31,121.0003 31.0003,121 31.0003,121 31))", 2.0, 1700000000L);
        GisSurveyTaskManager before = GisSurveyTaskManager.Companion.getInstance();
        GisSurveyTaskManager manager = new GisSurveyTaskManager(ApplicationProvider.getApplicationContext(), "u-survey");
        GisSurveyTaskManager.Companion.setInstance(manager);
        try {
            MapDownloaderActivity activity = Robolectric.buildActivity(MapDownloaderActivity.class).setup().get();
            RecyclerView rows = activity.findViewById(R.id.rv_list);
            StandIn.idleUntil(() -> rows.getChildCount() > 0);
            assertEquals("East orchard", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            GisSurveyTaskData stored = manager.getDatabase().taskDao().loadTasks().get(0);
            assertEquals(121.00015, stored.locationX, 1e-4); // the task's centre
            assertEquals("DOM,DSM", stored.dataResultType);
        } finally {
            GisSurveyTaskManager.Companion.setInstance(before);
        }
    }

    private static void tap(RecyclerView rows, View row) {
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}

