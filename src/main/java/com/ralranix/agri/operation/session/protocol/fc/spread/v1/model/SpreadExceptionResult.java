/*
 * Decodes an exception report into public fields, using ByteReader in a fixed order: 16 custom
 * bytes, then status bytes, a waypoint index and three 32-bit integers, with padding bytes
 * skipped. toString prints every field.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v1.model;

import app.rover.buffer.ByteReader;
import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SpreadExceptionResult implements BufferDeserializable {
   public byte[] CustomData = new byte[16];
   public int ExceptionStatus;
   public int FanStatus;
   public int Height;
   public int Latitude;
   public int Longitude;
   public int MaterielStatus;
   public int MotorStatus;
   public int WaypointIndex;

   @Override
   public String toString() {
      StringBuilder localStringBuilder1 = TextUtils2.newBuilder("SpreadExceptionReuslt{CustomData=");
      localStringBuilder1.append(java.util.Arrays.toString(this.CustomData)).append(", MotorStatus=");
      localStringBuilder1.append(this.MotorStatus);
      localStringBuilder1.append(", FanStatus=");
      localStringBuilder1.append(this.FanStatus);
      localStringBuilder1.append(", MaterielStatus=");
      localStringBuilder1.append(this.MaterielStatus);
      localStringBuilder1.append(", WaypointIndex=");
      localStringBuilder1.append(this.WaypointIndex);
      localStringBuilder1.append(", ExceptionStatus=");
      localStringBuilder1.append(this.ExceptionStatus);
      localStringBuilder1.append(", Longitude=");
      localStringBuilder1.append(this.Longitude);
      localStringBuilder1.append(", Latitude=");
      localStringBuilder1.append(this.Latitude);
      localStringBuilder1.append(", Height=");
      return TextUtils2.appendAndToString(localStringBuilder1, this.Height, '}');
   }

   @Override
   public void setBuffer(byte[] buffer) {
      // Field offsets are CustomData 0–15, MotorStatus 16, FanStatus 17, MaterielStatus 18,
      // WaypointIndex 20, ExceptionStatus 21, Longitude 24, Latitude 28 and Height 32, so a full
      // record is 36 bytes.
      ByteReader reader = new ByteReader(buffer);
      // The preallocated array is replaced by the one ByteReader returns.
      this.CustomData = reader.readBytes(16);
      // Status bytes are read unsigned, so each lies between 0 and 255.
      this.MotorStatus = reader.readUnsignedByte();
      this.FanStatus = reader.readUnsignedByte();
      this.MaterielStatus = reader.readUnsignedByte();
      // Byte 19 is skipped, and the later two-byte skip keeps the three integers at offsets 24, 28
      // and 32.
      reader.skipBytes(1);
      this.WaypointIndex = reader.readUnsignedByte();
      this.ExceptionStatus = reader.readUnsignedByte();
      reader.skipBytes(2);
      this.Longitude = reader.readInt();
      this.Latitude = reader.readInt();
      this.Height = reader.readInt();
   }
}
