package com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.field.FieldData;
import app.geo.coordinates.ResourceUtils;
import app.geo2.PlanarPoint;
import app.map.adapter.MapWidget;

import com.ralranix.agri.operation.core.field.FieldEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import map.view.VectorRouteMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Planning a vector route: a tap on one of a custom land's surveyed paths selects it and hands the
// selection to the panel; a second tap takes it out again.
@RunWith(RobolectricTestRunner.class)
public class VectorRoutePlanningOverlayTest {

    private static FieldData.BoundaryGroup path(double lat) {
        FieldData.BoundaryGroup group = new FieldData.BoundaryGroup();
        for (double lng : new double[]{119.9995, 120.0005}) {
            FieldData.FieldPoint point = new FieldData.FieldPoint();
            point.latitude = lat;
            point.longitude = lng;
            group.points.add(point);
        }
        return group;
    }

    private static void tap(VectorRoutePlanningOverlay overlay, MapWidget map, PlanarPoint at) {
        long now = SystemClock.uptimeMillis();
        float x = (float) at.getX(), y = (float) at.getY();
        overlay.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0), map.mapView);
        overlay.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0), map.mapView);
    }

    @Test
    public void tapOnAPathTogglesItsSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceUtils.contextRef = new WeakReference<>(activity.getApplicationContext()); // as the UAV module handler sets it
        MapWidget map = new MapWidget(activity);
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        map.getView().measure(size, size);
        map.getView().layout(0, 0, 400, 400);
        map.getZoomController().setCenter2(30.0, 120.0);
        FieldData land = new FieldData();
        land.fieldType = FieldEnum.CUSTOM.getType();
        land.boundary.add(path(30.0004));
        land.boundary.add(path(29.9996));
        VectorRoutePlanningOverlay overlay = new VectorRoutePlanningOverlay(map);
        VectorRouteMapView.RouteState state = new VectorRouteMapView.RouteState();
        state.fields = List.of(land);
        overlay.setRouteListener(state);
        List<Integer> selected = new ArrayList<>();
        overlay.setSelected(selected);
        List<Integer> reported = new ArrayList<>();
        overlay.setSegmentListener((index, list) -> reported.add(index));

        tap(overlay, map, map.getProjection().fromLatLng(29.9996, 120.0));
        assertEquals(List.of(1), selected);
        tap(overlay, map, map.getProjection().fromLatLng(29.9996, 120.0));
        assertTrue(selected.isEmpty());
        assertEquals(List.of(1, 1), reported);
    }
}
