/*
 * Decodes a list of remote-controller module descriptions from one buffer of fixed-size records.
 * setBuffer works out how many whole records fit, clears the current list and appends one RCModule
 * per record, reading the fields in order from a single ByteReader. The list is the object's own
 * ArrayList unless replaced through setList. getList hands out that same instance, so a decode
 * changes what earlier callers hold.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.ArrayList;

public final class RCModuleInfo implements BufferDeserializable {
  private ArrayList<RCModule> list;

  public final ArrayList<RCModule> getList() {
    return this.list;
  }

  @Override
  public void setBuffer(byte[] buffer) {
    ByteReader bufferConverter = new ByteReader(buffer);
    // each module entry is 9 bytes: type (1), hardware version (4), software version (4)
    int count = buffer.length / 9;
    // Returning before clear leaves the previous list untouched when fewer than 9 bytes arrive.
    if (count == 0) {
      return;
    }
    this.list.clear();
    for(int i = 0; i < count; ++i) {
      RCModuleInfo.RCModule module = new RCModuleInfo.RCModule();
      // The three reads must stay in this order because they all advance the same reader through
      // one record.
      module.setType(bufferConverter.getUnsignedByteValue());
      module.setHardwareVersion(bufferConverter.getUnsignedIntValue());
      module.setSoftwareVersion(bufferConverter.getUnsignedIntValue());
      this.list.add(module);
    }
  }

  public final void setList(ArrayList<RCModuleInfo.RCModule> list) {
    this.list = list;
  }

  @Override
  public String toString() {
    return "RCModuleInfo(list=" + this.list + ')';
  }

  public RCModuleInfo() {
    this.list = new ArrayList<>();
  }

  /**
   * One module entry. Versions are kept in long fields so unsigned int values from the reader fit
   * without turning negative, and the TYPE_ constants name type codes 1 to 6.
   */
  public static final class RCModule {
    public static final int TYPE_RC = 1;

    public static final int TYPE_XLINK = 2;

    public static final int TYPE_VOICE = 3;

    public static final int TYPE_BT = 4;

    public static final int TYPE_GPS = 5;

    public static final int TYPE_KEY = 6;

    public static final Companion Companion = new Companion();

    private int type;

    private long hardwareVersion;

    private long softwareVersion;

    public final int getType() {
      return this.type;
    }

    public final void setType(int type) {
      this.type = type;
    }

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
    public String toString() {
      return "RCModule(type=" + this.type + ", hardwareVersion=" + this.hardwareVersion + ", softwareVersion=" + this.softwareVersion + ')';
    }

    public static final class Companion {
      private Companion() {
      }
    }

  }

}
