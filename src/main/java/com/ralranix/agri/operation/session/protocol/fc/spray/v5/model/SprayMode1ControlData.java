/*
 * Encodes four pump rates and four atomizer levels into a fixed 12-byte block and decodes it back.
 * Pump rates fill bytes 0-7 as little-endian 16-bit pairs, and atomizer levels take one byte each
 * at bytes 8-11.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

public class SprayMode1ControlData extends SprayControlData {
   public int[] PumpRate = new int[4];
   public short[] AtomizerSpeedLevel = new short[4];

   @Override
   public byte[] getBuffer() {
      byte[] buffer = new byte[12];
      int index = 0;

      int i;
      // Only the low 16 bits of each rate are kept, so 70000 is sent as 4464 and decodes to 4464;
      // both arrays need at least four entries.
      for(i = 0; i < 4; ++i) {
         int temp = this.PumpRate[i];
         buffer[index] = (byte)temp;
         ++index;
         buffer[index] = (byte)(temp >> 8);
         ++index;
      }

      for(i = 0; i < 4; ++i) {
         buffer[index] = (byte)this.AtomizerSpeedLevel[i];
         ++index;
      }

      return buffer;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      checkBuffer(buffer, 12);
      int index = 0;

      int i;
      for(i = 0; i < 4; ++i) {
         this.PumpRate[i] = buffer[index] & 255 | (buffer[index + 1] & 255) << 8;
         index += 2;
      }

      for(i = 0; i < 4; ++i) {
         this.AtomizerSpeedLevel[i] = (short)(buffer[index] & 255);
         ++index;
      }

   }
}
