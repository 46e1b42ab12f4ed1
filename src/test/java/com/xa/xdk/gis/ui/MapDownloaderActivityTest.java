package com.xa.xdk.gis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.config3.ConfigStore;
import app.download.DownloadConfig;
import app.login.LoginManager;
import app.tilesource.LocalTileSource;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.OkMessageDialog;

import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.ralranix.app.agri.R;
import com.xa.kit.widget.item.ButtonSaoItem;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/**
 * The home's layer panel opens the map downloader, which lists the user's survey tasks from the cloud; the HD
 * tiles of a chosen task go into the local tile cache that the map's local layer reads, its DSM tiles into the DSM cache.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDownloaderActivityTest {
    private static final String[] EXTENTS = {"POLYGON((121 31,121.0003 31,121.0003 31.0003,121 31.0003,121 31))",
            "POLYGON((113.2 23.1,113.2004 23.1,113.2004 23.1002,113.2 23.1))"};

    @Test
    public void downloadsTheHdAndDsmTilesOfACloudTaskFromTheHome() throws Exception {
        ActivityController<OperationHomeActivity> home = OperationModulesTest.loginAndOpenHome();
        try {
            Application app = ApplicationProvider.getApplicationContext();
            String user = LoginManager.INSTANCE.user.guid;
            byte[] tile = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
            TileSystem tiles = MapView.getTileSystem();
            for (int i = 0; i < EXTENTS.length; i++) { // the tasks and their tiles over each one's box
                StandIn.SERVER.publishSurveyTask(user, "Orchard " + i, EXTENTS[i], 2.0, 1700049600L);
                double west = i == 0 ? 121 : 113.2, south = i == 0 ? 31 : 23.1;
                for (int z = 1; z <= 22; z++) {
                    for (int x = tiles.getTileXFromLongitude(west, z); x <= tiles.getTileXFromLongitude(west + 0.0004, z); x++) {
                        for (int y = tiles.getTileYFromLatitude(south + 0.0003, z); y <= tiles.getTileYFromLatitude(south, z); y++) {
                            StandIn.SERVER.publishHdTile(user, z, x, y, tile);
                            if (z == DownloadConfig.downloadZoom) StandIn.SERVER.publishDsmTile(z, x, y, tile);
                        }
                    }
                }
            }
            OperationHomeActivity activity = home.get();
            // ARouter keeps the application of the first test that initialised it: point it at this one
            Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            router.setAccessible(true);
            router.set(null, app);
            click(activity.findViewById(R.id.rover_ib_home_map_widgets).findViewById(R.id.btn_layer));
            await(() -> activity.getSupportFragmentManager().findFragmentByTag("MapThingDialog") != null);
            shadowOf(app).clearNextStartedActivities();
            click(activity.getSupportFragmentManager().findFragmentByTag("MapThingDialog").requireView()
                    .findViewById(R.id.item_map_download).findViewById(R.id.ctn_item));
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(MapDownloaderActivity.class.getName(), intent.getComponent().getClassName());
            home.pause();

            MapDownloaderActivity page = Robolectric.buildActivity(MapDownloaderActivity.class, intent).setup().get();
            RecyclerView rows = page.findViewById(R.id.rv_list);
            await(() -> rows.getChildCount() == 2); // the page's own refresh, the local list being empty
            assertFalse(page.findViewById(R.id.btn_download).isEnabled());
            assertEquals("Orchard 1", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
            tap(rows, rows.getChildAt(1));
            await(() -> page.findViewById(R.id.btn_download).isEnabled());
            click(page.findViewById(R.id.btn_download));
            for (int item : new int[] {R.id.item_download_hd, R.id.item_download_dsm}) {
                // the task's estimate enables its button
                await(() -> page.findViewById(item) != null && page.findViewById(item).findViewById(R.id.btn_button).isEnabled());
                int count = Integer.parseInt(((ButtonSaoItem) page.findViewById(item)).getDescription().toString().replaceAll("\\D", ""));
                assertTrue(count > 0); // the panel's estimate of the task's tiles
                click(page.findViewById(item).findViewById(R.id.btn_button));
                FragmentManager dialogs = page.getSupportFragmentManager();
                await(() -> dialogs.findFragmentByTag("OkMessageDialog") != null);
                OkMessageDialog result = (OkMessageDialog) dialogs.findFragmentByTag("OkMessageDialog");
                assertEquals(DialogFactory.SUCCESS_ICON, result.iconResId);
                assertEquals(page.getString(R.string.xdk_gis_map_download_result_f, count),
                        ((TextView) result.requireView().findViewById(R.id.tv_message)).getText().toString());
                click(result.requireView().findViewById(R.id.btn_ok));
                await(() -> dialogs.findFragmentByTag("OkMessageDialog") == null);
            }
            // a tile inside the task at the finest HD zoom in the map's local tile cache, and at the DSM zoom in the DSM cache
            int z = DownloadConfig.downloadZoom, x = tiles.getTileXFromLongitude(113.2001, z), y = tiles.getTileYFromLatitude(23.1001, z);
            assertTrue(new SqlTileWriter().exists(new LocalTileSource(), MapTileIndex.getTileIndex(22,
                    tiles.getTileXFromLongitude(113.2001, 22), tiles.getTileYFromLatitude(23.1001, 22))));
            assertTrue(new File(DownloadConfig.cacheDir, "data/" + z + "/" + x + "/" + y + ".dsm").length() > 0);
        } finally {
            OperationHomeActivityTest.close(home);
            LoginManager.INSTANCE.user.accessToken = ""; // a later first run starts logged out
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        StandIn.idleUntil(condition);
        assertTrue(condition.getAsBoolean());
    }

    // taps the view as a user can: only while it is shown and enabled
    private static void click(View view) {
        assertTrue(view.isShown());
        assertTrue(view.isEnabled());
        view.performClick();
    }

    private static void tap(RecyclerView rows, View row) {
        assertTrue(row.isShown());
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
