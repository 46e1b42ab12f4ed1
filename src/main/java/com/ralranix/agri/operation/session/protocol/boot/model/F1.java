/*
 * Parses a one-byte reply into Result: setBuffer reads the first byte as an unsigned value from 0
 * to 255, ignores any later bytes, prints the whole buffer in hex, and throws on an empty array.
 */
package com.ralranix.agri.operation.session.protocol.boot.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

public final class F1 {

    public static final class Result implements BufferDeserializable {
        private int result;

        @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
        public void setBuffer(byte[] buffer) {
            if (!(buffer.length == 0)) {
                System.out.println(ByteConverter.toHexString(buffer, " "));
                this.result = buffer[0] & 255;
                return;
            }
            throw new RuntimeException("check, invalid result buffer cloumns, " + buffer.length);
        }

        public final boolean isSuccess() {
            // Any nonzero byte counts as success, for example 0x01 or 0xFF; only 0x00 fails.
            return this.result > 0;
        }
    }
}
