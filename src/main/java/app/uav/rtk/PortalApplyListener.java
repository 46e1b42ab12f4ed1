/*
 * When the portal station dialog reports an apply, this sets the GNSS detail fragment's
 * needs-station-refresh flag to true and does no fetching itself.
 */
package app.uav.rtk;

import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.DetailFragmentGNSS;
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.PortalRTKStationDialog;

public final class PortalApplyListener implements PortalRTKStationDialog.OnApplyListener {

  public final DetailFragmentGNSS gnss;

  public PortalApplyListener(DetailFragmentGNSS detailFragmentGNSS) {
    this.gnss = detailFragmentGNSS;
  }
  @Override
  public void onApplied() {
    this.gnss.setNeedsStationRefresh(true);
  }
}
