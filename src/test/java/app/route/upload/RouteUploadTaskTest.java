package app.route.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.db.dao.RouteDaoImpl;
import app.field.FieldData;
import app.geo.coordinates.manager.ConfigManager;
import app.protocol.network.SocketConfig;
import app.route.dao.RouteRecordDao;
import app.session.core.Session;
import app.uav.model.Uav;

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uav.route.upload.WayPointUploader;

// A route uploads to the emulated XP2020 as the route guard runs it: stored first with its
// flight record, then its options and way points go to the aircraft, which holds them as sent.
@RunWith(RobolectricTestRunner.class)
public class RouteUploadTaskTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        // as the UAV module's handler does at the application's start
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
    public void routeUploadsToTheAircraftAndIsStoredWithItsRecord() throws Exception {
        StandardRoute route = new StandardRoute();
        route.setLandUid("land-1");
        for (int i = 0; i < 3; i++) {
            WayPoint point = new WayPoint();
            point.setLatitude(22.5 + i * 1e-4);
            point.setLongitude(113.9);
            point.setHeight(3 + i);
            point.setSpeed(5);
            point.setType(1);
            route.getWayPoints().add(point);
        }
        StandardRoute.Option option = new StandardRoute.Option();
        option.sprayEnabled = false;
        route.setOption(option);
        RouteProject project = new RouteProject();
        project.setUav(new Uav());
        project.setOption(option);
        project.getLands().add(new FieldData());
        project.setRoute(route);
        Session session = sessions.getCurrentTask();
        RouteUploadTask task = new RouteUploadTask(new UploadContext(session, XP2020, project));
        task.setSkipStartWarning(true);
        Object[] outcome = {null};
        task.resultCallback = result -> outcome[0] = result;
        task.errorCallback = error -> outcome[0] = error;
        task.start();
        AppEmulatorManagerTest.await(() -> outcome[0] != null);

        assertEquals(Boolean.TRUE, outcome[0]);
        for (int i = 0; i < 3; i++) {
            WayPoint stored = new WayPointUploader().fetchWayPoint(session, XP2020, i);
            assertEquals(22.5 + i * 1e-4, stored.getLatitude(), 1e-7);
            assertEquals(3 + i, stored.getHeight(), 1e-9);
        }
        RouteDaoImpl routes = (RouteDaoImpl) PrivateDB.DbFactory.requireInstance().landDao();
        assertEquals(1, routes.getOneByLandUid("land-1").getStatus());
        assertNotNull(((RouteRecordDao) RouteRecordDatabase.instance.routeRecordLogDao()).findByRouteGuid(route.getGuid()));
    }
}
