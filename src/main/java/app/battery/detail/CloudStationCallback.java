/*
 * Handles the apply result of a CloudStationDialog for a GNSS detail page. While the fragment is
 * still attached, it redraws the station name from the model's current flight mode and RTK status.
 * It then marks the fragment for a forced station update.
 */
package app.battery.detail;

import app.device.status.SettingsInfo;
import app.device.status.UavPosition;
import app.talvevex.RugvDevice;
import com.ralranix.agri.operation.ugv.r.common.rtk.CloudStationDialog;
import com.ralranix.agri.operation.ugv.r.device.module.DetailFragmentGNSS;

public final class CloudStationCallback implements CloudStationDialog.ApplyCallback {

    public final DetailFragmentGNSS fragment;

    public final RugvDevice model;

    public CloudStationCallback(final DetailFragmentGNSS detailFragmentGNSS, final RugvDevice model) {
        this.fragment = detailFragmentGNSS;
        this.model = model;
    }

    @Override
    public void onApplied() {
        // The GNSS view is only updated when isAdded() is true. The applied flag below is set either
        // way.
        if (this.fragment.isAdded()) {
            // Both values are read from the model when the apply happens, not captured when the
            // callback was built.
            final UavPosition flightMode = this.model.getFlightMode();
            final SettingsInfo rtkStatus = this.model.getRtkStatus();
            final DetailFragmentGNSS fragment = this.fragment;
            fragment.showStationName(flightMode, rtkStatus);
        }
        this.fragment.setForceStationUpdate(true);
    }
}
