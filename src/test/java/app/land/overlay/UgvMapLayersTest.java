package app.land.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.geo.coordinates.ResourceUtils;
import app.geo2.PlanarPoint;
import app.map.adapter.MapWidget;
import app.resources2.DrawableRes;
import app.talvevex.RugvDevice;

import java.lang.ref.WeakReference;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The UGV dialogs' map layers: the base stations with their range, and the vehicle's target. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UgvMapLayersTest {

    private Activity activity;

    private MapWidget map() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        ResourceUtils.resources = activity.getResources();
        MapWidget map = new MapWidget(activity);
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        map.getView().measure(size, size);
        map.getView().layout(0, 0, 400, 400);
        map.getZoomController().zoomTo(16);
        map.getZoomController().setCenter2(30.0, 120.0);
        return map;
    }

    @Test
    public void drawsAStationAndItsRange() {
        MapWidget map = map();
        RtkStationOverlay overlay = new RtkStationOverlay(map);
        RtkStationOverlay.Station station = new RtkStationOverlay.Station();
        station.latitude = 30.0;
        station.longitude = 120.0;
        station.radius = 50;
        station.type = 1;
        station.number = 3;
        station.label = "base";
        overlay.showPaths(Collections.singletonList(station));

        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap), map.mapView, false);
        PlanarPoint centre = map.getProjection().fromLatLng(30.0, 120.0);
        assertNotEquals(0, bitmap.getPixel((int) centre.getX(), (int) centre.getY()));
        assertEquals(0, bitmap.getPixel(5, 5));
    }

    @Test
    public void marksTheTargetAndTheScreenEdgeTowardsIt() {
        MapWidget map = map();
        UgvTargetOverlay overlay = new UgvTargetOverlay(map, activity, DrawableRes.r_ugv_ic_map_target, DrawableRes.r_ugv_ic_map_target);
        overlay.rugv = new RugvDevice();
        overlay.rugv.getFlightMode().tapAndGoLatitude = 30.0;
        overlay.rugv.getFlightMode().tapAndGoLongitude = 120.0;
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap), map.mapView, false);
        PlanarPoint target = map.getProjection().fromLatLng(30.0, 120.0);
        assertNotEquals(0, bitmap.getPixel((int) target.getX(), (int) target.getY()));

        // a target east of the screen: the edge marker sits on the right edge, level with the centre
        overlay.rugv.getFlightMode().tapAndGoLongitude = 120.1;
        Bitmap offScreen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(offScreen), map.mapView, false);
        overlay.draw2(new Canvas(offScreen), map);
        assertNotEquals(0, offScreen.getPixel(395, 200));
        assertEquals(0, offScreen.getPixel(5, 200));
    }
}
