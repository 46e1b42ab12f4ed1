/*
 * Plain cluster item that builds its position from the given latitude and longitude and keeps an
 * arbitrary payload; both fields are public and can be reassigned.
 */
package app.cluster;

import com.xaircraft.support.geo.LatLng;

public final class SimpleClusterItem implements ClusterItem {
    public LatLng position;
    public Object data;

    public SimpleClusterItem(double lat, double lng, Object data) {
        this.position = new LatLng(lat, lng);
        this.data = data;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public Object getData() {
        return data;
    }
}
