/*
 * Supplies Paging with a new LandV5DataSourceAlt each time the previous one is invalidated,
 * reusing the DAO's database and the same query.
 */
package app.database.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import com.ralranix.agri.mapping.database.entity.LandV5Data;

public class LandV5DataSourceFactoryAlt extends DataSource.Factory<Integer, LandV5Data> {
    public final LandDaoImpl database;
    public final RoomSQLiteQuery query;

    public LandV5DataSourceFactoryAlt(LandDaoImpl dao, RoomSQLiteQuery query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public DataSource<Integer, LandV5Data> create() {
        // With lands_v5 as the only observed table, changes to other tables the query reads do not
        // trigger a reload.
        return new LandV5DataSourceAlt(this, this.database.database, this.query, false, "lands_v5");
    }
}
