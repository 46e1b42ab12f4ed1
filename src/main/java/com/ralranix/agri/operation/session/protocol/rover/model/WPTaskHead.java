/*
 * Encodes the four-byte header shared by the task messages. The ID goes out as two bytes, low byte
 * first, followed by one byte of Len and one byte of Mode. The other message types embed it right
 * after their type byte and set Len to their own buffer length divided by four.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class WPTaskHead implements BufferDeserializable, BufferSerializable {
    public static final Companion Companion = new Companion();

    /**
     * 航点模式
     */
    public static final int WP_TASK_MODE_ROUTE = 1;

    /**
     * 一触即走模式
     */
    public static final int WP_TASK_MODE_TAP_AND_GO = 2;

    /**
     * AB线模式
     */
    public static final int WP_TASK_MODE_AB = 3;

    /**
     * 保护模式
     */
    public static final int WP_TASK_MODE_SAFE = 4;

    /**
     * ID:Task标识
     */
    private int ID;
    /**
     * Task信息总长度
     */
    private int Len;
    /**
     * 模式
     */
    private int Mode;

    public WPTaskHead() {
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[4];
        int index = 0;
        // The (byte) casts keep only the low eight bits, so ID 0x1234 gives 0x34 then 0x12, and a
        // Len of 300 would go out as 44.
        buffer[index++] = (byte) ID;
        buffer[index++] = (byte) (ID >> 8);

        buffer[index++] = (byte) Len;
        buffer[index++] = (byte) Mode;
        return buffer;
    }

    public final int getID() {
        return ID;
    }

    public final int getLen() {
        return Len;
    }

    public final int getMode() {
        return Mode;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Arrays shorter than four bytes leave all three fields unchanged.
        if (buffer.length == 0 || buffer.length < 4) {
            return;
        }
        int index = 0;
        ID = (int) (buffer[index++] & 0xff);
        ID |= (int) (buffer[index++] & 0xff) << 8;
        // Each byte is masked with 0xff, so Len and Mode come back in 0 to 255 and ID in 0 to
        // 65535.
        Len = (short) (buffer[index++] & 0xff);
        Mode = (short) (buffer[index] & 0xff);
    }

    public final void setID(int id) {
        ID = id;
    }

    public final void setLen(int len) {
        Len = len;
    }

    public final void setMode(int mode) {
        Mode = mode;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public String toString() {
        return "WPTaskHead(ID=" + ID + ", Len=" + Len + ", Mode=" + Mode + ')';
    }
}
