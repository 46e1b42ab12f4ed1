package app.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.RouteEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteDaoTest {

    private static RouteEntity route(long id, int seq, String recordUid) {
        RouteEntity route = new RouteEntity();
        route.setId(id);
        route.setSeq(seq);
        route.setContractUid("contract-1");
        route.setLandUid("land-1");
        route.setRecordUid(recordUid);
        return route;
    }

    /** Routes saved through the user's PrivateDB read back by land, the latest last; a delete by record removes one. */
    @Test
    public void routesSavedForALandReadBackByLand() {
        PrivateDB.DbFactory.createDatabase(RuntimeEnvironment.getApplication(), "Account", "User1");
        ReservedDao dao = PrivateDB.DbFactory.requireInstance().landDao();
        assertNull(dao.getOneByLandUid("land-1"));
        dao.create(route(1, 1, "r1"));
        dao.create(route(2, dao.getMaxSeq("contract-1", "land-1") + 1, "r2"));

        assertEquals("r2", dao.getOneByLandUid("land-1").getRecordUid());
        assertEquals(2, dao.getOneByLandUid("land-1").getSeq());
        assertEquals(2, dao.getHistories("contract-1", "land-1").size());
        assertEquals(0, dao.getHistories("contract-2", "land-1").size());

        RouteEntity done = dao.getByRecordUid("r1");
        done.setStatus(3);
        assertEquals(1, dao.update(done));
        assertEquals(3, dao.getHistories("contract-1", "land-1").get(0).getStatus());

        dao.deleteByRecordUid("r2");
        assertEquals("r1", dao.getOneByLandUid("land-1").getRecordUid());
    }
}
