package app.route.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.room.Room;

import app.data.contractland.ContractLandDao;
import app.common.ResUtils;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.res2.NoFly;
import app.syrario.ContractLandRepository;
import app.uav.model.Uav;
import app.uav.resource.StringResources;
import app.util.GsonHolder;

import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.agri.operation.manager.ContractManager;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.ralranix.cloud.agri.model.LandBean;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Planning a route over a stored land of a contract: the checks pass for an aircraft (the emulated
// XP2020) that is linked, outside no-fly areas and obstacles, and answers its module scan; the
// project holds the land, its contract and the panel type of a standard land, and does not show
// the task land again beside it.
@RunWith(RobolectricTestRunner.class)
public class RouteProjectTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private OperationDataBase db;

    @Before
    public void setUp() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        NoFly.init$default(NoFly.INSTANCE, app, null, 2);
        NoFly.manager.userGuid = "user-1"; // the no-fly check is made for a logged-in user
        db = Room.inMemoryDatabaseBuilder(app, OperationDataBase.class).allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO contracts (contract_id, guid, name, address, area_size, crop,"
                + " description, unit_price, user_uid, start_at, end_at, lat, lng, create_at, update_microts, spray_area_size,"
                + " survey_area_size, contract_land_offset, contract_content) VALUES (17,'c-17','North','',0,'rice','',0,'u',0,0,0,0,0,0,0,0,0,'')");
        LandBean bean = new LandBean();
        LandBean.BoundBean bound = new LandBean.BoundBean();
        double[][] corners = {{35.0, 100.0}, {35.0, 100.001}, {35.001, 100.001}, {35.001, 100.0}};
        for (double[] c : corners) {
            LandBean.PointBean point = new LandBean.PointBean();
            point.setLat(c[0]);
            point.setLng(c[1]);
            bound.getPoints().add(point);
        }
        bean.getBounds().add(bound);
        ContractLandData land = new ContractLandData();
        land.setContainerFieldGuid("land-1");
        land.setContractId(17);
        land.setGis(GsonHolder.gson.toJson(bean));
        ((ContractLandDao) db.contractLandDao()).insert(land);
        OperationDataBase.instance = db;
        ModuleRegistry.register("FieldManager", new ContractLandRepository());
        ModuleRegistry.register("ContractManager", new ContractManager());
    }

    @After
    public void tearDown() throws Exception {
        NoFly.manager.userGuid = "";
        OperationDataBase.instance = null;
        db.close();
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void storedLandBecomesAStandardRouteProject() {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        uav.getSensor(1).outputOn = true;
        uav.getFlightMode().latitude = 35.0005; // the aircraft stands on the land
        uav.getFlightMode().longitude = 100.0005;
        RouteProjectTask task = new RouteProjectTask(uav);
        task.landId = "land-1";
        task.contractGuid = "c-17";
        RouteProject project = (RouteProject) task.execute();

        assertEquals(1, project.getType());
        assertEquals(17L, project.getContractId());
        assertEquals("land-1", project.getLand(0).name);
        assertEquals(4, project.getLand(0).fieldGroups.get(0).points.size());
        assertTrue(project.getOtherVisibleLands().isEmpty()); // the task land is not shown beside itself
    }

    // The RTK time (GPS week and milliseconds of week) is compared with now in milliseconds: a fix
    // of this minute with fix mode above 6 is refused.
    @Test
    public void freshRtkTimeWithFixModeAboveSixIsRefused() {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        uav.getSensor(1).outputOn = true;
        long gpsMillis = System.currentTimeMillis() - 315964800000L;
        uav.getRtkStatus().pressure = (int) (gpsMillis / 604800000L);
        uav.getRtkStatus().timestamp = gpsMillis % 604800000L;
        uav.getFlightMode().fixMode = 7;
        RouteProjectTask task = new RouteProjectTask(uav);
        task.landId = "land-1";
        task.contractGuid = "c-17";
        try {
            task.execute();
            fail("a fresh RTK time with fix mode 7 passed");
        } catch (Exception e) {
            assertEquals(ResUtils.getString(StringResources.p_uav_main_uav_task_create_msg_3), e.getMessage());
        }
    }
}
