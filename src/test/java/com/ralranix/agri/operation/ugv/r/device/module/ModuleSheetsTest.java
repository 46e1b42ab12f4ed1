package com.ralranix.agri.operation.ugv.r.device.module;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResUtils;
import app.protocol.network.SocketConfig;
import app.resources2.StringResources;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandIn;

/** The rover module page's sheets of the data link, the spreader and the mower list their units' firmware, read from the emulated R150. */
@RunWith(RobolectricTestRunner.class)
public class ModuleSheetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private AppCompatActivity activity;
    private DetailFragmentModule modules;

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private void openModulePage() throws Exception {
        openModulePage("10.10.10.15");
    }

    /** The module page of the emulated R150 at the address (10.10.10.16 carries the spreader, 10.10.10.18 the mower). */
    private void openModulePage(String address) throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        ModuleNames.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.setHomePoint(new SocketConfig(address));
        modules = new DetailFragmentModule();
        modules.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, modules).commitNow();
        ((BGARefreshLayout) modules.requireView().findViewById(ViewIds.refresh_layout)).beginRefreshing();
        await(() -> modules.getAdapter().getItemCount() > 0);
    }

    /** Opens the sheet of the module of the given type; its rows after the four module rows are the units. */
    private ModuleInfoDialog sheet(int type) throws Exception {
        int row = 0;
        while (modules.getAdapter().getItem(row).type != type) row++;
        RecyclerView list = modules.requireView().findViewById(ViewIds.rv_modules);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        await(() -> modules.getChildFragmentManager().findFragmentByTag("ModuleInfo") != null);
        ModuleInfoDialog sheet = (ModuleInfoDialog) modules.getChildFragmentManager().findFragmentByTag("ModuleInfo");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void spreaderSheetListsItsSeparatorsAndTransports() throws Exception {
        openModulePage("10.10.10.16");
        ModuleInfoDialog sheet = sheet(25);
        assertEquals(8, sheet.getListContainer().getChildCount());
        android.view.View first = sheet.getListContainer().getChildAt(4);
        assertEquals(activity.getString(StringResources.r_ugv_spread_left_separator), text(first, ViewIds.tv_name));
        assertEquals("1.0.0.2", text(first, ViewIds.tv_value));
    }

    @Test
    public void mowerSheetListsItsEscs() throws Exception {
        openModulePage("10.10.10.18");
        ModuleInfoDialog sheet = sheet(29);
        assertEquals(8, sheet.getListContainer().getChildCount());
        android.view.View last = sheet.getListContainer().getChildAt(7);
        assertEquals(activity.getString(StringResources.r_ugv_device_lift_left_esc), text(last, ViewIds.tv_name));
        assertEquals("1.0.0.5", text(last, ViewIds.tv_value));
    }

    @Test
    public void refreshMarksTheModuleThatTheCloudHasNewerFirmwareFor() throws Exception {
        StandIn.SERVER.publishFirmware(10, "11.0.0.0", "cannon fixes", new byte[] {1});
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        openModulePage();
        RecyclerView list = modules.requireView().findViewById(ViewIds.rv_modules);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            for (int row = 0; row < modules.getAdapter().getItemCount(); row++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
                if (holder != null && holder.itemView.findViewById(ViewIds.iv_new).getVisibility() == android.view.View.VISIBLE) {
                    return modules.getAdapter().getItem(row).type == 10;
                }
            }
            return false;
        });
    }

    @Test
    public void dataLinkSheetShowsTheLinkVersion() throws Exception {
        openModulePage();
        ModuleInfoDialog sheet = sheet(5);
        android.view.View link = sheet.getListContainer().getChildAt(4);
        assertEquals(activity.getString(StringResources.r_ugv_device_data_trans_module), text(link, ViewIds.tv_name));
        assertTrue(text(link, ViewIds.tv_value), text(link, ViewIds.tv_value).startsWith("3.0.55 P"));
    }
}
