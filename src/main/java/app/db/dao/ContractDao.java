/*
 * Contract data-access interface; it declares no methods.
 */
package app.db.dao;

public interface ContractDao {
}
