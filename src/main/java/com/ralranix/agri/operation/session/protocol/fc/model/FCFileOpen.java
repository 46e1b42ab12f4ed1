package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * Open-file request and reply. Param writes command byte 0x01, and Result requires the reply to
 * echo it.
 */
public final class FCFileOpen extends FCFile {

    public static final class Param implements BufferSerializable {
        private int task;
        private long fileLength;
        private int mode;
        private byte[] path;

        /**
         * The default mode is MODE_BIT2_MONO | MODE_BIT1_TEMP_FILE = 4 | 2 = 6, with bit 0 clear
         * (create). Task stays 0 (TASK_FILE) and the path is 100 zero bytes.
         */
        public Param() {
            mode = Param.MODE_BIT2_MONO | Param.MODE_BIT1_TEMP_FILE;
            path = new byte[100];
        }

        /**
         * Uses the same mode as the no-argument constructor. The caller's path array replaces the
         * 100-byte placeholder and is held by reference, not copied.
         */
        public Param(long fileLength, byte[] path) {
            this.mode = Param.MODE_BIT2_MONO | Param.MODE_BIT1_TEMP_FILE;
            this.path = new byte[100];
            this.fileLength = fileLength;
            this.path = path;
        }

        @Override
        public byte[] getBuffer() {
            // multi-byte fields are little-endian
            byte[] bs = new byte[108];
            // Frame layout: [0]=0x01, [1]=task, [2]=mode, [3]=0, [4..7]=fileLength, [8..107]=path.
            int index = 0;
            bs[index++] = 0x01;
            // Only the low 8 bits of task and mode are sent.
            bs[index++] = (byte) task;
            bs[index++] = (byte) mode;
            // this byte stays zero
            index++;
            // Only the low 32 bits of fileLength are sent. For example, 70000 = 0x00011170 goes
            // out as 70 11 01 00.
            bs[index++] = (byte) fileLength;
            bs[index++] = (byte) (fileLength >> 8);
            bs[index++] = (byte) (fileLength >> 16);
            bs[index++] = (byte) (fileLength >> 24);
            // A path of up to 100 bytes fits from offset 8, and a longer one throws
            // ArrayIndexOutOfBoundsException. A shorter or null path leaves the remaining bytes
            // zero.
            if (path != null) {
                for (byte b : path) {
                    bs[index++] = b;
                }
            }

            return bs;
        }

        /**
         * Bit 0 of mode cleared: create a new file.
         */
        public static final int MODE_BIT0_CREATE = 0;

        /**
         * Bit 0 of mode set: open a file.
         */
        public static final int MODE_BIT0_OPEN = 1 << 0;

        /**
         * Bit 1 of mode: temp file.
         */
        public static final int MODE_BIT1_TEMP_FILE = 1 << 1;

        /**
         * Bit 2 of mode: mono.
         */
        public static final int MODE_BIT2_MONO = 1 << 2;

        /**
         * Task: file.
         */
        public static final int TASK_FILE = 0;

        /**
         * Task: directory.
         */
        public static final int TASK_DIR = 1;

        /**
         * @return the task
         */
        public int getTask() {
            return task;
        }

        /**
         * @param task the task to set
         */
        public void setTask(int task) {
            this.task = task;
        }

        /**
         * @return the fileLength
         */
        public long getFileLength() {
            return fileLength;
        }

        /**
         * @param fileLength the fileLength to set
         */
        public void setFileLength(long fileLength) {
            this.fileLength = fileLength;
        }

        /**
         * @return the mode
         */
        public int getMode() {
            return mode;
        }

        /**
         * @param mode the mode to set
         */
        public void setMode(int mode) {
            this.mode = mode;
        }

        /**
         * @return the path
         */
        public byte[] getPath() {
            return path;
        }

        /**
         * @param path the path to set
         */
        public void setPath(byte[] path) {
            this.path = path;
        }

        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }
        }
    }

    /**
     * Parses the open reply in place. Fields the buffer does not cover keep their previous values,
     * which are 0 on a fresh object.
     */
    public static final class Result implements BufferDeserializable {
        private int cmd;
        private int result;
        private int fsResult;
        private int taskIndex;
        private long fileIndex;
        private long fileLength;

        @Override
        public void setBuffer(byte[] buffer) {
            // Replies shorter than 4 bytes are rejected before any field is read.
            if (buffer.length == 0 || buffer.length < 4) {
                throw new RuntimeException("invalid result buffer cloumns: " + buffer.length);
            }

            ByteReader bc = new ByteReader(buffer);
            cmd = bc.readUnsignedByte();
            // cmd is stored before this check, so a rejected reply still leaves cmd updated.
            if (cmd != 0x01)
                throw new RuntimeException("invalid cmd: " + cmd);

            // Replies of 4 to 11 bytes carry only result, fsResult and taskIndex. Replies of 12 or
            // more bytes add fileIndex at [4..7] and fileLength at [8..11], each read as an
            // unsigned 32-bit value.
            if (buffer.length < 12) {
                result = bc.readUnsignedByte();
                fsResult = bc.readUnsignedByte();
                taskIndex = bc.readUnsignedByte();
            } else {
                result = bc.readUnsignedByte();
                fsResult = bc.readUnsignedByte();
                taskIndex = bc.readUnsignedByte();
                fileIndex = bc.readUnsignedInt();
                fileLength = bc.readUnsignedInt();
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
         * @return the fileIndex
         */
        public long getFileIndex() {
            return fileIndex;
        }

        /**
         * @param fileIndex the fileIndex to set
         */
        public void setFileIndex(long fileIndex) {
            this.fileIndex = fileIndex;
        }

        /**
         * @return the fileLength
         */
        public long getFileLength() {
            return fileLength;
        }

        /**
         * @param fileLength the fileLength to set
         */
        public void setFileLength(long fileLength) {
            this.fileLength = fileLength;
        }

        @Override
        public String toString() {
            return "FileOpenResult(cmd=" + cmd + ", result=" + result + ", fsResult=" + fsResult + ", taskIndex=" + taskIndex + ", fileIndex=" + fileIndex + ", fileLength=" + fileLength + ')';
        }
    }
}
