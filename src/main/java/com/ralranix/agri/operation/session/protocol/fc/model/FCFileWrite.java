/*
 * Builds the request that writes a block of bytes for a task index at a given address, and parses
 * the reply that reports how much was saved. Param lays out a 12-byte header followed by the
 * payload, and sizes the frame from its length field rather than from the data array, so length
 * and data must agree before getBuffer() is called. Result reads the reply's status bytes and,
 * when a full 12-byte header is present, the saved length and sync address.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class FCFileWrite extends FCFile {

    public static final class Param implements BufferSerializable {
        /**
         * Values for the type byte; a new Param has type 0, TYPE_NORMAL, until setType changes it.
         */
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_FLUSH = 1;

        private int taskIndex;
        private long address;
        private int length;
        private byte[] data;

        /**
         * Leaves length 0 and data null, so getBuffer() yields just the 12-byte header unless the
         * setters run first.
         */
        public Param() {
        }

        public Param(int taskIndex, long address, int length, byte[] data) {
            this.taskIndex = taskIndex;
            this.address = address;
            this.length = length;
            this.data = data;
        }

        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }
        }

        /**
         * write type, see TYPE_NORMAL and TYPE_FLUSH
         */
        private int type;

        @Override
        public byte[] getBuffer() {
            // multi-byte fields are little-endian; skipped bytes stay zero
            byte[] bs = new byte[length + 12];
            // Layout: byte 0 command code, byte 1 taskIndex, byte 2 zero, byte 3 type, bytes 4-5
            // length, bytes 6-7 zero, bytes 8-11 address, payload from byte 12; for length 4 and
            // data {1,2,3,4} the frame is 16 bytes with the data at 12-15.
            int index = 0;
            bs[index++] = 0x03;
            bs[index++] = (byte) taskIndex;
            index++;
            bs[index++] = (byte) type;
            bs[index++] = (byte) length;
            bs[index++] = (byte) (length >> 8);
            // Two bytes stay zero here, which keeps the address at offset 8 and the payload at
            // offset 12.
            index += 2;
            bs[index++] = (byte) address;
            bs[index++] = (byte) (address >> 8);
            bs[index++] = (byte) (address >> 16);
            bs[index++] = (byte) (address >> 24);
            // The array size comes from length, not data.length. Data longer than length throws
            // ArrayIndexOutOfBoundsException, shorter data leaves zero padding at the end, and
            // null data sends length zero bytes.
            if (data != null) {
                for (byte b : data) {
                    bs[index++] = b;
                }
            }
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

        /**
         * @return the type
         */
        public int getType() {
            return type;
        }

        /**
         * @param type the type to set
         */
        public void setType(int type) {
            this.type = type;
        }


    }

    public static final class Result implements BufferDeserializable {
        private int cmd;
        private int result;
        private int fsResult;
        private int saveLength;
        private long syncAddress;

        @Override
        public void setBuffer(byte[] buffer) {
            // Replies under 4 bytes throw. From 4 to 11 bytes only the three status bytes are
            // read, and saveLength and syncAddress keep their previous values, which are 0 on a
            // new instance.
            if (buffer.length < 4) {
                throw new RuntimeException("write, invalid result buffer cloumns, " + buffer.length);
            }

            ByteReader bc = new ByteReader(buffer);
            if (buffer.length < 12) {
                cmd = bc.readUnsignedByte();
                result = bc.readUnsignedByte();
                fsResult = bc.readUnsignedByte();
            } else {
                cmd = bc.readUnsignedByte();
                result = bc.readUnsignedByte();
                fsResult = bc.readUnsignedByte();
                // Same header shape as the request: a padding byte, the two-byte saved length, two
                // skipped bytes, then the four-byte address at offset 8.
                bc.skipBytes(1);
                saveLength = bc.readUnsignedShort();
                bc.skipBytes(2);
                syncAddress = bc.readUnsignedInt();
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
         * @return the saveLength
         */
        public int getSaveLength() {
            return saveLength;
        }

        /**
         * @param saveLength the saveLength to set
         */
        public void setSaveLength(int saveLength) {
            this.saveLength = saveLength;
        }

        /**
         * @return the syncAddress
         */
        public long getSyncAddress() {
            return syncAddress;
        }

        /**
         * @param syncAddress the syncAddress to set
         */
        public void setSyncAddress(long syncAddress) {
            this.syncAddress = syncAddress;
        }

        @Override
        public String toString() {
            return "Result(cmd=" + cmd + ", result=" + result + ", fsResult=" + fsResult + ", saveLength=" + saveLength + ", syncAddress=" + syncAddress + ')';
        }
    }
}
