package app.route.dao;

/**
 * Contract implemented by RouteRecordLogDao. It currently declares no methods.
 */
public interface RouteRecordLogDaoApi {
}
