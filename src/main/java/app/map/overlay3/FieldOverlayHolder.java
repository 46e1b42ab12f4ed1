package app.map.overlay3;

import app.map.core.MapController;
import app.map.overlay5.CrossHairOverlay;
import map.view.CrossHairLayer;
import kotlin.jvm.internal.Intrinsics;

public final class FieldOverlayHolder extends CrossHairOverlay implements CrossHairLayer {

    /**
     * Adds no behaviour to CrossHairOverlay; it only marks the overlay as a CrossHairLayer.
     */
    public FieldOverlayHolder(MapController map) {
        super(map);
        Intrinsics.checkNotNullParameter(map, "map");
    }
}
