package app.route.spread;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.uav.model.Uav;
import app.uav.resource.ResourceIds;
import app.uav.route.option.listener.SprayWidthOptionFragment;
import app.unit.AreaUnits;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The route option sheets write what the user picks into the project's route option and tell the
// planning content, which rebuilds the route.
@RunWith(RobolectricTestRunner.class)
public class RouteOptionFragmentsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final int[] changes = {0};

    private RouteProject project(com.ralranix.agri.operation.uav.p.component.route.model.RouteOption option) {
        RouteProject project = new RouteProject();
        project.setUav(new Uav());
        project.setOption(option);
        return project;
    }

    @Test
    public void standardSpraySheetAppliesShiftModeAndDosage() {
        StandardRoute.Option option = new StandardRoute.Option();
        StandardSprayOptionFragment sheet = new StandardSprayOptionFragment();
        sheet.setProject(project(option));
        sheet.setChangeCallback((i, item) -> changes[0]++);
        sheet.show(activity.getSupportFragmentManager(), "spray");
        shadowOf(Looper.getMainLooper()).idle();

        sheet.requireView().findViewById(ResourceIds.sw_mode_shift).performClick();
        assertEquals(1, option.sprayStrategy);
        SeekBarAdvancedView dosage = sheet.requireView().findViewById(ResourceIds.sb_dosage);
        dosage.getListener().onValueChanged(20.0);
        // the slider shows the user's area unit; the option keeps the dosage per base unit
        assertEquals(20.0 * AreaUnits.getDefault().getFactor(), option.sprayDosage, 1e-9);
        assertEquals(2, changes[0]);
    }

    @Test
    public void sprayWidthSheetAppliesTheWidth() {
        VectorRoute.Option option = new VectorRoute.Option();
        SprayWidthOptionFragment sheet = new SprayWidthOptionFragment();
        sheet.setRouteContext(project(option));
        sheet.setListener((i, item) -> changes[0]++);
        sheet.show(activity.getSupportFragmentManager(), "width");
        shadowOf(Looper.getMainLooper()).idle();

        SeekBarAdvancedView width = sheet.requireView().findViewById(ResourceIds.sb_spray_width);
        assertEquals(2.5, width.getMin(), 1e-9);
        width.getListener().onValueChanged(5.5);
        assertEquals(5.5, option.sprayWidth, 1e-9);
        assertEquals(1, changes[0]);
    }
}
