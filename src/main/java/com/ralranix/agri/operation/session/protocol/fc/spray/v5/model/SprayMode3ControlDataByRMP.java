/*
 * Encodes and decodes a dosage, span, droplet and waypoint payload like SprayMode3ControlData, but
 * with a 12-byte header. Dosage is 32-bit little-endian at bytes 0-3, Span 16-bit at bytes 4-5,
 * Droplet 16-bit at bytes 6-7, bytes 8-10 stay zero, and WaypointCount sits at byte 11.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

import java.util.Arrays;

public class SprayMode3ControlDataByRMP extends SprayControlData {
   public int Dosage;
   public int Span;
   public int Droplet;
   public short WaypointCount;
   /**
    * Defaults to 200 zero bytes, so a fresh instance encodes to 212 bytes.
    */
   public byte[] Waypoints = new byte[200];

   @Override
   public byte[] getBuffer() {
      // Replacing null on the field keeps Waypoints non-null for later calls and yields a 12-byte
      // buffer that holds only the header.
      if(this.Waypoints == null) {
         this.Waypoints = new byte[0];
      }

      byte[] buffer = new byte[12 + this.Waypoints.length];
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
      next = index + 1;
      // Droplet keeps 16 bits here, unlike the 8-byte-header variant, so 300 is sent as 0x2C,
      // 0x01.
      buffer[index] = (byte)(this.Droplet & 255);
      index = next + 1;
      buffer[next] = (byte)(this.Droplet >> 8);
      // three reserved bytes precede the waypoint count
      next = index + 3;
      // Only the low byte of WaypointCount is sent, and it is not derived from Waypoints.length.
      buffer[next] = (byte)this.WaypointCount;
      index = next + 1;
      byte[] waypoints = this.Waypoints;
      if(waypoints != null) {
         int count = waypoints.length;

         for(int i = 0; i < count; ++i) {
            buffer[index] = waypoints[i];
            ++index;
         }
      }

      return buffer;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      // Parsing uses the same 12-byte header as getBuffer: Droplet as 16 bits at 6-7,
      // WaypointCount at 11, and waypoints from offset 12 to the end.
      checkBuffer(buffer, 12);
      int index = 0;
      int next = index + 1;
      long result = (long)buffer[index] & 255L;
      index = next + 1;
      long result2 = result | ((long)buffer[next] & 255L) << 8;
      next = index + 1;
      result = result2 | ((long)buffer[index] & 255L) << 16;
      index = next + 1;
      result2 = result | (255L & (long)buffer[next]) << 24;
      // Casting the assembled long to int keeps all 32 bits, so a set top bit gives a negative
      // Dosage.
      this.Dosage = (int)result2;
      next = index + 1;
      result = (long)buffer[index] & 255L;
      index = next + 1;
      this.Span = (int)(result | ((long)buffer[next] & 255L) << 8);
      next = index + 1;
      this.Droplet = buffer[index] & 255 | (buffer[next] & 255) << 8;
      // Moves from byte 7 to byte 11, passing over bytes 8-10 without reading them.
      next += 4;
      this.WaypointCount = (short)(buffer[next] & 255);
      // A 12-byte buffer gives an empty Waypoints array.
      byte[] wps = new byte[buffer.length - 12];
      System.arraycopy(buffer, next + 1, wps, 0, buffer.length - 12);
      this.Waypoints = wps;
   }

   @Override
   public String toString() {
      return "SprayMode3ControlData{Dosage=" + this.Dosage + ", Span=" + this.Span + ", Droplet=" + this.Droplet + ", WaypointCount=" + this.WaypointCount + ", Waypoints=" + Arrays.toString(this.Waypoints) + '}';
   }
}
