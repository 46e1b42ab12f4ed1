package app.route.option.round;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import app.geo.coordinates.ResourceUtils;
import app.map.adapter.MapWidget;
import app.map.core.MapController;
import app.map.overlay3.PointSegmentOverlay;
import app.map.overlay7.TileOverlay;
import app.uav.model.Uav;
import app.uav.resource.ResourceIds;
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragmentTest;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.xaircraft.support.geo.LatLng;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import map.factory.MapFactory;
import map.factory.MapFactoryHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The round range of a standard route: swapping the ends keeps the covered arc (the direction flips)
// and the route option, the map's thumbs and the listener all take the new range.
@RunWith(RobolectricTestRunner.class)
public class RoundRangeOptionFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();


    @Test
    public void swappingTheEndsFlipsTheDirection() {
        ResourceUtils.resources = app.getResources(); // as the UAV module handler sets them
        ResourceUtils.contextRef = new WeakReference<>(app);
        MapFactoryHolder.factory = new MapFactory() {
            @Override public MapController createMapView(android.content.Context context) { return new MapWidget(context); }

            @SuppressWarnings("unchecked")
            @Override public <T extends TileOverlay> T createPresenter(MapController map, Class<T> cls, Object payload) {
                return (T) new PointSegmentOverlay(map);
            }
        };
        StandardRoute.Option option = new StandardRoute.Option();
        option.round.startIndex = 1;
        option.round.endIndex = 3;
        RouteProject project = new RouteProject();
        project.setUav(new Uav());
        project.setOption(option);
        int[] heard = {-1, -1, 0};

        // as the standard route sheet opens it on its round tab
        AppEmulatorFragmentTest.Host host = Robolectric.buildActivity(AppEmulatorFragmentTest.Host.class).setup().get();
        RoundRangeOptionFragment fragment = new RoundRangeOptionFragment();
        fragment.setBuildContext(project);
        fragment.setPoints(Arrays.asList(new LatLng(35.0, 100.0), new LatLng(35.0, 100.001),
                new LatLng(35.001, 100.001), new LatLng(35.001, 100.0)));
        fragment.setListener((start, end, reverse) -> {
            heard[0] = start;
            heard[1] = end;
            heard[2] = reverse ? 1 : 0;
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();

        fragment.requireView().findViewById(ResourceIds.btn_swap).performClick();
        assertEquals(3, option.round.startIndex);
        assertEquals(1, option.round.endIndex);
        assertTrue(option.round.reverse);
        assertArrayEquals(new int[]{3, 1, 1}, heard);
    }
}
