/*
 * Recenters a PortalRTKStationDialog's map on a chosen point. Id 0 moves the zoom controller to
 * the latitude and longitude in ConfigManager's current config. Id 1 moves it to the UAV's
 * position, and before that shows the UAV area on the overlay when an overlay exists.
 */
package unnamed;

import android.view.View;

import app.location.LocationInfo;
import app.device.status.UavPosition;
import app.geo.coordinates.manager.ConfigManager;
import map.view.AreaMapView;

import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.PortalRTKStationDialog;
import com.xaircraft.support.geo.LatLng;

public final class RtkStationLocationClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public RtkStationLocationClickListener(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void onClick(View v) {
        if(this.id != 0) {
            if(this.id != 1) {
                throw null;
            }

            // Latitude and longitude are taken from the UavPosition returned by getFlightMode and
            // read once, before the overlay is updated.
            UavPosition position = ((PortalRTKStationDialog)this.target).getUav().getFlightMode();
            double latitude = position.latitude;
            double longitude = position.longitude;
            PortalRTKStationDialog dialog = (PortalRTKStationDialog)this.target;
            AreaMapView areaView = dialog.getAreaOverlay();
            // When there is no area overlay, the map is still moved.
            if(areaView != null) {
                areaView.showArea(dialog.getUav());
            }

            ((PortalRTKStationDialog)this.target).getMap().getZoomController().moveTo(new LatLng(latitude, longitude));
            return;
        }

        ConfigManager helper = ConfigManager.instance;
        // ConfigManager.instance must be set before this click; otherwise a RuntimeException ends
        // the click and the map does not move.
        if(helper == null) {
            throw new RuntimeException("LocationHelper: Please init first");
        }

        LocationInfo location = helper.getConfig();
        double latitude = location.latitude;
        double longitude = location.longitude;
        PortalRTKStationDialog dialog = (PortalRTKStationDialog)this.target;
        int defaultOption = PortalRTKStationDialog.DEFAULT_INDEX;
        dialog.getMap().getZoomController().moveTo(new LatLng(latitude, longitude));
    }
}
