package app.route.option.round;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.db.dao.ProfileDaoImpl;
import app.field.FieldData;
import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.toast.ToastUtil;
import app.map.core.MapController;
import app.map.overlay3.DirectionArrowOverlay;
import app.uav.model.Uav;
import app.uav.resource.ResourceIds;
import app.uav.route.detail.FlightControlPanelTest;

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity;
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.ralranix.agri.operation.uav.p.view.StandardRouteRangeBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import map.factory.MapFactory;
import map.factory.MapFactoryHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The standard route's range sheet: "next" proposes the lines after the last flown range, and a drag
 * of the range on the map's thumb overlay moves the option and the range bar.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardRouteRangeOptionContentStandardTest {

    private static FieldData.FieldPoint corner(double latitude, double longitude) {
        FieldData.FieldPoint point = new FieldData.FieldPoint();
        point.latitude = latitude;
        point.longitude = longitude;
        return point;
    }

    @After
    public void close() {
        RouteRecordDatabase.instance.close();
    }

    @Test
    public void nextProposesTheLinesAfterTheLastRangeAndTheMapDragMovesIt() {
        StandardRoute.Option option = new StandardRoute.Option();
        StandardRouteRangeOptionContentStandard sheet = openSheet(option, 1);

        sheet.requireView().findViewById(ResourceIds.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, option.startIndex);
        assertEquals(4, option.endIndex);
        StandardRouteRangeBar bar = sheet.requireView().findViewById(ResourceIds.sb_range);
        assertEquals(2, bar.getRangeStart());

        new RouteRangeListener(sheet, option).onChanged(1, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, option.startIndex);
        assertEquals(3, bar.getRangeEnd());
    }

    @Test
    public void nextCountsALineOfAnotherTypeAtItsOwnPlace() {
        StandardRoute.Option option = new StandardRoute.Option();
        StandardRouteRangeOptionContentStandard sheet = openSheet(option, 2);

        sheet.requireView().findViewById(ResourceIds.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, option.startIndex);
        assertEquals(4, option.endIndex);
    }

    /** The sheet over a land of five lines, the first of the given type; the last range was 0 to 1. */
    private StandardRouteRangeOptionContentStandard openSheet(StandardRoute.Option option, int firstLineType) {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtil.application = app; // as the UAV module handler sets them
        ResourceUtils.resources = app.getResources();
        ResourceUtils.contextRef = new WeakReference<>(app);
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        RouteRecordDatabase.open(app, "User1");
        MapFactoryHolder.factory = new MapFactory() {
            @Override
            public MapController createMapView(android.content.Context context) {
                return null;
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends app.map.overlay7.TileOverlay> T createPresenter(MapController map, Class<T> cls, Object obj) {
                return (T) new DirectionArrowOverlay(map);
            }
        };
        FieldData land = new FieldData();
        land.name = "land-1";
        FieldData.FieldGroup boundary = new FieldData.FieldGroup();
        boundary.points.add(corner(30.0, 120.0));
        boundary.points.add(corner(30.0003, 120.0));
        boundary.points.add(corner(30.0003, 120.0003));
        boundary.points.add(corner(30.0, 120.0003));
        land.fieldGroups.add(boundary);
        for (int i = 0; i < 5; i++) {
            FieldData.RefLine line = new FieldData.RefLine();
            line.type = i == 0 ? firstLineType : 1;
            for (double longitude : new double[]{120.00002, 120.00028}) {
                FieldData.RefLinePoint point = new FieldData.RefLinePoint();
                point.latitude = 30.00003 + i * 0.00006;
                point.longitude = longitude;
                line.points.add(point);
            }
            land.workArea.refLines.add(line);
        }
        ProfileDaoImpl profiles = (ProfileDaoImpl) PrivateDB.DbFactory.requireInstance().profileDao();
        profiles.insert(new ProfileEntity("Land", "land-1", "lastRangeStart", "0"));
        profiles.insert(new ProfileEntity("Land", "land-1", "lastRangeEnd", "1"));

        RouteProject project = new RouteProject();
        Uav uav = new Uav();
        uav.getFlightMode().latitude = 30.0;
        uav.getFlightMode().longitude = 120.0;
        project.setUav(uav);
        project.setOption(option);
        project.getLands().add(land);
        StandardRouteRangeOptionContentStandard sheet = new StandardRouteRangeOptionContentStandard();
        sheet.project = project;
        sheet.land = land;
        sheet.uav = uav;
        sheet.option = option;
        List<RouteOptionState> lines = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            RouteOptionState line = new RouteOptionState();
            line.stateValue = i;
            lines.add(line);
        }
        sheet.setStatus(lines);
        FlightControlPanelTest.Host host = Robolectric.buildActivity(FlightControlPanelTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, sheet).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }
}
