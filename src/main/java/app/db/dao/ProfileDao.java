package app.db.dao;

/**
 * Declares no methods. ProfileDaoImpl defines insert and getProfile itself.
 */
public interface ProfileDao {
}
