package app.land.session;

import app.device.model2.Device2;

/**
 * Static holder for the currently selected device.
 */
public final class DeviceSelection {

  /**
   * Read by DeviceConnectTask. Null makes that task fail before any request is sent.
   */
  public static Device2 selectedDevice;
}
