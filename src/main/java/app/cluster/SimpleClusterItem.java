package app.cluster;

import app.map.model.MapPoint;

/**
 * The position is built once from lat and lng. data may be any object, including null.
 */
public final class SimpleClusterItem implements ClusterItem {
    public MapPoint position;
    public Object data;

    public SimpleClusterItem(double lat, double lng, Object data) {
        this.position = new MapPoint(lat, lng);
        this.data = data;
    }

    @Override
    public MapPoint getPosition() {
        return position;
    }

    @Override
    public Object getData() {
        return data;
    }
}
