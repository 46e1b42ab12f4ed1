/*
 * Param wraps one chunk of update data and frames it for sending as a length byte followed by the
 * bytes themselves.
 */
package com.ralranix.agri.operation.session.protocol.boot.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class UpdatePackage {
    public static final class Param implements BufferSerializable {
        private final byte[] data;

        public Param(byte[] data) {
            this.data = data;
        }

        @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
        public byte[] getBuffer() {
            // one length byte followed by the data
            byte[] buffer = new byte[1 + this.data.length];
            // The cast keeps the low 8 bits of the length, so a 16-byte chunk gets the prefix 0x10
            // and a 17-byte buffer; getBuffer reads data directly, so data must be non-null.
            buffer[0] = (byte) this.data.length;
            System.arraycopy(this.data, 0, buffer, 1, this.data.length);
            return buffer;
        }

        public final byte[] getData() {
            return this.data;
        }
    }
}
