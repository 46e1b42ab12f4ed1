package app.cluster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.cluster.render.ClusterMarker;
import app.map.adapter.MapWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mapping.overlay.osm.ClusterFactory;
import mapping.overlay.osm.ClusterOverlay;
import mapping.overlay.osm.LandMarkerOverlay;
import mapping.overlay.osm.OsmMapProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The lands map's cluster manager shows near lands as one cluster marker with its count, a far
 * land as its own marker, and splits the cluster into single markers once zoomed in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClusterManagerTest {

    @Test
    public void groupsNearMarkersAndSplitsThemWhenZoomedIn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapWidget map = new MapWidget(activity);
        ClusterManager<SimpleClusterItem> manager =
                new ClusterManager<>(new OsmMapProvider(map), new ClusterFactory(activity, map));
        manager.strategy.addItems(Arrays.asList(new SimpleClusterItem(30.0, 120.0, "a"),
                new SimpleClusterItem(30.002, 120.002, "b"), new SimpleClusterItem(29.998, 120.001, "c"),
                new SimpleClusterItem(31.0, 121.0, "d")));

        map.getZoomController().zoomTo(10);
        List<ClusterMarker<SimpleClusterItem>> markers = recluster(manager);
        assertEquals(2, markers.size());
        ClusterMarker<SimpleClusterItem> cluster = markers.get(0) instanceof ClusterOverlay ? markers.get(0) : markers.get(1);
        ClusterMarker<SimpleClusterItem> single = markers.get(0) == cluster ? markers.get(1) : markers.get(0);
        assertEquals(3, cluster.getCluster().getItems().size());
        assertEquals(30.0, cluster.getPosition().latitude, 1e-9);
        assertEquals("d", single.getData());

        map.getZoomController().zoomTo(18);
        markers = recluster(manager);
        assertEquals(4, markers.size());
        for (ClusterMarker<SimpleClusterItem> marker : markers) {
            assertEquals(LandMarkerOverlay.class, marker.getClass());
        }
    }

    private static List<ClusterMarker<SimpleClusterItem>> recluster(ClusterManager<SimpleClusterItem> manager) throws Exception {
        manager.recluster();
        manager.clusterTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(manager.markerManager.markers.keySet());
    }
}
