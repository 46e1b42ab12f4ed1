package app.uav.warning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.uav.model.Uav;

import com.ralranix.agri.operation.uav.p.base.model.problem.Problem;
import com.ralranix.app.agri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The control board's warning dialog lists the aircraft's active problems, with the atomizer faults spelt out. */
@RunWith(RobolectricTestRunner.class)
public class WarningDialogTest {

    private static Problem problem(String id, int category, String message, int state) {
        Problem problem = new Problem(id, category, message);
        problem.setState(state);
        return problem;
    }

    @Test
    public void listsTheActiveProblemsOfTheAircraft() {
        Uav uav = new Uav();
        uav.setName("XP2020");
        uav.getProblemRepo().put(problem("UAV_PROBLEM_SPRAY_ATOMIZER_STATUS", 1048580, "Atomizer", Problem.STATE_OCCUR));
        uav.getProblemRepo().put(problem("UAV_PROBLEM_GNSS", 1048578, "No fix", Problem.STATE_AWAY));
        uav.sprayData.getAtomizerStatus()[1] = 5;

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WarningDialog dialog = new WarningDialog();
        dialog.uav = uav;
        dialog.show(activity.getSupportFragmentManager(), "warning");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("XP2020" + activity.getString(R.string.p_uav_problem_title) + " (1)", dialog.title);
        RecyclerView list = dialog.problemList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView description = list.getChildAt(0).findViewById(R.id.tv_description);
        // status 5: bits 1 and 4, one line each
        assertEquals("M2" + activity.getString(R.string.p_uav_spray_atomizer_status_01) + "\n"
                + "M2" + activity.getString(R.string.p_uav_spray_atomizer_status_04) + "\n", description.getText().toString());
    }
}
