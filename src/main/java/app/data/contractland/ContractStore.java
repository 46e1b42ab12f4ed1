package app.data.contractland;

import com.ralranix.agri.operation.db.data.ContractLandData;

import java.util.List;

/**
 * The contract land DAO of OperationDataBase: what ContractLandDao runs.
 */
public interface ContractStore {
    void insert(ContractLandData... lands);

    List<ContractLandData> findByContractId(long contractId);

    long getCount(long contractId);

    ContractLandData findByContainerFieldGuid(String containerFieldGuid);
}
