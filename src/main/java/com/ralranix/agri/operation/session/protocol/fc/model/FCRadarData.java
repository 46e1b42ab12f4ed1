/*
 * Carries one radar exchange. getBuffer builds a fixed 4-byte request of 1, 0, 0, 0. setBuffer
 * reads the reply's cmd and result and, for longer replies, four speed, four angle and four
 * distance readings.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

/**
 * 雷达数据
 */
public class FCRadarData implements BufferSerializable, BufferDeserializable {
    public static final int OK = 0;
    public static final int FAIL = 1;

    public int cmd;
    public int result;
    public int[] speed = new int[4]; //单位，毫米/秒
    public int[] angle = new int[4];//单位 °
    public int[] distance = new int[4]; //单位 毫米


    @Override
    public byte[] getBuffer() {
        int i = 0;
        byte[] buffer = new byte[4];
        buffer[i++] = 1;
        buffer[i++] = 0;
        buffer[i++] = 0;
        buffer[i++] = 0;
        return buffer;
    }

    @Override
    public void setBuffer(byte[] data) {
        if (data == null) {
            return;
        }
        // A null reply, or one under 4 bytes, changes nothing. A reply of 4 to 19 bytes updates
        // only cmd and result, and the arrays keep their earlier values.
        if (data.length < 4) {
            return;
        }

        int i = 0;
        cmd = data[i++] & 0xff;
        result = data[i++] & 0xff;
        i += 2;
        // 20 is 4 header bytes, 4 speed bytes, 4 angle bytes and 4 two-byte distances; speeds and
        // angles are single unsigned bytes, 0..255.
        if (data.length < 20) {
            return;
        }
        for (int k = 0; k < 4; k++)
            speed[k] = data[i++] & 0xff;
        for (int k = 0; k < 4; k++)
            angle[k] = data[i++] & 0xff;
        // Distances are read low byte first, because Java evaluates the left data[i++] first:
        // bytes 0x10, 0x27 give 0x2710 = 10000 mm.
        for (int k = 0; k < 4; k++)
            distance[k] = ((data[i++] & 0xff) | ((data[i++] & 0xff) << 8));

    }

    @Override
    public String toString() {
        return "Radar {" +
                "cmd=" + cmd +
                ", result=" + result +
                ", speed=" + Arrays.toString(speed) +
                ", angle=" + Arrays.toString(angle) +
                ", distance=" + Arrays.toString(distance) +
                '}';
    }
}
