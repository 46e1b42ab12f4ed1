package app.map.overlay3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import app.field.FieldData;
import app.geo.coordinates.ResourceUtils;
import app.geo2.PlanarPoint;
import app.location.LocationInfo;
import app.map.adapter.MapWidget;
import app.style.MapStyle;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.uav.p.base.model.record.FieldProgress;
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager;
import com.ralranix.agri.operation.uav.p.base.model.record.RouteProgress;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The land layer of the operation maps: a chosen land is outlined in the accent colour and found by a tap inside it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandOverlayTest {

    private static FieldData.FieldPoint point(double latitude, double longitude) {
        FieldData.FieldPoint point = new FieldData.FieldPoint();
        point.latitude = latitude;
        point.longitude = longitude;
        return point;
    }

    private static MapWidget map() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        ResourceUtils.resources = activity.getResources();
        MapWidget map = new MapWidget(activity);
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        map.getView().measure(size, size);
        map.getView().layout(0, 0, 400, 400);
        map.getZoomController().zoomTo(18);
        map.getZoomController().setCenter2(30.0, 120.0);
        return map;
    }

    @Test
    public void drawsTheChosenLandAndFindsItUnderATap() {
        MapWidget map = map();
        FieldData land = new FieldData();
        land.description = "north";
        land.area = 2000;
        FieldData.FieldGroup group = new FieldData.FieldGroup();
        group.points.add(point(30.0002, 119.9998));
        group.points.add(point(30.0002, 120.0002));
        group.points.add(point(29.9998, 120.0002));
        group.points.add(point(29.9998, 119.9998));
        land.fieldGroups.add(group);
        LandOverlay overlay = new LandOverlay();
        overlay.setItems(Collections.singletonList(land));
        overlay.addItem(land);

        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap), map.mapView, false);
        PlanarPoint edge = map.getProjection().fromLatLng(30.0, 119.9998);
        assertEquals(0xFF00FF00, bitmap.getPixel((int) edge.getX(), (int) edge.getY()));
        assertEquals(0, bitmap.getPixel(5, 5));

        PlanarPoint inside = map.getProjection().fromLatLng(30.0001, 120.0001);
        assertSame(land, overlay.itemsAt((float) inside.getX(), (float) inside.getY()).get(0));
        PlanarPoint outside = map.getProjection().fromLatLng(30.0004, 120.0004);
        assertEquals(0, overlay.itemsAt((float) outside.getX(), (float) outside.getY()).size());
    }

    /** Once the lands are taken off the layer, a long press where one stood is left to the map. */
    @Test
    public void longPressIsLeftToTheMapOnceTheLandsAreGone() {
        MapWidget map = map();
        FieldData land = new FieldData();
        land.description = "north";
        FieldData.FieldGroup group = new FieldData.FieldGroup();
        group.points.add(point(30.0002, 119.9998));
        group.points.add(point(30.0002, 120.0002));
        group.points.add(point(29.9998, 120.0002));
        group.points.add(point(29.9998, 119.9998));
        land.fieldGroups.add(group);
        LandOverlay overlay = new LandOverlay();
        overlay.setItems(Collections.singletonList(land));

        PlanarPoint inside = map.getProjection().fromLatLng(30.0001, 120.0001);
        MotionEvent press = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) inside.getX(), (float) inside.getY(), 0);
        assertTrue(overlay.onLongPress(press, map.mapView));
        overlay.setItems(Collections.emptyList());
        assertFalse(overlay.onLongPress(press, map.mapView));
    }

    /** The worked-area layer: a spot land's completed spot is filled, a pending one is not. */
    @Test
    public void fieldOverlayFillsOnlyTheCompletedSpots() {
        MapWidget map = map();
        FieldData land = new FieldData();
        land.description = "spots";
        land.fieldType = FieldEnum.SPOT.getType();
        for (double longitude : new double[]{119.9998, 120.0002}) {
            FieldData.BoundaryGroup spot = new FieldData.BoundaryGroup();
            LocationInfo centre = new LocationInfo();
            centre.latitude = 30.0;
            centre.longitude = longitude;
            spot.config.reference = centre;
            spot.config.spacing = 3;
            land.boundary.add(spot);
        }
        RouteProgress.Target done = new RouteProgress.Target();
        done.setItems(Arrays.asList(1));
        RouteProgress.Target pending = new RouteProgress.Target();
        pending.setItems(Arrays.asList(0));
        FieldProgress progress = new FieldProgress();
        progress.setTargets(Arrays.asList(done, pending));
        LandProgressManager.INSTANCE.put(land.description, progress);
        FieldOverlay overlay = new FieldOverlay(map);
        overlay.fields = Collections.singletonList(land);

        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap), map.mapView, false);
        PlanarPoint first = map.getProjection().fromLatLng(30.0, 119.9998);
        assertEquals(MapStyle.colors.primary, bitmap.getPixel((int) first.getX(), (int) first.getY()));
        PlanarPoint second = map.getProjection().fromLatLng(30.0, 120.0002);
        assertEquals(0, bitmap.getPixel((int) second.getX(), (int) second.getY()));
    }
}
