package com.ralranix.nofly;

import app.geo2.GeoPoint2;
import app.map.core.MapController;
import app.map.tool.ToolHandle;
import app.res2.NoFly;
import app.res2.NoFlyManager;
import app.res2.NoFlyOverlay;

/**
 * The no-fly layer of a map, switched by the layer dialog (MapHelper.noFlyOverlay): a NoFlyOverlay
 * with the stored no-fly areas around the map's centre, read again at each refresh. It starts
 * hidden.
 */
public final class NoFlyMapLayerHelper implements ToolHandle {
    private final MapController map;
    private final NoFlyOverlay overlay;

    public NoFlyMapLayerHelper(MapController map) {
        this.map = map;
        this.overlay = new NoFlyOverlay(map);
        overlay.setEnabled(false);
        map.getOverlayManager().add(overlay, NoFlyMapLayerHelper.class.getSimpleName());
    }

    @Override
    public void setVisible(boolean visible) {
        overlay.setEnabled(visible);
        refresh();
    }

    /** Reads the areas again (the defaults of the manager's query: 50 km, the user's white list). */
    @Override
    public void refresh() {
        if (overlay.isEnabled() && NoFly.initialized && NoFly.manager != null) {
            GeoPoint2 center = map.getCenter();
            overlay.setAreas(NoFlyManager.queryAreas(NoFly.manager, center.getLatitude(), center.getLongitude(), 0.0, null, false, 4 | 8 | 16));
        }
        map.redraw();
    }
}
