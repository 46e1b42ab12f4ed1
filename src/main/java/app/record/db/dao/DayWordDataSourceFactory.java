/*
 * Paging factory that builds a new DayWordCursorDataSource on the DAO's database each time paging
 * asks for one, always with the same query and day_word as the watched table.
 */
package app.record.db.dao;

import com.ralranix.agri.operation.record.db.data.DayWordData;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

public class DayWordDataSourceFactory extends DataSource.Factory<Integer, DayWordData> {
    public final DayWordDaoImpl dao;
    public final RoomSQLiteQuery roomQuery;

    public DayWordDataSourceFactory(DayWordDaoImpl dayWordDaoImpl, RoomSQLiteQuery roomQuery) {
        this.dao = dayWordDaoImpl;
        this.roomQuery = roomQuery;
    }

    @Override
    public DataSource<Integer, DayWordData> create() {
        return new DayWordCursorDataSource(this, this.dao.database, this.roomQuery, false, "day_word");
    }
}
