/*
 * Gives access to the map controller and lets callers set an int map mode.
 */
package mapping.view.contract;

import app.map.core.MapController;

/**
 * 地图数据持有
 */
public interface MapHolder {

    MapController getMap();

    void setMapMode(int mode);
}
