package app.ugv.task.map.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;
import app.ugv.task.model.CustomPath;

import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CustomRouteRangeOptionDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The custom route range sheet of a UGV task: a tap on a path selects it for the route (and a second
 * tap takes it out again), its swap button reverses the path's direction.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomRouteRangeOptionDialogTest {

    @Test
    public void tapsSelectAPathAndSwapReversesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<CustomPath> paths = Arrays.asList(
                new CustomPath("a", 0, 3.0, 120.0, 0, Collections.emptyList(), false),
                new CustomPath("b", 1, 3.0, 80.0, 0, Collections.emptyList(), false));
        CustomRouteRangeOptionDialog sheet = new CustomRouteRangeOptionDialog();
        sheet.updateRoutePaths(paths);
        List<String> changes = new ArrayList<>();
        sheet.doOnItemChange((path, selected) -> { changes.add(path.name + selected); return Unit.INSTANCE; });
        sheet.show(activity.getSupportFragmentManager(), "range");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.requireView().findViewById(ViewIds.rv_queue);
        list.measure(0, 0);
        list.layout(0, 0, 800, 600);
        list.getChildAt(1).performClick();
        assertTrue(sheet.getAdapter().tracker.isSelected(1));
        list.getChildAt(1).performClick();
        assertFalse(sheet.getAdapter().tracker.isSelected(1));
        assertEquals(Arrays.asList("btrue", "bfalse"), changes);

        list.getChildAt(0).findViewById(ViewIds.btn_swap).performClick();
        assertTrue(paths.get(0).reverse);
    }
}
