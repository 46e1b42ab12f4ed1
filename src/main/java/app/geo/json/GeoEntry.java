/*
 * Empty type used as the element type of GeoEntryListType.
 */
package app.geo.json;

public final class GeoEntry {
}
