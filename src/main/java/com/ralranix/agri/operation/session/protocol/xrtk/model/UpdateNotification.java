/*
 * Builds a fixed 32-byte update notification frame that carries only the update type; the
 * Companion object exposes the three type codes 0, 1 and 2 as getters.
 */
package com.ralranix.agri.operation.session.protocol.xrtk.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class UpdateNotification implements BufferSerializable {
    public static final Companion Companion;
    private static final int UPDATE_DT;
    private static final int UPDATE_4G;
    private static final int UPDATE_XRTK;
    private final int type;

    static {
        UPDATE_XRTK = 0;
        Companion = new Companion();
        UPDATE_DT = 1;
        UPDATE_4G = 2;
    }

    public UpdateNotification(int type) {
        this.type = type;
    }

    @Override
    public byte[] getBuffer() {
        // type is written as a 4-byte little-endian value, the rest stays zero
        byte[] buffer = new byte[32];
        int start = 0;
        // Widening to long and shifting keeps only the low 32 bits. Type 2 gives 02 00 00 00
        // followed by 28 zero bytes, and a negative type such as -1 gives FF FF FF FF.
        long value = (long) this.type;
        int index = start + 1;
        buffer[start] = (byte) ((int) value & 255);
        buffer[index++] = (byte) ((int) (value >> 8) & 255);
        buffer[index++] = (byte) ((int) (value >> 16) & 255);
        buffer[index++] = (byte) ((int) (value >> 24) & 255);
        return buffer;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * The getters read the static constants, so code can write
     * UpdateNotification.Companion.getUPDATE_DT() to obtain 1.
     */
    public static final class Companion {
        public final int getUPDATE_4G() {
            return UpdateNotification.UPDATE_4G;
        }

        public final int getUPDATE_DT() {
            return UpdateNotification.UPDATE_DT;
        }

        public final int getUPDATE_XRTK() {
            return UpdateNotification.UPDATE_XRTK;
        }

        private Companion() {
        }
    }
}
