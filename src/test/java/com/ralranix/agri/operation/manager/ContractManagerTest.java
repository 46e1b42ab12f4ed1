package com.ralranix.agri.operation.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import app.field2.FieldItem;

import com.ralranix.agri.operation.db.OperationDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContractManagerTest {

    /** A contract stored in the user's operation database is found by its guid, as the item the screens read. */
    @Test
    public void findsAStoredContractByGuid() {
        OperationDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OperationDataBase.class)
                .allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO contracts (contract_id, guid, name, address, area_size, crop,"
                + " description, unit_price, user_uid, start_at, end_at, lat, lng, create_at, update_microts, spray_area_size,"
                + " survey_area_size, contract_land_offset, contract_content) VALUES (?,?,?,?,0,?,'',0,'u',0,0,0,0,0,?,?,?,0,'')",
                new Object[]{17L, "c-17", "North field", "Road 1", "rice", 5L, 2.5, 3.5});
        OperationDataBase.instance = db;
        try {
            FieldItem item = (FieldItem) new ContractManager().findDevice("c-17");
            assertEquals(17L, item.serial);
            assertEquals("c-17", item.getSerial());
            assertEquals("North field", item.getName());
            assertEquals("rice", item.crop);
            assertEquals(3.5, item.surveyAreaSize, 0);
            assertNull(new ContractManager().findDevice("c-18"));
        } finally {
            OperationDataBase.instance = null;
            db.close();
        }
    }
}
