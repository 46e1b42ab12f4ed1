package app.uav.mission.homepoint.util;

import com.vividsolutions.jts.geom.Geometry;

import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;

import java.util.ArrayList;
import java.util.List;

/**
 * Only segments starts non-null, as an empty list, and visible starts true. Every other field
 * needs a null check before use.
 */
public final class MissionGeometry {
    public List<Geometry> boundaries;
    public Geometry endGeometry;
    public List<Geometry> lines;
    public GeoProjection overlayStyle;
    public Geometry startGeometry;

    public List<List<GeoPoint2>> segments = new ArrayList();
    public boolean visible = true;
}
