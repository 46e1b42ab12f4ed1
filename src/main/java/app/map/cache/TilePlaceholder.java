/*
 * Empty class; CachedTileProvider gives SegmentPlanner an instance as its placeholder.
 */
package app.map.cache;

public final class TilePlaceholder {
}
