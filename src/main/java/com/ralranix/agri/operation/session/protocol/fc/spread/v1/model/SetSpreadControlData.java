/*
 * Builds a command payload from a one-byte system mode followed by the serialized bytes of a
 * SpreadControlData object.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v1.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class SetSpreadControlData<T extends SpreadControlData> implements BufferSerializable {
   private final int systemMode;
   private final T controlData;

   public SetSpreadControlData(int systemMode, T controlData) {
      this.systemMode = systemMode;
      this.controlData = controlData;
   }

   @Override
   public byte[] getBuffer() {
      // controlData must not be null, because its getBuffer is called directly; a null result from
      // that call counts as empty and gives a 1-byte payload.
      byte[] controlDataBuffer = this.controlData.getBuffer();
      byte[] data = controlDataBuffer;
      if (controlDataBuffer == null) {
         data = new byte[0];
      }

      byte[] buffer;
      buffer = new byte[data.length + 1];
      int start = 0;
      int index = start + 1;
      buffer[start] = (byte)this.systemMode;
      int targetIndex = index;
      int sourceIndex = 0;

      // Copies the data right after the mode byte, so mode 1 with a 4-byte block gives 5 bytes,
      // with the data at offsets 1–4.
      for(int length = data.length; sourceIndex < length; ++targetIndex) {
         byte it = data[sourceIndex];
         ++sourceIndex;
         buffer[targetIndex] = it;
      }

      return buffer;
   }

   public final T getControlData() {
      return this.controlData;
   }

   public final int getSystemMode() {
      return this.systemMode;
   }
}
