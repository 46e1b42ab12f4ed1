/*
 * Encodes a delete request and decodes its reply. Param fills a 104-byte buffer: opcode and mode
 * in bytes 0 and 1, two zero bytes, then up to 100 bytes of UTF-8 path from offset 4. Result reads
 * cmd, result and fsResult from the first three reply bytes. Both constructors start with cmd
 * OP_DELETE and mode MODE_ALL, and the setters can change all three Param fields before getBuffer
 * is called.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.nio.charset.Charset;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

public final class FCFileDelete extends FCFile {
    public final static class Param implements BufferSerializable {

        private int cmd;
        private int mode;
        private String filePath;

        public Param(String filePath) {
            this.cmd = OP_DELETE;
            this.mode = MODE_ALL;
            this.filePath = filePath;
        }

        /**
         * With no path, getBuffer sends only the header followed by 100 zero bytes.
         */
        public Param() {
            this.cmd = OP_DELETE;
            this.mode = MODE_ALL;
            this.filePath = null;
        }

        @Override
        public byte[] getBuffer() {
                // size is 104 = 4 header bytes + 100 path bytes; after the header, size - offset
                // gives the 100-byte path capacity.
                int size = 4 + 100;
                byte[] buffer = new byte[size];
                int offset = 0;

                // cmd and mode are cast to byte, so only their low 8 bits are sent.
                buffer[offset++] = (byte) cmd;
                buffer[offset++] = (byte) mode;

                // Bytes 2 and 3 are left zero.
                offset += 2;

                String str = this.filePath;
                if (str != null) {
                    Charset charset = Charsets.UTF_8;
                    // Example: "/log/a.bin" encodes to 10 bytes, which fill bytes 4 to 13.
                    byte[] filePath = str.getBytes(charset);

                    // More than 100 encoded bytes throws IllegalArgumentException.
                    // Characters outside ASCII take 2 to 4 bytes, so 50 two-byte characters
                    // already fill the field. A shorter path is followed by zeros, and a path of
                    // exactly 100 bytes by none.
                    if (filePath.length > size - offset)
                        throw new IllegalArgumentException("delete, file path too long, " + filePath.length);
                    if(filePath != null)
                        for (byte b : filePath)
                            buffer[offset++] = b;
                }

            return buffer;
        }

        /**
         * Values for byte 1; both constructors pick MODE_ALL, even when a path is given, so
         * another mode needs setMode.
         */
        public static final int MODE_FILE = 0;
        public static final int MODE_ALL = 1;
        public static final int MODE_TEMP = 2;

        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            private Companion() { }
            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }

        public final int getCmd() {
            return this.cmd;
        }

        public final String getFilePath() {
            return this.filePath;
        }

        public final int getMode() {
            return this.mode;
        }

        public final void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public final void setFilePath(String str) {
            this.filePath = str;
        }

        public final void setMode(int mode) {
            this.mode = mode;
        }

        public String toString() {
            return "Param(cmd=" + this.cmd + ", mode=" + this.mode + ", filePath=" + this.filePath + ')';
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
            // A null buffer throws NullPointerException; under 4 bytes throws RuntimeException, so
            // byte 3 must be present although it is never read.
            if (buffer.length < 4) {
                throw new RuntimeException("delete, invalid result buffer cloumns, " + buffer.length);
            }

            int offset = 0;
            // Masking gives 0 to 255, and the second & 0xFF changes nothing, so a raw 0xFE reads
            // as 254.
            this.cmd = (buffer[offset++] & 0xFF) & 0xFF;
            this.result = (buffer[offset++] & 0xFF) & 0xFF;
            this.fsResult = (buffer[offset++] & 0xFF) & 0xFF;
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
