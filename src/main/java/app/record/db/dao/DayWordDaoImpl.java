/*
 * Implements DayWordDao over the day_word table with Room. The constructor builds two adapters on
 * the shared RoomDatabase: one binds all five columns into an INSERT OR REPLACE, the other binds
 * only guid into a DELETE. getAll queries synchronously and reuses
 * DayWordCursorDataSource.convertRows to map the cursor. delete runs the deletion adapter over a
 * list in one transaction, and getDataByPage returns a paging factory. DayWorkViewModel reaches
 * into the public database and insertionAdapter fields to do its inserts.
 */
package app.record.db.dao;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.record.db.data.DayWordData;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DayWordDaoImpl implements DayWordDao {
    public final androidx.room.EntityDeletionOrUpdateAdapter<DayWordData> deletionAdapter;
    public final RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<DayWordData> insertionAdapter;

    public DayWordDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                DayWordData dayWordData = (DayWordData) obj;
                long id = dayWordData.getId();
                // Placeholders are 1-based and follow the column order in createQuery: id, guid,
                // date_timestamp, date, area_size.
                statement.bindLong(1, id);
                // Null strings are bound as SQL NULL because bindString does not accept null.
                if (dayWordData.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    String guid = dayWordData.getGuid();
                    statement.bindString(2, guid);
                }
                long dateTimestamp = dayWordData.getDateTimestamp();
                statement.bindLong(3, dateTimestamp);
                if (dayWordData.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    String date = dayWordData.getDate();
                    statement.bindString(4, date);
                }
                double areaSize = dayWordData.getAreaSize();
                statement.bindDouble(5, areaSize);
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing one on a key or unique
                // constraint overwrite it instead of raising an error.
                return "INSERT OR REPLACE INTO `day_word` (`id`,`guid`,`date_timestamp`,`date`,`area_size`) VALUES (?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                DayWordData dayWordData = (DayWordData) obj;
                // Rows are matched by guid alone; a null guid binds NULL, and `guid = NULL`
                // matches no row, so such rows are never deleted here.
                if (dayWordData.getGuid() == null) {
                    statement.bindNull(1);
                } else {
                    String guid = dayWordData.getGuid();
                    statement.bindString(1, guid);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `day_word` WHERE `guid` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /** Newest day first. */
    @Override
    public DataSource.Factory<Integer, DayWordData> getDataByPage() {
        // Each call acquires a new query with no bind arguments, and the returned factory reuses
        // it for every data source it creates.
        return new DayWordDataSourceFactory(this, RoomSQLiteQuery.acquire("SELECT * FROM day_word ORDER BY date_timestamp DESC", 0));
    }

    @Override
    public List<DayWordData> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM day_word", 0);
        // Fails fast when called from inside a suspending Room transaction, where this blocking
        // query is not allowed.
        database.assertNotSuspendingTransaction();
        android.database.Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return new DayWordCursorDataSource(null, database, query, false, "day_word").convertRows(cursor);
        } finally {
            // The cursor and the pooled query are freed in finally, even when a column lookup or
            // the conversion throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void delete(List<DayWordData> rows) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds and runs the DELETE once per row; an empty list deletes nothing and still
            // commits.
            deletionAdapter.handleMultiple(rows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
