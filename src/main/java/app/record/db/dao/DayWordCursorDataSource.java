package app.record.db.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.record.db.data.DayWordData;

import java.util.ArrayList;
import java.util.List;

import k0.w.i;

/**
 * Turns each cursor into a list of DayWordData rows read from the day_word columns.
 */
public class DayWordCursorDataSource extends k0.w.m.a<DayWordData> {
    public DayWordCursorDataSource(DayWordDataSourceFactory dayWordDataSourceFactory, RoomDatabase roomDatabase, i roomQuery, boolean z, String... tables) {
        super(roomDatabase, roomQuery, z, tables);
    }

    @Override
    public List<DayWordData> k(Cursor cursor) {
        // Column indexes are looked up by name once, before the loop, so each row is read by
        // index.
        int idIndex = AppCompatDelegateImpl.i.D(cursor, "id");
        int guidIndex = AppCompatDelegateImpl.i.D(cursor, "guid");
        int dateTimestampIndex = AppCompatDelegateImpl.i.D(cursor, "date_timestamp");
        int dateIndex = AppCompatDelegateImpl.i.D(cursor, "date");
        int areaSizeIndex = AppCompatDelegateImpl.i.D(cursor, "area_size");
        // The size is only an initial capacity; an empty cursor yields an empty list.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            DayWordData dayWordData = new DayWordData();
            dayWordData.setId(cursor.getLong(idIndex));
            dayWordData.setGuid(cursor.getString(guidIndex));
            dayWordData.setDateTimestamp(cursor.getLong(dateTimestampIndex));
            dayWordData.setDate(cursor.getString(dateIndex));
            dayWordData.setAreaSize(cursor.getDouble(areaSizeIndex));
            arrayList.add(dayWordData);
        }
        return arrayList;
    }
}
