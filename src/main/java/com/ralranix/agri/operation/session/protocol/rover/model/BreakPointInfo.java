/*
 * Models the breakpoint query: getBuffer sends two bytes, 35 and the command value 1. setBuffer
 * decodes the reply into a flag, an index, sixteen custom bytes and three 32-bit coordinates.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public final class BreakPointInfo implements BufferDeserializable, BufferSerializable {
   private int altitude;
   /**
    * No setter exists, so the request always carries command 1; ClearBreakPoint sends 2 after the
    * same leading byte.
    */
   private int breakpointCmd = 1;
   private byte[] customData = new byte[16];
   private int flag;
   private int index;
   private int latitude;
   private int longitude;
   /**
    * setBuffer never fills rev1; it stays 0 unless set through its setter.
    */
   private int rev1;

   public final int getAltitude() {
      return this.altitude;
   }

   @Override
   public byte[] getBuffer() {
      byte[] buffer = new byte[2];
      buffer[0] = (byte) 35;
      buffer[1] = (byte) this.breakpointCmd;
      return buffer;
   }

   public final byte[] getCustomData() {
      return this.customData;
   }

   public final int getFlag() {
      return this.flag;
   }

   public final int getIndex() {
      return this.index;
   }

   public final int getLatitude() {
      return this.latitude;
   }

   public final int getLongitude() {
      return this.longitude;
   }

   public final int getRev1() {
      return this.rev1;
   }

   public final void setAltitude(int altitude) {
      this.altitude = altitude;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      ByteReader bc = new ByteReader(buffer);
      // Skips two leading bytes and takes flag at offset 2, then skips one byte so that index
      // reads from offsets 4 and 5. The custom block spans offsets 6 to 21 and the coordinates 22
      // to 33.
      bc.advance(2);
      this.flag = bc.readUnsignedByte();
      bc.advance(1);
      this.index = bc.readUnsignedShort();
      byte[] data = bc.readBytes(16);
      // Replaces the array reference, so arrays returned earlier by getCustomData keep their old
      // contents.
      this.customData = data;
      this.longitude = bc.readInt();
      this.latitude = bc.readInt();
      this.altitude = bc.readInt();
   }

   public final void setCustomData(byte[] customData) {
      this.customData = customData;
   }

   public final void setFlag(int flag) {
      this.flag = flag;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setLatitude(int latitude) {
      this.latitude = latitude;
   }

   public final void setLongitude(int longitude) {
      this.longitude = longitude;
   }

   public final void setRev1(int rev1) {
      this.rev1 = rev1;
   }

   @Override
   public String toString() {
      String text = "BreakPointInfo(flag=" + this.flag + ", rev1=" + this.rev1 + ", index=" + this.index + ", customData=" + Arrays.toString(this.customData) + ", longitude=" + this.longitude + ", latitude=" + this.latitude + ", altitude=" + this.altitude + ", breakpointCmd=" + this.breakpointCmd + ')';
      return text;
   }
}
