package app.uav.route.detail;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.geo.coordinates.ResourceUtils;
import app.uav.model.Uav;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.uav.p.component.uav.bottomsheet.InfoBottomSheetUavGNSS;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The board's status panel: an area opens its info sheet only with an aircraft, and one sheet at a time. */
@RunWith(RobolectricTestRunner.class)
public class StatusPanelTest {

    @Test
    public void anAreaOpensItsSheetOnlyWithAnAircraftAndOneAtATime() {
        Application app = RuntimeEnvironment.getApplication();
        ResourceUtils.resources = app.getResources(); // as the UAV module handler sets them
        ResourceUtils.contextRef = new WeakReference<>(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment board = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(board, "board").commitNow();
        View view = host.getLayoutInflater().inflate(LayoutIds.p_uav_fragment_control_board, null);
        StatusPanel panel = new StatusPanel((ViewGroup) view, board, null);
        FragmentManager sheets = board.getChildFragmentManager();

        view.findViewById(ResourceIds.layout_gnss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sheets.findFragmentByTag("info_dialog"));

        panel.uav = new Uav();
        view.findViewById(ResourceIds.layout_gnss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheets.findFragmentByTag("info_dialog") instanceof InfoBottomSheetUavGNSS);
        view.findViewById(ResourceIds.layout_battery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheets.getFragments().size() == 1);
    }
}
