/*
 * Encodes a close request for a file task and decodes its reply. Param produces a 4-byte buffer
 * with OP_CLOSE (6) in byte 0 and the task index in byte 1, leaving bytes 2 and 3 zero. Result
 * reads the first three reply bytes into cmd, result and fsResult.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class FCFileClose extends FCFile {

    public final static class Param implements BufferSerializable {
        private int taskIndex = 0;
        private long checksum;
        private long length;

        public Param(int ti) {
            this.taskIndex = ti;
        }

        @Override
        public byte[] getBuffer() {
            int size = 4;
            byte[] buffer = new byte[size];
            buffer[0] = (byte) OP_CLOSE;
            int offset = 0;
            // The byte cast sends only the low 8 bits of taskIndex: a task index of 260 goes out
            // as 4.
            buffer[offset + 1] = (byte) this.taskIndex;

            return buffer;
        }

        public final long getChecksum() {
            return this.checksum;
        }

        public final long getLength() {
            return this.length;
        }

        public final int getTaskIndex() {
            return this.taskIndex;
        }

        public final void setChecksum(long checksum) {
            this.checksum = checksum;
        }

        public final void setLength(long length) {
            this.length = length;
        }

        public final void setTaskIndex(int taskIndex) {
            this.taskIndex = taskIndex;
        }
    }

    public final static class Result implements BufferDeserializable {
        private int cmd;
        private int result;
        private int fsResult;

        public final int getCmd() {
            return this.cmd;
        }

        public final int getFsResult() {
            return this.fsResult;
        }

        public final int getResult() {
            return this.result;
        }

        public void setBuffer(byte[] buffer) {
            // A null buffer throws NullPointerException; fewer than 4 bytes throws
            // RuntimeException even though only three are read, so byte 3 must be present but is
            // ignored.
            if (buffer.length < 4) {
                throw new RuntimeException("close, invalid result buffer cloumns: " + buffer.length);
            }

            int offset = 0;

            // Each byte is sign-extended to short and then masked with 0xFF, so a raw 0xFF gives
            // 255 rather than -1.
            this.cmd = (short) buffer[offset++] & 0xFF;
            this.result = (short) buffer[offset++] & 0xFF;
            this.fsResult = (short) buffer[offset++] & 0xFF;

        }

        public final void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public final void setFsResult(int fsResult) {
            this.fsResult = fsResult;
        }

        public final void setResult(int result) {
            this.result = result;
        }

        public String toString() {
            return "Result(cmd=" + this.cmd + ", result=" + this.result + ", fsResult=" + this.fsResult + ')';
        }
    }

}
