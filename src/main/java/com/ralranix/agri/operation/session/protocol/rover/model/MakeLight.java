/*
 * Builds the three-byte light command (id 0x21, color, flash count) and turns the reply's status
 * byte into result. By default it asks for three flashes of color 3.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class MakeLight implements BufferDeserializable, BufferSerializable {
    public static final int RED = 0;
    public static final int YELLOW = 1;
    public static final int GREEN = 2;
    public static final int BLUE = 3;

    public static final int PURPLE = 4;
    public static final int WHITE = 5;
    public static final int BANNER = 7;
    public static final Companion Companion = new Companion();


    private int color = 3;//Color of light; 1 - yellow, 2 - green; 3 - blue; 4-purple; 5-white
    private int num = 3;//Number of flashes

    /**
     * -1 marks "no reply parsed yet"; setBuffer masks to 0..255, so it can never produce -1.
     */
    private int result = -1;

    public MakeLight() {
    }

    @Override
    public byte[] getBuffer() {
        byte[] bytes = new byte[3];
        int offset = 0;
        bytes[offset++] = 0x21;
        // The narrowing cast keeps only the low 8 bits, so a flash count of 300 goes out as 44.
        bytes[offset++] = (byte) color;
        bytes[offset++] = (byte) num;
        return bytes;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // byte 0 is the command id
        int offset = 1;
        // The mask turns the signed byte into 0..255, e.g. 0xFF becomes 255, not -1. The reply
        // needs at least two bytes or indexing throws.
        result = (short) buffer[offset] & 0xFF;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final int getNum() {
        return num;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    public final int getResult() {
        return result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ClearBreakPoint(").append("result=").append(this.result).append(')');
        return sb.toString();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
