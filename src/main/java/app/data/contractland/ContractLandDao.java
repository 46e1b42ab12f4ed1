/*
 * Maps rows of the contractLands SQLite table to ContractLandData objects and back, using Room's
 * runtime helpers. The constructor builds three statement adapters over the shared RoomDatabase:
 * insert with replace on conflict, delete by id, and update by id. insert runs the insertion
 * adapter inside a transaction. Each read takes a pooled RoomSQLiteQuery, binds its arguments and
 * runs it through DBUtil.query, then copies every column of each row into a new ContractLandData
 * before closing the cursor and releasing the query in a finally block. searchFields chains two
 * reads, and getContractLands builds its longitude test at call time so that one query serves both
 * plain and wrapped map bounds.
 */
package app.data.contractland;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.db.data.ContractLandData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access object for contractLands. Each public method runs on the calling thread and blocks
 * until SQLite returns.
 */
public final class ContractLandDao implements ContractStore {
    /**
     * Database that every query, transaction and adapter of this object goes through.
     */
    public final RoomDatabase db;
    /**
     * Writes entities with INSERT OR REPLACE, so a row whose key conflicts is replaced instead of
     * making the insert fail.
     */
    public final androidx.room.EntityInsertionAdapter<ContractLandData> insertionAdapter;
    /**
     * Removes rows matched by id alone; the other fields of the passed entity play no part.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<ContractLandData> deletionAdapter;
    /**
     * Rewrites all 23 columns of the row whose id equals the entity's id.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<ContractLandData> updateAdapter;

    public ContractLandDao(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            // nullif(?, 0) binds an id of 0 as NULL
            public String createQuery() {
                // The column order here fixes bind positions 1 to 23 in bind below. Adding or
                // moving a column means changing the SQL, bind and the matching update adapter
                // together.
                return "INSERT OR REPLACE INTO `contractLands` (`id`,`container_field_id`,`field_id`,`container_field_guid`,`field_guid`,`type`,`source`,`name`,`area_id`,`area_name`,`bound_area_size`,`bound_count`,`center_lat`,`center_lng`,`city_id`,`city_name`,`province_id`,`province_name`,`update_at`,`create_at`,`update_microts`,`contract_id`,`gis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity. Numeric fields go in directly, and each String field is bound as
            // SQL NULL when it is null and as text otherwise. For example, an entity with id 0 and
            // a null name binds 0 at position 1, which nullif turns into NULL, and NULL at
            // position 8.
            public void bind(SupportSQLiteStatement stmt, Object object) {
                ContractLandData tEntity = (ContractLandData) object;
                stmt.bindLong(1, tEntity.getId());
                stmt.bindLong(2, tEntity.getContainerFieldId());
                stmt.bindLong(3, tEntity.getFieldId());
                if (tEntity.getContainerFieldGuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, tEntity.getContainerFieldGuid());
                }
                if (tEntity.getFieldGuid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, tEntity.getFieldGuid());
                }
                stmt.bindLong(6, tEntity.getType());
                stmt.bindLong(7, tEntity.getSource());
                if (tEntity.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, tEntity.getName());
                }
                stmt.bindLong(9, tEntity.getAreaId());
                if (tEntity.getAreaName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, tEntity.getAreaName());
                }
                // Area size and centre coordinates are bound as REAL values through bindDouble,
                // matching the getDouble reads in the query methods.
                stmt.bindDouble(11, tEntity.getBoundAreaSize());
                stmt.bindLong(12, tEntity.getBoundCount());
                stmt.bindDouble(13, tEntity.getCenterLat());
                stmt.bindDouble(14, tEntity.getCenterLng());
                stmt.bindLong(15, tEntity.getCityId());
                if (tEntity.getCityName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, tEntity.getCityName());
                }
                stmt.bindLong(17, tEntity.getProvinceId());
                if (tEntity.getProvinceName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, tEntity.getProvinceName());
                }
                stmt.bindLong(19, tEntity.getUpdateAt());
                stmt.bindLong(20, tEntity.getCreateAt());
                stmt.bindLong(21, tEntity.getUpdateMicrots());
                stmt.bindLong(22, tEntity.getContractId());
                if (tEntity.getGis() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, tEntity.getGis());
                }
            }
        };
        new AtomicBoolean(false);
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            public String createQuery() {
                // Deletion matches on id only, so an entity whose id is not stored changes no row
                // and raises no SQL error.
                return "DELETE FROM `contractLands` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Object object) {
                stmt.bindLong(1, ((ContractLandData) object).getId());
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            public String createQuery() {
                // UPDATE OR ABORT cancels this statement on a constraint conflict and leaves the
                // row as it was. The id is both set and matched, so the row keeps its key.
                return "UPDATE OR ABORT `contractLands` SET `id` = ?,`container_field_id` = ?,`field_id` = ?,`container_field_guid` = ?,`field_guid` = ?,`type` = ?,`source` = ?,`name` = ?,`area_id` = ?,`area_name` = ?,`bound_area_size` = ?,`bound_count` = ?,`center_lat` = ?,`center_lng` = ?,`city_id` = ?,`city_name` = ?,`province_id` = ?,`province_name` = ?,`update_at` = ?,`create_at` = ?,`update_microts` = ?,`contract_id` = ?,`gis` = ? WHERE `id` = ?";
            }

            // Uses the same 23 bindings as the insertion adapter, in the same order, plus the id
            // again at position 24 for the WHERE clause.
            public void bind(SupportSQLiteStatement stmt, Object object) {
                ContractLandData tEntity = (ContractLandData) object;
                stmt.bindLong(1, tEntity.getId());
                stmt.bindLong(2, tEntity.getContainerFieldId());
                stmt.bindLong(3, tEntity.getFieldId());
                if (tEntity.getContainerFieldGuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, tEntity.getContainerFieldGuid());
                }
                if (tEntity.getFieldGuid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, tEntity.getFieldGuid());
                }
                stmt.bindLong(6, tEntity.getType());
                stmt.bindLong(7, tEntity.getSource());
                if (tEntity.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, tEntity.getName());
                }
                stmt.bindLong(9, tEntity.getAreaId());
                if (tEntity.getAreaName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, tEntity.getAreaName());
                }
                stmt.bindDouble(11, tEntity.getBoundAreaSize());
                stmt.bindLong(12, tEntity.getBoundCount());
                stmt.bindDouble(13, tEntity.getCenterLat());
                stmt.bindDouble(14, tEntity.getCenterLng());
                stmt.bindLong(15, tEntity.getCityId());
                if (tEntity.getCityName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, tEntity.getCityName());
                }
                stmt.bindLong(17, tEntity.getProvinceId());
                if (tEntity.getProvinceName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, tEntity.getProvinceName());
                }
                stmt.bindLong(19, tEntity.getUpdateAt());
                stmt.bindLong(20, tEntity.getCreateAt());
                stmt.bindLong(21, tEntity.getUpdateMicrots());
                stmt.bindLong(22, tEntity.getContractId());
                if (tEntity.getGis() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, tEntity.getGis());
                }
                // WHERE `id` = ?
                stmt.bindLong(24, tEntity.getId());
            }
        };
    }

    /**
     * Writes all given lands in one transaction, so either every one is stored or, if any insert
     * throws, none is. An empty argument list opens and commits an empty transaction.
     */
    public void insert(ContractLandData... lands) {
        // Room guard, run before this thread touches the database.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Binds and executes the insertion statement once per entity, in argument order.
            this.insertionAdapter.insert(lands);
            // Marks the transaction for commit. This line is reached only after every insert has
            // succeeded.
            this.db.setTransactionSuccessful();
        } finally {
            // Commits when the transaction was marked successful and rolls back otherwise, so an
            // exception from insert leaves the table unchanged.
            this.db.endTransaction();
        }
    }

    /**
     * Returns all lands of one contract, newest create_at first, or an empty list when none match.
     * IN with a single bound value works the same as equality.
     */
    public List<ContractLandData> findByContractId(long contractId) {
        // acquire takes a query object from Room's shared pool, sized for one argument. release in
        // the finally block hands it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contractLands WHERE contract_id IN(?) ORDER BY create_at DESC", 1);
        query.bindLong(1, contractId);
        this.db.assertNotSuspendingTransaction();
        // false skips copying the cursor, and null passes no cancellation signal, so the query
        // runs to completion.
        Cursor cursor = androidx.room.util.DBUtil.query(this.db, query, false, null);
        try {
            // column indexes by name
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int containerFieldIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "container_field_id");
            int fieldIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "field_id");
            int containerFieldGuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "container_field_guid");
            int fieldGuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "field_guid");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int sourceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int areaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_id");
            int areaNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_name");
            int boundAreaSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bound_area_size");
            int boundCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bound_count");
            int centerLatIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "center_lat");
            int centerLngIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "center_lng");
            int cityIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
            int cityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
            int provinceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "province_id");
            int provinceNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "province_name");
            int updateAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_at");
            int createAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "create_at");
            int updateMicrotsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_microts");
            int contractIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contract_id");
            int gisIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gis");
            // Presized to the row count so the list does not have to grow while rows are added.
            ArrayList<ContractLandData> list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once,
            // including the first.
            while (cursor.moveToNext()) {
                // Each row becomes a new object filled through its setters, one column per setter,
                // in table order.
                ContractLandData variableItem = new ContractLandData();
                variableItem.setId(cursor.getLong(idIndex));
                variableItem.setContainerFieldId(cursor.getLong(containerFieldIdIndex));
                variableItem.setFieldId(cursor.getLong(fieldIdIndex));
                variableItem.setContainerFieldGuid(cursor.getString(containerFieldGuidIndex));
                variableItem.setFieldGuid(cursor.getString(fieldGuidIndex));
                variableItem.setType(cursor.getInt(typeIndex));
                variableItem.setSource(cursor.getInt(sourceIndex));
                variableItem.setName(cursor.getString(nameIndex));
                variableItem.setAreaId(cursor.getLong(areaIdIndex));
                variableItem.setAreaName(cursor.getString(areaNameIndex));
                variableItem.setBoundAreaSize(cursor.getDouble(boundAreaSizeIndex));
                variableItem.setBoundCount(cursor.getInt(boundCountIndex));
                variableItem.setCenterLat(cursor.getDouble(centerLatIndex));
                variableItem.setCenterLng(cursor.getDouble(centerLngIndex));
                variableItem.setCityId(cursor.getLong(cityIdIndex));
                variableItem.setCityName(cursor.getString(cityNameIndex));
                variableItem.setProvinceId(cursor.getLong(provinceIdIndex));
                variableItem.setProvinceName(cursor.getString(provinceNameIndex));
                variableItem.setUpdateAt(cursor.getLong(updateAtIndex));
                variableItem.setCreateAt(cursor.getLong(createAtIndex));
                variableItem.setUpdateMicrots(cursor.getLong(updateMicrotsIndex));
                variableItem.setContractId(cursor.getLong(contractIdIndex));
                variableItem.setGis(cursor.getString(gisIndex));
                list.add(variableItem);
            }
            // Returned inside try, so the finally block still closes the cursor and releases the
            // query.
            return list;
        } finally {
            // The cursor is closed before the query goes back to the pool; after release the query
            // object must not be used again.
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts the lands of a contract without loading their rows.
     */
    public long getCount(long contractId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM contractLands WHERE contract_id = ?", 1);
        query.bindLong(1, contractId);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.db, query, false, null);
        try {
            // COUNT(*) yields one row even when nothing matches, giving 0; the 0L fallback covers
            // a cursor with no row at all.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** The contract's lands whose name matches keyword (a LIKE pattern such as "%ab%"), newest first. */
    public List<ContractLandData> searchFields(String keyword, long contractId) {
        // Only the guid column is read here. The full rows are loaded one by one below, in
        // create_at order, newest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT container_field_guid FROM contractLands WHERE contract_id = ? AND name LIKE ? ORDER BY create_at DESC", 2);
        query.bindLong(1, contractId);
        // The keyword is bound as given, so any wildcards must already be in it. Without %, 'ab'
        // matches a name of 'ab' but not 'cab', and SQLite's LIKE ignores ASCII case.
        query.bindString(2, keyword);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.db, query, false, null);
        // Created before the try so the list can be returned after the cursor is closed.
        ArrayList<ContractLandData> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Runs a second query for each match while this cursor is still open. A row with a
                // null guid finds nothing and is skipped, and rows that share one guid each
                // resolve to the same first row of that guid.
                ContractLandData data = findByContainerFieldGuid(cursor.getString(0));
                if (data != null) {
                    list.add(data);
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns the first row with this container guid, or null when there is none. There is no
     * ORDER BY, so SQLite decides which duplicate comes first.
     */
    public ContractLandData findByContainerFieldGuid(String containerFieldGuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contractLands WHERE container_field_guid IN(?)", 1);
        // A null guid binds SQL NULL, and IN(NULL) is never true, so a null argument always yields
        // null.
        if (containerFieldGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, containerFieldGuid);
        }
        this.db.assertNotSuspendingTransaction();
        // Stays null unless the cursor has at least one row.
        ContractLandData contractLandData = null;
        Cursor cursor = androidx.room.util.DBUtil.query(this.db, query, false, null);
        try {
            // column indexes by name
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int containerFieldIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "container_field_id");
            int fieldIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "field_id");
            int containerFieldGuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "container_field_guid");
            int fieldGuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "field_guid");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int sourceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int areaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_id");
            int areaNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_name");
            int boundAreaSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bound_area_size");
            int boundCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bound_count");
            int centerLatIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "center_lat");
            int centerLngIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "center_lng");
            int cityIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
            int cityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
            int provinceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "province_id");
            int provinceNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "province_name");
            int updateAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_at");
            int createAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "create_at");
            int updateMicrotsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_microts");
            int contractIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contract_id");
            int gisIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gis");
            // Only the first row is read; any later rows with the same guid are ignored.
            if (cursor.moveToFirst()) {
                contractLandData = new ContractLandData();
                contractLandData.setId(cursor.getLong(idIndex));
                contractLandData.setContainerFieldId(cursor.getLong(containerFieldIdIndex));
                contractLandData.setFieldId(cursor.getLong(fieldIdIndex));
                contractLandData.setContainerFieldGuid(cursor.getString(containerFieldGuidIndex));
                contractLandData.setFieldGuid(cursor.getString(fieldGuidIndex));
                contractLandData.setType(cursor.getInt(typeIndex));
                contractLandData.setSource(cursor.getInt(sourceIndex));
                contractLandData.setName(cursor.getString(nameIndex));
                contractLandData.setAreaId(cursor.getLong(areaIdIndex));
                contractLandData.setAreaName(cursor.getString(areaNameIndex));
                contractLandData.setBoundAreaSize(cursor.getDouble(boundAreaSizeIndex));
                contractLandData.setBoundCount(cursor.getInt(boundCountIndex));
                contractLandData.setCenterLat(cursor.getDouble(centerLatIndex));
                contractLandData.setCenterLng(cursor.getDouble(centerLngIndex));
                contractLandData.setCityId(cursor.getLong(cityIdIndex));
                contractLandData.setCityName(cursor.getString(cityNameIndex));
                contractLandData.setProvinceId(cursor.getLong(provinceIdIndex));
                contractLandData.setProvinceName(cursor.getString(provinceNameIndex));
                contractLandData.setUpdateAt(cursor.getLong(updateAtIndex));
                contractLandData.setCreateAt(cursor.getLong(createAtIndex));
                contractLandData.setUpdateMicrots(cursor.getLong(updateMicrotsIndex));
                contractLandData.setContractId(cursor.getLong(contractIdIndex));
                contractLandData.setGis(cursor.getString(gisIndex));
            }
            // Returned inside try, so the cursor is still closed and the query released when the
            // result is null.
            return contractLandData;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** The lands of a contract whose centre lies in the visible area (west to east, across 180 when west > east). */
    @Override
    public List<ContractLandData> getContractLands(long contractId, double minLat, double maxLat, double lngWest, double lngEast) {
        // Picks the longitude test. When west <= east the box is one span; otherwise it crosses
        // 180 and a centre matches on either side. For example, west 170 and east -170 give
        // center_lng >= 170 OR center_lng <= -170, so 175 and -175 match and 0 does not. Equal
        // west and east give a zero-width span.
        String lng = lngWest <= lngEast ? "center_lng BETWEEN ? AND ?" : "(center_lng >= ? OR center_lng <= ?)";
        // Only this fragment of the SQL varies. Both forms take five arguments in the same order,
        // so the binds below serve either one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contractLands WHERE contract_id = ? AND center_lat BETWEEN ? AND ? AND " + lng + " ORDER BY create_at DESC", 5);
        query.bindLong(1, contractId);
        // BETWEEN includes both ends, so a centre exactly on an edge counts as inside; a minLat
        // above maxLat matches nothing.
        query.bindDouble(2, minLat);
        query.bindDouble(3, maxLat);
        // West goes to the lower bound or the >= test, and east to the upper bound or the <= test,
        // matching the fragment chosen above.
        query.bindDouble(4, lngWest);
        query.bindDouble(5, lngEast);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.db, query, false, null);
        try {
            ArrayList<ContractLandData> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ContractLandData land = new ContractLandData();
                // Column indexes are looked up by name on every row through the Cursor's own
                // method, which throws IllegalArgumentException if a column is missing.
                land.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                land.setContainerFieldId(cursor.getLong(cursor.getColumnIndexOrThrow("container_field_id")));
                land.setFieldId(cursor.getLong(cursor.getColumnIndexOrThrow("field_id")));
                land.setContainerFieldGuid(cursor.getString(cursor.getColumnIndexOrThrow("container_field_guid")));
                land.setFieldGuid(cursor.getString(cursor.getColumnIndexOrThrow("field_guid")));
                land.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                land.setSource(cursor.getInt(cursor.getColumnIndexOrThrow("source")));
                land.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                land.setAreaId(cursor.getLong(cursor.getColumnIndexOrThrow("area_id")));
                land.setAreaName(cursor.getString(cursor.getColumnIndexOrThrow("area_name")));
                land.setBoundAreaSize(cursor.getDouble(cursor.getColumnIndexOrThrow("bound_area_size")));
                land.setBoundCount(cursor.getInt(cursor.getColumnIndexOrThrow("bound_count")));
                land.setCenterLat(cursor.getDouble(cursor.getColumnIndexOrThrow("center_lat")));
                land.setCenterLng(cursor.getDouble(cursor.getColumnIndexOrThrow("center_lng")));
                land.setCityId(cursor.getLong(cursor.getColumnIndexOrThrow("city_id")));
                land.setCityName(cursor.getString(cursor.getColumnIndexOrThrow("city_name")));
                land.setProvinceId(cursor.getLong(cursor.getColumnIndexOrThrow("province_id")));
                land.setProvinceName(cursor.getString(cursor.getColumnIndexOrThrow("province_name")));
                land.setUpdateAt(cursor.getLong(cursor.getColumnIndexOrThrow("update_at")));
                land.setCreateAt(cursor.getLong(cursor.getColumnIndexOrThrow("create_at")));
                land.setUpdateMicrots(cursor.getLong(cursor.getColumnIndexOrThrow("update_microts")));
                land.setContractId(cursor.getLong(cursor.getColumnIndexOrThrow("contract_id")));
                land.setGis(cursor.getString(cursor.getColumnIndexOrThrow("gis")));
                list.add(land);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
