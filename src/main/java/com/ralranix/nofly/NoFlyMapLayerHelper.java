package com.ralranix.nofly;

import app.geo2.GeoPoint2;
import app.map.core.MapController;
import app.map.tool.ToolHandle;
import app.res2.NoFly;
import app.res2.NoFlyManager;
import app.res2.NoFlyOverlay;

import com.ralranix.nofly.model.NoFlyArea;
import com.xa.xdk.common.XDK;

import java.util.List;

/**
 * The no-fly layer of a map: the no-fly areas that the no-fly store holds within 50 km of the map's
 * centre, drawn by {@link NoFlyOverlay}. It adds itself to the map; refresh reloads the areas
 * around the current centre off the main thread (the map helper calls it once scrolling stops).
 * While the no-fly store is not initialised the layer stays empty.
 */
public class NoFlyMapLayerHelper extends NoFlyOverlay implements ToolHandle {

    public NoFlyMapLayerHelper(MapController map) {
        super(map);
        setId(NoFlyMapLayerHelper.class.getSimpleName());
        map.getOverlayManager().addTileOverlay(this);
        refresh();
    }

    @Override
    public void refresh() {
        GeoPoint2 center = map.getCenter();
        if (!NoFly.initialized || NoFly.manager == null || center == null) {
            return;
        }
        NoFlyManager manager = NoFly.manager;
        double lat = center.getLatitude();
        double lng = center.getLongitude();
        new Thread(() -> {
            List<NoFlyArea> areas;
            try {
                // flag 4: within 50 km; flag 8: the manager's user for the white list
                areas = NoFlyManager.queryAreas(manager, lat, lng, 0.0d, null, false, 4 | 8);
            } catch (NoFlyException e) {
                return;
            }
            XDK.MainHandlerHolder.mainHandler.post(() -> {
                setAreas(areas);
                map.redraw();
            });
        }).start();
    }
}
