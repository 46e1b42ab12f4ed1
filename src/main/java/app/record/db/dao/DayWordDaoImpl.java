package app.record.db.dao;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.record.db.data.DayWordData;

import java.util.concurrent.atomic.AtomicBoolean;

import k0.y.a.f.f;

/**
 * Access to the day_word table through an insert adapter and a delete adapter keyed by guid.
 */
public final class DayWordDaoImpl implements DayWordDao {
    public final k0.w.b_2<DayWordData> deletionAdapter;
    public final RoomDatabase database;
    public final k0.w.c<DayWordData> insertionAdapter;

    public DayWordDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new k0.w.c(roomDatabase) {
            @Override
            public void e(f statement, Object obj) {
                DayWordData dayWordData = (DayWordData) obj;
                long id = dayWordData.getId();
                statement.a.bindLong(1, id);
                // Null guid and date are bound as SQL NULL instead of being passed to bindString.
                if (dayWordData.getGuid() == null) {
                    statement.a.bindNull(2);
                } else {
                    String guid = dayWordData.getGuid();
                    statement.a.bindString(2, guid);
                }
                long dateTimestamp = dayWordData.getDateTimestamp();
                statement.a.bindLong(3, dateTimestamp);
                if (dayWordData.getDate() == null) {
                    statement.a.bindNull(4);
                } else {
                    String date = dayWordData.getDate();
                    statement.a.bindString(4, date);
                }
                double areaSize = dayWordData.getAreaSize();
                statement.a.bindDouble(5, areaSize);
            }

            @Override
            public String c() {
                // OR REPLACE makes an insert with a clashing key overwrite the stored row instead
                // of failing.
                return "INSERT OR REPLACE INTO `day_word` (`id`,`guid`,`date_timestamp`,`date`,`area_size`) VALUES (?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new k0.w.b_2(roomDatabase) {
            @Override
            public void e(f statement, Object obj) {
                DayWordData dayWordData = (DayWordData) obj;
                if (dayWordData.getGuid() == null) {
                    statement.a.bindNull(1);
                } else {
                    String guid = dayWordData.getGuid();
                    statement.a.bindString(1, guid);
                }
            }

            @Override
            public String c() {
                // Removes every row sharing the guid; a null guid binds NULL, and "= NULL" matches
                // no row.
                return "DELETE FROM `day_word` WHERE `guid` = ?";
            }
        };
        new AtomicBoolean(false);
    }
}
