package com.ralranix.agri.operation.ugv.r.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.device.control.DeviceRegistry;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.ugv.r.common.ui.bottomsheet.InfoBottomSheetUgvGNSS;
import com.ralranix.agri.operation.ugv.r.device.module.DetailFragmentGNSS;
import com.ralranix.agri.operation.ugv.r.device.module.RoverDetailDialog;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The control board of the chosen UGV opens the vehicle's detail dialog and its GNSS sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class RUGVControlBoardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void boardForTheChosenRoverOpensItsDetailsAndGnss() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RugvDevice rugv = new RugvDevice();
        rugv.name = "R150";
        rugv.setHomePoint(new SocketConfig("10.10.10.15"));
        // as the operation home does with the first device in its list
        ((DeviceRegistry) ModuleRegistry.getDeviceManager()).selectedDevice = rugv;
        Fragment board = new RUGVControlBoardFragment(); // what the UGV operation's createLayer makes
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();

        // the detail button opens the detail dialog: module, GNSS, battery, power, power monitor and link pages
        board.requireView().findViewById(ViewIds.btn_uav_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoverDetailDialog details = (RoverDetailDialog) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        ViewPager pages = details.requireView().findViewById(ViewIds.viewpager);
        assertEquals(6, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(1) instanceof DetailFragmentGNSS);
        details.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // the GNSS row opens the GNSS sheet for the same vehicle
        board.requireView().findViewById(ViewIds.layout_gnss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InfoBottomSheetUgvGNSS gnss = (InfoBottomSheetUgvGNSS) activity.getSupportFragmentManager().findFragmentByTag("gnss");
        assertEquals(rugv, gnss.rugv);
    }
}
