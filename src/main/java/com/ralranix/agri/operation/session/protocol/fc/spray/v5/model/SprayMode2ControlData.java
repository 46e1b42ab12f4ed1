/*
 * Encodes dosage, span and droplet into a fixed 8-byte block and decodes it back. Dosage is a
 * 32-bit little-endian value at bytes 0-3, Span a 16-bit value at bytes 4-5, and Droplet one byte
 * at 6; byte 7 is left zero and is not read.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

public class SprayMode2ControlData extends SprayControlData {
   public int Dosage;
   public int Span;
   public int Droplet;

   @Override
   public byte[] getBuffer() {
      byte[] buffer = new byte[8];
      int index = 0;
      int next = index + 1;
      buffer[index] = (byte)this.Dosage;
      index = next + 1;
      buffer[next] = (byte)(this.Dosage >> 8);
      next = index + 1;
      buffer[index] = (byte)(this.Dosage >> 16);
      index = next + 1;
      buffer[next] = (byte)(this.Dosage >> 24);
      next = index + 1;
      buffer[index] = (byte)this.Span;
      index = next + 1;
      buffer[next] = (byte)(this.Span >> 8);
      // Droplet keeps only its low 8 bits, so 300 is sent as 44.
      buffer[index] = (byte)(this.Droplet & 255);
      return buffer;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      checkBuffer(buffer, 8);
      int index = 0;
      int next = index + 1;
      // Building the value in a long and casting it to int keeps all 32 bits, so bytes FF FF FF FF
      // give a Dosage of -1.
      long result = (long)buffer[index] & 255L;
      index = next + 1;
      long result2 = result | ((long)buffer[next] & 255L) << 8;
      next = index + 1;
      result = result2 | ((long)buffer[index] & 255L) << 16;
      index = next + 1;
      result2 = result | (255L & (long)buffer[next]) << 24;
      this.Dosage = (int)result2;
      next = index + 1;
      result = (long)buffer[index] & 255L;
      index = next + 1;
      this.Span = (int)(result | ((long)buffer[next] & 255L) << 8);
      this.Droplet = (short)(buffer[index] & 255);
   }
}
