package com.ralranix.agri.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.data.contractland.ContractLandDao;
import app.field.FieldData;
import app.login.LoginManager;
import app.login.listener.LoginListener;
import app.registry.ModuleRegistry;
import app.syrario.ContractLandRepository;

import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.agri.operation.manager.SessionManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The operation module as the Application loads it: its managers at start, the user's lands at login. */
@RunWith(RobolectricTestRunner.class)
public class OperationModuleTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void startRegistersTheSessionAndDeviceManagers() {
        assertTrue(ModuleRegistry.getSessionManager() instanceof SessionManager);
        assertTrue(ModuleRegistry.getDeviceManager() instanceof app.device.control.DeviceRegistry);
    }

    @Test
    public void loginOpensTheUsersLandsAndConvertsAStoredContractLand() throws Exception {
        LoginManager.INSTANCE.user.guid = "user-7";
        for (LoginListener listener : LoginManager.INSTANCE.listeners) listener.onLogin(app);
        assertTrue(ModuleRegistry.getFieldManager() instanceof ContractLandRepository);

        ContractLandData land = row("c-1", "{\"name\":\"east\",\"bounds\":[{\"id\":5,\"points\":["
                + "{\"lat\":30.1,\"lng\":120.2,\"alt\":3.0,\"basepoint\":{\"lat\":30.0,\"bs_id\":9}},{\"lat\":30.2,\"lng\":120.3}]}],"
                + "\"extends\":{\"spray_width\":4.5,\"reference_lines\":[{\"id\":2,\"points\":[{\"lat\":30.1,\"lng\":120.2}]}]}}");
        ContractLandData broken = row("c-2", "{not json");
        AtomicReference<Object[]> found = new AtomicReference<>();
        Thread worker = new Thread(() -> { // Room refuses the main thread
            ((ContractLandDao) OperationDataBase.instance.contractLandDao()).insert(land, broken);
            found.set(new Object[]{ModuleRegistry.getFieldManager().findByName("c-1"),
                    ModuleRegistry.getFieldManager().findByName("c-2"),
                    ModuleRegistry.getFieldManager().listSince(77L)});
        });
        worker.start();
        worker.join();

        FieldData field = (FieldData) found.get()[0];
        assertEquals("east", field.code);
        assertEquals("g-c-1", field.description);
        assertEquals(2, field.fieldGroups.get(0).points.size());
        FieldData.FieldPoint first = field.fieldGroups.get(0).points.get(0);
        assertEquals(120.2, first.longitude, 1e-9);
        assertEquals(9L, first.segment.sequence);
        assertEquals(4.5, field.workArea.sprayWidth, 1e-9);
        assertEquals(1, field.workArea.refLines.get(0).type); // a reference line without a type is type 1
        assertNull(found.get()[1]); // gis that doesn't parse gives no field
        assertEquals(1, ((List<?>) found.get()[2]).size());
    }

    private static ContractLandData row(String containerGuid, String gis) {
        ContractLandData data = new ContractLandData();
        data.setContainerFieldGuid(containerGuid);
        data.setFieldGuid("g-" + containerGuid);
        data.setContractId(77L);
        data.setGis(gis);
        return data;
    }
}
