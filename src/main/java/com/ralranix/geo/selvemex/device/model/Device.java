/*
 * Wraps an untyped device object with an int type code so it can be passed around as a DeviceRef.
 */
package com.ralranix.geo.selvemex.device.model;

import app.device.model2.DeviceRef;

public final class Device implements DeviceRef {
  private final Object device;
  private final int type;
  public Device(int type,Object device) {
    this.type = type;
    this.device = device;
  }

  @Override
  public Object getDevice() {
    return this.device;
  }
  public int getDeviceType() {
    return this.type;
  }


  /**
   * Codes 1 and 2; the constructor takes a plain int and does not check it against these codes.
   */
  public enum Type {
    RTK_BLUETOOTH(1), RTK_MESH(2);

    private final int type;

    private Type(int type) {
      this.type = type;
    }

    public final int getType() {
      return this.type;
    }
  }
}
