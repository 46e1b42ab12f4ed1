/*
 * Keeps two independent overlay registries for an osmdroid map. The list side, overlayList plus
 * the tag map, backs the AbstractList view: add, set and remove keep both in step, and the bring
 * methods reorder the list with index 0 at the back. The tile side records overlays that
 * addTileOverlay and removeTileOverlay place on, or take off, the MapView's own OverlayManager.
 * List operations never touch the MapView, and tile operations never touch overlayList. removeAll
 * clears both sides' maps but leaves the MapView's overlays in place.
 */
package com.ralranix.agri.map.osmdroid;

import app.map.overlay7.TileOverlay;
import app.map.overlay7.TileOverlayCollection;

import java.util.AbstractList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayManager;

/**
 * Size, get, set, add and remove use overlayList and the tag map; the other list methods go through them.
 */
public final class OsmOverlayManager extends AbstractList<TileOverlay> implements TileOverlayCollection {
    /**
     * Sequence number for ids made in add(int, element). It is shared by all classes and is never
     * reset, even by removeAll.
     */
    private int count;
    private final MapView mapView;
    /**
     * Copy-on-write, so the loops in dispose and remove(String) walk a snapshot while elements are
     * removed.
     */
    private final CopyOnWriteArrayList<TileOverlay> overlayList;
    private final LinkedHashMap<String, TileOverlay> overlays;
    /**
     * Overlays placed on the MapView through addTileOverlay, keyed by the id they were added
     * under.
     */
    private final LinkedHashMap<String, TileOverlay> tileOverlays;

    public OsmOverlayManager(MapView mapView) {
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        this.mapView = mapView;
        this.overlayList = new CopyOnWriteArrayList<>();
        this.tileOverlays = new LinkedHashMap<>();
        this.overlays = new LinkedHashMap<>();
    }

    @Override
    public void bringToBack(TileOverlay mapOverlay) {
        Intrinsics.checkNotNullParameter(mapOverlay, "mapOverlay");
        if (this.overlayList.contains(mapOverlay)) {
            this.overlayList.remove(mapOverlay);
            this.overlayList.add(0, mapOverlay);
        }
    }

    public void bringToFront(TileOverlay mapOverlay) {
        Intrinsics.checkNotNullParameter(mapOverlay, "mapOverlay");
        if (this.overlayList.contains(mapOverlay)) {
            this.overlayList.remove(mapOverlay);
            this.overlayList.add(mapOverlay);
        }
    }

    public boolean contains(TileOverlay mapOverlay) {
        return this.overlayList.contains(mapOverlay);
    }

    @Override
    public void dispose() {
        // Each overlay is disposed before both maps and the list are cleared.
        for (TileOverlay overlay : this.overlayList) {
            overlay.dispose();
        }
        removeAll();
    }

    @Override
    public <T extends TileOverlay> T getOverlay(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        TileOverlay overlay = this.overlays.get(tag);
        if (overlay instanceof TileOverlay) {
            return (T) overlay;
        }
        return null;
    }

    public int getSize() {
        return this.overlayList.size();
    }

    @Override
    public TileOverlay getTileOverlay(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return this.tileOverlays.get(tag);
    }

    public int indexOf(TileOverlay mapOverlay) {
        return this.overlayList.indexOf(mapOverlay);
    }

    public int lastIndexOf(TileOverlay mapOverlay) {
        return this.overlayList.lastIndexOf(mapOverlay);
    }

    @Override
    public List<TileOverlay> overlays() {
        // Returns the live list itself, so changes made through it skip the tag map.
        return this.overlayList;
    }

    public final TileOverlay remove(int i) {
        return removeAt(i);
    }

    public void removeAll() {
        this.overlays.clear();
        this.overlayList.clear();
        this.tileOverlays.clear();
    }

    @Override
    public void removeTileOverlay(TileOverlay mapOverlay) {
        Intrinsics.checkNotNullParameter(mapOverlay, "mapOverlay");
        OverlayManager overlayManager = this.mapView.getOverlayManager();
        // Acts only when the MapView's manager currently holds this overlay, and then drops the
        // tile entry and detaches it.
        if (overlayManager.overlays().contains(mapOverlay instanceof Overlay ? mapOverlay : null)) {
            if (this.tileOverlays.containsKey(mapOverlay.getId())) {
                this.tileOverlays.remove(mapOverlay.getId());
            }
            if (mapOverlay instanceof Overlay) {
                overlayManager.remove((Overlay) mapOverlay);
            }
        }
    }

    @Override
    public List<TileOverlay> reversedOverlays() {
        // A live reversed view of the list, not a copy, so later changes show through it.
        CopyOnWriteArrayList<TileOverlay> copyOnWriteArrayList = this.overlayList;
        Intrinsics.checkNotNullParameter(copyOnWriteArrayList, "$this$asReversed");
        return CollectionsKt.asReversed(copyOnWriteArrayList);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public void add(TileOverlay mapOverlay, String tag) {
        Intrinsics.checkNotNullParameter(mapOverlay, "mapOverlay");
        Intrinsics.checkNotNullParameter(tag, "tag");
        mapOverlay.setId(tag);
        // A tag that is already used replaces the map entry, while the earlier overlay stays in
        // overlayList.
        this.overlays.put(tag, mapOverlay);
        this.overlayList.add(mapOverlay);
    }

    @Override
    public void addTileOverlay(TileOverlay mapOverlay) {
        Intrinsics.checkNotNullParameter(mapOverlay, "mapOverlay");
        OverlayManager overlayManager = this.mapView.getOverlayManager();
        // Overlays that are not osmdroid Overlays, or that the MapView already holds, are ignored.
        if (mapOverlay instanceof Overlay && !overlayManager.overlays().contains(mapOverlay)) {
            // An empty or taken id is replaced by the class name plus the tile count, raised until
            // unused. With two tracked, the id is the simple name followed by "2".
            if (mapOverlay.getId().length() == 0 || this.tileOverlays.containsKey(mapOverlay.getId())) {
                String base = mapOverlay.getClass().getSimpleName();
                int n = this.tileOverlays.size();
                while (this.tileOverlays.containsKey(base + n)) {
                    n++;
                }
                mapOverlay.setId(base + n);
            }
            String id = mapOverlay.getId();
            // Appends at the end of the MapView's overlay list.
            overlayManager.add(overlayManager.overlays().size(), (Overlay) mapOverlay);
            // Stored under the final id, so removeTileOverlay can find it by getId.
            this.tileOverlays.put(id, mapOverlay);
        }
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof TileOverlay) {
            return contains((TileOverlay) o);
        }
        return false;
    }

    @Override
    public TileOverlay get(int i) {
        Object obj = this.overlayList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "overlayList[index]");
        return (TileOverlay) obj;
    }

    @Override
    public final int indexOf(Object o) {
        if (o instanceof TileOverlay) {
            return indexOf((TileOverlay) o);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o instanceof TileOverlay) {
            return lastIndexOf((TileOverlay) o);
        }
        return -1;
    }

    public TileOverlay removeAt(int i) {
        // A bad index throws before either map is touched. The tag entry is then dropped using the
        // removed overlay's id.
        TileOverlay overlay = this.overlayList.remove(i);
        String id = overlay.getId();
        this.overlays.remove(id);
        Intrinsics.checkNotNullExpressionValue(overlay, "overlay");
        return overlay;
    }

    @Override
    public TileOverlay set(int i, TileOverlay element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // The new element inherits the replaced one's id. For example, if the previous id is
        // "Foo3", the element becomes "Foo3" and that tag now maps to it.
        TileOverlay previous = this.overlayList.set(i, element);
        Intrinsics.checkNotNullExpressionValue(previous, "overlayList.set(index, element)");
        String id = previous.getId();
        element.setId(id);
        this.overlays.put(id, element);
        return previous;
    }

    @Override
    public boolean add(TileOverlay element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Appends through add(int, element), so the caller gets an automatic id, not a chosen tag.
        add(size(), element);
        return true;
    }

    @Override
    public final boolean remove(Object o) {
        if (o instanceof TileOverlay) {
            return remove((TileOverlay) o);
        }
        return false;
    }

    public boolean remove(TileOverlay element) {
        Intrinsics.checkNotNullParameter(element, "element");
        String id = element.getId();
        // Drops the tag entry by the element's id first, then reports whether the list actually
        // held the element.
        this.overlays.remove(id);
        return this.overlayList.remove(element);
    }

    @Override
    public void add(int i, TileOverlay element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // The id is the simple class name plus the bumped counter, for example "Foo5" on the fifth
        // insert by this method. Any caller-set id is overwritten.
        this.count++;
        Class<?> cls = element.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append(cls.getSimpleName());
        sb.append(this.count);
        String sb2 = sb.toString();
        element.setId(sb2);
        this.overlays.put(sb2, element);
        this.overlayList.add(i, element);
    }

    @Override
    public void remove(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // For an unknown tag the overlay is null, the list removal does nothing, and the stack is
        // still printed to stdout.
        TileOverlay overlay = getOverlay(tag);
        this.overlays.remove(tag);
        this.overlayList.remove(overlay);
        StringBuilder sb = new StringBuilder();
        sb.append("remove overlay: ");
        sb.append(tag);
        System.out.println((Object) sb.toString());
        System.out.println((Object) "=== OVERLAY STACK ===");
        for (TileOverlay mapOverlay : this.overlayList) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("    ");
            sb2.append(mapOverlay.getClass().getSimpleName());
            sb2.append(" id=");
            sb2.append(mapOverlay.getId());
            System.out.println((Object) sb2.toString());
        }
        System.out.println((Object) "=== OVERLAY STACK END ===");
    }
}
