/*
 * Process-wide static slot for a shared Store, null until something assigns it.
 */
package app.geo;

import telnera.Store;

public final class GeometryHolder {
    public static Store geometryCache;
}
