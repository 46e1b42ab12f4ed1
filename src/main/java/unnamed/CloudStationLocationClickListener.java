/*
 * Moves the cloud station dialog's map on click, to one of two points chosen by mode. Mode 0
 * centres on the latitude and longitude in the ConfigManager singleton's config. Mode 1 centres on
 * the UAV's position, and first lets the UAV overlay show the UAV's area. Both branches cast the
 * host to CloudStationDialog, and any other mode throws NullPointerException once clicked.
 */
package unnamed;

import android.view.View;

import app.location.LocationInfo;
import app.device.status.UavPosition;
import app.geo.coordinates.manager.ConfigManager;
import map.view.AreaMapView;

import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.CloudStationDialog;
import com.xaircraft.support.geo.LatLng;

public final class CloudStationLocationClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;

    @Override
    public void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                // The coordinates are read into locals before the overlay call, and both come from
                // the same position object returned by getFlightMode.
                UavPosition position = ((CloudStationDialog) this.host).getUav().getFlightMode();
                double latitude = position.latitude;
                double longitude = position.longitude;
                AreaMapView areaMapView = ((CloudStationDialog) this.host).getUavOverlay();
                // The overlay may be null, and the map still moves to the UAV when it is.
                if (areaMapView != null) {
                    areaMapView.showArea(((CloudStationDialog) this.host).getUav());
                }
                ((CloudStationDialog) this.host).getMap().getZoomController().moveTo(new LatLng(latitude, longitude));
                return;
            }
            throw null;
        } else {
            ConfigManager configManager = ConfigManager.instance;
            // ConfigManager must be initialised before a mode 0 click, or the click fails with
            // this RuntimeException.
            if (configManager == null) {
                throw new RuntimeException("LocationHelper: Please init first");
            }
            LocationInfo config = configManager.getConfig();
            double latitude = config.latitude;
            double longitude = config.longitude;
            ((CloudStationDialog) this.host).getMap().getZoomController().moveTo(new LatLng(latitude, longitude));
        }
    }

    public CloudStationLocationClickListener(int i, Object obj) {
        this.mode = i;
        this.host = obj;
    }
}
