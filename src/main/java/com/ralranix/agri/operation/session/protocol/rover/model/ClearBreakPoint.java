/*
 * Sends the breakpoint-clear request, bytes 35 and 2, and records the single status byte of the
 * reply as result.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class ClearBreakPoint implements BufferDeserializable, BufferSerializable {
   private int breakpointCmd = 2;
   /**
    * -1 marks that no reply has been parsed yet, since a parsed result is always 0 to 255.
    */
   private int result = -1;

   @Override
   public byte[] getBuffer() {
      byte[] buffer = new byte[2];
      buffer[0] = (byte) 35;
      buffer[1] = (byte) this.breakpointCmd;
      return buffer;
   }

   public final int getResult() {
      return this.result;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      // Masking gives the unsigned value, so byte -1 becomes 255; a buffer shorter than two bytes
      // throws ArrayIndexOutOfBoundsException.
      this.result = (short) ((short) buffer[1] & 255);
   }

   public final void setResult(int result) {
      this.result = result;
   }

   @Override
   public String toString() {
      String text = "ClearBreakPoint(result=" + this.result + ", breakpointCmd=" + this.breakpointCmd + ')';
      return text;
   }
}
