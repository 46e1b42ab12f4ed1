package app.uav.route.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.geo.coordinates.ResourceUtils;
import app.uav.model.Uav;
import app.unit.AreaUnits;
import app.unit.VolumeUnits;

import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.app.agri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The route detail dialog: the summary tab shows the route's area, the options tab its dosage per the user's area unit. */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailTabsFragmentTest {

    @Test
    public void showsTheUploadedRoutesAreaAndDosageInTheUsersUnits() {
        StandardRoute route = new StandardRoute();
        route.setAction(101);
        StandardRoute.Option option = new StandardRoute.Option();
        option.sprayDosage = 0.15; // ml per square metre
        route.setOption(option);
        route.getSummary().put("area_size", 20000.0);
        Uav uav = new Uav();
        uav.setName("XP2020");
        uav.getDeviceTaskStatus().setRoute(route);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResourceUtils.resources = activity.getResources(); // as the UAV module handler sets it
        RouteDetailTabsFragment dialog = new RouteDetailTabsFragment();
        dialog.uav = uav;
        dialog.show(activity.getSupportFragmentManager(), "route_detail");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertEquals("XP2020", ((TextView) root.findViewById(R.id.tv_uav_name)).getText().toString());
        assertEquals(AreaUnits.getDefault().formatScaled(20000.0), ((TextView) root.findViewById(R.id.tv_area_size)).getText().toString());
        // the dosage row: stored per square metre, shown per the user's area unit (ha here: 1500 ml/ha)
        LinearLayout rows = root.findViewById(R.id.vg_property_container);
        String dosage = VolumeUnits.milliliter.symbol + "/" + AreaUnits.getDefault().symbol;
        boolean found = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView value = rows.getChildAt(i).findViewById(R.id.tv_value);
            if (value != null && value.getText().toString().equals("1500" + dosage)) found = true;
        }
        assertTrue(found);
    }
}
