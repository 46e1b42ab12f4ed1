package app.route.option.round;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import app.field.FieldData;
import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.toast.ToastUtil;
import app.map.adapter.MapWidget;
import app.map.core.MapController;
import app.map.overlay3.DirectionArrowOverlay;
import app.map.overlay7.TileOverlay;
import app.storage.profile.ProfileStore;
import app.uav.model.Uav;
import app.uav.route.detail.FlightControlPanelTest;
import app.uav.resource.ResourceIds;
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;

import java.lang.ref.WeakReference;

import map.factory.MapFactory;
import map.factory.MapFactoryHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The standard route's range sheet: "next" proposes the reference lines after the range that was
// flown last on this land, as far as the aircraft's flight time reaches.
@RunWith(RobolectricTestRunner.class)
public class RouteRangeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();


    private static FieldData.FieldPoint corner(double lat, double lng) {
        FieldData.FieldPoint point = new FieldData.FieldPoint();
        point.latitude = lat;
        point.longitude = lng;
        return point;
    }

    @Test
    public void nextProposesTheLinesAfterTheLastRange() {
        ResourceUtils.resources = app.getResources(); // as the UAV module handler sets them
        ResourceUtils.contextRef = new WeakReference<>(app);
        ToastUtil.application = app;
        MapFactoryHolder.factory = new MapFactory() {
            @Override public MapController createMapView(android.content.Context context) { return new MapWidget(context); }

            @SuppressWarnings("unchecked")
            @Override public <T extends TileOverlay> T createPresenter(MapController map, Class<T> cls, Object payload) {
                return (T) new DirectionArrowOverlay(map);
            }
        };
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        FieldData land = new FieldData();
        land.name = "North";
        FieldData.FieldGroup field = new FieldData.FieldGroup();
        field.points.add(corner(35.0, 100.0));
        field.points.add(corner(35.0, 100.001));
        field.points.add(corner(35.0005, 100.001));
        field.points.add(corner(35.0005, 100.0));
        land.fieldGroups.add(field);
        for (int i = 1; i <= 4; i++) {
            FieldData.RefLine line = new FieldData.RefLine();
            line.type = 1;
            for (double lng : new double[]{100.0001, 100.0009}) {
                FieldData.RefLinePoint point = new FieldData.RefLinePoint();
                point.latitude = 35.0 + i * 0.0001;
                point.longitude = lng;
                line.points.add(point);
            }
            land.workArea.refLines.add(line);
        }
        // lines 0 and 1 were flown last time
        ProfileStore.putString("Land", "North", "lastRangeStart", "0");
        ProfileStore.putString("Land", "North", "lastRangeEnd", "1");
        Uav uav = new Uav();
        uav.getFlightMode().latitude = 35.0;
        uav.getFlightMode().longitude = 100.0;
        StandardRoute.Option option = new StandardRoute.Option();
        RouteProject project = new RouteProject();
        project.setUav(uav);
        project.setOption(option);
        project.getLands().add(land);

        FlightControlPanelTest.Host host = Robolectric.buildActivity(FlightControlPanelTest.Host.class).setup().get();
        StandardRouteRangeOptionContentStandard sheet = new StandardRouteRangeOptionContentStandard();
        sheet.project = project;
        sheet.land = land;
        sheet.uav = uav;
        sheet.option = option;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, sheet).commitNow();

        sheet.requireView().findViewById(ResourceIds.btn_next).performClick();
        assertEquals(2, option.startIndex);
        assertEquals(3, option.endIndex);
    }
}
