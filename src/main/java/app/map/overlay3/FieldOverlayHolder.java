/*
 * Crosshair overlay made available under the CrossHairLayer type; it adds nothing but a null check
 * on the map controller.
 */
package app.map.overlay3;

import app.map.core.MapController;
import app.map.measure.CrosshairOverlay;
import map.view.CrossHairLayer;
import kotlin.jvm.internal.Intrinsics;

public final class FieldOverlayHolder extends CrosshairOverlay implements CrossHairLayer {

    public FieldOverlayHolder(MapController map) {
        super(map);
        Intrinsics.checkNotNullParameter(map, "map");
    }
}
