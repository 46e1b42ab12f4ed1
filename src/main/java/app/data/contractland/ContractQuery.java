package app.data.contractland;

import com.ralranix.agri.operation.db.data.ContractData;

/**
 * The contract DAO of OperationDataBase: what ContractDaoImpl runs.
 */
public interface ContractQuery {
    ContractData findByGuid(String guid);

    void update(ContractData... contracts);
}
