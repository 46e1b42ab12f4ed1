package app.map.overlay4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.geo2.PlanarPoint;
import app.land.model.LandDraft;
import app.map.adapter.MapWidget;

import com.google.gson.Gson;
import com.ralranix.cloud.agri.model.LandBean;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The land picker's overlay draws each land from its boundary points and reports the land a tap
 * falls in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandSelectOverlayTest {

    @Test
    public void drawsTheLandFromItsPointsAndReportsATapInsideIt() {
        LandDraft land = new LandDraft();
        land.code = "g1";
        land.bean = new Gson().fromJson("{\"id\":1,\"name\":\"A\",\"type\":1,\"bounds\":[{\"points\":["
                + "{\"lat\":30.0005,\"lng\":119.9995},{\"lat\":30.0005,\"lng\":120.0005},"
                + "{\"lat\":29.9995,\"lng\":120.0005},{\"lat\":29.9995,\"lng\":119.9995}]}]}", LandBean.class);
        MapWidget map = new MapWidget(Robolectric.buildActivity(Activity.class).setup().get());
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        map.getView().measure(size, size);
        map.getView().layout(0, 0, 400, 400);
        map.getZoomController().setCenter2(30.0, 120.0);
        LandSelectOverlay overlay = new LandSelectOverlay(map);
        overlay.lands = Collections.singletonList(land);

        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap), map.mapView, false);
        PlanarPoint west = map.getProjection().fromLatLng(30.0, 119.9995);
        assertNotEquals(0, bitmap.getPixel((int) west.getX(), (int) west.getY()));
        assertEquals(0, bitmap.getPixel((int) west.getX() - 20, (int) west.getY()));

        LandDraft[] tapped = new LandDraft[1];
        overlay.listener = l -> tapped[0] = l;
        long now = SystemClock.uptimeMillis();
        overlay.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 210, 190, 0), map.mapView);
        overlay.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 210, 190, 0), map.mapView);
        assertSame(land, tapped[0]);
    }
}
