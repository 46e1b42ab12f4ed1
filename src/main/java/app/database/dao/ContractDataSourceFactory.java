/*
 * Supplies paged sources for contract lists: each create builds a new ContractDataQuery over the
 * DAO's database and the stored query, watching the contracts table.
 */
package app.database.dao;

import com.ralranix.agri.mapping.database.entity.ContractData;

public class ContractDataSourceFactory extends androidx.paging.DataSource.Factory<Integer,ContractData> {

   public final ContractDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;


    public ContractDataSourceFactory(ContractDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
    /**
     * 创造新的来源
     * @return androidx.paging.DataSource
     */
    @Override

     public androidx.paging.DataSource create() {
        // A new source per call, as the paging library replaces invalidated ones.
        return new ContractDataQuery(this, this.dao.database, this.statement, false, "contracts");
    }
}
