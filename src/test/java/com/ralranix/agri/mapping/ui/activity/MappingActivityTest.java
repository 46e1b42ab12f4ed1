package com.ralranix.agri.mapping.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.geo.LandConverter;
import app.land.model.LandDetail;
import app.land.session.RtkListenerHub;
import app.location.AMapLocationProvider;
import app.login.LoginManager;
import app.map.overlay4.SurveyLandOverlay;
import app.mapping.MappingRepository;

import com.ralranix.agri.mapping.R;
import com.ralranix.agri.mapping.model.RecordPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.StandIn;

/**
 * The survey editor (route /mapping/land/edit, the land list's edit action) opens a stored land by
 * its guid and draws its boundary on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MappingActivityTest {

    private static RecordPoint point(double lat, double lng) {
        RecordPoint p = new RecordPoint();
        p.setLatitude(lat);
        p.setLongitude(lng);
        return p;
    }

    private static String title(MappingActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.mapping_tv_mapping_title)).getText().toString();
    }

    @Test
    public void opensAStoredLandAndShowsItsBoundary() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-edit";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandDetail land = new LandDetail("land-west");
        land.setDescription("West field");
        LandDetail.Segment bound = new LandDetail.Segment();
        bound.recordPoints.add(point(30.0, 120.0));
        bound.recordPoints.add(point(30.001, 120.0));
        bound.recordPoints.add(point(30.001, 120.001));
        land.segments.add(bound);
        LandsActivityTest.store(LandConverter.toLandV5Data(land));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MappingActivity.class)
                .putExtra("land_edit_type", 1)
                .putExtra("land_guid", "land-west")
                .putExtra("lat", 30.0)
                .putExtra("lng", 120.0);
        ActivityController<MappingActivity> controller = Robolectric.buildActivity(MappingActivity.class, intent).setup();
        MappingActivity activity = controller.get();
        StandIn.idleUntil(() -> activity.getLandManager() != null);
        SurveyLandOverlay overlay = activity.getMap().getOverlayManager()
                .getOverlay(SurveyLandOverlay.class.getSimpleName());
        StandIn.idleUntil(() -> overlay.landData != null);

        assertNotNull(overlay.landData);
        assertEquals(3, overlay.landData.segments.get(0).recordPoints.size());
        assertEquals(30.001, overlay.landData.segments.get(0).recordPoints.get(1).getLatitude(), 1e-9);
        StandIn.idleUntil(() -> "West field".equals(title(activity)));
        assertEquals("West field", title(activity));
        // leaving the editor closes the rover link that it opened on resume
        RtkListenerHub hub = RtkListenerHub.instance;
        StandIn.idleUntil(() -> hub.session != null && hub.session.isReady());
        close(controller);
        assertFalse(hub.session.isReady());
    }

    @Test
    public void pausingTheEditorDropsItsLocationListener() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-edit";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
        LandsActivityTest.store(LandConverter.toLandV5Data(new LandDetail("land-east")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MappingActivity.class)
                .putExtra("land_edit_type", 1)
                .putExtra("land_guid", "land-east");
        ActivityController<MappingActivity> controller = Robolectric.buildActivity(MappingActivity.class, intent).setup();
        AMapLocationProvider locations = (AMapLocationProvider) MappingRepository.serverRegistry.database;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(locations.listeners.contains(controller.get()));

        controller.pause();
        assertFalse(locations.listeners.contains(controller.get()));
        controller.resume().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(locations.listeners.contains(controller.get()));
        controller.resume();
        close(controller);
    }

    /**
     * Leaves the editor: its pause closes the rover link and cancels the link's watchdog. The cancel
     * reaches the watchdog's sleeping thread through the main looper; unrun, the watchdog wakes and
     * opens the closed link again (the emulator's port, when a test lent the hub its session).
     */
    static void close(ActivityController<MappingActivity> controller) throws InterruptedException {
        RtkListenerHub hub = RtkListenerHub.instance;
        controller.pause().stop().destroy();
        StandIn.idleUntil(() -> (hub.session == null || !hub.session.isReady())
                && (hub.task == null || hub.task.getDisposable() == null || hub.task.getDisposable().isDisposed()));
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
