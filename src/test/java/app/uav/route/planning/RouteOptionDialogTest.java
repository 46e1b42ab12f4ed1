package app.uav.route.planning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The route's height mode sheet: the rows follow the aircraft's abilities, and a tapped row sets the
// terrain mode that its id stands for.
@RunWith(RobolectricTestRunner.class)
public class RouteOptionDialogTest {

    @Test
    public void tappedRowSetsItsTerrainModeAndClosesTheSheet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RouteOption option = new RouteOption();
        List<RouteOption> changed = new ArrayList<>();
        RouteOptionDialog.INSTANCE.showRouteOptionDialog(activity, option, false, true, o -> {
            changed.add(o);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        RecyclerView list = find(dialog.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        // without terrain following, the second row is the terrain-by-number mode (id 3)
        assertEquals(2, list.getChildCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RouteOption.TERRAIN_MODE_DSM, option.terrain.mode);
        assertEquals(1, changed.size());
        assertSame(option, changed.get(0));
        assertFalse(dialog.isShowing());
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
