package app.data.contractland;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.db.data.ContractLandData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import k0.w.i;
import k0.y.a.f.f;

public final class ContractLandDao implements ContractStore {
    public final RoomDatabase db;
    public final k0.w.c<ContractLandData> insertionAdapter;
    public final k0.w.b_2<ContractLandData> deletionAdapter;
    public final k0.w.b_2<ContractLandData> updateAdapter;

    public ContractLandDao(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new k0.w.c(database) {
            // nullif(?, 0) binds an id of 0 as NULL
            public String c() {
                // INSERT OR REPLACE means an incoming id that matches a stored row, or any other
                // uniqueness clash, deletes that row and writes this one in full. Inserting a
                // known record therefore overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `contractLands` (`id`,`container_field_id`,`field_id`,`container_field_guid`,`field_guid`,`type`,`source`,`name`,`area_id`,`area_name`,`bound_area_size`,`bound_count`,`center_lat`,`center_lng`,`city_id`,`city_name`,`province_id`,`province_name`,`update_at`,`create_at`,`update_microts`,`contract_id`,`gis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void e(f stmt, Object object) {
                ContractLandData tEntity = (ContractLandData) object;
                // Placeholders are 1-based and follow the column list in the SQL above. A new
                // column means editing the string and every later index here and in the update
                // adapter.
                stmt.a.bindLong(1, tEntity.getId());
                stmt.a.bindLong(2, tEntity.getContainerFieldId());
                stmt.a.bindLong(3, tEntity.getFieldId());
                // Nullable text fields are bound as SQL NULL, and the finders read them back as
                // null through getString. Primitive fields are always bound as values.
                if (tEntity.getContainerFieldGuid() == null) {
                    stmt.a.bindNull(4);
                } else {
                    stmt.a.bindString(4, tEntity.getContainerFieldGuid());
                }
                if (tEntity.getFieldGuid() == null) {
                    stmt.a.bindNull(5);
                } else {
                    stmt.a.bindString(5, tEntity.getFieldGuid());
                }
                stmt.a.bindLong(6, tEntity.getType());
                stmt.a.bindLong(7, tEntity.getSource());
                if (tEntity.getName() == null) {
                    stmt.a.bindNull(8);
                } else {
                    stmt.a.bindString(8, tEntity.getName());
                }
                stmt.a.bindLong(9, tEntity.getAreaId());
                if (tEntity.getAreaName() == null) {
                    stmt.a.bindNull(10);
                } else {
                    stmt.a.bindString(10, tEntity.getAreaName());
                }
                // Size, latitude and longitude are stored as REAL. Every numeric field is a
                // primitive, so none of them needs a null branch.
                stmt.a.bindDouble(11, tEntity.getBoundAreaSize());
                stmt.a.bindLong(12, tEntity.getBoundCount());
                stmt.a.bindDouble(13, tEntity.getCenterLat());
                stmt.a.bindDouble(14, tEntity.getCenterLng());
                stmt.a.bindLong(15, tEntity.getCityId());
                if (tEntity.getCityName() == null) {
                    stmt.a.bindNull(16);
                } else {
                    stmt.a.bindString(16, tEntity.getCityName());
                }
                stmt.a.bindLong(17, tEntity.getProvinceId());
                if (tEntity.getProvinceName() == null) {
                    stmt.a.bindNull(18);
                } else {
                    stmt.a.bindString(18, tEntity.getProvinceName());
                }
                stmt.a.bindLong(19, tEntity.getUpdateAt());
                stmt.a.bindLong(20, tEntity.getCreateAt());
                stmt.a.bindLong(21, tEntity.getUpdateMicrots());
                stmt.a.bindLong(22, tEntity.getContractId());
                if (tEntity.getGis() == null) {
                    stmt.a.bindNull(23);
                } else {
                    stmt.a.bindString(23, tEntity.getGis());
                }
            }
        };
        new AtomicBoolean(false);
        this.deletionAdapter = new k0.w.b_2(database) {
            public String c() {
                // Only the id is matched, so the other fields of the passed object are ignored. An
                // id with no stored row deletes nothing.
                return "DELETE FROM `contractLands` WHERE `id` = ?";
            }

            public void e(f stmt, Object object) {
                stmt.a.bindLong(1, ((ContractLandData) object).getId());
            }
        };
        this.updateAdapter = new k0.w.b_2(database) {
            public String c() {
                // UPDATE OR ABORT undoes this statement and raises an error on a constraint
                // violation, rather than replacing rows as the insert does. The update changes
                // only the row whose id matches parameter 24.
                return "UPDATE OR ABORT `contractLands` SET `id` = ?,`container_field_id` = ?,`field_id` = ?,`container_field_guid` = ?,`field_guid` = ?,`type` = ?,`source` = ?,`name` = ?,`area_id` = ?,`area_name` = ?,`bound_area_size` = ?,`bound_count` = ?,`center_lat` = ?,`center_lng` = ?,`city_id` = ?,`city_name` = ?,`province_id` = ?,`province_name` = ?,`update_at` = ?,`create_at` = ?,`update_microts` = ?,`contract_id` = ?,`gis` = ? WHERE `id` = ?";
            }

            public void e(f stmt, Object object) {
                ContractLandData tEntity = (ContractLandData) object;
                // SET `id` and WHERE `id` get the same getId() value, so this adapter never moves
                // a row to another id.
                stmt.a.bindLong(1, tEntity.getId());
                stmt.a.bindLong(2, tEntity.getContainerFieldId());
                stmt.a.bindLong(3, tEntity.getFieldId());
                if (tEntity.getContainerFieldGuid() == null) {
                    stmt.a.bindNull(4);
                } else {
                    stmt.a.bindString(4, tEntity.getContainerFieldGuid());
                }
                if (tEntity.getFieldGuid() == null) {
                    stmt.a.bindNull(5);
                } else {
                    stmt.a.bindString(5, tEntity.getFieldGuid());
                }
                stmt.a.bindLong(6, tEntity.getType());
                stmt.a.bindLong(7, tEntity.getSource());
                if (tEntity.getName() == null) {
                    stmt.a.bindNull(8);
                } else {
                    stmt.a.bindString(8, tEntity.getName());
                }
                stmt.a.bindLong(9, tEntity.getAreaId());
                if (tEntity.getAreaName() == null) {
                    stmt.a.bindNull(10);
                } else {
                    stmt.a.bindString(10, tEntity.getAreaName());
                }
                stmt.a.bindDouble(11, tEntity.getBoundAreaSize());
                stmt.a.bindLong(12, tEntity.getBoundCount());
                stmt.a.bindDouble(13, tEntity.getCenterLat());
                stmt.a.bindDouble(14, tEntity.getCenterLng());
                stmt.a.bindLong(15, tEntity.getCityId());
                if (tEntity.getCityName() == null) {
                    stmt.a.bindNull(16);
                } else {
                    stmt.a.bindString(16, tEntity.getCityName());
                }
                stmt.a.bindLong(17, tEntity.getProvinceId());
                if (tEntity.getProvinceName() == null) {
                    stmt.a.bindNull(18);
                } else {
                    stmt.a.bindString(18, tEntity.getProvinceName());
                }
                stmt.a.bindLong(19, tEntity.getUpdateAt());
                stmt.a.bindLong(20, tEntity.getCreateAt());
                stmt.a.bindLong(21, tEntity.getUpdateMicrots());
                stmt.a.bindLong(22, tEntity.getContractId());
                if (tEntity.getGis() == null) {
                    stmt.a.bindNull(23);
                } else {
                    stmt.a.bindString(23, tEntity.getGis());
                }
                // WHERE `id` = ?
                stmt.a.bindLong(24, tEntity.getId());
            }
        };
    }

    /**
     * Every passed land is written inside one try block. The call after the insert runs only if
     * all of them succeed, and the finally call always runs, even when an insert throws.
     */
    public void insert(ContractLandData... lands) {
        this.db.b();
        this.db.c();
        try {
            this.insertionAdapter.g(lands);
            this.db.l();
        } finally {
            this.db.g();
        }
    }

    public List<ContractLandData> findByContractId(long contractId) {
        // IN(?) with one argument acts as equality on contract_id. Rows come out newest create_at
        // first, and rows with equal create_at have no fixed order.
        i query = i.j("SELECT * FROM contractLands WHERE contract_id IN(?) ORDER BY create_at DESC", 1);
        query.p(1, contractId);
        this.db.b();
        Cursor cursor = k0.w.n.b_2.b(this.db, query, false, null);
        // The cursor and the query are both released in the finally block, even when mapping a row
        // throws.
        try {
            // column indexes by name
            int idIndex = AppCompatDelegateImpl.i.D(cursor, "id");
            int containerFieldIdIndex = AppCompatDelegateImpl.i.D(cursor, "container_field_id");
            int fieldIdIndex = AppCompatDelegateImpl.i.D(cursor, "field_id");
            int containerFieldGuidIndex = AppCompatDelegateImpl.i.D(cursor, "container_field_guid");
            int fieldGuidIndex = AppCompatDelegateImpl.i.D(cursor, "field_guid");
            int typeIndex = AppCompatDelegateImpl.i.D(cursor, "type");
            int sourceIndex = AppCompatDelegateImpl.i.D(cursor, "source");
            int nameIndex = AppCompatDelegateImpl.i.D(cursor, "name");
            int areaIdIndex = AppCompatDelegateImpl.i.D(cursor, "area_id");
            int areaNameIndex = AppCompatDelegateImpl.i.D(cursor, "area_name");
            int boundAreaSizeIndex = AppCompatDelegateImpl.i.D(cursor, "bound_area_size");
            int boundCountIndex = AppCompatDelegateImpl.i.D(cursor, "bound_count");
            int centerLatIndex = AppCompatDelegateImpl.i.D(cursor, "center_lat");
            int centerLngIndex = AppCompatDelegateImpl.i.D(cursor, "center_lng");
            int cityIdIndex = AppCompatDelegateImpl.i.D(cursor, "city_id");
            int cityNameIndex = AppCompatDelegateImpl.i.D(cursor, "city_name");
            int provinceIdIndex = AppCompatDelegateImpl.i.D(cursor, "province_id");
            int provinceNameIndex = AppCompatDelegateImpl.i.D(cursor, "province_name");
            int updateAtIndex = AppCompatDelegateImpl.i.D(cursor, "update_at");
            int createAtIndex = AppCompatDelegateImpl.i.D(cursor, "create_at");
            int updateMicrotsIndex = AppCompatDelegateImpl.i.D(cursor, "update_microts");
            int contractIdIndex = AppCompatDelegateImpl.i.D(cursor, "contract_id");
            int gisIndex = AppCompatDelegateImpl.i.D(cursor, "gis");
            // The list is sized to the row count up front. A contract with no lands yields an
            // empty list, never null.
            ArrayList<ContractLandData> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row becomes a new object with all 23 columns copied, and setters take the
                // same types the insert adapter binds.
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
            return list;
        } finally {
            cursor.close();
            query.M();
        }
    }

    public ContractLandData findByContainerFieldGuid(String containerFieldGuid) {
        // A null argument is bound as NULL. Since `container_field_guid IN(NULL)` is never true in
        // SQL, a null guid finds no row and this method returns null.
        i query = i.j("SELECT * FROM contractLands WHERE container_field_guid IN(?)", 1);
        if (containerFieldGuid == null) {
            query.t(1);
        } else {
            query.F(1, containerFieldGuid);
        }
        this.db.b();
        // This stays null unless a row is found, so callers must handle a null result for an
        // unknown guid.
        ContractLandData contractLandData = null;
        Cursor cursor = k0.w.n.b_2.b(this.db, query, false, null);
        try {
            // column indexes by name
            int idIndex = AppCompatDelegateImpl.i.D(cursor, "id");
            int containerFieldIdIndex = AppCompatDelegateImpl.i.D(cursor, "container_field_id");
            int fieldIdIndex = AppCompatDelegateImpl.i.D(cursor, "field_id");
            int containerFieldGuidIndex = AppCompatDelegateImpl.i.D(cursor, "container_field_guid");
            int fieldGuidIndex = AppCompatDelegateImpl.i.D(cursor, "field_guid");
            int typeIndex = AppCompatDelegateImpl.i.D(cursor, "type");
            int sourceIndex = AppCompatDelegateImpl.i.D(cursor, "source");
            int nameIndex = AppCompatDelegateImpl.i.D(cursor, "name");
            int areaIdIndex = AppCompatDelegateImpl.i.D(cursor, "area_id");
            int areaNameIndex = AppCompatDelegateImpl.i.D(cursor, "area_name");
            int boundAreaSizeIndex = AppCompatDelegateImpl.i.D(cursor, "bound_area_size");
            int boundCountIndex = AppCompatDelegateImpl.i.D(cursor, "bound_count");
            int centerLatIndex = AppCompatDelegateImpl.i.D(cursor, "center_lat");
            int centerLngIndex = AppCompatDelegateImpl.i.D(cursor, "center_lng");
            int cityIdIndex = AppCompatDelegateImpl.i.D(cursor, "city_id");
            int cityNameIndex = AppCompatDelegateImpl.i.D(cursor, "city_name");
            int provinceIdIndex = AppCompatDelegateImpl.i.D(cursor, "province_id");
            int provinceNameIndex = AppCompatDelegateImpl.i.D(cursor, "province_name");
            int updateAtIndex = AppCompatDelegateImpl.i.D(cursor, "update_at");
            int createAtIndex = AppCompatDelegateImpl.i.D(cursor, "create_at");
            int updateMicrotsIndex = AppCompatDelegateImpl.i.D(cursor, "update_microts");
            int contractIdIndex = AppCompatDelegateImpl.i.D(cursor, "contract_id");
            int gisIndex = AppCompatDelegateImpl.i.D(cursor, "gis");
            // Only the first row is read. With no ORDER BY, if several rows share this guid, which
            // one is returned is not defined.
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
            // The result is either null or one fully populated record. Rows past the first are
            // never read.
            return contractLandData;
        } finally {
            cursor.close();
            query.M();
        }
    }
}
