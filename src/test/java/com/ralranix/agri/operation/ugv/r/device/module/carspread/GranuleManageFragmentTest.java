package com.ralranix.agri.operation.ugv.r.device.module.carspread;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResUtils;
import app.drone.sim.CarSpreadModule;
import app.emu.frame.ModuleHandler;
import app.emu.uav.UavEmulator;
import app.protocol.network.SocketConfig;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.app.agri.R;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import device.link.Device2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The spreader's granule list and its calibration against the emulated R150's spreader. */
@RunWith(RobolectricTestRunner.class)
public class GranuleManageFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return done.getAsBoolean(); });
    }

    static CarSpreadModule spreader() {
        for (Device2 d : AppEmulatorManager.INSTANCE.getEmulatorHub().devices) {
            if (d instanceof UavEmulator && "791100000001".equals(d.profile.sn)) {
                for (ModuleHandler m : ((UavEmulator) d).module.modules) if (m instanceof CarSpreadModule) return (CarSpreadModule) m;
            }
        }
        return null;
    }

    @Test
    public void listsTheNamedGranulesAndCalibratesANewOne() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        CarSpreadModule spreader = spreader();
        spreader.names[0] = "Urea";
        spreader.actuals[0] = 120;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.setHomePoint(new SocketConfig("10.10.10.15"));
        GranuleManageFragment manage = new GranuleManageFragment();
        manage.rugv = rugv;
        manage.show(activity.getSupportFragmentManager(), "granules");
        idleUntil(() -> manage.getView() != null
                && ((RecyclerView) manage.requireView().findViewById(ViewIds.rv_granule)).getAdapter().getItemCount() == 1);

        // add: the name goes to the first free slot, the calibration sheet starts the run and saves the weight
        SpreadCalibrationFragment calibration = new SpreadCalibrationFragment();
        calibration.ugvDevice = rugv;
        com.ralranix.agri.operation.session.protocol.fc.carspread.model.CalibrationItemInfo item =
                new com.ralranix.agri.operation.session.protocol.fc.carspread.model.CalibrationItemInfo();
        item.Name = "Seed";
        item.Index = 1;
        calibration.calibrationItem = item;
        calibration.setOnDone(() -> { manage.loadData(); return kotlin.Unit.INSTANCE; });
        calibration.show(activity.getSupportFragmentManager(), "calibration");
        shadowOf(Looper.getMainLooper()).idle();
        calibration.requireView().findViewById(ViewIds.btn_start).performClick();
        idleUntil(() -> calibration.requireView().findViewById(ViewIds.btn_save).isEnabled());
        assertEquals(1, spreader.calibrationType);
        assertEquals(1, spreader.currentIndex);
        ((EditText) calibration.requireView().findViewById(R.id.et_weight)).setText("250");
        calibration.requireView().findViewById(ViewIds.btn_save).performClick();
        idleUntil(() -> ((RecyclerView) manage.requireView().findViewById(ViewIds.rv_granule)).getAdapter().getItemCount() == 2);
        assertEquals("Seed", spreader.names[1]);
        assertEquals(250, spreader.actuals[1]);
        assertEquals("Urea", spreader.names[0]);
    }
}
