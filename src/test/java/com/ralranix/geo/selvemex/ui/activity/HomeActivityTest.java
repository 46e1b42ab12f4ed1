package com.ralranix.geo.selvemex.ui.activity;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConfirmDialogFragment;
import app.flight.task.FlightTaskInfo;
import app.flight.task.TaskItem;
import app.home.menu.HomeMenuListener;
import app.protocol.network.SocketConfig;
import app.res.string.ResIds;
import app.res.string.StringRes;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.geo.selvemex.device.SelveMexSessionProxy;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The survey station's home over the emulated SelveMex station (10.0.4.7), opened as the device
 * sheet's route opens it (extras "sn" and "ip"): it lists the station's flight tasks, and a task's
 * menu cancels a task that is being processed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openTheHome() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        Intent intent = new Intent(app, HomeActivity.class)
                .putExtra("sn", "SM-EMU").putExtra("ip", new SocketConfig("10.0.4.7").getPayload());
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = controller.get();
        await(() -> home.flightTaskAdapter.getItemCount() == 2);
    }

    @After
    public void release() throws Exception {
        controller.pause().stop().destroy();
        SelveMexSessionProxy.INSTANCE.close();
        AppEmulatorManagerTest.release(app, sessions);
    }

    private FlightTaskInfo task(int position) {
        return (FlightTaskInfo) home.flightTaskAdapter.getItem(position);
    }

    @Test
    public void theHomeListsTheStationsFlightTasks() {
        assertEquals("Emulator task 1", task(0).code);
        RecyclerView list = home.findViewById(ResIds.taskMenuRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView state = list.getChildAt(1).findViewById(ResIds.tvState);
        assertEquals(home.getString(StringRes.selvemex_task_status_computing), state.getText().toString());
        assertEquals(2, home.flightTaskOverlay.getFlights().size());
    }

    @Test
    public void aTasksMenuCancelsItsProcessing() throws Exception {
        new HomeMenuListener(home, task(1))
                .onItemSelected(new TaskItem(0, home.getString(StringRes.selvemex_home_flight_task_cancel)));
        await(() -> home.getSupportFragmentManager().findFragmentByTag("DIALOG") != null);
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) home.getSupportFragmentManager().findFragmentByTag("DIALOG");
        confirm.listener.onButtonClick(confirm, 1);
        await(() -> home.flightTaskAdapter.getItemCount() == 2 && task(1).lineCount == 3);
    }
}
