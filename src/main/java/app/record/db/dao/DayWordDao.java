package app.record.db.dao;

/**
 * Declares no methods; callers cast it to DayWordDaoImpl to reach its adapters.
 */
public interface DayWordDao {
}
