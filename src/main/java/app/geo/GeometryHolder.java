package app.geo;

import app.geo.cache.GeometryCache;

public final class GeometryHolder {
    /**
     * Null until some caller assigns it.
     */
    public static GeometryCache geometryCache;
}
