/*
 * Encodes and decodes a 32-byte prescription header through ByteReader: 16 custom bytes, then
 * longitude and latitude as 32-bit integers, then columns, rows, resolution and count as unsigned
 * 16-bit values.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public class SprayPrescriptionBaseData implements BufferDeserializable, BufferSerializable {
   /**
    * Must hold at least 16 entries before getBuffer, which reads exactly the first 16; a null
    * array makes getBuffer throw NullPointerException.
    */
   public int[] customDatas;
   public float lng;
   public float lat;
   public int cloumns;
   public int rows;
   public int resolution;
   public int count;

   @Override
   public byte[] getBuffer() {
      // 32 bytes fit exactly: 16 single bytes, two 4-byte ints and four 2-byte shorts.
      ByteReader bufferBuilder = new ByteReader(32);

      for(int i = 0; i < 16; ++i) {
         bufferBuilder.writeUnsignedByte(this.customDatas[i]);
      }

      // Scales degrees by 1e7 and truncates toward zero, so 120.5 becomes 1205000000. Values
      // beyond about ±214.7 clamp to the int limits.
      bufferBuilder.writeInt((int)((double)this.lng * 1.0E7D));
      bufferBuilder.writeInt((int)((double)this.lat * 1.0E7D));
      bufferBuilder.writeUnsignedShortValue(this.cloumns);
      bufferBuilder.writeUnsignedShortValue(this.rows);
      bufferBuilder.writeUnsignedShortValue(this.resolution);
      bufferBuilder.writeUnsignedShortValue(this.count);
      return bufferBuilder.buffer;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      if(buffer != null) {
         // A null buffer or one shorter than 30 bytes leaves every field as it was.
         if(buffer.length >= 30) {
            ByteReader reader = new ByteReader(buffer);
            // A new array is made on each decode, so an array obtained earlier from customDatas is
            // not changed.
            this.customDatas = new int[16];

            for(int i = 0; i < 16; ++i) {
               this.customDatas[i] = reader.readUnsignedByte();
            }

            this.lng = (float)reader.readInt();
            this.lat = (float)reader.readInt();
            this.cloumns = reader.readUnsignedShort();
            this.rows = reader.readUnsignedShort();
            this.resolution = reader.readUnsignedShort();
            this.count = reader.readUnsignedShort();
         }
      }
   }

   @Override
   public String toString() {
      return "SprayPrescriptionBaseData{customDatas=" + Arrays.toString(this.customDatas) + ", lng=" + this.lng + ", lat=" + this.lat + ", cloumns=" + this.cloumns + ", rows=" + this.rows + ", resolution=" + this.resolution + ", count=" + this.count + '}';
   }
}
