/*
 * Carries a zoom factor and its source controller; a null source is rejected at construction by
 * Kotlin's parameter check.
 */
package app.map.event;

import app.map.core.MapController;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomEvent2 {
    public MapController source;
    public double zoomFactor;
    public ZoomEvent2(MapController source, double zoomFactor) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.zoomFactor = zoomFactor;
    }
}
