package app.database.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.ralranix.agri.mapping.database.entity.ContractData;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps every row of a contracts cursor to a ContractData. The column names read here must match
 * those written by ContractDaoImpl.
 */
public class ContractDataQuery extends k0.w.m.a<ContractData> {

    public ContractDataQuery(ContractDataSourceFactory dataSourceFactory, RoomDatabase database, k0.w.i sqLiteQuery, boolean isLocal, String... args2) {
        super(database, sqLiteQuery, isLocal, args2);

    }

/**
 * 虚函数重载
 * @param cursor
 * @return List<ContractData>
 */
    @Override
    public List<ContractData> k(Cursor cursor) {
        // Column positions are resolved once per cursor and reused for every row.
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
        // Presized to the row count so adding rows never regrows the list.
        ArrayList<ContractData> list = new ArrayList<>(cursor.getCount());

        // moveToNext reads on from the cursor's current position, so rows before it are skipped.
        // An empty cursor gives an empty list.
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
            // Rows keep the cursor's order.
            list.add(data);
        }
        return list;
    }



}
