/*
 * Result keeps the first byte of a reply as an unsigned status code without interpreting it;
 * setBuffer prints the buffer in hex first and rejects an empty one with a RuntimeException.
 */
package com.ralranix.agri.operation.session.protocol.boot.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

public final class F4 {
    public static final class Result implements BufferDeserializable {
        private int status;

        public final int getStatus() {
            return this.status;
        }

        @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
        public void setBuffer(byte[] buffer) {
            if (!(buffer.length == 0)) {
                System.out.println(ByteConverter.toHexString(buffer, " "));
                // Masking gives 0 to 255, so byte 0xC8 becomes 200 rather than -56.
                this.status = buffer[0] & 255;
                return;
            }
            throw new RuntimeException("check, invalid result buffer cloumns, " + buffer.length);
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }
}
