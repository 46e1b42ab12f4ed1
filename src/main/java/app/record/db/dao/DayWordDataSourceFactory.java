package app.record.db.dao;

import com.ralranix.agri.operation.record.db.data.DayWordData;

import k0.t.g;
import k0.w.i;

public class DayWordDataSourceFactory extends g.a<Integer, DayWordData> {
    public final DayWordDaoImpl dao;
    public final i roomQuery;

    public DayWordDataSourceFactory(DayWordDaoImpl dayWordDaoImpl, i roomQuery) {
        this.dao = dayWordDaoImpl;
        this.roomQuery = roomQuery;
    }

    /**
     * Each call builds a fresh data source over the same query, passing "day_word" as its table.
     */
    @Override
    public g<Integer, DayWordData> a() {
        return new DayWordCursorDataSource(this, this.dao.database, this.roomQuery, false, "day_word");
    }
}
