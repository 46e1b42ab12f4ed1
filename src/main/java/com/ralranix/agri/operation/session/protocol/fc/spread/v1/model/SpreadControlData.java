/*
 * Base type for spread control payloads that can both write and read bytes; subclasses call
 * checkBuffer before they parse.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v1.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public abstract class SpreadControlData implements BufferSerializable, BufferDeserializable {
   /**
    * Throws IllegalArgumentException when the buffer is null or shorter than size; longer buffers
    * pass.
    */
   public static void checkBuffer(byte[] buffer, int size) throws IllegalArgumentException {
      if (buffer == null) {
         throw new IllegalArgumentException("buffer is null");
      } else if (buffer.length < size) {
         throw new IllegalArgumentException("buffer size is invalid");
      }
   }
}
