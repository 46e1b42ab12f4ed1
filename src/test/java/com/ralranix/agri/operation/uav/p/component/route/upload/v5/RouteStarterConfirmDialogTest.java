package com.ralranix.agri.operation.uav.p.component.route.upload.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.field.FieldData;
import app.geo.coordinates.manager.ConfigManager;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.uav.model.Uav;

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.uav.p.R;
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uav.route.upload.WayPointUploader;
import uav.session.helper.SessionHelper;

// The planning panels' start dialog uploads the project's route to its aircraft (the emulated
// XP2020) when started, and tells the panel's listener once the aircraft holds it.
@RunWith(RobolectricTestRunner.class)
public class RouteStarterConfirmDialogTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        if (ConfigManager.instance == null) {
            ConfigManager.instance = new ConfigManager(app);
        }
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        RouteRecordDatabase.open(app, "User1");
    }

    @After
    public void release() throws Exception {
        RouteRecordDatabase.instance.close();
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void startUploadsTheRouteAndReportsSuccess() throws Exception {
        StandardRoute route = new StandardRoute();
        route.setLandUid("land-1");
        for (int i = 0; i < 2; i++) {
            WayPoint point = new WayPoint();
            point.setLatitude(22.5 + i * 1e-4);
            point.setLongitude(113.9);
            point.setHeight(3);
            point.setSpeed(5);
            point.setType(1);
            route.getWayPoints().add(point);
        }
        StandardRoute.Option option = new StandardRoute.Option();
        option.sprayEnabled = false;
        route.setOption(option);
        Uav uav = new Uav();
        uav.setHomePoint(XP2020);
        uav.getFlightMode().fixMode = 6; // a fixed GNSS position with its satellites, as the data looper reads them
        uav.getFlightMode().satelliteNumber = 21;
        RouteProject project = new RouteProject();
        project.setUav(uav);
        project.setOption(option);
        project.getLands().add(new FieldData());
        project.setRoute(route);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RouteStarterConfirmDialog dialog = new RouteStarterConfirmDialog();
        dialog.setProject(project);
        int[] outcome = {0};
        dialog.setUploadListener(new RouteStarterConfirmDialog.UploadListener() {
            @Override public void onCancel() { outcome[0] = -1; }
            @Override public void onSuccess() { outcome[0] = 1; }
        });
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200)); // the GNSS conditions hold for a second
        dialog.requireView().findViewById(R.id.btn_start).performClick();
        AppEmulatorManagerTest.await(() -> outcome[0] != 0);

        assertEquals(1, outcome[0]);
        assertTrue(RouteStarterConfirmDialog.getProgressFragment(dialog).isAdded());
        WayPoint stored = new WayPointUploader().fetchWayPoint(SessionHelper.currentSession(), XP2020, 1);
        assertEquals(22.5001, stored.getLatitude(), 1e-7);
    }

    @Test
    public void startWithNoLinkShowsWhyInTheDialog() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(XP2020);
        uav.getFlightMode().fixMode = 6;
        uav.getFlightMode().satelliteNumber = 21;
        RouteProject project = new RouteProject();
        project.setUav(uav);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RouteStarterConfirmDialog dialog = new RouteStarterConfirmDialog();
        dialog.setProject(project);
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // no link up yet: the session manager holds no session
        ModuleRegistry.INSTANCE.register("SessionManager", new SessionManager());
        View start = dialog.requireView().findViewById(R.id.btn_start);
        assertTrue(start.isShown() && start.isEnabled());
        try {
            start.performClick();
        } finally {
            ModuleRegistry.INSTANCE.register("SessionManager", sessions);
        }
        assertEquals("no session", ((TextView) dialog.requireView().findViewById(R.id.tv_check)).getText().toString());
    }
}
