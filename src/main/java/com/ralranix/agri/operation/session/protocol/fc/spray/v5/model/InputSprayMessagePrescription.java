/*
 * Encodes a 4-byte request as two little-endian 16-bit values, index at bytes 0-1 and length at
 * bytes 2-3. Bits above 16 are dropped, so index 300 is sent as 0x2C, 0x01.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class InputSprayMessagePrescription implements BufferSerializable {
   public int index;
   public int length;

   @Override
   public byte[] getBuffer() {
      byte[] buffer = new byte[4];
      int offset = 0;
      int offset2 = offset + 1;
      buffer[offset] = (byte)this.index;
      offset = offset2 + 1;
      buffer[offset2] = (byte)(this.index >> 8);
      buffer[offset] = (byte)this.length;
      offset2 = offset + 1;
      buffer[offset2] = (byte)(this.length >> 8);
      return buffer;
   }
}
