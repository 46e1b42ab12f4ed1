package app.map.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;
import app.map.overlay.route2.LandOverlay;

import com.google.gson.Gson;
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldBean.Land;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapWidgetTest {

    @Test
    public void widgetShowsTheLandOverlayAndConvertsScreenPoints() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapWidget map = new MapWidget(activity);
        View view = map.getView();
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        map.getZoomController().setCenter2(30.0, 120.0);

        IGeoPoint expected = map.mapView.getProjection().fromPixels(120, 80);
        GeoPoint2 geo = map.getProjection().fromPixels(120, 80);
        assertEquals(expected.getLatitude(), geo.getLatitude(), 1e-9);
        assertEquals(expected.getLongitude(), geo.getLongitude(), 1e-9);
        PlanarPoint back = map.getProjection().fromLatLng(geo.getLatitude(), geo.getLongitude());
        assertEquals(120, back.getX(), 1);
        assertEquals(80, back.getY(), 1);

        int before = drawCentre(view);
        LandOverlay overlay = new LandOverlay(map);
        overlay.lands = Collections.singletonList(new Gson().fromJson("{\"id\":\"1\",\"guid\":\"g1\",\"name\":\"A\",\"scale\":90,\"area_size\":1.5,"
                + "\"bound\":[{\"lat\":30.0005,\"lng\":119.9995},{\"lat\":30.0005,\"lng\":120.0005},"
                + "{\"lat\":29.9995,\"lng\":120.0005},{\"lat\":29.9995,\"lng\":119.9995}]}", Land.class));
        map.getOverlayManager().add(overlay, "land");
        map.forceRedraw();
        assertNotEquals(before, drawCentre(view));
    }

    private static int drawCentre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(200, 200);
    }
}
