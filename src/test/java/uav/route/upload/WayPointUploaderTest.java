package uav.route.upload;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.protocol.network.SocketConfig;
import app.route.upload.ProgressMessageEvent;
import app.route.upload.UploadContext;
import app.session.core.Session;
import app.uav.model.Uav;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.SetRouteConfigData;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A route's way points go to the emulated XP2020 one by one, each read back and checked against
// what was sent; the aircraft then holds the route as sent.
@RunWith(RobolectricTestRunner.class)
public class WayPointUploaderTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
    }

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void routeIsStoredOnTheAircraftAsSent() throws Exception {
        StandardRoute route = new StandardRoute();
        for (int i = 0; i < 4; i++) {
            WayPoint point = new WayPoint();
            point.setLatitude(22.5 + i * 1e-4);
            point.setLongitude(113.9 - i * 1e-4);
            point.setHeight(3.5 + i);
            point.setSpeed(4.5);
            point.setType(1);
            point.setHeadType(i % 2);
            point.setHeightType(1);
            route.getWayPoints().add(point);
        }
        RouteProject project = new RouteProject();
        project.setUav(new Uav());
        project.setRoute(route);
        Session session = sessions.getCurrentTask();
        SetRouteConfigData config = new SetRouteConfigData();
        config.waypointNumber = 4;
        assertEquals(Boolean.TRUE, session.newRequest(CommandManager.INSTANCE.getFcCommand().setRouteConfig(config))
                .target(XP2020).timeout(500).retry(3).execute().getResult());
        UploadContext context = new UploadContext(session, XP2020, project);
        List<ProgressMessageEvent> progress = new ArrayList<>();
        context.listener = event -> progress.add((ProgressMessageEvent) event);

        WayPointUploader uploader = new WayPointUploader();
        uploader.uploadRoute(context);

        assertEquals(4, progress.size());
        assertEquals("4 / 4", progress.get(3).summary);
        for (int i = 0; i < 4; i++) {
            WayPoint stored = uploader.fetchWayPoint(session, XP2020, i);
            assertEquals(22.5 + i * 1e-4, stored.getLatitude(), 1e-7);
            assertEquals(113.9 - i * 1e-4, stored.getLongitude(), 1e-7);
            assertEquals(3.5 + i, stored.getHeight(), 1e-9);
            assertEquals(i % 2, stored.getHeadType());
        }
    }

    @Test
    public void routeFlownAtASpeedBetweenTenthsIsStored() throws Exception {
        StandardRoute route = new StandardRoute();
        WayPoint point = new WayPoint();
        point.setLatitude(22.5);
        point.setLongitude(113.9);
        point.setHeight(3.5);
        point.setSpeed(4.25); // the aircraft keeps speeds in tenths
        point.setType(1);
        point.setHeightType(1);
        route.getWayPoints().add(point);
        RouteProject project = new RouteProject();
        project.setUav(new Uav());
        project.setRoute(route);
        Session session = sessions.getCurrentTask();
        SetRouteConfigData config = new SetRouteConfigData();
        config.waypointNumber = 1;
        assertEquals(Boolean.TRUE, session.newRequest(CommandManager.INSTANCE.getFcCommand().setRouteConfig(config))
                .target(XP2020).timeout(500).retry(3).execute().getResult());
        UploadContext context = new UploadContext(session, XP2020, project);

        WayPointUploader uploader = new WayPointUploader();
        uploader.uploadRoute(context);

        assertEquals(4.2, uploader.fetchWayPoint(session, XP2020, 0).getSpeed(), 1e-9);
    }
}
