/*
 * Encodes a channel and a pump speed into a 4-byte block and decodes it back. Channel is one byte
 * at byte 0, and PumpSpeed is 16-bit little-endian at bytes 2-3.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

public class SprayMode6ControlData extends SprayControlData {
   public short Channel;
   public int PumpSpeed;

   /**
    * The only constructor, so every instance starts with both values set; setBuffer later
    * overwrites them.
    */
   public SprayMode6ControlData(short channel, int pumpSpeed) {
      this.Channel = channel;
      this.PumpSpeed = pumpSpeed;
   }

   @Override
   public byte[] getBuffer() {
      byte[] buffer = new byte[4];
      int index = 0;
      buffer[index] = (byte)this.Channel;
      // byte 1 is reserved
      index += 2;
      // Only the low 16 bits survive, so a PumpSpeed of 70000 is sent as 4464.
      buffer[index] = (byte)this.PumpSpeed;
      buffer[index + 1] = (byte)(this.PumpSpeed >> 8);
      return buffer;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      checkBuffer(buffer, 4);
      int index = 0;
      this.Channel = (short)(buffer[index] & 255);
      // byte 1 is reserved
      index += 2;
      this.PumpSpeed = buffer[index] & 255 | (buffer[index + 1] & 255) << 8;
   }
}
