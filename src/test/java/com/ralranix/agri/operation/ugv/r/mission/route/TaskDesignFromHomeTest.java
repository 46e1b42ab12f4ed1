package com.ralranix.agri.operation.ugv.r.mission.route;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.config3.ConfigStore;
import app.data.contractland.ContractLandDao;
import app.device.monitor.Aircraft;
import app.registry.ModuleRegistry;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;

import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.ralranix.app.agri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/**
 * The R150 dropped on a standard land of a contract in the home: the UGV operation plans the land for
 * it and opens the task design over the home, which fills its content with the designer that the
 * vehicle's modules call for (its fog cannon: the spray designer for a standard land).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDesignFromHomeTest {

    @Test
    public void theR150DroppedOnALandOpensItsTaskDesign() throws Exception {
        ActivityController<OperationHomeActivity> controller = OperationModulesTest.loginAndOpenHome();
        try {
            OperationHomeActivity home = controller.get();
            Thread store = new Thread(() -> {
                OperationDataBase db = OperationDataBase.instance;
                db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO contracts (contract_id, guid, name, address, area_size, crop,"
                        + " description, unit_price, user_uid, start_at, end_at, lat, lng, create_at, update_microts, spray_area_size,"
                        + " survey_area_size, contract_land_offset, contract_content) VALUES (17,'c-17','North','',0,'rice','',0,'u',0,0,0,0,0,0,0,0,0,'')");
                ContractLandData land = new ContractLandData();
                land.setContainerFieldGuid("south-1");
                land.setContractId(17);
                land.setName("south");
                land.setGis("{\"name\":\"south\",\"type\":1}");
                ((ContractLandDao) db.contractLandDao()).insert(land);
            });
            store.start();
            store.join();
            RugvDevice[] found = new RugvDevice[1];
            StandIn.idleUntil(() -> {
                for (Aircraft device : ModuleRegistry.getDeviceManager().getDevices()) {
                    if (device instanceof RugvDevice) found[0] = (RugvDevice) device;
                }
                return found[0] != null;
            });
            RugvDevice r150 = found[0];
            assertNotNull(r150);
            StandIn.idleUntil(() -> r150.deviceStatus.hasValidPoint(10)); // the home's poll has its modules

            // what the map's and the land list's drop both call
            home.openDeviceInField(home, r150, "south-1", 1, "c-17");
            Fragment[] designer = new Fragment[1];
            StandIn.idleUntil(() -> {
                Fragment design = home.getSupportFragmentManager().findFragmentById(R.id.rover_vg_home_root);
                designer[0] = design instanceof DesignTaskFragment ? design.getParentFragmentManager().findFragmentById(ViewIds.vg_task_design_content) : null;
                return designer[0] != null;
            });
            assertTrue(designer[0] instanceof DesignerStanderFieldSprayTaskFragment);
        } finally {
            OperationHomeActivityTest.close(controller);
            ConfigStore.instance.setBoolean("USE_EMULATOR", false);
        }
    }
}
