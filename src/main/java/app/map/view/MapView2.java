/*
 * Contract for a map view: handling a tap at a coordinate, redrawing, and reporting the zoom
 * level.
 */
package app.map.view;

import com.xaircraft.support.geo.LatLng;

public interface MapView2 {

    public boolean onMapTap(LatLng latlng);

    void refresh();

    double getZoomLevel();


}
