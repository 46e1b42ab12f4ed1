package app.land.model;

import com.xaircraft.support.geo.LatLng;

import java.util.List;

/**
 * A line that splits a boundary into regions.
 */
public final class SplitLine {
    public final int id;
    public final List<LatLng> points;

    public SplitLine(int id, List<LatLng> points) {
        this.id = id;
        this.points = points;
    }
}
