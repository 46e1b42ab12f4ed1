/*
 * Hand-written Room data access for the lands_v5 table, holding LandV5Data rows. The constructor
 * prepares three statement adapters over the given database: insert-or-replace of all twenty-three
 * columns, delete by id, and a full-row update matched by id. insert, update and delete each run
 * their adapter inside one transaction, findByFieldGuid maps the first row with a given field
 * guid, queryAll reads a few columns of every land, and two factory methods wrap a sorted SELECT
 * for paged lists. The column order recurs in both bind methods, the SQL strings and
 * findByFieldGuid, so a schema change must touch each alike.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.mapping.database.entity.LandV5Data;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LandDaoImpl implements LandDao {

    /**
     * Every adapter, query and transaction here runs against this database, and the factory
     * methods pass this DAO on with each query.
     */
    public final RoomDatabase database;

    /**
     * Writes whole LandV5Data rows through the INSERT built in its createQuery, binding once per
     * entity given to insert.
     */
    public final androidx.room.EntityInsertionAdapter<LandV5Data> insertAdapter;

    /**
     * Deletes by primary key; its bind reads only getId, so other fields of the passed entity play
     * no part.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<LandV5Data> deleteAdapter;

    /**
     * Rewrites every column of the row whose id matches the entity's id.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<LandV5Data> updateAdapter;

    /**
     * All three adapters are built over the same database passed here, so the writes below run
     * inside the transactions this DAO begins on it.
     */
    public LandDaoImpl(RoomDatabase eldb) {

        this.database = eldb;



        this.insertAdapter = new androidx.room.EntityInsertionAdapter<LandV5Data>(eldb) {
            @Override
                public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, the same convention ContractDaoImpl uses
                // for a not-yet-stored entity; any other id is kept, and OR REPLACE overwrites the
                // stored row it conflicts with instead of failing, so a land with id 5 replaces
                // row 5.
                return "INSERT OR REPLACE INTO `lands_v5` (`id`,`container_field_id`,`field_id`,`container_field_guid`,`field_guid`,`type`,`source`,`name`,`area_id`,`area_name`,`bound_area_size`,`bound_count`,`center_lat`,`center_lng`,`city_id`,`city_name`,`province_id`,`province_name`,`update_at`,`create_at`,`update_microts`,`status`,`gis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, LandV5Data data) {
                // Positions 1 to 23 follow the column list in createQuery one for one; binding out
                // of place writes values into the wrong columns.
                long id = data.getId();
                statement.bindLong(1, id);

                long containerFieldId = data.getContainerFieldId();
                statement.bindLong(2, containerFieldId);

                long fieldId = data.getFieldId();
                statement.bindLong(3, fieldId);

                // Nullable strings bind an explicit NULL, because the framework's bindString
                // rejects null.
                if (data.getContainerFieldGuid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data.getContainerFieldGuid());
                }


                if (data.getFieldGuid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data.getFieldGuid());
                }

                // type, source and status are read into longs and bound with bindLong, like the
                // other integer columns.
                long type = data.getType();
                statement.bindLong(6, type);

                long source = data.getSource();
                statement.bindLong(7, source);

                if (data.getName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, data.getName());
                }

                long areaId = data.getAreaId();
                statement.bindLong(9, areaId);

                if (data.getAreaName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, data.getAreaName());
                }


                double boundAreaSize = data.getBoundAreaSize();
                statement.bindDouble(11, boundAreaSize);

                long boundCount = data.getBoundCount();
                statement.bindLong(12, boundCount);

                double centerLat = data.getCenterLat();
                statement.bindDouble(13, centerLat);

                double centerLng = data.getCenterLng();
                statement.bindDouble(14, centerLng);


                long cityId = data.getCityId();
                statement.bindLong(15, cityId);

                if (data.getCityName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, data.getCityName());
                }

                long provinceId = data.getProvinceId();
                statement.bindLong(17, provinceId);

                if (data.getProvinceName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, data.getProvinceName());
                }


                long updateAt = data.getUpdateAt();
                statement.bindLong(19, updateAt);

                long createAt = data.getCreateAt();
                statement.bindLong(20, createAt);


                long updateMicrots = data.getUpdateMicrots();
                statement.bindLong(21, updateMicrots);


                long status = data.getStatus();
                statement.bindLong(22, status);

                if (data.getGis() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, data.getGis());
                }
            }

        };

        new AtomicBoolean(false);

        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<LandV5Data>(eldb) {
            @Override
                public String createQuery() {
                // Only the id parameter is bound, so the entity's id must match the stored row; an
                // id with no row deletes nothing.
                return "DELETE FROM `lands_v5` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, LandV5Data data) {
                long id = data.getId();
                statement.bindLong(1, id);
            }
        };

        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<LandV5Data>(eldb) {
            @Override
                public String createQuery() {
                // UPDATE OR ABORT throws on a constraint violation, which inside update's
                // transaction undoes the whole batch. The id is both set and matched, so an update
                // never moves a row to another id, and an entity whose id is not stored changes
                // nothing without error.
                return "UPDATE OR ABORT `lands_v5` SET `id` = ?,`container_field_id` = ?,`field_id` = ?,`container_field_guid` = ?,`field_guid` = ?,`type` = ?,`source` = ?,`name` = ?,`area_id` = ?,`area_name` = ?,`bound_area_size` = ?,`bound_count` = ?,`center_lat` = ?,`center_lng` = ?,`city_id` = ?,`city_name` = ?,`province_id` = ?,`province_name` = ?,`update_at` = ?,`create_at` = ?,`update_microts` = ?,`status` = ?,`gis` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, LandV5Data data) {
                // Positions 1 to 23 fill the SET list in the same order as the insert bind;
                // position 24 is the WHERE id.
                long id = data.getId();
                statement.bindLong(1, id);

                long containerFieldId = data.getContainerFieldId();
                statement.bindLong(2, containerFieldId);

                long fieldId = data.getFieldId();
                statement.bindLong(3, fieldId);

                if (data.getContainerFieldGuid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data.getContainerFieldGuid());
                }


                if (data.getFieldGuid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data.getFieldGuid());
                }

                long type = data.getType();
                statement.bindLong(6, type);

                long source = data.getSource();
                statement.bindLong(7, source);

                if (data.getName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, data.getName());
                }

                long areaId = data.getAreaId();
                statement.bindLong(9, areaId);

                if (data.getAreaName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, data.getAreaName());
                }


                double boundAreaSize = data.getBoundAreaSize();
                statement.bindDouble(11, boundAreaSize);

                long boundCount = data.getBoundCount();
                statement.bindLong(12, boundCount);

                double centerLat = data.getCenterLat();
                statement.bindDouble(13, centerLat);

                double centerLng = data.getCenterLng();
                statement.bindDouble(14, centerLng);


                long cityId = data.getCityId();
                statement.bindLong(15, cityId);

                if (data.getCityName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, data.getCityName());
                }

                long provinceId = data.getProvinceId();
                statement.bindLong(17, provinceId);

                if (data.getProvinceName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, data.getProvinceName());
                }


                long updateAt = data.getUpdateAt();
                statement.bindLong(19, updateAt);

                long createAt = data.getCreateAt();
                statement.bindLong(20, createAt);


                long updateMicrots = data.getUpdateMicrots();
                statement.bindLong(21, updateMicrots);


                long status = data.getStatus();
                statement.bindLong(22, status);

                if (data.getGis() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, data.getGis());
                }
                // WHERE `id` = ?
                long whereId = data.getId();
                // Bound from the same getId as position 1: a land with id 7 runs SET id = 7, ...
                // WHERE id = 7.
                statement.bindLong(24, whereId);

            }
        };

    }

    /**
     * 存储所有对象的删除逻辑
     * @param eldatas 要删除的数据集
     */
    public void delete(LandV5Data... eldatas) {
        // Throws when called from inside a suspending Room transaction, where this blocking call
        // must not run; checked before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity; if any throws, endTransaction
            // without setTransactionSuccessful rolls back the deletes already made. Ids that match
            // no row are skipped without error.
            this.deleteAdapter.handleMultiple(eldatas);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes every land in one transaction, so a failure in any bind or insert leaves none of the
     * batch stored; an empty call commits an empty transaction.
     */
    public void insert(LandV5Data... datas) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(datas);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public LandV5Data findByFieldGuid(String fieldGuid) {
        // Pulls a one-slot query from Room's shared pool; release in the finally hands it back, so
        // it is not kept past this call. IN(?) with one value behaves as field_guid = ?.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM lands_v5 WHERE field_guid IN(?)", 1);
        // A null fieldGuid binds NULL, and field_guid IN(NULL) is never true, so the method then
        // returns null.
        if (fieldGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, fieldGuid);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);

        LandV5Data data;
        try {
            // Indexes come from column names rather than positions, so the mapping holds whatever
            // order SELECT * yields; a column missing from the table throws here.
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
            int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int gisIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gis");
            // Only the first matching row is mapped; further rows with the same field guid are
            // ignored, and no match gives null.
            if (cursor.moveToFirst()) {
                data = new LandV5Data();
                data.setId(cursor.getLong(idIndex));
                data.setContainerFieldId(cursor.getLong(containerFieldIdIndex));
                data.setFieldId(cursor.getLong(fieldIdIndex));
                data.setContainerFieldGuid(cursor.getString(containerFieldGuidIndex));
                data.setFieldGuid(cursor.getString(fieldGuidIndex));
                data.setType(cursor.getInt(typeIndex));
                data.setSource(cursor.getInt(sourceIndex));
                data.setName(cursor.getString(nameIndex));
                data.setAreaId(cursor.getLong(areaIdIndex));
                data.setAreaName(cursor.getString(areaNameIndex));
                data.setBoundAreaSize(cursor.getDouble(boundAreaSizeIndex));
                data.setBoundCount(cursor.getInt(boundCountIndex));
                data.setCenterLat(cursor.getDouble(centerLatIndex));
                data.setCenterLng(cursor.getDouble(centerLngIndex));
                data.setCityId(cursor.getLong(cityIdIndex));
                data.setCityName(cursor.getString(cityNameIndex));
                data.setProvinceId(cursor.getLong(provinceIdIndex));
                data.setProvinceName(cursor.getString(provinceNameIndex));
                data.setUpdateAt(cursor.getLong(updateAtIndex));
                data.setCreateAt(cursor.getLong(createAtIndex));
                data.setUpdateMicrots(cursor.getLong(updateMicrotsIndex));
                data.setStatus(cursor.getInt(statusIndex));
                data.setGis(cursor.getString(gisIndex));
            } else {
                data = null;
            }
        } finally {
            // Runs on success and on any exception, closing the cursor and returning the pooled
            // query.
            cursor.close();
            query.release();
        }
        return data;

    }

    /**
     * Every stored land, without its gis: id, field guid, name, type, status and centre (the lands
     * map puts one marker at each centre).
     */
    public java.util.List<LandV5Data> queryAll() {
        // Names only seven columns, so gis and the other unselected fields are never set on the
        // returned objects.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT id, field_guid, name, type, status, center_lat, center_lng FROM lands_v5", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        // An empty table yields an empty list, not null.
        java.util.List<LandV5Data> lands = new java.util.ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                LandV5Data data = new LandV5Data();
                // Reads by position 0 to 6, which follows the SELECT list above, not the table's
                // column order; reordering or adding selected columns means renumbering these
                // reads.
                data.setId(cursor.getLong(0));
                data.setFieldGuid(cursor.getString(1));
                data.setName(cursor.getString(2));
                data.setType(cursor.getInt(3));
                data.setStatus(cursor.getInt(4));
                data.setCenterLat(cursor.getDouble(5));
                data.setCenterLng(cursor.getDouble(6));
                lands.add(data);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return lands;
    }

    /**
     * Updates every land in one transaction; handleMultiple runs the UPDATE once per entity and
     * its returned row count is discarded, so the caller does not learn how many rows matched.
     */
    public void update(LandV5Data... datas) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(datas);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Every stored land, newest created first, paged for the land list. */
    public LandV5DataSourceFactory landsV5Factory() {
        // Rows sharing a create_at have no guaranteed order between them, so their places can
        // differ from one load to the next.
        return new LandV5DataSourceFactory(this, androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM lands_v5 ORDER BY create_at DESC", 0));
    }

    /** Every stored land, last modified first: the list's other order. */
    public LandV5DataSourceFactoryAlt getLandsV5FactoryNoSelect() {
        // The query takes no arguments, and its sort column is the only difference from
        // landsV5Factory's query.
        return new LandV5DataSourceFactoryAlt(this, androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM lands_v5 ORDER BY update_at DESC", 0));
    }
}
