package app.cluster;

import app.map.model.MapPoint;

/**
 * A single point to be clustered, plus its attached payload.
 */
public interface ClusterItem {
    MapPoint getPosition();
    Object getData();
}
