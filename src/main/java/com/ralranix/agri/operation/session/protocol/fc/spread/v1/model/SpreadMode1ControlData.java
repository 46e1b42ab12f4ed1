/*
 * Writes and reads a 4-byte block of two 16-bit little-endian values: motor rate at offsets 0–1
 * and fan speed at offsets 2–3.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v1.model;

public class SpreadMode1ControlData extends SpreadControlData {
   public int FanSpeed;
   public int MotorRate;

   @Override
   public byte[] getBuffer() {
      byte[] arrayOfByte = new byte[4];
      int index = 0 + 1;
      // Only the low 16 bits are kept, so MotorRate 300 (0x012C) becomes the bytes 0x2C, 0x01.
      arrayOfByte[0] = (byte) MotorRate;
      int j = index + 1;
      arrayOfByte[index] = (byte) (MotorRate >> 8);
      int index2 = j + 1;
      arrayOfByte[j] = (byte) FanSpeed;
      arrayOfByte[index2] = (byte) (FanSpeed >> 8);
      return arrayOfByte;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      // Needs at least 4 bytes; any extra bytes are ignored.
      SpreadControlData.checkBuffer(buffer, 4);
      int i = 0 + 1;
      MotorRate = buffer[0] & 0xFF;
      int j = i + 1;
      MotorRate |= (buffer[i] & 0xFF) << 8;
      FanSpeed = buffer[j] & 0xFF;
      FanSpeed |= (buffer[j + 1] & 0xFF) << 8;
   }
}
