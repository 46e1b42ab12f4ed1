/*
 * Base for the spray-mode payloads; each payload is both encoded to and decoded from a byte array.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public abstract class SprayControlData implements BufferSerializable, BufferDeserializable {
   /**
    * Throws IllegalArgumentException for a null buffer or one shorter than length. Longer buffers
    * pass, and callers then read only their fixed prefix.
    */
   public static void checkBuffer(byte[] data, int length) throws IllegalArgumentException {
      if(data == null) {
         throw new IllegalArgumentException("buffer is null");
      } else if(data.length < length) {
         throw new IllegalArgumentException("buffer size is invalid");
      }
   }
}
