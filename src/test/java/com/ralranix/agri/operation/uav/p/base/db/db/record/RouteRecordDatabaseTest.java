package com.ralranix.agri.operation.uav.p.base.db.db.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RecordWithLogs;
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecord;
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecordLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.route.dao.RouteDao;

@RunWith(RobolectricTestRunner.class)
public class RouteRecordDatabaseTest {

    @After
    public void close() {
        RouteRecordDatabase.instance.close();
    }

    /** The user's record database, as the login opens it: a flight record and its log read back, and the submit queue. */
    @Test
    public void flightRecordSavedReadsBackWithItsLogsUntilSubmitted() {
        RouteRecordDatabase.open(RuntimeEnvironment.getApplication(), "User-1");
        assertEquals(RouteRecordDatabase.hashName("user-1"), RouteRecordDatabase.instance.dbName);
        RouteDao records = RouteRecordDatabase.instance.routeRecordLogDao();

        RouteRecord record = new RouteRecord();
        record.routeGuid = "route-1";
        record.uavSn = "SN1";
        record.routeState = 200;
        record.object = "{\"area\":1.5}";
        record.createAt = 1000L;
        records.insert(record);
        RouteRecordLog log = new RouteRecordLog();
        log.setType(RouteRecordLog.TYPE_ROUTE_STATE);
        log.setRouteGuid("route-1");
        log.setObject("{\"state\":200}");
        log.setCreateAt(1001L);
        RouteRecordDatabase.instance.routeRecordDao().insert(log);

        RouteRecord read = records.findByRouteGuid("route-1");
        assertEquals("SN1", read.uavSn);
        assertEquals("{\"area\":1.5}", read.object);
        RecordWithLogs withLogs = records.findWithLogs("route-1");
        assertEquals(1, withLogs.logs.size());
        assertEquals("{\"state\":200}", withLogs.logs.get(0).getObject());
        List<RouteRecord> pending = records.findPendingSubmit(false, false, 1);
        assertEquals(1, pending.size());

        read.submitRecord = true;
        read.submitLogs = true;
        records.update(read);
        assertTrue(records.findPendingSubmit(false, false, 1).isEmpty());
        records.deleteByRouteGuid("route-1");
        assertNull(records.findByRouteGuid("route-1"));
    }
}
