/*
 * Decodes one module's hardware and software versions by reading two unsigned int values from a
 * single ByteReader. It stores them in long fields so they stay non-negative. toString prints
 * hardware before software even though the buffer holds them the other way round.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public final class UGVRCModule implements BufferDeserializable {
  private long hardwareVersion;

  private long softwareVersion;

  public final long getHardwareVersion() {
    return this.hardwareVersion;
  }

  public final void setHardwareVersion(long hardwareVersion) {
    this.hardwareVersion = hardwareVersion;
  }

  public final long getSoftwareVersion() {
    return this.softwareVersion;
  }

  public final void setSoftwareVersion(long softwareVersion) {
    this.softwareVersion = softwareVersion;
  }

  @Override
  public void setBuffer(byte[] buffer) {
    ByteReader bufferConverter = new ByteReader(buffer);
    // software version comes first on the wire
    this.softwareVersion = bufferConverter.getUnsignedIntValue();
    // Swapping these two reads would exchange the versions, since both come from consecutive
    // positions of the same reader.
    this.hardwareVersion = bufferConverter.getUnsignedIntValue();
  }

  @Override
  public String toString() {
    return "UGVRCModule(hardwareVersion=" + this.hardwareVersion + ", softwareVersion=" + this.softwareVersion + ')';
  }
}
