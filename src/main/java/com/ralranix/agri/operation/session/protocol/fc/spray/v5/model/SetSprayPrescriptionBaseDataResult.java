/*
 * Decodes a one-byte reply into result, the first byte read unsigned (0 to 255). success is true
 * only for 1, and a null or empty buffer leaves both fields as they were.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SetSprayPrescriptionBaseDataResult implements BufferDeserializable {
   public int result;
   private boolean success;

   public boolean isSuccess() {
      return this.success;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      if(buffer != null && buffer.length >= 1) {
         this.result = (short)(buffer[0] & 255);
         this.success = this.result == 1;
      }

   }
}
