/*
 * Reads one contract_land row by guid through Room and maps it to a LandEntity. getLandByGuid
 * borrows a pooled RoomSQLiteQuery, binds the guid, runs it on the RoomDatabase given to the
 * constructor and reads the cursor column by column. The cursor and the query are always handed
 * back in the finally block.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.LandEntity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LandDaoImpl implements LandDao {
    public final RoomDatabase database;

    public LandDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // Flags are created but not kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Returns the row whose guid equals the argument, or null when none does. A null guid is bound
     * as SQL NULL, and guid=NULL is never true in SQL, so that call also returns null.
     */
    public LandEntity getLandByGuid(String guid) {
        // acquire takes the SQL and the count of ? placeholders (1) and may hand back a pooled
        // query object, which is why release must run in finally.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM contract_land WHERE guid=? LIMIT 1", 1);
        if (guid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, guid);
        }
        database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null means no cancellation signal.
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Indexes are looked up by name, so the table's column order doesn't matter; a missing
            // column makes getColumnIndexOrThrow throw instead of reading the wrong one.
            int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int guidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int fieldIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "field_id");
            int fieldGuidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "field_guid");
            int typeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int sourceColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int nameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int contractIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contract_id");
            int contractUidColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contract_uid");
            int centerLatColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "center_lat");
            int centerLngColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "center_lng");
            int areaIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_id");
            int areaNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_name");
            int provinceIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "province_id");
            int provinceNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "province_name");
            int cityIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
            int cityNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
            int boundAreaSizeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bound_area_size");
            int boundCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bound_count");
            int updateMicrotsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_microts");
            int updateAtColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_at");
            int contentColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content");
            LandEntity landEntity = null;
            // LIMIT 1 leaves at most one row; moveToFirst is false on an empty result, which
            // leaves landEntity null.
            if (cursor.moveToFirst()) {
                // Arguments are positional: these 22 values, id through content, must stay in the
                // order of LandEntity's constructor, with getLong, getInt, getDouble or getString
                // matching each parameter's type.
                landEntity = new LandEntity(cursor.getLong(idColumn), cursor.getString(guidColumn), cursor.getLong(fieldIdColumn), cursor.getString(fieldGuidColumn), cursor.getInt(typeColumn), cursor.getInt(sourceColumn), cursor.getString(nameColumn), cursor.getLong(contractIdColumn), cursor.getString(contractUidColumn), cursor.getDouble(centerLatColumn), cursor.getDouble(centerLngColumn), cursor.getLong(areaIdColumn), cursor.getString(areaNameColumn), cursor.getLong(provinceIdColumn), cursor.getString(provinceNameColumn), cursor.getLong(cityIdColumn), cursor.getString(cityNameColumn), cursor.getDouble(boundAreaSizeColumn), cursor.getInt(boundCountColumn), cursor.getLong(updateMicrotsColumn), cursor.getLong(updateAtColumn), cursor.getString(contentColumn));
            }
            return landEntity;
        } finally {
            // Closing the cursor and releasing the query run even when mapping throws; after
            // release the query object must not be touched again.
            cursor.close();
            query.release();
        }
    }
}
