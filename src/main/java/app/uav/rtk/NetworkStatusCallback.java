/*
 * Handles a 5-in-1 link network status reply for the GNSS detail screen. It copies the reply's
 * three status words into the fragment's NetworkStatus and stamps the check time, then redraws the
 * cloud RTK diagram from that state and the settings holder.
 */
package app.uav.rtk;

import app.device.status.SettingsInfo;
import app.ui.timer.task.ResourceTask.ResultCallback;
import app.uav.rtk.status.RtkDiagramHolder;

import com.ralranix.agri.operation.session.protocol.fc.model.other.XLink5in1NetworkStatusResult;
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.DetailFragmentGNSS;

public final class NetworkStatusCallback implements ResultCallback {

  public final DetailFragmentGNSS gnss;
  public final SettingsInfo statusHolder;

  public NetworkStatusCallback(DetailFragmentGNSS detailFragmentGNSS, SettingsInfo settingsInfo) {
    this.gnss = detailFragmentGNSS;
    this.statusHolder = settingsInfo;
  }
  @Override
  public void onResult(Object value) {
    // The cast throws ClassCastException for any other non-null type. A null reply leaves the
    // stored status and check time untouched but still falls through to the redraw.
    XLink5in1NetworkStatusResult xLink5in1NetworkStatusResult = (XLink5in1NetworkStatusResult) value;
        if (xLink5in1NetworkStatusResult != null) {
            DetailFragmentGNSS detailFragmentGNSS = this.gnss;
            NetworkStatus networkStatus = detailFragmentGNSS.getStationInfo();
            networkStatus.netStatus0 = xLink5in1NetworkStatusResult.net_status0;
            networkStatus.netStatus1 = xLink5in1NetworkStatusResult.net_status1;
            networkStatus.netStatus2 = xLink5in1NetworkStatusResult.net_status2;
            // Milliseconds since the epoch, set only when a reply arrived.
            detailFragmentGNSS.setLastNetworkCheckTime(System.currentTimeMillis());
        }
        // Redraws only when isAdded() returns true and the diagram exists.
        if (this.gnss.isAdded()) {
            RtkDiagramHolder cloudDiagram = this.gnss.getCloudDiagram();
            if (cloudDiagram != null) {
                cloudDiagram.bindRtkState(this.gnss.getStationInfo(), this.statusHolder);
            }
        }
  }
}
