package app.database.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.ralranix.agri.mapping.database.entity.ContractData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes rows of the contracts table for ContractData. In each statement the column list
 * and the bind indexes must stay in the same order.
 */
public final class ContractDaoImpl implements ContractDao {
    public final RoomDatabase database;

    public final k0.w.c<ContractData> insertAdapter;

    public final k0.w.b_2<ContractData> deleteAdapter;

    /**
     * 实例化插入表合同对象插入内容控制器；
     * 实例化删除表合同对象的控制器
     *
     * @param db
     */
    public ContractDaoImpl(RoomDatabase db) {
        this.database = db;


        this.insertAdapter = new k0.w.c<ContractData>(db) {
            @Override
            public String c() {
                // nullif(?, 0) stores an id of 0 as NULL. Any other id is written as given, and
                // INSERT OR REPLACE replaces the row it conflicts with instead of failing.
                return "INSERT OR REPLACE INTO `contracts` (`id`,`contract_id`,`guid`,`name`,`address`,`area_size`,`crop`,`description`,`unit_price`,`user_uid`,`start_at`,`end_at`,`lat`,`lng`,`update_microts`,`spray_area_size`,`survey_area_size`,`range`,`contract_land_offset`,`contract_content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(k0.y.a.f.f statement, ContractData data) {
                /**
                 * 数据源的id将由主键自动生成
                 */
                long id = data.getId();
                // Index 1 matches the first column in the list above. Every later index follows
                // the same order, up to 20 for contract_content.
                statement.a.bindLong(1, id);

                long contractId = data.getContractId();
                statement.a.bindLong(2, contractId);

                // Nullable text fields bind NULL explicitly. Numeric fields are always bound, so a
                // zero there is stored as 0, not NULL.
                if (data.getGuid() == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, data.getGuid());
                }

                if (data.getName() == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, data.getName());
                }

                if (data.getAddress() == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, data.getAddress());
                }

                double areaSize = data.getAreaSize();
                statement.a.bindDouble(6, areaSize);

                if (data.getCrop() == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, data.getCrop());
                }

                if (data.getDescription() == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, data.getDescription());
                }

                double unitPrice = data.getUnitPrice();
                statement.a.bindDouble(9, unitPrice);

                if (data.getUserUid() == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, data.getUserUid());
                }

                long startAt = data.getStartAt();
                statement.a.bindLong(11, startAt);

                long endAt = data.getEndAt();
                statement.a.bindLong(12, endAt);

                double lat = data.getLat();
                statement.a.bindDouble(13, lat);

                double lng = data.getLng();
                statement.a.bindDouble(14, lng);

                long updateMicrots = data.getUpdateMicrots();
                statement.a.bindLong(15, updateMicrots);

                double sprayAreaSize = data.getSprayAreaSize();
                statement.a.bindDouble(16, sprayAreaSize);

                double surveyAreaSize = data.getSurveyAreaSize();
                statement.a.bindDouble(17, surveyAreaSize);

                if (data.getRange() == null) {
                    statement.a.bindNull(18);
                } else {
                    statement.a.bindString(18, data.getRange());
                }

                long contractLandOffset = data.getContractLandOffset();
                statement.a.bindLong(19, contractLandOffset);

                if (data.getContractContent() == null) {
                    statement.a.bindNull(20);
                } else {
                    statement.a.bindString(20, data.getContractContent());
                }


            }


        };
        new AtomicBoolean(false);
        this.deleteAdapter = new k0.w.b_2<ContractData>(db) {
            @Override
            public String c() {
                // Only the id is matched, so the other fields of the passed object need not agree
                // with the stored row. Insert never stores id 0, so an object still holding 0
                // matches no row that insert wrote.
                return "DELETE FROM `contracts` WHERE `id` = ?";
            }

            @Override
            public void e(k0.y.a.f.f statement, ContractData data) {
                long id = data.getId();
                statement.a.bindLong(1, id);
            }
        };
        new AtomicBoolean(false);

    }

    /**
     * Writes all given objects with the insert statement, replacing rows whose keys already exist.
     */
    public void insert(ContractData... datas) {
        this.database.b();
        this.database.c();
        // The adapter call and the call after it sit inside try, so the call in finally runs even
        // when binding or writing an object throws. The exception still reaches the caller.
        try {
            this.insertAdapter.g(datas);
            this.database.l();
        } finally {
            this.database.g();
        }

    }

    /**
     * @param guid
     * @return com.ralranix.agri.mapping.database.entity.ContractData
     */
    public ContractData findByGuid(String guid) {
        // IN(?) with one value acts as equality. A null guid binds NULL, and guid IN (NULL) is
        // never true, so a null guid always returns null.
        k0.w.i query = k0.w.i.j("SELECT * FROM contracts WHERE guid IN(?)", 1);
        if (guid == null) {
            query.t(1);
        } else {
            query.F(1, guid);
        }

        this.database.b();
        Cursor cursor = k0.w.n.b_2.b(this.database, query, false, null);
        ContractData data;
        try {
            // Each column position is resolved once, before any row is read.
            int idIndex = AppCompatDelegateImpl.i.D(cursor, "id");
            int contractIdIndex = AppCompatDelegateImpl.i.D(cursor, "contract_id");
            int guidIndex = AppCompatDelegateImpl.i.D(cursor, "guid");
            int nameIndex = AppCompatDelegateImpl.i.D(cursor, "name");
            int addressIndex = AppCompatDelegateImpl.i.D(cursor, "address");
            int areaSizeIndex = AppCompatDelegateImpl.i.D(cursor, "area_size");
            int cropIndex = AppCompatDelegateImpl.i.D(cursor, "crop");
            int descriptionIndex = AppCompatDelegateImpl.i.D(cursor, "description");
            int unitPriceIndex = AppCompatDelegateImpl.i.D(cursor, "unit_price");
            int userUidIndex = AppCompatDelegateImpl.i.D(cursor, "user_uid");
            int startAtIndex = AppCompatDelegateImpl.i.D(cursor, "start_at");
            int endAtIndex = AppCompatDelegateImpl.i.D(cursor, "end_at");
            int latIndex = AppCompatDelegateImpl.i.D(cursor, "lat");
            int lngIndex = AppCompatDelegateImpl.i.D(cursor, "lng");
            int updateMicrotsIndex = AppCompatDelegateImpl.i.D(cursor, "update_microts");
            int sprayAreaSizeIndex = AppCompatDelegateImpl.i.D(cursor, "spray_area_size");
            int surveyAreaSizeIndex = AppCompatDelegateImpl.i.D(cursor, "survey_area_size");
            int rangeIndex = AppCompatDelegateImpl.i.D(cursor, "range");
            int contractLandOffsetIndex = AppCompatDelegateImpl.i.D(cursor, "contract_land_offset");
            int contractContentIndex = AppCompatDelegateImpl.i.D(cursor, "contract_content");



            // Only the first row is mapped. If several rows share the guid, the rest are ignored,
            // and with no ORDER BY which one comes first is not fixed.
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
                // No matching row gives null, not an empty object.
                data = null;
            }
        } finally {
            // Both calls run in finally, so a throwing getter still closes the cursor.
            cursor.close();
            query.M();
        }
        return data;
    }

}
