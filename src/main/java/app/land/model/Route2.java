package app.land.model;

import app.geo2.GeoPoint2;

import java.util.ArrayList;
import java.util.List;

/**
 * A region that a boundary's split lines cut out, with its own outline, reference lines and
 * optional direct line.
 */
public final class Route2 {
    public long id;
    public double areaSize;
    public boolean enabled;
    public DirectLine directLine;
    public final ArrayList<GeoPoint2> points = new ArrayList<>();
    public final List<LandDetail.Zone> refLines = new ArrayList<>();
}
