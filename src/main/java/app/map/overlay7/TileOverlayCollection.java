/*
 * Contract for a List of tile overlays that is also Disposable and marked as a Kotlin collection.
 * It adds id-based adding, lookup and removal, back-ordering, and forward and reversed views.
 */
package app.map.overlay7;

import app.map.core.Disposable;

import java.util.List;

public interface TileOverlayCollection extends List<TileOverlay>, Disposable, kotlin.jvm.internal.markers.KMappedMarker {
    void add(TileOverlay tileOverlay, String str);

    void addTileOverlay(TileOverlay tileOverlay);

    void bringToBack(TileOverlay tileOverlay);

    <T extends TileOverlay> T getOverlay(String str);

    TileOverlay getTileOverlay(String str);

    List<TileOverlay> overlays();

    void remove(String str);

    void removeTileOverlay(TileOverlay tileOverlay);

    List<TileOverlay> reversedOverlays();
}
