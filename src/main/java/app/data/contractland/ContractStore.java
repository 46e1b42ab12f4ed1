package app.data.contractland;

import com.ralranix.agri.operation.db.data.ContractLandData;

import java.util.List;

/**
 * The contract land DAO of OperationDataBase: what ContractLandDao runs, and the operation home reads.
 */
public interface ContractStore {
    void insert(ContractLandData... lands);

    List<ContractLandData> findByContractId(long contractId);

    long getCount(long contractId);

    ContractLandData findByContainerFieldGuid(String containerFieldGuid);

    /** The lands of a contract whose centre lies in the given latitude and longitude ranges. */
    List<ContractLandData> getContractLands(long contractId, double minLat, double maxLat, double lngWest, double lngEast);
}
