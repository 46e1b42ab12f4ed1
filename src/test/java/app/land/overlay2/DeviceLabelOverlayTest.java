package app.land.overlay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.geo2.PlanarPoint;
import app.map.adapter.MapWidget;
import app.uav.model.Uav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The operation home's device overlay draws a deployed aircraft's icon where its flight data puts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceLabelOverlayTest {

    @Test
    public void drawsTheAircraftAtItsPosition() {
        MapWidget map = new MapWidget(Robolectric.buildActivity(Activity.class).setup().get());
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        map.getView().measure(size, size);
        map.getView().layout(0, 0, 400, 400);
        map.getZoomController().setCenter2(30.0, 120.0);
        Uav uav = new Uav();
        uav.setTitle("P20");
        uav.getFlightMode().latitude = 30.0;
        uav.getFlightMode().longitude = 120.0;
        DeviceLabelOverlay overlay = new DeviceLabelOverlay(map);
        overlay.device = uav;

        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap), map.mapView, false);
        PlanarPoint at = map.getProjection().fromLatLng(30.0, 120.0);
        assertNotEquals(0, bitmap.getPixel((int) at.getX(), (int) at.getY()));
        assertEquals(0, bitmap.getPixel(5, 5));
    }
}
