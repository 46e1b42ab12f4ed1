package app.database.dao;

import com.ralranix.agri.mapping.database.entity.ContractData;

public class ContractDataSourceFactory extends k0.t.g.a<Integer,ContractData> {

   public final ContractDaoImpl dao;
    public final k0.w.i statement;


    public ContractDataSourceFactory(ContractDaoImpl dao, k0.w.i statement) {
        this.dao = dao;
        this.statement = statement;
    }
    /**
     * 创造新的来源
     * @return k0.t.g
     */
    @Override

     public k0.t.g a() {
        // Every call builds a new query object over the same statement and the dao's database.
        return new ContractDataQuery(this, this.dao.database, this.statement, false, "contracts");
    }
}
