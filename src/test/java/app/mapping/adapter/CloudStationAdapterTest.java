package app.mapping.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.geo.coordinates.ResourceUtils;
import app.geo2.PlanarPoint;
import app.land.model.TaskParams;
import app.map.adapter.MapWidget;
import app.map.overlay4.LabelOverlay;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.ui.recycler.BaseViewHolder;
import app.unit.LengthUnits;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The cloud base-station list and map: a station's row shows its id, distance and signal; the map marks it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudStationAdapterTest {

    private static TaskParams station() {
        TaskParams station = new TaskParams();
        station.height = 30.0;
        station.width = 120.0;
        station.ratio = 1234.6;
        station.mode = 7;
        station.label = "east";
        station.level = 20;
        return station;
    }

    @Test
    public void bindsAStationRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CloudStationAdapter adapter = new CloudStationAdapter();
        BaseViewHolder holder = adapter.createItemHolder(new FrameLayout(activity), 0);
        adapter.bindItem(holder, 0, station());
        View row = holder.itemView;
        assertEquals("7", ((TextView) row.findViewById(ResourceIds.tv_item_cloud_station_id)).getText().toString());
        assertEquals(activity.getString(StringResources.mapping_common_distance) + "1235" + LengthUnits.getDefault().symbol,
                ((TextView) row.findViewById(ResourceIds.tv_item_cloud_station_distance)).getText().toString());
        assertEquals("20dBm", ((TextView) row.findViewById(ResourceIds.tv_item_cloud_station_sim_rssi)).getText().toString());
    }

    @Test
    public void theStationMapMarksAnAddedStation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        ResourceUtils.resources = activity.getResources();
        MapWidget map = new MapWidget(activity);
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        map.getView().measure(size, size);
        map.getView().layout(0, 0, 400, 400);
        map.getZoomController().zoomTo(16);
        map.getZoomController().setCenter2(30.0, 120.0);
        LabelOverlay overlay = new LabelOverlay(map);
        overlay.addStationMarker(station());

        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap), map.mapView, false);
        PlanarPoint point = map.getProjection().fromLatLng(30.0, 120.0);
        assertNotEquals(0, bitmap.getPixel((int) point.getX(), (int) point.getY()));
        assertEquals(0, bitmap.getPixel(5, 5));
    }
}
