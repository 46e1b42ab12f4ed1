package app.uav.rtk;

/**
 * Mutable holder updated in place by NetworkStatusCallback, which does not set connected.
 */
public final class NetworkStatus {

  public boolean connected;
  public int netStatus0;
  public int netStatus1;
  public int netStatus2;
}
