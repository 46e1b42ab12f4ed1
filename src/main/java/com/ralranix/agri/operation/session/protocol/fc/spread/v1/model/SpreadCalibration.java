/*
 * Groups the calibration status codes with two one-byte reply decoders, one for a calibration
 * index and one for a status value. Each decoder reads only the first byte and treats it as
 * signed, so 0xFF becomes -1.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v1.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpreadCalibration {
   /**
    * Both failure codes are negative, and only a signed read of the status byte can produce them.
    */
   public static final int STATUS_READY = 0;
   public static final int STATUS_CALIBRATING = 1;
   public static final int STATUS_COMPLETED = 2;
   public static final int STATUS_FAILURE = -1;
   public static final int STATUS_FAILURE_EMPTY = -2;
   public static final SpreadCalibration.Companion Companion = new SpreadCalibration.Companion((DefaultConstructorMarker)null);
   public static final int CHECK_TIMES = 4;

   public static final class CalibrationIndex implements BufferDeserializable {
      private int index;

      public final int getIndex() {
         return this.index;
      }

      public final void setIndex(int index) {
         this.index = index;
      }

      public CalibrationIndex() {
         // Starts at -1 until setBuffer stores a value; a received 0xFF also reads as -1.
         this.index = -1;
      }

      /**
       * Needs a buffer of at least one byte; any extra bytes are ignored.
       */
      @Override
      public void setBuffer(byte[] buffer) {
         // read as a signed byte
         this.index = (byte) (buffer[0] & 255);
      }
   }

   public static final class Status implements BufferDeserializable {
      private int Status;

      public final int getStatus() {
         return this.Status;
      }

      public final void setStatus(int status) {
         this.Status = status;
      }

      /**
       * For example, 0xFE yields -2 (STATUS_FAILURE_EMPTY) and 0x02 yields 2 (STATUS_COMPLETED).
       */
      @Override
      public void setBuffer(byte[] buffer) {
         // read as a signed byte so that the negative failure codes come through
         this.Status = (byte) (buffer[0] & 255);
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
