package app.devices.pairing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.device.convert.DeviceConverter;
import app.device.discovery.DiscoveryItemBinder;
import app.devices.discovery.fragment.DevicePairingProgressDialog;
import app.device.store.DeviceRepository;
import app.protocol.network.ReversedIpAddress;
import app.config3.ConfigStore;
import app.login.LoginManager;
import app.rc.link.LinkHolder;
import app.registry.ModuleRegistry;
import app.resource2.ResourceIds;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.devices.discovery.fragment.GotoPairingDeviceListener;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice;
import com.ralranix.agri.operation.session.protocol.dls.model.PSeriesDescription;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pairing screen over the emulator's session: its scan lists the emulated XP2020; the pairing dialog pairs it
 * (the DLS pairing request, answered by the emulated aircraft), and the screen's listener stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceDiscoveryDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SessionManager sessions;

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
        DevicesDataBase.instance.close();
        DevicesDataBase.instance = null;
    }

    @Test
    public void findsAndPairsTheEmulatedUav() throws Exception {
        DevicesDataBase.instance = Room.inMemoryDatabaseBuilder(app, DevicesDataBase.class).allowMainThreadQueries().build();
        // the screen's link is the session manager that the operation module registered (LinkHolder keeps the first)
        ModuleRegistry.INSTANCE.register("SessionManager", new SessionManager());
        sessions = (SessionManager) LinkHolder.provider;
        AppEmulatorManagerTest.connect(app, sessions);
        // a logged-in user: the phone's mesh address and the pairing channel come from it
        LoginManager.INSTANCE.user.loginTime = 0x123456;
        // the advanced settings' UAV switch (a key never written reads as off)
        ConfigStore.instance.setBoolean("SUPPORT_UAV", true);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddDeviceDiscoveryDialog dialog = new AddDeviceDiscoveryDialog();
        dialog.show(activity.getSupportFragmentManager(), "pairing");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.requireView().findViewById(ResourceIds.rv_device);
        DiscoveryItemBinder adapter = (DiscoveryItemBinder) list.getAdapter();
        // the scan first sets up the link (pings, the mesh settings, the pair-mode prompt): up to 40 s
        for (int i = 0; i < 4 && indexOfXp2020(adapter.items) < 0; i++) {
            try {
                AppEmulatorManagerTest.await(() -> indexOfXp2020(adapter.items) >= 0);
            } catch (AssertionError stillScanning) {
                // waits on
            }
        }

        // the screen sends aircraft (0x100) down its farm-machinery path; the pairing dialog that it opens for the
        // other types pairs the found aircraft here, with the screen's listener
        int index = indexOfXp2020(adapter.items);
        assertTrue(index >= 0);
        DiscoveryDevice found = (DiscoveryDevice) adapter.items.get(index);
        // not in the owner's stored devices: listed with the no-right note
        assertTrue(((PSeriesDescription) found.getDescription()).getDeviceName().endsWith("(No right to use)"));
        DevicePairingProgressDialog progress = new DevicePairingProgressDialog();
        progress.device = DeviceConverter.fromDiscoveryDevice(found);
        progress.session = LinkHolder.getLink();
        progress.listener = new GotoPairingDeviceListener(dialog, progress);
        progress.show(activity.getSupportFragmentManager(), AddDeviceDiscoveryDialog.DIALOG);
        DeviceRepository store = new DeviceRepository();
        AppEmulatorManagerTest.await(() -> !store.getAllDevices().isEmpty());
        DeviceData paired = store.getAllDevices().get(0);
        assertEquals("771100000001", paired.getSn());
        assertEquals(0x100, paired.getType());
        // the address that the pairing gave it: 10.<type's low byte>.<inverted CRC of its id>
        assertTrue(new ReversedIpAddress(paired.getAddress()).toString().startsWith("10.0."));
        assertArrayEquals(found.getDescription().getDeviceId(), paired.getDeviceId());
    }

    private static int indexOfXp2020(List<Object> items) {
        for (int i = 0; i < items.size(); i++) {
            DiscoveryDevice d = (DiscoveryDevice) items.get(i);
            if (d.getDescription() instanceof PSeriesDescription && "771100000001".equals(((PSeriesDescription) d.getDescription()).getSn())) {
                return i;
            }
        }
        return -1;
    }
}
