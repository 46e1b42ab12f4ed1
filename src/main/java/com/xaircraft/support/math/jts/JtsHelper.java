package com.xaircraft.support.math.jts;

import com.vividsolutions.jts.geom.GeometryFactory;

/** The one JTS geometry factory that the route builders, overlays and land checks share. */
public final class JtsHelper {
    private static final GeometryFactory geometryFactory = new GeometryFactory();

    private JtsHelper() {
    }

    public static GeometryFactory getGeometryFactory() {
        return geometryFactory;
    }
}
