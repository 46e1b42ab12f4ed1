package app.data.contractland;

/**
 * Declares no members, so it serves only as a type.
 */
public interface ContractStore {
}
