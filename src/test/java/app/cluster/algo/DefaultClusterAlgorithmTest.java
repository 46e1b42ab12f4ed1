package app.cluster.algo;

import static org.junit.Assert.assertEquals;

import app.cluster.ClusterSource;
import app.cluster.SimpleClusterItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * More items than a quad tree leaf holds (50) split the tree; the clustering still finds every
 * near item across the split leaves, and leaves a far one on its own.
 */
public class DefaultClusterAlgorithmTest {

    @Test
    public void clustersItemsAcrossTheTreesSplitLeaves() {
        DefaultClusterAlgorithm<SimpleClusterItem> algorithm = new DefaultClusterAlgorithm<>();
        List<SimpleClusterItem> items = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            items.add(new SimpleClusterItem(30.0 + (i % 8) * 0.001, 120.0 + (i / 8) * 0.001, i));
        }
        items.add(new SimpleClusterItem(-30.0, -60.0, "far"));
        algorithm.addItems(items);

        List<ClusterSource<SimpleClusterItem>> clusters = new ArrayList<>(algorithm.getClusters(10));
        assertEquals(2, clusters.size());
        assertEquals(60, clusters.get(0).getItems().size());
        assertEquals("far", clusters.get(1).getItems().iterator().next().getData());
    }
}
