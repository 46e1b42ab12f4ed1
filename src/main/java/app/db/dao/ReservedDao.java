package app.db.dao;

/**
 * Empty interface with no declared methods.
 */
public interface ReservedDao {
}
