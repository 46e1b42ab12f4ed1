package com.ralranix.agri.operation.ugv.r.device.module;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResUtils;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.ugv.chart.ModuleNames;
import app.ugv.dialog.apn.ModuleInfoDialog;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.operation.manager.SessionManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rover detail dialog's pages read the emulated R150 over the app's session. */
@RunWith(RobolectricTestRunner.class)
public class RoverDetailPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return done.getAsBoolean(); });
    }

    @Test
    public void modulePagePullsTheModuleListAndOpensAModulesInfo() throws Exception {
        AppEmulatorManagerTest.start(app);
        sessions.startUpgrade(app);
        await(sessions::isUpgrading);
        ModuleRegistry.register("SessionManager", sessions);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources(); // as the Application and the UGV module handler set them
        ModuleNames.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.name = "R150";
        rugv.setHomePoint(new SocketConfig("10.10.10.15"));
        DetailFragmentModule page = new DetailFragmentModule();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // a pull on the list asks the vehicle for its modules; the list shows them sorted by type
        ((BGARefreshLayout) page.requireView().findViewById(ViewIds.refresh_layout)).beginRefreshing();
        idleUntil(() -> page.getAdapter().getItemCount() > 0);
        assertEquals(1, page.getAdapter().getItem(0).type);

        // a tap on the flight controller opens its info sheet: id, firmware, hardware, status
        RecyclerView list = page.requireView().findViewById(ViewIds.rv_modules);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ModuleInfoDialog info = (ModuleInfoDialog) page.getChildFragmentManager().findFragmentByTag("ModuleInfo");
        assertNotNull(info);
        assertEquals(4, info.getListContainer().getChildCount());
    }
}
