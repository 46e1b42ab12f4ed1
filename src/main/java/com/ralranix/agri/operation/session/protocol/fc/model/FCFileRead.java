/*
 * Builds the request to read a block of a file by task index, address and byte count, and parses
 * the reply into status fields plus the bytes read. Param packs a fixed 8-byte frame. Result
 * checks the reply's 12-byte header and needs the declared length to match the bytes that follow
 * it exactly. A caller sends Param.getBuffer() and passes the raw reply to Result.setBuffer()
 * before using the getters.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

import app.util.ByteConverter;

public final class FCFileRead extends FCFile {

    public static final class Param implements BufferSerializable {
        public Param(int taskIndex, long address, int length) {
            this.taskIndex = taskIndex;
            this.address = address;
            this.length = length;
        }

        private int taskIndex;
        private long address;
        private int length;

        @Override
        public byte[] getBuffer() {
            // multi-byte fields are little-endian
            byte[] bs = new byte[8];
            // Layout: byte 0 is the command code, byte 1 the low byte of taskIndex, bytes 2-3
            // length and bytes 4-7 address; higher bits are dropped, so length 70000 (0x11170)
            // goes out as 0x1170 = 4464.
            int index = 0;
            bs[index++] = 0x02;
            bs[index++] = (byte) taskIndex;
            // Length is written before address, the reverse of the constructor's argument order;
            // for length 512 the two bytes are 0x00, 0x02.
            bs[index++] = (byte) length;
            bs[index++] = (byte) (length >> 8);
            bs[index++] = (byte) address;
            bs[index++] = (byte) (address >> 8);
            bs[index++] = (byte) (address >> 16);
            // The last byte uses index without incrementing it, since the 8-byte array ends here.
            bs[index] = (byte) (address >> 24);

            return bs;
        }

        /**
         * @return the taskIndex
         */
        public int getTaskIndex() {
            return taskIndex;
        }

        /**
         * @param taskIndex the taskIndex to set
         */
        public void setTaskIndex(int taskIndex) {
            this.taskIndex = taskIndex;
        }

        /**
         * @return the address
         */
        public long getAddress() {
            return address;
        }

        /**
         * @param address the address to set
         */
        public void setAddress(long address) {
            this.address = address;
        }

        /**
         * @return the length
         */
        public int getLength() {
            return length;
        }

        /**
         * @param length the length to set
         */
        public void setLength(int length) {
            this.length = length;
        }
    }

    public static final class Result implements BufferDeserializable {
        private int cmd;
        private int result;
        private int fsResult;
        private int length;
        private long address;
        /**
         * Starts empty, so after a zero-length reply getData() returns an empty array rather than
         * null.
         */
        private byte[] data = new byte[0];

        @Override
        public void setBuffer(byte[] buffer) {
            // A reply shorter than the 12-byte header throws a RuntimeException before anything is
            // parsed, so this instance keeps its previous values.
            if (buffer.length < 12) {
                throw new RuntimeException("read, invalid result buffer cloumns, " + buffer.length);
            }

            ByteConverter.toHexString(buffer);

            ByteReader bc = new ByteReader(buffer);

            if (buffer.length < 12) {
                cmd = bc.readUnsignedByte();
                result = bc.readUnsignedByte();
                fsResult = bc.readUnsignedByte();
            } else {
                cmd = bc.readUnsignedByte();
                result = bc.readUnsignedByte();
                fsResult = bc.readUnsignedByte();
                // Header: cmd, result, fsResult, one padding byte, a two-byte length, two skipped
                // bytes and a four-byte address make exactly 12 bytes, and the payload starts
                // after them.
                bc.skipBytes(1);
                length = bc.readUnsignedShort();
                bc.skipBytes(2);
                address = bc.readUnsignedInt();
                // The payload size is whatever follows the header; a 268-byte reply whose length
                // field says 256 passes, while length 200 in the same reply throws.
                int dLength = buffer.length - 12;
                if (this.length == dLength) {
                    // With length 0 a bare 12-byte reply is valid and data keeps its empty array.
                    if (length > 0)
                        data = bc.readBytes(length);
                } else {
                    throw new RuntimeException("read, invalid cloumns, expect=" + this.length + ", actual=" + dLength);
                }
            }
        }

        /**
         * @return the cmd
         */
        public int getCmd() {
            return cmd;
        }

        /**
         * @param cmd the cmd to set
         */
        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

        /**
         * @return the result
         */
        public int getResult() {
            return result;
        }

        /**
         * @param result the result to set
         */
        public void setResult(int result) {
            this.result = result;
        }

        /**
         * @return the fsResult
         */
        public int getFsResult() {
            return fsResult;
        }

        /**
         * @param fsResult the fsResult to set
         */
        public void setFsResult(int fsResult) {
            this.fsResult = fsResult;
        }

        /**
         * @return the length
         */
        public int getLength() {
            return length;
        }

        /**
         * @param length the length to set
         */
        public void setLength(int length) {
            this.length = length;
        }

        /**
         * @return the address
         */
        public long getAddress() {
            return address;
        }

        /**
         * @param address the address to set
         */
        public void setAddress(long address) {
            this.address = address;
        }

        /**
         * @return the data
         */
        public byte[] getData() {
            return data;
        }

        /**
         * @param data the data to set
         */
        public void setData(byte[] data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "Result(cmd=" + cmd + ", result=" + result + ", fsResult=" + fsResult + ", cloumns=" + length + ", address=" + address + ", data=" + Arrays.toString(data) + ')';
        }
    }
}
