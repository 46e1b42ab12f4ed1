/*
 * Hand-written Room data access for the `contracts` table, storing ContractData rows and reading
 * one back by guid. The constructor prepares two statement adapters over the given RoomDatabase:
 * an insert-or-replace that binds all twenty columns, and a delete keyed by id. insert runs the
 * insert adapter inside one transaction, and findByGuid runs a one-argument SELECT and maps the
 * first row back into a ContractData. The same column list is spelled out in the insert SQL, its
 * bind method, findByGuid and ContractDataQuery.convertRows, so adding or renaming a column means
 * changing all four in the same order.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.mapping.database.entity.ContractData;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContractDaoImpl implements ContractDao {
    /**
     * Shared with ContractDataSourceFactory, which reads it to build paged sources; every query
     * and transaction in this class runs against it.
     */
    public final RoomDatabase database;

    /**
     * Writes whole ContractData rows; its bind fills the placeholders of the INSERT built in
     * createQuery, once per entity passed to insert.
     */
    public final androidx.room.EntityInsertionAdapter<ContractData> insertAdapter;

    /**
     * Removes rows by primary key: its bind reads only the entity's id, so every other field of
     * the passed entity is ignored.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<ContractData> deleteAdapter;

    /**
     * 实例化插入表合同对象插入内容控制器；
     * 实例化删除表合同对象的控制器
     *
     * @param db
     */
    public ContractDaoImpl(RoomDatabase db) {
        this.database = db;


        this.insertAdapter = new androidx.room.EntityInsertionAdapter<ContractData>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, which is how an entity not yet stored
                // gets its key generated; any other id is kept, and OR REPLACE overwrites the
                // stored row it conflicts with instead of failing. For example id 0 inserts a new
                // row, while id 12 replaces row 12 if it exists.
                return "INSERT OR REPLACE INTO `contracts` (`id`,`contract_id`,`guid`,`name`,`address`,`area_size`,`crop`,`description`,`unit_price`,`user_uid`,`start_at`,`end_at`,`lat`,`lng`,`update_microts`,`spray_area_size`,`survey_area_size`,`range`,`contract_land_offset`,`contract_content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder positions 1 to 20 must match the column order listed in createQuery;
            // binding one out of place stores the value in the wrong column.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ContractData data) {
                /**
                 * 数据源的id将由主键自动生成
                 */
                long id = data.getId();
                statement.bindLong(1, id);

                long contractId = data.getContractId();
                statement.bindLong(2, contractId);

                // Each nullable string binds an explicit NULL, because the framework's bindString
                // rejects null.
                if (data.getGuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data.getGuid());
                }

                if (data.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data.getName());
                }

                if (data.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data.getAddress());
                }

                // Numeric getters are read into primitives and bound directly, with no null
                // branch.
                double areaSize = data.getAreaSize();
                statement.bindDouble(6, areaSize);

                if (data.getCrop() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, data.getCrop());
                }

                if (data.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, data.getDescription());
                }

                double unitPrice = data.getUnitPrice();
                statement.bindDouble(9, unitPrice);

                if (data.getUserUid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, data.getUserUid());
                }

                long startAt = data.getStartAt();
                statement.bindLong(11, startAt);

                long endAt = data.getEndAt();
                statement.bindLong(12, endAt);

                double lat = data.getLat();
                statement.bindDouble(13, lat);

                double lng = data.getLng();
                statement.bindDouble(14, lng);

                long updateMicrots = data.getUpdateMicrots();
                statement.bindLong(15, updateMicrots);

                double sprayAreaSize = data.getSprayAreaSize();
                statement.bindDouble(16, sprayAreaSize);

                double surveyAreaSize = data.getSurveyAreaSize();
                statement.bindDouble(17, surveyAreaSize);

                if (data.getRange() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, data.getRange());
                }

                long contractLandOffset = data.getContractLandOffset();
                statement.bindLong(19, contractLandOffset);

                if (data.getContractContent() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, data.getContractContent());
                }


            }


        };
        new AtomicBoolean(false);
        // Its SQL matches on id alone, so deleting needs the entity's stored id, not its guid.
        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ContractData>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `contracts` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ContractData data) {
                long id = data.getId();
                statement.bindLong(1, id);
            }
        };
        new AtomicBoolean(false);

    }

    /**
     * Writes every given entity in one transaction: if any insert throws, setTransactionSuccessful
     * is skipped and endTransaction rolls the whole batch back; an empty call commits nothing.
     * assertNotSuspendingTransaction throws when called from inside a suspending Room transaction,
     * where this blocking path must not run.
     */
    public void insert(ContractData... datas) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(datas);
            // Must stay after the insert and inside the try, so success is marked only once every
            // row is written.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * @param guid
     * @return com.ralranix.agri.mapping.database.entity.ContractData
     */
    public ContractData findByGuid(String guid) {
        // Takes a query from Room's shared pool with one argument slot; release in the finally
        // below hands it back, so it must not be kept past this call. IN(?) with a single value
        // matches exactly like guid = ?.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM contracts WHERE guid IN(?)", 1);
        // A null guid binds SQL NULL; guid IN(NULL) is never true, so no row matches and the
        // method returns null.
        if (guid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, guid);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        ContractData data;
        try {
            // Indexes are resolved by column name rather than position, so the mapping holds
            // however SELECT * orders the columns; a missing column throws here before any row is
            // read.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int contractIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contract_id");
            int guidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int addressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int areaSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_size");
            int cropIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "crop");
            int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int unitPriceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unit_price");
            int userUidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_uid");
            int startAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_at");
            int endAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_at");
            int latIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lngIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            int updateMicrotsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_microts");
            int sprayAreaSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "spray_area_size");
            int surveyAreaSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "survey_area_size");
            int rangeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "range");
            int contractLandOffsetIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contract_land_offset");
            int contractContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contract_content");



            // Only the first matching row is mapped; if several rows share the guid the rest are
            // ignored, and with no match the result is null.
            if (cursor.moveToFirst()) {
                data = new ContractData();
                data.setId(cursor.getLong(idIndex));
                data.setContractId(cursor.getLong(contractIdIndex));
                data.setGuid(cursor.getString(guidIndex));
                data.setName(cursor.getString(nameIndex));
                data.setAddress(cursor.getString(addressIndex));
                data.setAreaSize(cursor.getDouble(areaSizeIndex));
                data.setCrop(cursor.getString(cropIndex));
                data.setDescription(cursor.getString(descriptionIndex));
                data.setUnitPrice(cursor.getDouble(unitPriceIndex));
                data.setUserUid(cursor.getString(userUidIndex));
                data.setStartAt(cursor.getLong(startAtIndex));
                data.setEndAt(cursor.getLong(endAtIndex));
                data.setLat(cursor.getDouble(latIndex));
                data.setLng(cursor.getDouble(lngIndex));
                data.setUpdateMicrots(cursor.getLong(updateMicrotsIndex));
                data.setSprayAreaSize(cursor.getDouble(sprayAreaSizeIndex));
                data.setSurveyAreaSize(cursor.getDouble(surveyAreaSizeIndex));
                data.setRange(cursor.getString(rangeIndex));
                data.setContractLandOffset(cursor.getLong(contractLandOffsetIndex));
                data.setContractContent(cursor.getString(contractContentIndex));
            } else {
                data = null;
            }
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the pooled query returned
            // in every case.
            cursor.close();
            query.release();
        }
        return data;
    }

}
