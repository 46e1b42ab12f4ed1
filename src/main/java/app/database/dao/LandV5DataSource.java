/*
 * Pages rows of the lands_v5 table into LandV5Data objects for the Android Paging library.
 * LandV5DataSourceFactory builds one instance per data generation, and Room's
 * LimitOffsetDataSource runs the given query one window at a time with LIMIT and OFFSET. It
 * watches the listed tables so that a write to them invalidates the source, and it hands each
 * window's cursor to convertRows, which turns every row into one entity. The only state is the
 * query and database kept by the superclass.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.ralranix.agri.mapping.database.entity.LandV5Data;

import java.util.ArrayList;
import java.util.List;

public class LandV5DataSource extends LimitOffsetDataSource<LandV5Data> {
    /**
     * Only the database, query, transaction flag and table names reach the superclass; the tables
     * named here decide which writes invalidate this source.
     */
    public LandV5DataSource(LandV5DataSourceFactory factory, RoomDatabase roomDatabase, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(roomDatabase, query, inTransaction, tables);
    }

    /**
     * The superclass calls this with the cursor for one page, and Paging places the returned rows
     * at consecutive positions from the requested offset, so the list must keep the cursor's
     * order.
     */
    @Override
    public List<LandV5Data> convertRows(Cursor cursor) {
        // Resolve each column index once before reading the rows.
        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        // Lookup by name lets the query select columns in any order or add extra ones, but each of
        // the 23 names must be present, or getColumnIndexOrThrow throws IllegalArgumentException
        // and the page load fails.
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
        // For a window loaded with LIMIT 20 OFFSET 40 over 50 matching rows, the cursor holds 10
        // rows, so the list starts with capacity 10; an empty window yields an empty list.
        ArrayList<LandV5Data> arrayList = new ArrayList<>(cursor.getCount());
        // Starting from the cursor's initial position before the first row, moveToNext visits each
        // row once; rows before an already advanced position would be skipped.
        while (cursor.moveToNext()) {
            LandV5Data landV5Data = new LandV5Data();
            // On an SQLite cursor a NULL numeric column reads back as 0 or 0.0, so the entity
            // cannot tell a missing id, coordinate or timestamp from a stored zero.
            landV5Data.setId(cursor.getLong(idIndex));
            landV5Data.setContainerFieldId(cursor.getLong(containerFieldIdIndex));
            landV5Data.setFieldId(cursor.getLong(fieldIdIndex));
            // String columns keep NULL as null, so the guid, name, area, city, province and gis
            // fields may be null on the returned entity.
            landV5Data.setContainerFieldGuid(cursor.getString(containerFieldGuidIndex));
            landV5Data.setFieldGuid(cursor.getString(fieldGuidIndex));
            landV5Data.setType(cursor.getInt(typeIndex));
            landV5Data.setSource(cursor.getInt(sourceIndex));
            landV5Data.setName(cursor.getString(nameIndex));
            landV5Data.setAreaId(cursor.getLong(areaIdIndex));
            landV5Data.setAreaName(cursor.getString(areaNameIndex));
            landV5Data.setBoundAreaSize(cursor.getDouble(boundAreaSizeIndex));
            // type, source, bound_count and status are read as int, so a stored value outside the
            // int range is narrowed rather than rejected.
            landV5Data.setBoundCount(cursor.getInt(boundCountIndex));
            landV5Data.setCenterLat(cursor.getDouble(centerLatIndex));
            landV5Data.setCenterLng(cursor.getDouble(centerLngIndex));
            landV5Data.setCityId(cursor.getLong(cityIdIndex));
            landV5Data.setCityName(cursor.getString(cityNameIndex));
            landV5Data.setProvinceId(cursor.getLong(provinceIdIndex));
            landV5Data.setProvinceName(cursor.getString(provinceNameIndex));
            landV5Data.setUpdateAt(cursor.getLong(updateAtIndex));
            landV5Data.setCreateAt(cursor.getLong(createAtIndex));
            landV5Data.setUpdateMicrots(cursor.getLong(updateMicrotsIndex));
            landV5Data.setStatus(cursor.getInt(statusIndex));
            landV5Data.setGis(cursor.getString(gisIndex));
            arrayList.add(landV5Data);
        }
        // A new list is built on every call, and the cursor is left open here for the caller to
        // close.
        return arrayList;
    }
}
