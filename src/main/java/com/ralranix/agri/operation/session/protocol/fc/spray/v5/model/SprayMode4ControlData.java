/*
 * Encodes and decodes the same 8-byte header and waypoint block as SprayMode3ControlData. Dosage
 * is 32-bit little-endian at bytes 0-3, Span 16-bit at bytes 4-5, Droplet at byte 6 and
 * WaypointCount at byte 7. The waypoint bytes follow from offset 8 to the end of the buffer.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

import java.util.Arrays;

public class SprayMode4ControlData extends SprayControlData {
   public int Dosage;
   public int Span;
   public int Droplet;
   public short WaypointCount;
   /**
    * Defaults to 200 zero bytes, so a fresh instance encodes to 208 bytes.
    */
   public byte[] Waypoints = new byte[200];

   @Override
   public byte[] getBuffer() {
      // Replacing null on the field keeps Waypoints non-null afterwards and gives an 8-byte buffer
      // with no waypoint data.
      if(this.Waypoints == null) {
         this.Waypoints = new byte[0];
      }

      byte[] buffer = new byte[8 + this.Waypoints.length];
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
      // Only low bytes of Droplet and WaypointCount are kept; 260 becomes 4.
      buffer[index] = (byte)(this.Droplet & 255);
      index = next + 1;
      buffer[next] = (byte)this.WaypointCount;
      // next already points at offset 8 here, where the waypoint copy starts.
      next = index;
      byte[] waypoints = this.Waypoints;
      if(waypoints != null) {
         int count = waypoints.length;

         for(int i = 0; i < count; ++i) {
            buffer[next] = waypoints[i];
            ++next;
         }
      }

      return buffer;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      checkBuffer(buffer, 8);
      int index = 0;
      int next = index + 1;
      long result = (long)buffer[index] & 255L;
      index = next + 1;
      long result2 = result | ((long)buffer[next] & 255L) << 8;
      next = index + 1;
      result = result2 | ((long)buffer[index] & 255L) << 16;
      index = next + 1;
      result2 = result | (255L & (long)buffer[next]) << 24;
      // The 32 bits come back as a signed int, so bytes FF FF FF FF give -1.
      this.Dosage = (int)result2;
      next = index + 1;
      result = (long)buffer[index] & 255L;
      index = next + 1;
      this.Span = (int)(result | ((long)buffer[next] & 255L) << 8);
      next = index + 1;
      this.Droplet = (short)(buffer[index] & 255);
      this.WaypointCount = (short)(buffer[next] & 255);
      // Every byte after the header becomes the new Waypoints array, and an exactly 8-byte buffer
      // gives an empty array. WaypointCount from byte 7 is not compared with this length.
      byte[] wps = new byte[buffer.length - 8];
      System.arraycopy(buffer, next + 1, wps, 0, buffer.length - 8);
      this.Waypoints = wps;
   }

   @Override
   public String toString() {
      return "{Dosage=" + this.Dosage + ", Span=" + this.Span + ", Droplet=" + this.Droplet + ", WaypointCount=" + this.WaypointCount + ", Waypoints=" + Arrays.toString(this.Waypoints) + '}';
   }
}
