package app.db.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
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
     * Returns the first contract_land row whose guid matches, or null when no row matches. A null
     * guid goes through its own bind call, never through F.
     */
    public LandEntity getLandByGuid(String guid) {
        k0.w.i query = k0.w.i.j("SELECT * FROM contract_land WHERE guid=? LIMIT 1", 1);
        if (guid == null) {
            query.t(1);
        } else {
            query.F(1, guid);
        }
        database.b();
        Cursor cursor = k0.w.n.b_2.b(database, query, false, null);
        try {
            int idColumn = AppCompatDelegateImpl.i.D(cursor, "id");
            int guidColumn = AppCompatDelegateImpl.i.D(cursor, "guid");
            int fieldIdColumn = AppCompatDelegateImpl.i.D(cursor, "field_id");
            int fieldGuidColumn = AppCompatDelegateImpl.i.D(cursor, "field_guid");
            int typeColumn = AppCompatDelegateImpl.i.D(cursor, "type");
            int sourceColumn = AppCompatDelegateImpl.i.D(cursor, "source");
            int nameColumn = AppCompatDelegateImpl.i.D(cursor, "name");
            int contractIdColumn = AppCompatDelegateImpl.i.D(cursor, "contract_id");
            int contractUidColumn = AppCompatDelegateImpl.i.D(cursor, "contract_uid");
            int centerLatColumn = AppCompatDelegateImpl.i.D(cursor, "center_lat");
            int centerLngColumn = AppCompatDelegateImpl.i.D(cursor, "center_lng");
            int areaIdColumn = AppCompatDelegateImpl.i.D(cursor, "area_id");
            int areaNameColumn = AppCompatDelegateImpl.i.D(cursor, "area_name");
            int provinceIdColumn = AppCompatDelegateImpl.i.D(cursor, "province_id");
            int provinceNameColumn = AppCompatDelegateImpl.i.D(cursor, "province_name");
            int cityIdColumn = AppCompatDelegateImpl.i.D(cursor, "city_id");
            int cityNameColumn = AppCompatDelegateImpl.i.D(cursor, "city_name");
            int boundAreaSizeColumn = AppCompatDelegateImpl.i.D(cursor, "bound_area_size");
            int boundCountColumn = AppCompatDelegateImpl.i.D(cursor, "bound_count");
            int updateMicrotsColumn = AppCompatDelegateImpl.i.D(cursor, "update_microts");
            int updateAtColumn = AppCompatDelegateImpl.i.D(cursor, "update_at");
            int contentColumn = AppCompatDelegateImpl.i.D(cursor, "content");
            LandEntity landEntity = null;
            // Only the first row is read, and LIMIT 1 already caps the result at one.
            if (cursor.moveToFirst()) {
                // Argument order must follow the LandEntity constructor. Swapping two columns of
                // the same type, such as two longs or two strings, still compiles but stores wrong
                // values.
                landEntity = new LandEntity(cursor.getLong(idColumn), cursor.getString(guidColumn), cursor.getLong(fieldIdColumn), cursor.getString(fieldGuidColumn), cursor.getInt(typeColumn), cursor.getInt(sourceColumn), cursor.getString(nameColumn), cursor.getLong(contractIdColumn), cursor.getString(contractUidColumn), cursor.getDouble(centerLatColumn), cursor.getDouble(centerLngColumn), cursor.getLong(areaIdColumn), cursor.getString(areaNameColumn), cursor.getLong(provinceIdColumn), cursor.getString(provinceNameColumn), cursor.getLong(cityIdColumn), cursor.getString(cityNameColumn), cursor.getDouble(boundAreaSizeColumn), cursor.getInt(boundCountColumn), cursor.getLong(updateMicrotsColumn), cursor.getLong(updateAtColumn), cursor.getString(contentColumn));
            }
            return landEntity;
        } finally {
            // Runs whether or not mapping succeeded, so the cursor is closed even when a getter
            // throws.
            cursor.close();
            query.M();
        }
    }
}
