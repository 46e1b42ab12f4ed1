/*
 * Pairs a request that sends a minimum height with its reply. Param writes subcommand 0x02, a zero
 * byte, and min_tf_height in two bytes, low byte first. Result reads the reply's first two bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class FCRadarSafeHeight {
    private static final int SUB_CMD = 0x02;

    public static class Result implements BufferDeserializable {
        public static final int OK = 0x01;
        public static final int FAIL = 0x00;
        public int cmd;
        public int result;

        @Override
        public void setBuffer(byte[] data) {
            // A reply under 4 bytes leaves cmd and result unchanged; bytes 2 and 3 are never read.
            if (data.length < 4) {
                return;
            }
            int i = 0;
            this.cmd = data[i++] & 0xff;
            this.result = data[i++] & 0xff;
        }
    }

    public static class Param implements BufferSerializable {
        public int min_tf_height;

        public Param(int min_tf_height) {
            this.min_tf_height = min_tf_height;
        }

        @Override
        public byte[] getBuffer() {
            int i = 0;
            byte[] buffer = new byte[4];
            buffer[i++] = SUB_CMD;
            i++;
            // Only the low 16 bits are sent: 300 goes out as 0x2C, 0x01, and 70000 goes out as
            // 4464.
            buffer[i++] = (byte) min_tf_height;
            buffer[i++] = (byte) (min_tf_height >> 8);
            return buffer;
        }
    }
}
