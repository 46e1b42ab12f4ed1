package app.route.dao;

import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecordLog;

/**
 * Contract implemented by RouteRecordLogDao: it adds rows to route_record_log.
 */
public interface RouteRecordLogDaoApi {
    void insert(RouteRecordLog log);
}
