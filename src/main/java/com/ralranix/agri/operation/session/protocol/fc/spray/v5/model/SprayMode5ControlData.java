/*
 * Encodes a pump speed and an atomizer level into a 4-byte block: PumpSpeed as 16-bit
 * little-endian at bytes 0-1 and AtomizerSpeedLevel as one byte at byte 2. Byte 3 stays zero and
 * is never read, though setBuffer still requires four bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

public class SprayMode5ControlData extends SprayControlData {
   public int PumpSpeed;
   public int AtomizerSpeedLevel;

   @Override
   public byte[] getBuffer() {
      byte[] buffer = new byte[4];
      int index = 0;
      int next = index + 1;
      buffer[index] = (byte)this.PumpSpeed;
      buffer[next] = (byte)(this.PumpSpeed >> 8);
      ++next;
      buffer[next] = (byte)this.AtomizerSpeedLevel;
      return buffer;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      checkBuffer(buffer, 4);
      int index = 0;
      int next = index + 1;
      this.PumpSpeed = buffer[index] & 255 | (buffer[next] & 255) << 8;
      this.AtomizerSpeedLevel = (short)(buffer[next + 1] & 255);
   }
}
