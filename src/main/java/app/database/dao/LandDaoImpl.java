package app.database.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.ralranix.agri.mapping.database.entity.LandV5Data;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes rows of the lands_v5 table for LandV5Data. Insert and update bind the same 23
 * columns in the same order, so a column change must be made in both and in findByFieldGuid.
 */
public final class LandDaoImpl implements LandDao {

    public final RoomDatabase database;

    public final k0.w.c<LandV5Data> insertAdapter;

    public final k0.w.b_2<LandV5Data> deleteAdapter;

    public final k0.w.b_2<LandV5Data> updateAdapter;

    public LandDaoImpl(RoomDatabase eldb) {

        this.database = eldb;



        this.insertAdapter = new k0.w.c<LandV5Data>(eldb) {
            @Override
                public String c() {
                // nullif(?, 0) stores an id of 0 as NULL. A nonzero id is written as given, and
                // INSERT OR REPLACE replaces the row it conflicts with instead of failing.
                return "INSERT OR REPLACE INTO `lands_v5` (`id`,`container_field_id`,`field_id`,`container_field_guid`,`field_guid`,`type`,`source`,`name`,`area_id`,`area_name`,`bound_area_size`,`bound_count`,`center_lat`,`center_lng`,`city_id`,`city_name`,`province_id`,`province_name`,`update_at`,`create_at`,`update_microts`,`status`,`gis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(k0.y.a.f.f statement, LandV5Data data) {
                // Bind indexes follow the column list above, from 1 for id to 23 for gis.
                long id = data.getId();
                statement.a.bindLong(1, id);

                long containerFieldId = data.getContainerFieldId();
                statement.a.bindLong(2, containerFieldId);

                long fieldId = data.getFieldId();
                statement.a.bindLong(3, fieldId);

                // Nullable text fields bind NULL explicitly. Numeric fields are always bound, so a
                // zero there is stored as 0.
                if (data.getContainerFieldGuid() == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, data.getContainerFieldGuid());
                }


                if (data.getFieldGuid() == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, data.getFieldGuid());
                }

                // Type, source, bound count and status are bound as long but read back with
                // getInt, so only values in int range survive the round trip.
                long type = data.getType();
                statement.a.bindLong(6, type);

                long source = data.getSource();
                statement.a.bindLong(7, source);

                if (data.getName() == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, data.getName());
                }

                long areaId = data.getAreaId();
                statement.a.bindLong(9, areaId);

                if (data.getAreaName() == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, data.getAreaName());
                }


                double boundAreaSize = data.getBoundAreaSize();
                statement.a.bindDouble(11, boundAreaSize);

                long boundCount = data.getBoundCount();
                statement.a.bindLong(12, boundCount);

                double centerLat = data.getCenterLat();
                statement.a.bindDouble(13, centerLat);

                double centerLng = data.getCenterLng();
                statement.a.bindDouble(14, centerLng);


                long cityId = data.getCityId();
                statement.a.bindLong(15, cityId);

                if (data.getCityName() == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindString(16, data.getCityName());
                }

                long provinceId = data.getProvinceId();
                statement.a.bindLong(17, provinceId);

                if (data.getProvinceName() == null) {
                    statement.a.bindNull(18);
                } else {
                    statement.a.bindString(18, data.getProvinceName());
                }


                long updateAt = data.getUpdateAt();
                statement.a.bindLong(19, updateAt);

                long createAt = data.getCreateAt();
                statement.a.bindLong(20, createAt);


                long updateMicrots = data.getUpdateMicrots();
                statement.a.bindLong(21, updateMicrots);


                long status = data.getStatus();
                statement.a.bindLong(22, status);

                if (data.getGis() == null) {
                    statement.a.bindNull(23);
                } else {
                    statement.a.bindString(23, data.getGis());
                }
            }

        };

        new AtomicBoolean(false);

        this.deleteAdapter = new k0.w.b_2<LandV5Data>(eldb) {
            @Override
                public String c() {
                // Only id is matched. Insert never stores id 0, so an object still holding 0
                // matches no row that insert wrote.
                return "DELETE FROM `lands_v5` WHERE `id` = ?";
            }

            @Override
            public void e(k0.y.a.f.f statement, LandV5Data data) {
                long id = data.getId();
                statement.a.bindLong(1, id);
            }
        };

        this.updateAdapter = new k0.w.b_2<LandV5Data>(eldb) {
            @Override
                public String c() {
                // UPDATE OR ABORT: a constraint violation aborts the statement and backs out its
                // changes. An object whose id matches no row changes nothing.
                return "UPDATE OR ABORT `lands_v5` SET `id` = ?,`container_field_id` = ?,`field_id` = ?,`container_field_guid` = ?,`field_guid` = ?,`type` = ?,`source` = ?,`name` = ?,`area_id` = ?,`area_name` = ?,`bound_area_size` = ?,`bound_count` = ?,`center_lat` = ?,`center_lng` = ?,`city_id` = ?,`city_name` = ?,`province_id` = ?,`province_name` = ?,`update_at` = ?,`create_at` = ?,`update_microts` = ?,`status` = ?,`gis` = ? WHERE `id` = ?";
            }

            @Override
            public void e(k0.y.a.f.f statement, LandV5Data data) {
                long id = data.getId();
                // Index 1 sets id to the same value used in the WHERE clause at index 24, so the
                // row keeps its id. Indexes 1 to 23 follow the SET list.
                statement.a.bindLong(1, id);

                long containerFieldId = data.getContainerFieldId();
                statement.a.bindLong(2, containerFieldId);

                long fieldId = data.getFieldId();
                statement.a.bindLong(3, fieldId);

                if (data.getContainerFieldGuid() == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, data.getContainerFieldGuid());
                }


                if (data.getFieldGuid() == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, data.getFieldGuid());
                }

                long type = data.getType();
                statement.a.bindLong(6, type);

                long source = data.getSource();
                statement.a.bindLong(7, source);

                if (data.getName() == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, data.getName());
                }

                long areaId = data.getAreaId();
                statement.a.bindLong(9, areaId);

                if (data.getAreaName() == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, data.getAreaName());
                }


                double boundAreaSize = data.getBoundAreaSize();
                statement.a.bindDouble(11, boundAreaSize);

                long boundCount = data.getBoundCount();
                statement.a.bindLong(12, boundCount);

                double centerLat = data.getCenterLat();
                statement.a.bindDouble(13, centerLat);

                double centerLng = data.getCenterLng();
                statement.a.bindDouble(14, centerLng);


                long cityId = data.getCityId();
                statement.a.bindLong(15, cityId);

                if (data.getCityName() == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindString(16, data.getCityName());
                }

                long provinceId = data.getProvinceId();
                statement.a.bindLong(17, provinceId);

                if (data.getProvinceName() == null) {
                    statement.a.bindNull(18);
                } else {
                    statement.a.bindString(18, data.getProvinceName());
                }


                long updateAt = data.getUpdateAt();
                statement.a.bindLong(19, updateAt);

                long createAt = data.getCreateAt();
                statement.a.bindLong(20, createAt);


                long updateMicrots = data.getUpdateMicrots();
                statement.a.bindLong(21, updateMicrots);


                long status = data.getStatus();
                statement.a.bindLong(22, status);

                if (data.getGis() == null) {
                    statement.a.bindNull(23);
                } else {
                    statement.a.bindString(23, data.getGis());
                }
                // WHERE `id` = ?
                long whereId = data.getId();
                // This 24th value selects the row. It must stay last to match the trailing WHERE
                // placeholder.
                statement.a.bindLong(24, whereId);

            }
        };

    }

    /**
     * 存储所有对象的删除逻辑
     * @param eldatas 要删除的数据集
     */
    public void delete(LandV5Data... eldatas) {
        // The delete batch and the next call are inside try, so the finally call runs even if one
        // delete throws; the exception still reaches the caller.
        this.database.b();
        this.database.c();
        try {
            this.deleteAdapter.g(eldatas);
            database.l();
        } finally {
            database.g();
        }
    }

    /**
     * Writes all given objects with the insert statement, replacing rows whose keys already exist.
     */
    public void insert(LandV5Data... datas) {
        this.database.b();
        this.database.c();
        try {
            this.insertAdapter.g(datas);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    public LandV5Data findByFieldGuid(String fieldGuid) {
        // IN(?) with one value acts as equality. A null fieldGuid binds NULL, which never matches,
        // so the result is null.
        k0.w.i query = k0.w.i.j("SELECT * FROM lands_v5 WHERE field_guid IN(?)", 1);
        if (fieldGuid == null) {
            query.t(1);
        } else {
            query.F(1, fieldGuid);
        }

        this.database.b();
        Cursor cursor = k0.w.n.b_2.b(this.database, query, false, null);

        LandV5Data data;
        try {
            // Column positions are resolved once, before any row is read.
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
            int statusIndex = AppCompatDelegateImpl.i.D(cursor, "status");
            int gisIndex = AppCompatDelegateImpl.i.D(cursor, "gis");
            // Only the first row is mapped. With no ORDER BY, which row comes first is not fixed
            // when several share the field guid.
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
                // No matching row gives null, not an empty object.
                data = null;
            }
        } finally {
            // Closing runs in finally, so a throwing getter still closes the cursor.
            cursor.close();
            query.M();
        }
        return data;

    }

    /**
     * Updates each object's row by its id with UPDATE OR ABORT. The finally call runs even if one
     * update throws.
     */
    public void update(LandV5Data... datas) {
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.g(datas);
            this.database.l();
        } finally {
            this.database.g();
        }
    }
}
