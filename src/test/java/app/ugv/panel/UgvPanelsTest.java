package app.ugv.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.device.module.DeviceProblem;
import app.talvevex.RugvDevice;
import app.ugv.chart.StatusSyncer;
import app.ugv.task.map.option.FlightOptionFragment;

import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ugv.mission.problem.list.ProblemListFragment;

/**
 * The control board's sheets on a vehicle: the drive sheet shows the ground speed synced from flight
 * data (0x04) and the task state; the problem list lists the vehicle's problems under its name and
 * count; the speed option hands on the value the slider settles at.
 */
@RunWith(RobolectricTestRunner.class)
public class UgvPanelsTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void theDriveSheetShowsTheSyncedSpeedAndNoTask() {
        RugvDevice rugv = new RugvDevice();
        FCDataResult data = new FCDataResult();
        data.GroundSpeed = 150;   // 1.5 m/s
        StatusSyncer.applyFcDataResult(data, rugv);
        UgvDriveFragment sheet = new UgvDriveFragment();
        sheet.setRugv(rugv);
        sheet.show(activity.getSupportFragmentManager(), "flight");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.speedLabel.valueView.getText().toString().startsWith("1.5"));
        assertEquals(activity.getString(app.resources2.StringResources.r_ugv_task_status_nothing),
                sheet.taskLabel.valueView.getText().toString());
    }

    @Test
    public void theProblemListShowsTheVehiclesProblems() {
        RugvDevice rugv = new RugvDevice();
        rugv.name = "R150";
        rugv.getProblemStore().addProblem(new DeviceProblem("A", 1048578, "GNSS lost"));
        rugv.getProblemStore().addProblem(new DeviceProblem("B", 1, "Pump blocked"));
        ProblemListFragment list = new ProblemListFragment();
        list.group = rugv;
        list.show(activity.getSupportFragmentManager(), "DIALOG");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(2, list.adapter.getData().size());
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            messages.add(((TextView) rows.getChildAt(i).findViewById(app.resources2.ViewIds.tv_message)).getText().toString());
        }
        assertTrue(messages.contains("GNSS lost") && messages.contains("Pump blocked"));
    }

    @Test
    public void theSpeedOptionHandsOnTheSettledValue() {
        FlightOptionFragment option = new FlightOptionFragment();
        option.speed = 0.5;
        double[] got = {-1};
        option.setValueListener((index, value) -> got[0] = index == 0 ? value : -2);
        option.show(activity.getSupportFragmentManager(), "speed");
        shadowOf(Looper.getMainLooper()).idle();
        SeekBarAdvancedView slider = option.getView().findViewById(app.resources2.ViewIds.sb_speed);
        SeekBar bar = slider.seekBar;
        bar.setProgress(8);                        // 0.2 + 8 * 0.1
        assertEquals(-1, got[0], 0);               // still moving
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(1.0, got[0], 1e-9);
    }
}
