package app.data.contractland;

import com.ralranix.agri.operation.db.data.ContractLandData;

import java.util.List;

/**
 * The contract-land store as the operation home reads it.
 */
public interface ContractStore {
    /** The lands of a contract whose centre lies in the given latitude and longitude ranges. */
    List<ContractLandData> getContractLands(long contractId, double minLat, double maxLat, double lngWest, double lngEast);
}
