package land.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.land.model.LandDetail;
import app.login.LoginManager;
import app.geo.LandConverter;
import app.mapping.MappingRepository;
import app.mapping.ui.listener.LandStatusEditTask;

import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.agri.mapping.model.RecordPoint;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LandManagerTest {

    private static RecordPoint point(double lat, double lng) {
        RecordPoint p = new RecordPoint();
        p.setLatitude(lat);
        p.setLongitude(lng);
        return p;
    }

    @Before
    public void openStore() {
        LoginManager.INSTANCE.user.guid = "user-7";
        MappingRepository.Companion.init(RuntimeEnvironment.getApplication());
    }

    /** Recording a boundary measures the land, drops the reference lines of the old shape and tells the listeners. */
    @Test
    public void boundaryPointsMeasureTheLand() throws Exception {
        LandDetail land = new LandDetail("land-1");
        land.zones.add(new LandDetail.Zone());
        LandManager manager = new LandManager(land);
        List<LandDetail> updates = new ArrayList<>();
        manager.addListener(updates::add);
        double[][] corners = {{23.0, 113.0}, {23.0, 113.001}, {23.001, 113.001}, {23.001, 113.0}};
        for (double[] c : corners) {
            manager.appendBoundaryPoint(point(c[0], c[1]));
        }
        // 0.001 degree is about 111.2 m north-south and 102.4 m east-west at latitude 23.
        assertEquals(11387, land.area, 11387 * 0.01);
        assertEquals(land.area, land.segments.get(0).detail.areaSize, 1e-9);
        assertTrue(land.zones.isEmpty());
        StandIn.idleUntil(() -> updates.size() == 4);
        assertEquals(4, updates.size());
    }

    /** A spot of two points is centred between them, with half their distance as its radius. */
    @Test
    public void spotRecordGetsCentreAndRadius() {
        LandDetail land = new LandDetail("land-2");
        land.landType = LandEnum.SPOT.getType();
        LandManager manager = new LandManager(land);
        manager.addRecordPoint(point(23.0, 113.0));
        manager.addRecordPoint(point(23.002, 113.0));
        LandDetail.Stats stats = land.stages.get(0).stats;
        assertEquals(23.001, stats.center.lat, 1e-9);
        assertEquals(113.0, stats.center.lng, 1e-9);
        assertEquals(111.2, stats.radius, 0.5);
    }

    /** Saving an edit of a synced land marks it edited, in the editor and in the store. */
    @Test
    public void editingASyncedLandMarksItEdited() throws Exception {
        LandDetail synced = new LandDetail("land-3");
        synced.statusCode = LandStatusEnum.SYNC.getType();
        MappingRepository registry = MappingRepository.serverRegistry;
        LandDetail[] edited = new LandDetail[1];
        int[] stored = new int[1];
        Thread io = new Thread(() -> {
            registry.repository.save(LandConverter.toLandV5Data(synced));
            edited[0] = LandConverter.toSurveyLand(registry.repository.getLandByFieldGuid("land-3"));
            new LandStatusEditTask(new LandManager(edited[0]), registry).run();
            stored[0] = registry.repository.getLandByFieldGuid("land-3").getStatus();
        });
        io.start();
        io.join();
        assertEquals(LandStatusEnum.EDIT.getType(), edited[0].statusCode);
        assertEquals(LandStatusEnum.EDIT.getType(), stored[0]);
    }
}
