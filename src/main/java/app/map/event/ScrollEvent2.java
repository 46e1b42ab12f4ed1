/*
 * Carries a scroll gesture's pixel deltas along with the controller it came from; Kotlin's
 * parameter check rejects a null source at construction.
 */
package app.map.event;

import app.map.core.MapController;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollEvent2 {
    public MapController source;
    public int deltaX;
    public int deltaY;

    public ScrollEvent2(MapController source, int deltaX, int deltaY) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }
}
