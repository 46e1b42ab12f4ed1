/*
 * Encodes a check-and-close request for an open file task and decodes its reply. Param writes a
 * 12-byte buffer: opcode OP_CHECK_CLOSE, the task index, a mode byte, one skipped byte, then
 * checksum and length as unsigned 32-bit values. Result reads the reply in the same shape, so its
 * checksum and length sit at the same offsets as in the request. The opcode comes from FCFile.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import app.util.ByteConverter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FCFileCheck extends FCFile {

    public final static class Param implements BufferSerializable {
        private int taskIndex = 0;
        /**
         * checksum and length are long so unsigned 32-bit values up to 4294967295 fit without
         * turning negative.
         */
        private long checksum;
        private long length;
        /**
         * Defaults to MODE_CLOSE_IF_CHECK_PASS (1); setMode(MODE_RESULT_ONLY) puts 0 into byte 2
         * instead.
         */
        private int mode = Param.MODE_CLOSE_IF_CHECK_PASS;

        public Param(int taskIndex, long checksum, long length) {
            this.taskIndex = taskIndex;
            this.checksum = checksum;
            this.length = length;
        }

        @Override
        public byte[] getBuffer() {
            // The reader is used as a writer over a fresh 12-byte array: bytes 0 to 3 hold the
            // header, 4 to 7 the checksum, 8 to 11 the length.
            ByteReader br = new ByteReader(12);
            br.writeUnsignedByte(OP_CHECK_CLOSE);
            br.writeUnsignedByte(taskIndex);
            br.writeUnsignedByte(mode);
            // Byte 3 is padding that places the two four-byte values at offsets 4 and 8.
            br.skipBytes(1);
            br.writeUnsignedInt(checksum);
            br.writeUnsignedInt(length);
            // The reader's backing array is returned directly as the request.
            byte[] buff = br.buffer;
            return buff;
        }

        public static final int MODE_RESULT_ONLY = 0;
        public static final int MODE_CLOSE_IF_CHECK_PASS = 1;

        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            private Companion() { }
            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }

        public final long getChecksum() {
            return this.checksum;
        }

        public final long getLength() {
            return this.length;
        }

        public final int getMode() {
            return this.mode;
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

        public final void setMode(int mode) {
            this.mode = mode;
        }

        public final void setTaskIndex(int taskIndex) {
            this.taskIndex = taskIndex;
        }
    }

    public final static class Result implements BufferDeserializable {
        private int cmd;
        private int result;
        private int fsResult;
        private long checksum;
        private long length;

        public final long getChecksum() {
            return this.checksum;
        }

        public final int getCmd() {
            return this.cmd;
        }

        public final int getFsResult() {
            return this.fsResult;
        }

        public final long getLength() {
            return this.length;
        }

        public final int getResult() {
            return this.result;
        }

        public void setBuffer(byte[] buffer) {
            // A null buffer throws NullPointerException here; a buffer under 8 bytes throws
            // RuntimeException with its length in the message.
            if (buffer.length < 8) {
                throw new RuntimeException("check, invalid result buffer cloumns, " + buffer.length);
            }
            // Every parsed reply is also printed as space-separated hex to standard output.
            String hex = ByteConverter.toHexString(buffer, " ");
            System.out.println(hex);

            ByteReader br = new ByteReader(buffer);
            this.cmd = br.readUnsignedByte();
            this.result = br.readUnsignedByte();
            this.fsResult = br.readUnsignedByte();
            // Byte 3 is skipped to mirror the request's padding, so checksum starts at offset 4
            // and length at offset 8.
            br.skipBytes(1);
            this.checksum = br.readUnsignedInt();
            this.length = br.readUnsignedInt();
        }

        public final void setChecksum(long checksum) {
            this.checksum = checksum;
        }

        public final void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public final void setFsResult(int fsResult) {
            this.fsResult = fsResult;
        }

        public final void setLength(long length) {
            this.length = length;
        }

        public final void setResult(int result) {
            this.result = result;
        }

        public String toString() {
            // The checksum prints as hex via ByteConverter.longToHex and the length in decimal.
            return "Result(cmd=" + this.cmd + ", result=" + this.result + ", fsResult=" + this.fsResult + ", checksum=" + ByteConverter.longToHex(this.checksum) + ", cloumns=" + this.length + ')';
        }
    }

}
