/*
 * Callback contract that receives the MapController when a ready event is reported.
 */
package app.map.event;

import app.map.core.MapController;

public interface MapReadyListener {
    public void onMapReady(MapController mapController);
}
