package app.db.dao;

/**
 * Declares no methods. The guid lookup is defined on LandDaoImpl.
 */
public interface LandDao {
}
