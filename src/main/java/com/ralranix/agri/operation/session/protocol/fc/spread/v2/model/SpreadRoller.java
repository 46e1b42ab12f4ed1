/*
 * Decodes a roller calibration status reply, of which only the first byte is read.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v2.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadRoller {

    public static final class CalibrationStatus implements BufferDeserializable {

        private int RollerInitStatus;

        public final int getRollerInitStatus() {
            return this.RollerInitStatus;
        }

        @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
        public void setBuffer(byte[] buffer) {
            Intrinsics.checkNotNullParameter(buffer, "buffer");
            // Casting back to byte makes the stored value signed, so 0xFF is kept as -1. An empty
            // buffer throws ArrayIndexOutOfBoundsException, because the length is not checked
            // first.
            this.RollerInitStatus = (byte) (buffer[0] & 0xff);
        }

        public final void setRollerInitStatus(int rollerInitStatus) {
            this.RollerInitStatus = rollerInitStatus;
        }
    }
}
