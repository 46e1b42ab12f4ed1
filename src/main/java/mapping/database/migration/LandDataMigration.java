/*
 * Room migration from schema 1 to 2. It creates the contracts and lands_v5 tables, then reads
 * saved plots from the old lands table through loadLandRows and writes one lands_v5 row per plot.
 * Reading and writing share only the database handle passed to migrate, and the read runs after
 * lands_v5 has been created. Columns that lands_v5 needs but lands lacks, such as area, city,
 * province and centre, are filled with zeros, -1 or empty strings. No rows are written to
 * contracts here.
 */
package mapping.database.migration;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ralranix.agri.mapping.database.entity.LandData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 老版本地块数据库迁移
 */
public final class LandDataMigration extends Migration {
    /**
     * Room uses this migration for the step from database version 1 to version 2.
     */
    public LandDataMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        System.out.println("Mapping 升级数据库");
        // IF NOT EXISTS leaves an existing contracts table untouched, so this statement does not
        // fail when the table is already there. Every column except range is NOT NULL.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS contracts(\n" +
                        "                                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "                                    contract_id INTEGER NOT NULL,\n" +
                        "                                    guid TEXT NOT NULL,\n" +
                        "                                    name TEXT NOT NULL,\n" +
                        "                                    address TEXT NOT NULL,\n" +
                        "                                    area_size REAL NOT NULL,\n" +
                        "                                    crop TEXT NOT NULL,\n" +
                        "                                    description TEXT NOT NULL,\n" +
                        "                                    unit_price REAL NOT NULL,\n" +
                        "                                    user_uid TEXT NOT NULL,\n" +
                        "                                    start_at INTEGER NOT NULL,\n" +
                        "                                    end_at INTEGER NOT NULL,\n" +
                        "                                    lat REAL NOT NULL,\n" +
                        "                                    lng REAL NOT NULL,\n" +
                        "                                    update_microts INTEGER NOT NULL,\n" +
                        "                                    spray_area_size REAL NOT NULL,\n" +
                        "                                    survey_area_size REAL NOT NULL,\n" +
                        "                                    range TEXT,\n" +
                        "                                    contract_land_offset INTEGER NOT NULL,\n" +
                        "                                    contract_content TEXT NOT NULL)\n" +
                        "                                    ");

        // Target table for the copied plots. id is autoincrement and migrate never puts it, so
        // each copied row gets a fresh id rather than its old lands id. gis is the only nullable
        // column, so a plot with null gis data can still be inserted.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS lands_v5(\n" +
                        "                                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "                                    container_field_id INTEGER NOT NULL,\n" +
                        "                                    field_id INTEGER NOT NULL,\n" +
                        "                                    container_field_guid TEXT NOT NULL,\n" +
                        "                                    field_guid TEXT NOT NULL,\n" +
                        "                                    type INTEGER NOT NULL,\n" +
                        "                                    source INTEGER NOT NULL,\n" +
                        "                                    name TEXT NOT NULL,\n" +
                        "                                    area_id INTEGER NOT NULL,\n" +
                        "                                    area_name TEXT NOT NULL,\n" +
                        "                                    bound_area_size REAL NOT NULL,\n" +
                        "                                    bound_count INTEGER NOT NULL,\n" +
                        "                                    center_lat REAL NOT NULL,\n" +
                        "                                    center_lng REAL NOT NULL,\n" +
                        "                                    city_id INTEGER NOT NULL,\n" +
                        "                                    city_name TEXT NOT NULL,\n" +
                        "                                    province_id INTEGER NOT NULL,\n" +
                        "                                    province_name TEXT NOT NULL,\n" +
                        "                                    update_at INTEGER NOT NULL,\n" +
                        "                                    create_at INTEGER NOT NULL,\n" +
                        "                                    update_microts INTEGER NOT NULL,\n" +
                        "                                    status INTEGER NOT NULL,\n" +
                        "                                    gis TEXT )\n" +
                        "                                    ");
        // Any failure while reading or inserting is printed and swallowed, so the migration still
        // completes. A row whose insert fails is skipped, and later rows are still copied.
        try {
            // 复制已保存地块
            List<LandData> landRows = loadLandRows(database);
            // One new row per old row. A null name or guid violates NOT NULL; the insert then
            // throws, and only that row is skipped.
            for (LandData landData : landRows) {
                String info2 = "转移地块数据:" + landData.getName();
                System.out.println(info2);
                // 添加已保存地块数据
                ContentValues value = new ContentValues();
                // Both field ids are -1 for every copied row. container_field_guid is a new random
                // UUID for each row, so rows share the container id -1 but each has its own
                // container guid.
                value.put("container_field_id", -1);
                value.put("container_field_guid", UUID.randomUUID().toString());
                // field_guid carries over the old guid, which links the new row back to its lands
                // row.
                value.put("field_guid", landData.getGuid());
                value.put("field_id", -1);
                value.put("name", landData.getName());
                value.put("type", landData.getType());
                value.put("source", landData.getSource());
                value.put("area_id", 0);
                value.put("area_name", "");
                // bound_area_size takes the old bounds_area_size, but bound_count and the centre
                // coordinates are zeroed rather than worked out from the gis text.
                value.put("bound_area_size", landData.getBoundsAreaSize());
                value.put("bound_count", 0);
                value.put("center_lat", 0.0);
                value.put("center_lng", 0.0);
                value.put("city_id", 0);
                value.put("city_name", "");
                value.put("province_id", 0);
                value.put("province_name", "");
                value.put("update_microts", 0);
                // update_at is stored in whole seconds because integer division drops the
                // milliseconds, e.g. 5,999 ms becomes 5. create_at is copied as stored in lands,
                // with no change of unit.
                value.put("update_at", System.currentTimeMillis() / 1000);
                value.put("create_at", landData.getCreateAt());
                value.put("status", landData.getStatus());
                value.put("gis", landData.getGisData());
                // 5 = SQLiteDatabase.CONFLICT_REPLACE
                try {
                    // The conflict algorithm is replace. The CREATE above declares no unique
                    // column besides id, and id is never put, so each insert adds a new row.
                    database.insert("lands_v5", 5, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads each lands row with status below 3 into a LandData object, in cursor order. Any
     * exception after the query is printed, and the list built so far is returned. A missing
     * column fails before any row is read, which gives an empty list. The cursor is closed in
     * finally on both paths. An exception from the query itself is not caught here and reaches
     * migrate's outer catch.
     */
    public final List<LandData> loadLandRows(SupportSQLiteDatabase database) {
        List<LandData> mPlots = new ArrayList<>();
        // 复制已保存地块列表
        Cursor cursor = database.query(new SimpleSQLiteQuery(
                "SELECT * FROM " + "lands" + " where status < 3"
        ));
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // lands table that lacks any of these fifteen columns yields no rows at all.
            final int cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int cursorIndexOfVersion = cursor.getColumnIndexOrThrow("version");
            final int cursorIndexOfLandId = cursor.getColumnIndexOrThrow("land_id");
            final int cursorIndexOfGuid = cursor.getColumnIndexOrThrow("guid");
            final int cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            final int cursorIndexOfCreateAt = cursor.getColumnIndexOrThrow("create_at");
            final int cursorIndexOfModifyAt = cursor.getColumnIndexOrThrow("modify_at");
            final int cursorIndexOfUserUid = cursor.getColumnIndexOrThrow("user_uid");
            final int cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int cursorIndexOfSource = cursor.getColumnIndexOrThrow("source");
            final int cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
            final int cursorIndexOfPosition = cursor.getColumnIndexOrThrow("position");
            final int cursorIndexOfBoundsAreaSize = cursor.getColumnIndexOrThrow("bounds_area_size");
            final int cursorIndexOfTags = cursor.getColumnIndexOrThrow("tags");
            final int cursorIndexOfGisData = cursor.getColumnIndexOrThrow("gis_data");

            // getCount only presizes the list. Rows are still added one by one as moveToNext
            // advances from before the first row until it returns false.
            final int _cursorSize = cursor.getCount();
            mPlots = new ArrayList<>(_cursorSize);
            while (cursor.moveToNext()) {
                final LandData _item;
                _item = new LandData();
                // version, land_id, modify_at, user_uid, position and tags are read into the
                // object, but migrate writes none of them to lands_v5.
                _item.setId(cursor.getLong(cursorIndexOfId));
                _item.setVersion(cursor.getInt(cursorIndexOfVersion));
                _item.setLandId(cursor.getLong(cursorIndexOfLandId));
                {
                    final String _tmp;
                    _tmp = cursor.getString(cursorIndexOfGuid);
                    _item.setGuid(_tmp);
                }
                {
                    final String _tmp;
                    _tmp = cursor.getString(cursorIndexOfName);
                    _item.setName(_tmp);
                }
                _item.setCreateAt(cursor.getLong(cursorIndexOfCreateAt));
                _item.setModifyAt(cursor.getLong(cursorIndexOfModifyAt));
                {
                    final String _tmp;
                    _tmp = cursor.getString(cursorIndexOfUserUid);
                    _item.setUserUid(_tmp);
                }
                _item.setType(cursor.getInt(cursorIndexOfType));
                _item.setSource(cursor.getInt(cursorIndexOfSource));
                _item.setStatus(cursor.getInt(cursorIndexOfStatus));
                _item.setPosition(cursor.getLong(cursorIndexOfPosition));
                _item.setBoundsAreaSize(cursor.getDouble(cursorIndexOfBoundsAreaSize));
                {
                    final String _tmp;
                    _tmp = cursor.getString(cursorIndexOfTags);
                    _item.setTags(_tmp);
                }
                {
                    final String _tmp;
                    _tmp = cursor.getString(cursorIndexOfGisData);
                    _item.setGisData(_tmp);
                }
                mPlots.add(_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return mPlots;
    }
}
