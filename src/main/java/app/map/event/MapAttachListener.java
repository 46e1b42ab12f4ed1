/*
 * Callback contract that receives the MapController when an attach event is reported.
 */
package app.map.event;

import app.map.core.MapController;

public interface MapAttachListener {
    public void onMapAttached(MapController mapController);
}
