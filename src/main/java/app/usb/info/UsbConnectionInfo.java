/*
 * Mutable holder for a UsbDevice, a UsbAccessory and an int connection id.
 */
package app.usb.info;

import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;

public final class UsbConnectionInfo {
  public UsbDevice device;
  public UsbAccessory accessory;
  public int connectionId;
}
