package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import app.cluster.SimpleClusterItem;
import app.config3.ConfigStore;
import app.cluster.render.ClusterMarker;
import app.land.model.MapLocation;
import app.login.LoginManager;
import app.mapping.bounds.LandDetailsDialog;
import app.mapping.bounds.MenuDialog;
import app.mapping.MappingRepository;
import app.mapping.ui.dialog.LandListDialogFragment;
import app.navigation.registry.NavigationRegistry;

import com.ralranix.agri.mapping.database.entity.LandV5Data;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.ralranix.app.agri.R;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;

import java.lang.reflect.Field;
import java.time.Duration;

import mapping.overlay.osm.LandMarkerOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    /** The user's land in the cloud: from the home's side panel (地块), the lands screen syncs it at its opening and shows its marker; a tap on the marker lists the land, its outline included. */
    @Test
    public void aSyncedLandsMarkerListsItsLandWhenTapped() throws Exception {
        ActivityController<OperationHomeActivity> home = OperationModulesTest.loginAndOpenHome();
        Application app = RuntimeEnvironment.getApplication();
        Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        router.setAccessible(true);
        router.set(null, app); // the router starts this test's screens
        try {
            String guid = "land-" + LoginManager.INSTANCE.user.guid;
            LandBean bean = new LandBean(); // the user's land, as another device uploaded it
            bean.setGuid(guid);
            bean.setName("Marker field");
            bean.setType(1);
            LandBean.BoundBean bound = new LandBean.BoundBean();
            for (double[] corner : new double[][] {{29.999, 119.999}, {29.999, 120.001}, {30.001, 120.001}, {30.001, 119.999}}) {
                LandBean.PointBean point = new LandBean.PointBean();
                point.setLat(corner[0]);
                point.setLng(corner[1]);
                bound.getPoints().add(point);
            }
            bean.getBounds().add(bound);
            Cloud.Companion.createWorkspaceService().saveLand(LoginManager.INSTANCE.user.accessToken, bean).execute();
            RadioGroup entries = home.get().findViewById(R.id.navigation_rg_module);
            entries.findViewById(NavigationRegistry.primaryItems.get("地块").itemId).performClick();
            StandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            home.pause();
            LandsActivity lands = Robolectric.buildActivity(LandsActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            StandIn.idleUntil(() -> lands.selectedLandBeans.isEmpty() && lands.clusterManager.markerManager.markers.size() == 1);
            assertTrue(lands.selectedLandBeans.isEmpty()); // the sync reported its end
            LandMarkerOverlay marker = (LandMarkerOverlay) lands.clusterManager.markerManager.markers.keySet().iterator().next();
            lands.map.getZoomController().moveTo(marker.position);
            shadowOf(Looper.getMainLooper()).idle();

            MapView map = (MapView) lands.map.getView();
            Point at = map.getProjection().toPixels(new GeoPoint(marker.position.getLatitude(), marker.position.getLongitude()), null);
            long now = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y, 0));
            StandIn.idleUntil(() -> lands.getSupportFragmentManager().findFragmentByTag("DIALOG") instanceof LandListDialogFragment);
            LandListDialogFragment list = (LandListDialogFragment) lands.getSupportFragmentManager().findFragmentByTag("DIALOG");
            assertEquals(1, list.getLands().size());
            assertEquals(guid, list.getLands().get(0).code);
            assertEquals(4, list.getLands().get(0).bean.getBounds().get(0).getPoints().size());
        } finally {
            OperationHomeActivityTest.close(home);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
            LoginManager.INSTANCE.user.accessToken = ""; // no later screen syncs this account's land
        }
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
