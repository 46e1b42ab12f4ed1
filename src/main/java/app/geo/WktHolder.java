/*
 * Shared static WKTReader for parsing well-known-text geometry strings.
 */
package app.geo;

import com.vividsolutions.jts.io.WKTReader;

public final class WktHolder {
    public static final WktHolder Holder = null;
    public static final WKTReader wktReader = new WKTReader();
}
