package app.data.contractland;

import com.ralranix.agri.operation.db.data.ContractData;

/**
 * The contract DAO of OperationDataBase: what ContractDaoImpl runs.
 */
public interface ContractQuery {
    void delete(ContractData... users);

    void insert(ContractData... users);

    void update(ContractData... users);

    ContractData findByGuid(String guid);
}
