package app.route.dao;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface RouteDao {

}
