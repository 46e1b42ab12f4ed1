package com.ralranix.agri.operation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;

import app.config2.SessionInfo;
import app.data.contractland.ContractLandDao;
import app.field2.FieldRecord;
import app.registry.ModuleRegistry;
import app.syrario.ContractLandRepository;

import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.agri.operation.manager.ContractManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContractFieldFragmentTest {

    private static ContractLandData land(String guid, long contractId, String name) {
        ContractLandData land = new ContractLandData();
        land.setContainerFieldGuid(guid);
        land.setContractId(contractId);
        land.setName(name);
        return land;
    }

    /** The contract's land page lists the selected contract's lands from the operation database. */
    @Test
    public void listsTheSelectedContractsLands() throws Exception {
        StandIn.start();
        OperationDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OperationDataBase.class)
                .allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO contracts (contract_id, guid, name, address, area_size, crop,"
                + " description, unit_price, user_uid, start_at, end_at, lat, lng, create_at, update_microts, spray_area_size,"
                + " survey_area_size, contract_land_offset, contract_content) VALUES (17,'c-17','North','',0,'rice','',0,'u',0,0,0,0,0,0,0,0,0,'')");
        ((ContractLandDao) db.contractLandDao()).insert(land("a", 17, "East"), land("b", 17, "West"), land("c", 18, "Other"));
        OperationDataBase.instance = db;
        ModuleRegistry.register("FieldManager", new ContractLandRepository());
        ModuleRegistry.register("ContractManager", new ContractManager());
        SessionInfo.sessionId = "c-17";
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ContractFieldFragment fragment = new ContractFieldFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            StandIn.idleUntil(() -> fragment.getAdapter().getItemCount() >= 2);
            Set<String> keys = new HashSet<>();
            for (int i = 0; i < fragment.getAdapter().getItemCount(); i++) {
                keys.add(((FieldRecord) fragment.getAdapter().getItem(i)).key);
            }
            assertEquals(Set.of("a", "b"), keys);
        } finally {
            SessionInfo.sessionId = null;
            OperationDataBase.instance = null;
            db.close();
        }
    }
}
