/*
 * Pages ContractData out of the contracts table for the paging library. Room's
 * LimitOffsetDataSource runs the query it is given one LIMIT/OFFSET window at a time and passes
 * each window's cursor to convertRows, which maps every row to a ContractData. The trailing table
 * names tell the base class which tables to watch, so a change to contracts invalidates the
 * source, after which a fresh one must come from ContractDataSourceFactory.create.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.mapping.database.entity.ContractData;

import java.util.ArrayList;
import java.util.List;

public class ContractDataQuery extends androidx.room.paging.LimitOffsetDataSource<ContractData> {

    /**
     * The query, the flag and the table names go to the base class unchanged; the flag arrives as
     * false from ContractDataSourceFactory.
     */
    public ContractDataQuery(ContractDataSourceFactory dataSourceFactory, RoomDatabase database, androidx.room.RoomSQLiteQuery sqLiteQuery, boolean isLocal, String... args2) {
        super(database, sqLiteQuery, isLocal, args2);

    }

/**
 * 虚函数重载
 * @param cursor
 * @return List<ContractData>
 */
    @Override
    public List<ContractData> convertRows(Cursor cursor) {
        // Called once per loaded window with a fresh cursor, so column indexes are looked up by
        // name each time; a cursor lacking any of these columns throws before a row is read.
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
        // Sized to the cursor's row count, which for one window is at most the requested window
        // size, so the list need not grow while filling.
        ArrayList<ContractData> list = new ArrayList<>(cursor.getCount());

        // The cursor starts before its first row, so moveToNext visits every row of the window in
        // order, mapped field for field as in findByGuid.
        while (cursor.moveToNext()) {
            ContractData data = new ContractData();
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
            list.add(data);
        }
        // An empty window returns an empty list, never null.
        return list;
    }



}
