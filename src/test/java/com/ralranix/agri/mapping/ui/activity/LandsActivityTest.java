package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.cluster.SimpleClusterItem;
import app.cluster.render.ClusterMarker;
import app.land.model.MapLocation;
import app.login.LoginManager;
import app.mapping.MappingRepository;

import com.ralranix.agri.mapping.database.entity.LandV5Data;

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
