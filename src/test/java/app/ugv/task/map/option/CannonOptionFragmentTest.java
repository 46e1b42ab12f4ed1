package app.ugv.task.map.option;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import agri.ugv.route.task.TaskOption;

import app.ugv.task.map.DosageOptionFragment;
import app.ugv.task.model.SpreadOption2;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The option sheets of a UGV task: the cannon's dosage and atomizer sliders write the task's cannon
 * option (one atomizer level for both sides), the width slider the task's spray width; the spreader's
 * separator slider writes and saves the task's spread option.
 */
@RunWith(RobolectricTestRunner.class)
public class CannonOptionFragmentTest {

    private static void slide(androidx.fragment.app.Fragment sheet, int id, int progress) {
        SeekBar bar = ((SeekBarAdvancedViewV2) sheet.requireView().findViewById(id)).seekBar;
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void theSlidersWriteTheTasksCannonOption() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CannonOptionFragment sheet = new CannonOptionFragment();
        sheet.setTaskOption(new TaskOption());
        sheet.show(activity.getSupportFragmentManager(), "cannon");
        shadowOf(Looper.getMainLooper()).idle();

        slide(sheet, app.resources2.ViewIds.sb_dosage, 120);       // 120 * 10 ML/min
        slide(sheet, app.resources2.ViewIds.sb_atom_level, 5);
        slide(sheet, app.resources2.ViewIds.sb_spray_width, 20);   // 3.0 + 20 * 0.1 m
        assertEquals(1200.0, sheet.getTaskOption().cannon.getDosage(), 1e-9);
        assertEquals(5, sheet.getTaskOption().cannon.getLeftAtomLevel());
        assertEquals(5, sheet.getTaskOption().cannon.getRightAtomLevel());
        assertEquals(5.0, sheet.getTaskOption().sprayWidth, 1e-9);
    }

    @Test
    public void theSpreaderSheetSavesTheSeparatorSpeed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DosageOptionFragment sheet = new DosageOptionFragment();
        sheet.taskOption = new TaskOption();
        sheet.maxDosage = 3000;
        sheet.show(activity.getSupportFragmentManager(), "spread");
        shadowOf(Looper.getMainLooper()).idle();

        slide(sheet, app.resources2.ViewIds.sb_atom_level, 4);     // 500 + 4 * 50
        assertEquals(700, sheet.taskOption.spread.separatorSpeed);
        SpreadOption2 saved = new SpreadOption2();
        SpreadOption2.load(saved, activity, null, 2, null);
        assertEquals(700, saved.separatorSpeed);
    }

    @Test
    public void theSpreaderSheetStartsTheSeparatorAt500WhenNoneIsSaved() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DosageOptionFragment sheet = new DosageOptionFragment();
        sheet.taskOption = new TaskOption();
        sheet.maxDosage = 3000;
        sheet.show(activity.getSupportFragmentManager(), "spread");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(500, sheet.taskOption.spread.separatorSpeed);
    }
}
