/*
 * Groups the two messages of a paged transfer. Param carries one numbered package of payload out,
 * and Result is the reply naming a package and its outcome code. Both start with the package index
 * and the package count as little-endian 16-bit values, so they share the same 4-byte header
 * layout.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class SendUpdatePack {

  public static final class Result implements BufferDeserializable {
    /**
     * Known values of the result byte, though any other byte value is still stored as read.
     */
    public static final int FAIL = 0;

    public static final int OK = 1;

    public static final int RETRY = 2;

    public static final Companion Companion = new Companion();

    private int packageIndex;

    private int totalPackage;

    private int result;

    public final int getPackageIndex() {
      return this.packageIndex;
    }

    public final int getTotalPackage() {
      return this.totalPackage;
    }

    public final int getResult() {
      return this.result;
    }

    public final void setPackageIndex(int packageIndex) {
      this.packageIndex = packageIndex;
    }

    public final void setTotalPackage(int totalPackage) {
      this.totalPackage = totalPackage;
    }

    public final void setResult(int result) {
      this.result = result;
    }

    @Override
    public void setBuffer(byte[] buffer) {
      // Fewer than 5 bytes is rejected with an exception, and extra bytes are ignored.
      if (buffer.length < 5) {
        throw new RuntimeException("Invalid Size, expect " + 5 + ", but " + buffer.length);
      } else {
        // little-endian 16-bit index and total, followed by a one-byte result
        this.packageIndex = (buffer[0] & 0xff) | (buffer[1] & 0xff) << 8;
        this.totalPackage = (buffer[2] & 0xff) | (buffer[3] & 0xff) << 8;
        this.result = buffer[4] & 0xff;
      }
    }

    @Override
    public String toString() {
      return "(packageIndex=" + this.packageIndex + ", totalPackage=" + this.totalPackage + ", result=" + this.result + ')';
    }

    public static final class Companion {
      private Companion() {
      }
    }

  }

  public static final class Param implements BufferSerializable {
    private final int packageIndex;

    private final int totalPackage;

    private final byte[] data;

    public final int getPackageIndex() {
      return this.packageIndex;
    }

    public final int getTotalPackage() {
      return this.totalPackage;
    }

    public final byte[] getData() {
      return this.data;
    }

    @Override
    public byte[] getBuffer() {
      // Output is the 4-byte header plus the payload, so 128 data bytes give 132. A null data
      // array throws here.
      byte[] bytes = new byte[0 + 2 + 2 + this.data.length];
      // little-endian 16-bit index and total, followed by the payload
      bytes[0] = (byte) this.packageIndex;
      bytes[1] = (byte) (this.packageIndex >> 8);
      bytes[2] = (byte) this.totalPackage;
      bytes[3] = (byte) (this.totalPackage >> 8);
      int offset = 4;
      for(byte b : this.data) {
        bytes[offset++] = b;
      }
      return bytes;
    }

    public Param(int packageIndex, int totalPackage, byte[] data) {
      this.packageIndex = packageIndex;
      this.totalPackage = totalPackage;
      // The array is stored as given, so later changes to it alter what getBuffer sends.
      this.data = data;
    }
  }

}
