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

    /** Every stored contract, the last stored first. */
    java.util.List<ContractData> queryAll();

    /** The contracts whose name, address or crop matches its pattern (LIKE, such as "%ab%"), the last stored first. */
    java.util.List<ContractData> query(String name, String address, String crop);
}
