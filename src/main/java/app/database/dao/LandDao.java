/*
 * Empty interface implemented by LandDaoImpl; it declares no methods.
 */
package app.database.dao;

public interface LandDao {
}
