/*
 * Empty DAO type; SQLiteStore casts it to StoreDaoImpl to reach queries.
 */
package telnera.db;

public interface StoreDao {
}
