/*
 * Encodes one prescription chunk as a 4-byte header, with index and length as 16-bit little-endian
 * values, followed by length payload bytes. Decoding reads only the payload bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SprayPrescriptionMessageData implements BufferDeserializable, BufferSerializable {
   public int index;
   public int length;
   public int[] data;

   @Override
   public byte[] getBuffer() {
      // A null data array gives a 4-byte buffer that holds only the header.
      int temp = this.data != null?this.data.length:0;
      byte[] bytes = new byte[temp + 4];
      int offset = 0;
      byte offset2 = (byte)(offset + 1);
      bytes[offset] = (byte)this.index;
      offset = offset2 + 1;
      bytes[offset2] = (byte)(this.index >> 8);
      bytes[offset] = (byte)this.length;
      ++offset;
      bytes[offset] = (byte)(this.length >> 8);

      // Writes exactly length entries from offset 4, so length must not exceed data.length. A
      // smaller length leaves the trailing bytes zero, and each entry keeps only its low 8 bits.
      for(int i = 0; i < this.length; ++i) {
         ++offset;
         bytes[offset] = (byte)this.data[i];
      }

      return bytes;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      if(buffer != null && buffer.length >= 1) {
         // Every byte becomes an unsigned value from 0 to 255. index and length are left
         // unchanged, and a null or empty buffer keeps the old data.
         this.data = new int[buffer.length];
         int offset = 0;

         for(int i = 0; i < this.data.length; ++i) {
            this.data[i] = (short)(buffer[offset] & 255);
            ++offset;
         }

      }
   }
}
