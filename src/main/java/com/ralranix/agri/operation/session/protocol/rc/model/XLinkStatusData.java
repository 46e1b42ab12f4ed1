package com.ralranix.agri.operation.session.protocol.rc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

/**
 * Decodes a status byte and a signal-strength byte from the first two bytes of a buffer.
 */
public final class XLinkStatusData implements BufferDeserializable {
  private int status;

  private int rssi;

  public final int getStatus() {
    return this.status;
  }

  public final void setStatus(int status) {
    this.status = status;
  }

  public final int getRssi() {
    return this.rssi;
  }

  public final void setRssi(int rssi) {
    this.rssi = rssi;
  }

  @Override
  public void setBuffer(byte[] buffer) {
    // A buffer under two bytes is ignored without an exception, so both fields keep their earlier
    // values, which are zero on a new object. Otherwise masking puts each value in 0 to 255.
    if (buffer.length < 2) {
      return;
    }
    this.status = buffer[0] & 0xff;
    this.rssi = buffer[1] & 0xff;
  }
}
