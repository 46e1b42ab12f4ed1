/*
 * Carries the same four pump rates as the 12-byte variant, but atomizer levels are 16-bit as well,
 * which gives a 16-byte block. Rates fill bytes 0-7 and levels fill bytes 8-15, all little-endian.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

public class SprayMode1ControlDataByRMP extends SprayControlData {
   public int[] PumpRate = new int[4];
   public short[] AtomizerSpeedLevel = new short[4];

   @Override
   public byte[] getBuffer() {
      byte[] buffer = new byte[16];
      int index = 0;

      int i;
      for(i = 0; i < 4; ++i) {
         int temp = this.PumpRate[i];
         buffer[index] = (byte)temp;
         ++index;
         buffer[index] = (byte)(temp >> 8);
         ++index;
      }

      for(i = 0; i < 4; ++i) {
         short temp = this.AtomizerSpeedLevel[i];
         buffer[index] = (byte)temp;
         ++index;
         buffer[index] = (byte)(temp >> 8);
         ++index;
      }

      return buffer;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      checkBuffer(buffer, 16);
      int index = 0;

      int i;
      for(i = 0; i < 4; ++i) {
         this.PumpRate[i] = buffer[index] & 255 | (buffer[index + 1] & 255) << 8;
         index += 2;
      }

      for(i = 0; i < 4; ++i) {
         // The 16-bit value is cast to short, so levels of 32768 and above read back negative;
         // bytes 0x00, 0x80 give -32768.
         this.AtomizerSpeedLevel[i] = (short)(buffer[index] & 255 | (buffer[index + 1] & 255) << 8);
         index += 2;
      }

   }
}
