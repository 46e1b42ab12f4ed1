/*
 * Supplies Paging with a new LandV5DataSource each time the previous one is invalidated, reusing
 * the DAO's database and the same query.
 */
package app.database.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import com.ralranix.agri.mapping.database.entity.LandV5Data;

public class LandV5DataSourceFactory extends DataSource.Factory<Integer, LandV5Data> {
    public final LandDaoImpl database;
    public final RoomSQLiteQuery query;

    public LandV5DataSourceFactory(LandDaoImpl dao, RoomSQLiteQuery query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public DataSource<Integer, LandV5Data> create() {
        // Only lands_v5 is observed, so writes to any other table the query reads do not trigger a
        // refresh.
        return new LandV5DataSource(this, this.database.database, this.query, false, "lands_v5");
    }
}
