package app.data.contractland;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.db.data.ContractLandData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContractLandDaoTest {

    private static ContractLandData land(String guid, long contractId, double lat, double lng) {
        ContractLandData land = new ContractLandData();
        land.setContainerFieldGuid(guid);
        land.setContractId(contractId);
        land.setCenterLat(lat);
        land.setCenterLng(lng);
        return land;
    }

    private static List<String> guids(List<ContractLandData> lands) {
        List<String> out = new ArrayList<>();
        for (ContractLandData land : lands) out.add(land.getContainerFieldGuid());
        return out;
    }

    /** The home map loads a contract's lands whose centre is in view (also across 180°), and the bar counts them. */
    @Test
    public void findsTheContractsLandsInViewAndCountsThem() {
        OperationDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OperationDataBase.class)
                .allowMainThreadQueries().build();
        try {
            ContractLandDao dao = (ContractLandDao) db.contractLandDao();
            dao.insert(land("in", 7, 23.1, 113.3), land("north", 7, 24.5, 113.3), land("other", 8, 23.1, 113.3),
                    land("east", 7, 10, 179.5), land("west", 7, 10, -179.5));
            assertEquals(List.of("in"), guids(db.contractLandDao().getContractLands(7, 23.0, 23.2, 113.2, 113.4)));
            assertEquals(2, db.contractLandDao().getContractLands(7, 9, 11, 179, -179).size());
            assertEquals(4, dao.getCount(7));
        } finally {
            db.close();
        }
    }
}
