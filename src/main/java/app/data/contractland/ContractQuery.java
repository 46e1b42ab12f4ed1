package app.data.contractland;

/**
 * Declares no methods, so callers typed to it reach none of ContractDaoImpl's methods.
 */
public interface ContractQuery {
}
