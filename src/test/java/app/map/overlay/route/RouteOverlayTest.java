package app.map.overlay.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.geo.coordinates.ResourceUtils;
import app.geo2.PlanarPoint;
import app.map.adapter.MapWidget;
import app.style.MapStyle;
import com.ralranix.agri.operation.uav.p.base.model.route.RouteSummary;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.xaircraft.support.geo.LatLng;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The planning map's route layer: the line drawing draws a built route's spraying legs in the route
 * colour, and a failed build's collision points.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteOverlayTest {

    private static WayPoint work(double longitude, int spray) {
        WayPoint point = new WayPoint();
        point.setRef_type(WayPoint.Companion.getREF_TYPE_FLAG_WORK());
        point.setLatitude(30.0);
        point.setLongitude(longitude);
        point.setSpray(spray);
        return point;
    }

    @Test
    public void drawsTheRouteAndTheCollisionsOfAFailedBuild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceUtils.contextRef = new WeakReference<>(activity); // as the UAV module handler sets it
        ResourceUtils.resources = activity.getResources();
        MapWidget map = new MapWidget(activity);
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        map.getView().measure(size, size);
        map.getView().layout(0, 0, 400, 400);
        map.getZoomController().setCenter2(30.0, 120.0);
        StandardRoute route = new StandardRoute();
        route.setType(1);
        route.getWayPoints().add(work(119.9995, 0));
        route.getWayPoints().add(work(120.0005, 1));
        route.getSummary().put(RouteSummary.BUILD_STATE, 1);
        route.getSummary().put(RouteSummary.COLLISIONS, Arrays.asList(new LatLng(30.0, 120.0002)));
        RouteOverlay overlay = new RouteOverlay();
        overlay.getData().route = route;
        overlay.getData().state = 1;
        overlay.redraw();
        assertSame(overlay.lineDrawing, overlay.activeDrawing);
        assertEquals(1, overlay.lineDrawing.collisionPoints.size());

        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap), map.mapView, false);
        PlanarPoint leg = map.getProjection().fromLatLng(30.0, 119.9997);
        assertEquals(MapStyle.colors.routeColor, bitmap.getPixel((int) leg.getX(), (int) leg.getY()));
        PlanarPoint collision = map.getProjection().fromLatLng(30.0, 120.0002);
        assertEquals(0xFFFF0000, bitmap.getPixel((int) collision.getX(), (int) collision.getY()));

        // a successful rebuild drops them
        route.getSummary().put(RouteSummary.BUILD_STATE, 0);
        overlay.redraw();
        assertEquals(0, overlay.lineDrawing.collisionPoints.size());
    }
}
