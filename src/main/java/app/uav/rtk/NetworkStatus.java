package app.uav.rtk;

import com.ralranix.agri.operation.session.protocol.fc.model.other.XLinkStatusResult;

/**
 * Mutable holder updated in place by NetworkStatusCallback, which does not set connected.
 */
public final class NetworkStatus {

  public boolean connected;
  public int netStatus0;
  public int netStatus1;
  public int netStatus2;

  /**
   * Takes an older link's status (no 5-in-1 module): its network state is the one word that the
   * diagram reads while not connected.
   */
  public void update(XLinkStatusResult result) {
    this.netStatus0 = (int) result.XfdtNetworkState;
  }
}
