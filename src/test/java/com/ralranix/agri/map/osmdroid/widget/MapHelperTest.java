package com.ralranix.agri.map.osmdroid.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.map.adapter.MapWidget;
import app.map.core.MapSession;
import app.map.tool.ToolDialog;
import app.map.tool.ToolHandle;
import app.tilesource.SatelliteTileSource;

import com.ralranix.agri.map.osmdroid.SimpleMapViewer;
import com.ralranix.app.agri.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.overlay.TilesOverlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The map view's layer button opens the layer dialog; a tap on a tile layer puts it on the map and
 * saves the choice, and the no-fly switch shows the no-fly layer.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {

    @Test
    public void layerButtonSwitchesTheTileLayerAndTheNoFlyLayer() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MapSession.instance.userId = "u1";
        SimpleMapViewer viewer = new SimpleMapViewer(activity);
        activity.setContentView(viewer);
        MapWidget map = viewer.getMap();
        viewer.findViewById(R.id.btn_layer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ToolDialog dialog = (ToolDialog) activity.getSupportFragmentManager().findFragmentByTag("MapThingDialog");
        RecyclerView layers = dialog.requireView().findViewById(R.id.recycler_view_map_layer);

        layers.findViewHolderForAdapterPosition(1).itemView.performClick();
        TilesOverlay hd = (TilesOverlay) map.getOverlayManager().getTileOverlay("HD_TILES_OVERLAY");
        Field provider = TilesOverlay.class.getDeclaredField("mTileProvider");
        provider.setAccessible(true);
        String url = ((OnlineTileSourceBase) ((MapTileProviderBase) provider.get(hd)).getTileSource())
                .getTileURLString(MapTileIndex.getTileIndex(18, 3, 5));
        assertTrue(url, url.endsWith("/data/hmapV2/private/u1/18/3/5"));
        assertEquals(2, activity.getSharedPreferences("map", 0).getInt("tile", 0));

        shadowOf(Looper.getMainLooper()).idle();
        layers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(map.getOverlayManager().getTileOverlay("HD_TILES_OVERLAY"));
        assertTrue(map.mapView.getTileProvider().getTileSource() instanceof SatelliteTileSource);
        assertEquals(1, activity.getSharedPreferences("map", 0).getInt("tile", 0));

        boolean[] noFlyVisible = new boolean[1];
        viewer.getHelper().setNoFlyOverlay(new ToolHandle() {
            @Override
            public void setVisible(boolean visible) {
                noFlyVisible[0] = visible;
            }

            @Override
            public void refresh() {
            }
        });
        dialog.requireView().findViewById(R.id.switch_no_fly).findViewById(R.id.cb_switch).performClick();
        assertTrue(noFlyVisible[0]);
    }

    @Test
    public void scrollingTheShownMapRefreshesTheNoFlyLayer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SimpleMapViewer viewer = new SimpleMapViewer(activity);
        activity.setContentView(viewer);
        int[] refreshes = new int[1];
        viewer.getHelper().setNoFlyOverlay(new ToolHandle() {
            @Override
            public void setVisible(boolean visible) {
            }

            @Override
            public void refresh() {
                refreshes[0]++;
            }
        });
        viewer.getHelper().restoreMapState();
        shadowOf(Looper.getMainLooper()).idle();

        viewer.getMap().mapView.scrollBy(40, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, refreshes[0]);
    }
}
