package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.cluster.SimpleClusterItem;
import app.cluster.render.ClusterMarker;
import app.land.model.MapLocation;
import app.login.LoginManager;
import app.mapping.bounds.LandDetailsDialog;
import app.mapping.bounds.MenuDialog;
import app.mapping.MappingRepository;

import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.xaircraft.support.geo.LatLng;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * The lands screen (route /mapping/lands) lists the logged-in user's stored lands and counts them
 * by type, with a marker on the map for each.
 */
@RunWith(RobolectricTestRunner.class)
public class LandsActivityTest {

    @Test
    public void listsTheUsersStoredLands() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-lands";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandV5Data land = new LandV5Data();
        land.setFieldGuid("land-east");
        land.setName("East field");
        land.setType(1);
        land.setCenterLat(30.0);
        land.setCenterLng(120.0);
        land.setCreateAt(1L);
        land.setUpdateAt(System.currentTimeMillis());
        store(land);

        LandsActivity activity = Robolectric.buildActivity(LandsActivity.class).setup().get();
        // the counts are read 200 ms after the screen resumes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.idleUntil(() -> activity.landsAdapter.getItemCount() == 1
                && "1".equals(activity.landCountTv.getText().toString())
                && activity.clusterManager.markerManager.markers.size() == 1);

        assertEquals(1, activity.landsAdapter.getItemCount());
        assertEquals("1", activity.landCountTv.getText().toString());
        assertEquals("1", activity.standerLandCountTv.getText().toString());
        ClusterMarker<SimpleClusterItem> marker = activity.clusterManager.markerManager.markers.keySet().iterator().next();
        assertEquals("land-east", ((MapLocation) marker.getData()).label);
    }

    /** After a move of the map the lands in view show; a tap on one opens its sheet, whose "more" opens the land menu. */
    @Test
    public void landsInViewShowAfterAMoveAndATapOpensTheSheet() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-lands-move";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandV5Data land = new LandV5Data();
        land.setFieldGuid("land-south");
        land.setName("South field");
        land.setType(1);
        land.setCenterLat(30.0);
        land.setCenterLng(120.0);
        land.setCreateAt(1L);
        land.setUpdateAt(System.currentTimeMillis());
        store(land);
        LandsActivity activity = Robolectric.buildActivity(LandsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.idleUntil(() -> activity.landsAdapter.getItemCount() == 1);

        activity.map.getZoomController().moveTo(new LatLng(30.0, 120.0));
        activity.updateClusterOnZoomOut(); // what the map's scroll handler calls
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        StandIn.idleUntil(() -> activity.multiLandOverlay.lands != null && activity.multiLandOverlay.lands.size() == 1);
        assertEquals("land-south", activity.multiLandOverlay.lands.get(0).code);

        activity.multiLandOverlay.listener.onLandClick(activity.multiLandOverlay.lands.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        LandDetailsDialog sheet = (LandDetailsDialog) activity.getSupportFragmentManager().findFragmentByTag("LandDetailsDialog");
        assertNotNull(sheet);
        sheet.listener.onMoreClick(activity.multiLandOverlay.lands.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        MenuDialog menu = (MenuDialog) activity.getSupportFragmentManager().findFragmentByTag("custom land");
        assertEquals(7, menu.menuItems.size());
    }

    /** Saves the land in the land store, off the main thread as the screens do. */
    static void store(LandV5Data land) throws InterruptedException {
        boolean[] saved = new boolean[1];
        MappingRepository.serverRegistry.cache.diskIO.execute(() -> {
            MappingRepository.serverRegistry.repository.save(land);
            saved[0] = true;
        });
        StandIn.idleUntil(() -> saved[0]);
    }
}
