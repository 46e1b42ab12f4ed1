/*
 * Carries one spreading-mode code and writes it as a single byte. The nested Companion exposes the
 * four named mode codes through getters. The no-argument constructor gets mode 0 by way of the
 * default-argument constructor.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v1.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SetSpreadControl implements BufferSerializable {
   public static final SetSpreadControl.Companion Companion;
   /**
    * Only these four codes have names, but the constructor accepts any int.
    */
   private static final int MANUAL = 1;
   private static final int CALIBRATION = 6;
   private static final int ROUTE = 3;
   private static final int STOP = 0;
   private final int mode;

   public SetSpreadControl(int mode) {
      this.mode = mode;
   }

   // Default-argument constructor: bit 0 of the mask selects the default mode (0)
   public SetSpreadControl(int mode, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : mode);
   }

   @Override
   public byte[] getBuffer() {
      // Only the low 8 bits of mode are written, so mode 3 becomes the single byte 0x03.
      return new byte[]{(byte)this.mode};
   }

   public final int getMode() {
      return this.mode;
   }

   static {
      Companion = new SetSpreadControl.Companion((DefaultConstructorMarker)null);
   }

   public SetSpreadControl() {
      // Mask 1 has bit 0 set, so the mode argument is ignored and STOP (0) is used.
      this(0, 1, (DefaultConstructorMarker)null);
   }

   public static final class Companion {
      private Companion() {
      }

      public final int getSTOP() {
         return SetSpreadControl.STOP;
      }

      public final int getMANUAL() {
         return SetSpreadControl.MANUAL;
      }

      public final int getROUTE() {
         return SetSpreadControl.ROUTE;
      }

      public final int getCALIBRATION() {
         return SetSpreadControl.CALIBRATION;
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
