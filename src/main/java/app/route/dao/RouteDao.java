/*
 * Declares the route_record operations: insert, update, delete and lookup by route GUID, loading a
 * record together with its logs, and listing records still pending submission by two flags minus
 * one excluded state.
 */
package app.route.dao;

import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RecordWithLogs;
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecord;

import java.util.List;

/**
 * The route_record queries that RouteRecordDao runs.
 */
public interface RouteDao {
    void insert(RouteRecord record);

    void update(RouteRecord record);

    void deleteByRouteGuid(String guid);

    RouteRecord findByRouteGuid(String guid);

    RecordWithLogs findWithLogs(String routeGuid);

    List<RouteRecord> findPendingSubmit(boolean submitRecord, boolean submitLogs, int excludeState);
}
