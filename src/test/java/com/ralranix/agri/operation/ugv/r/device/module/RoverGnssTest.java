package com.ralranix.agri.operation.ugv.r.device.module;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.battery.detail.GnssMenuListener;
import app.common.ResUtils;
import app.menu.MenuItem;
import app.protocol.network.SocketConfig;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.talvevex.looper.PollingConfig;
import app.ugv.chart.ModuleNames;
import app.ugv.chart.StatusSyncer;

import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.RTKStatusResult;
import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData;
import com.ralranix.agri.operation.ugv.r.common.rtk.CloudStationDialog;
import com.ralranix.agri.operation.ugv.r.common.ui.bottomsheet.InfoBottomSheetUgvGNSS;
import com.ralranix.cloud.rtk.model.RTKStation;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The UGV's GNSS sheet and GNSS page show the fix that the status loop synced; the page's remote
 * station entry opens the cloud station dialog, whose apply sends the station to the emulated R150;
 * its local entry finds the emulated base station on the link and, confirmed, sets the R150 to it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoverGnssTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private static RugvDevice syncedRover() {
        RugvDevice rugv = new RugvDevice();
        rugv.name = "R150";
        rugv.setHomePoint(new SocketConfig("10.10.10.15"));
        FCDataResult data = new FCDataResult(); // the status loop's flight data: 112 is 12 satellites
        data.SatelliteNumber = 112;
        data.FixMode = 6;
        data.DiffAge = 2;
        StatusSyncer.applyFcDataResult(data, rugv);
        return rugv;
    }

    private RTKStatusResult rtkStatus(RugvDevice rugv) {
        return (RTKStatusResult) sessions.getCurrentTask().newRequest(CommandManager.instance.getGpsCommand().getRtkStatus())
                .setTimeout(500L).setTarget(rugv.getCurrentPoint()).retry(3).execute().getResult();
    }

    @Test
    public void gnssSheetShowsTheSyncedSatellitesAndFix() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        ModuleNames.resources = activity.getResources();
        InfoBottomSheetUgvGNSS sheet = new InfoBottomSheetUgvGNSS();
        sheet.setRugv(syncedRover());
        sheet.show(activity.getSupportFragmentManager(), "gnss");
        shadowOf(Looper.getMainLooper()).idle();
        InfoBottomSheetUgvGNSS.GnssInfoFragment info = null;
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
            if (f instanceof InfoBottomSheetUgvGNSS.GnssInfoFragment) info = (InfoBottomSheetUgvGNSS.GnssInfoFragment) f;
        }
        assertEquals("12", info.getProp_satellite().valueView.getText().toString());
        assertEquals(ModuleNames.gnssModeName(6) + "(2s)", info.getProp_rtk_mode().valueView.getText().toString());
    }

    @Test
    public void localBaseSearchOffersTheEmulatedStationAndSetsTheRoverToIt() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        ModuleNames.resources = activity.getResources();
        RugvDevice rugv = syncedRover();
        DetailFragmentGNSS page = new DetailFragmentGNSS();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // the vehicle takes network corrections from cloud station 7 before the search
        sessions.getCurrentTask().newRequest(CommandManager.instance.getGpsCommand().setRtkConfig(
                new SetRTKConfigData(SetRTKConfigData.FLAGS_NET, SetRTKConfigData.SOURCE_FIXED, 7)))
                .setTimeout(500L).setTarget(rugv.getCurrentPoint()).retry(3).execute().getResult();
        assertEquals(SetRTKConfigData.FLAGS_NET, rtkStatus(rugv).RTKMask);

        // the station menu's local entry searches the link; the emulated base station answers and is offered
        new GnssMenuListener(page).onItemSelected(new MenuItem(0, true, activity.getString(StringResources.r_ugv_detail_gnss_btn_ralreto_local)));
        YesNoDialog[] offer = {null};
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            offer[0] = (YesNoDialog) activity.getSupportFragmentManager().findFragmentByTag("YesNoDialog");
            return offer[0] != null;
        });

        // yes sends the RTK config (both sources, the local base's) to the vehicle
        offer[0].getYesCallback().invoke(offer[0]);
        await(() -> {
            RTKStatusResult status = rtkStatus(rugv);
            return status.RTKMask == SetRTKConfigData.FLAGS_ALL && status.StationID == 0;
        });
    }

    @Test
    public void gnssPageAppliesACloudStationToTheRover() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources(); // as the Application and the UGV module handler set them
        ModuleNames.resources = activity.getResources();
        RugvDevice rugv = syncedRover();
        DetailFragmentGNSS page = new DetailFragmentGNSS();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("12", ((TextSaoItem) page.requireView().findViewById(ViewIds.item_satellite_number)).getText().toString());
        page.setForceStationUpdate(false);

        // the station menu's remote entry opens the cloud station dialog for this vehicle
        new GnssMenuListener(page).onItemSelected(new MenuItem(0, true, activity.getString(StringResources.r_ugv_detail_gnss_btn_ralreto_remote)));
        shadowOf(Looper.getMainLooper()).idle();
        CloudStationDialog dialog = (CloudStationDialog) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        RTKStation station = new RTKStation(); // a public station as the cloud lists it
        station.setStation_id(321);
        station.setDev_id("dev-1");
        station.setName("Base");
        dialog.getAdapterLazy().setNewData(Collections.singletonList(station));
        RecyclerView list = dialog.requireView().findViewById(ViewIds.rv_stations);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.btn_apply).performClick();

        // once the vehicle takes it, the page looks the station up again and the dialog closes
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return page.getForceStationUpdate(); });
        assertFalse(dialog.isAdded());
        RTKStatusResult status = rtkStatus(rugv);
        assertEquals(321, status.StationID);
        assertEquals(SetRTKConfigData.FLAGS_ALL, status.RTKMask);
    }

    @Test
    public void gnssPageShowsTheNetworkDiagramWhenTheRoverTakesNetworkCorrections() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        ModuleNames.resources = activity.getResources();
        RugvDevice rugv = syncedRover();
        DetailFragmentGNSS page = new DetailFragmentGNSS();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // the status loop's RTK reply: corrections from the network only
        RTKStatusResult rtk = new RTKStatusResult();
        rtk.RTKMask = SetRTKConfigData.FLAGS_NET;
        StatusSyncer.applyRtkStatus(rtk, rugv);
        page.onUiChange(new PollingConfig());
        assertEquals(View.VISIBLE, page.requireView().findViewById(ViewIds.layout_rtk_cloud).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(ViewIds.layout_rtk_rf).getVisibility());
    }
}
