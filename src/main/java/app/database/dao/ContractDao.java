/*
 * Empty interface implemented by ContractDaoImpl; it declares no methods.
 */
package app.database.dao;

public interface ContractDao {
}
