/*
 * Builds and parses the get and set sub-commands that read or write a block of controller
 * configuration, addressed by a type code, a length and a 32-bit address. Get.Param and Set.Param
 * both write an 8-byte header: sub-command, type, length, a zero byte, then the address low byte
 * first. Set.Param appends its data bytes after that header. Each Result reads the same header
 * back and throws when the first byte is not its own sub-command. Only Get.Result also copies the
 * len data bytes that follow.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class ControllerConfig {
    /**
     * Type codes a caller passes as the type argument; they go into the second header byte.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_SYSTEM = 2;
    public static final int TYPE_SAFECFG = 3;

    public static class Get {
        /**
         * Sent as the first byte of every Get frame, and required as the first byte of a Get
         * reply.
         */
        private static final int subcmd = 1;

        public static class Param implements BufferSerializable {
            public int type;
            public int len;
            public long address;

            public Param(int type, int len, long address) {
                this.type = type;
                this.len = len;
                this.address = address;
            }

            @Override
            public byte[] getBuffer() {
                int i = 0;
                byte[] buffer = new byte[8];
                buffer[i++] = (byte) subcmd;
                buffer[i++] = (byte) type;
                // len is cast to a byte, so lengths above 255 wrap; for example 300 goes out as
                // 44.
                buffer[i++] = (byte) len;
                buffer[i++] = (byte) 0;
                // The address goes out low byte first, and only its low 32 bits are kept; for
                // example 0x12345678 becomes 78 56 34 12.
                buffer[i++] = (byte) address;
                buffer[i++] = (byte) (address >> 8);
                buffer[i++] = (byte) (address >> 16);
                buffer[i++] = (byte) (address >> 24);
                return buffer;
            }
        }

        public static class Result implements BufferDeserializable {
            public int type;
            public int len;
            public long address;
            public byte[] data = new byte[0];

            @Override
            public void setBuffer(byte[] buffer) {
                int i = 0;
                short ss = (short) ((short) buffer[i++] & 0xFF);

                // A reply that belongs to the other sub-command, such as a Set reply with first
                // byte 2, is rejected here before any field is set.
                if (subcmd != ss) {
                    throw new RuntimeException("invalid subcmd");
                }

                type = (short) ((short) buffer[i++] & 0xFF);
                len = (short) ((short) buffer[i++] & 0xFF);
                // Skips the reserved byte that Param writes as zero.
                i++;//0
                // Rebuilds the address from four little-endian bytes, masking each to 0..255 so
                // that sign extension cannot corrupt the sum.
                address = (long) (buffer[i++] & 0xFF) + ((long) (buffer[i++] & 0xFF) << 8) + ((long) (buffer[i++] & 0xFF) << 16) + ((long) (buffer[i++] & 0xFF) << 24);
                // The buffer must hold at least 8 + len bytes, or System.arraycopy throws
                // IndexOutOfBoundsException.
                byte[] content = new byte[len];
                System.arraycopy(buffer, i, content, 0, len);
                data = content;
            }
        }
    }

    public static class Set {
        private static final int subcmd = 2;

        public static class Param implements BufferSerializable {
            public int type;
            private int len;
            public long address;
            public byte[] data = new byte[0];

            public Param(int type, long address, byte[] data) {
                this.type = type;
                // len is fixed from data.length here, so a null data throws NullPointerException,
                // and later changes to the public data field do not update len.
                this.len = data.length;
                this.address = address;
                this.data = data;
            }

            @Override
            public byte[] getBuffer() {
                int i = 0;
                // The frame size comes from len, not from the current data. A longer array
                // assigned later overruns the frame, and a shorter one leaves trailing zeros.
                byte[] buffer = new byte[8 + len];
                buffer[i++] = (byte) subcmd;
                buffer[i++] = (byte) type;
                buffer[i++] = (byte) len;
                buffer[i++] = (byte) 0;
                buffer[i++] = (byte) address;
                buffer[i++] = (byte) (address >> 8);
                buffer[i++] = (byte) (address >> 16);
                buffer[i++] = (byte) (address >> 24);
                // If data is set to null after construction, the payload area stays all zero.
                if (data != null) {
                    for (byte item : data) {
                        buffer[i++] = item;
                    }
                }
                return buffer;
            }
        }

        public static class Result implements BufferDeserializable {
            public int type;
            public int len;
            public long address;

            @Override
            public void setBuffer(byte[] buffer) {
                int i = 0;
                short ss = (short) ((short) buffer[i++] & 0xFF);

                if (subcmd != ss) {
                    throw new RuntimeException("invalid subcmd");
                }

                type = (short) ((short) buffer[i++] & 0xFF);
                len = (short) ((short) buffer[i++] & 0xFF);
                i++;//0
                // The Set reply carries only the 8-byte header, so no data is read.
                address = (long) (buffer[i++] & 0xFF) + ((long) (buffer[i++] & 0xFF) << 8) + ((long) (buffer[i++] & 0xFF) << 16) + ((long) (buffer[i++] & 0xFF) << 24);
            }
        }
    }
}
