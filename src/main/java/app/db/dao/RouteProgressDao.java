package app.db.dao;

/**
 * Declares no methods. Insert and queries are defined on RouteProgressDaoImpl.
 */
public interface RouteProgressDao {

}
