/*
 * Room paging data source for day_word rows. LimitOffsetDataSource runs the query in pages and
 * passes each cursor to convertRows, which turns the remaining rows into DayWordData objects.
 * DayWordDaoImpl.getAll also builds one only to reuse convertRows on a cursor it has already
 * queried.
 */
package app.record.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.record.db.data.DayWordData;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

public class DayWordCursorDataSource extends androidx.room.paging.LimitOffsetDataSource<DayWordData> {
    /**
     * The table names go to the superclass so that changes to day_word invalidate this source.
     */
    public DayWordCursorDataSource(DayWordDataSourceFactory dayWordDataSourceFactory, RoomDatabase roomDatabase, RoomSQLiteQuery roomQuery, boolean z, String... tables) {
        super(roomDatabase, roomQuery, z, tables);
    }

    @Override
    public List<DayWordData> convertRows(Cursor cursor) {
        // Indexes are resolved by name once per cursor; getColumnIndexOrThrow throws if the query
        // lacks any of the five columns.
        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int guidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "guid");
        int dateTimestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date_timestamp");
        int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int areaSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_size");
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // Reads from the cursor's current position onward and leaves closing the cursor to the
        // caller.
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
