/*
 * Groups the request and reply layouts of two debug commands, a paged read with command byte 0x01
 * and a parameter write with 0x02. Each Param builds an outgoing buffer whose first byte is its
 * command code, and each Result decodes a reply whose first byte it stores as cmd. The CMD
 * constants are private, so only code inside each nested group uses them.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class XinChenDebug {
    public static class SetData {
        private static final int CMD = 0x02;

        public static class Result
                implements BufferDeserializable {
            public static final int OK = 0x01;
            public static final int FAIL = 0x00;

            public int cmd;
            public int result;

            @Override
            public void setBuffer(byte[] data) {
                // Reads only bytes 0 and 1, so the buffer needs at least two bytes; the & 0xFF
                // masking keeps both values in 0..255, so the short cast never makes them
                // negative.
                int idx = 0;
                cmd = (short) (data[idx + 0] & 0xFF);
                result = (short) (data[idx + 1] & 0xFF);
            }
        }

        public static class Param
                implements BufferSerializable {
            public int index;
            public byte[] value;

            public Param(int index, float value) {
                this.index = index;
                // The IEEE 754 bits are stored low byte first: 1.0f has bits 0x3F800000 and
                // becomes {0x00, 0x00, 0x80, 0x3F}.
                int val = Float.floatToIntBits(value);
                this.value = new byte[]{
                        (byte) val, (byte) (val >> 8), (byte) (val >> 16), (byte) (val >> 24)
                };
            }

            @Override
            public byte[] getBuffer() {
                // The layout is the command byte, the parameter index (low eight bits only), then
                // the four value bytes; a null value leaves bytes 2 to 5 at zero.
                byte[] data = new byte[6];
                int idx = 0;
                data[idx + 0] = (byte) CMD;
                data[idx + 1] = (byte) index;
                if (value != null) {
                    for (byte v : value) {
                        data[2 + idx++] = v;
                    }
                }
                return data;
            }
        }
    }

    public static class GetData {
        private static final int CMD = 0x01;

        public static class Result
                implements BufferDeserializable {
            public static final int OK = 0x01;
            public static final int FAIL = 0x00;

            public int cmd;
            public int currPage;
            public int totalPage;
            public int size;
            public byte[] data;

            @Override
            public void setBuffer(byte[] buffer) {
                int idx = 0;
                // Four unsigned header bytes are followed by size payload bytes; for example, size
                // 3 copies buffer[4..6] into data.
                cmd = (short) (buffer[idx++] & 0xFF);
                currPage = (short) (buffer[idx++] & 0xFF);
                totalPage = (short) (buffer[idx++] & 0xFF);
                size = (short) (buffer[idx++] & 0xFF);
                byte[] data = new byte[size];
                System.arraycopy(buffer, idx, data, 0, size);
                this.data = data;
            }
        }

        public static class Param
                implements BufferSerializable {
            public int page;

            public Param(int page) {
                this.page = page;
            }

            @Override
            public byte[] getBuffer() {
                byte[] data = new byte[2];
                int idx = 0;
                // The request is two bytes long, and page is cut to eight bits, so page 256 is
                // sent as 0.
                data[idx++] = (byte) CMD;
                data[idx++] = (byte) page;
                return data;
            }
        }
    }
}
