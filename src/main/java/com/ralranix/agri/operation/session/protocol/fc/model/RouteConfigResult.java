/*
 * Parses a 20-byte route configuration reply: bytes 0-15 are copied into taskInfo and byte 16
 * becomes waypointNumber, masked to 0-255; bytes 17-19 are not read.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class RouteConfigResult implements BufferDeserializable {
    public byte[] taskInfo;
    public int waypointNumber;


    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) return;
        // A null buffer or any length other than exactly 20 is ignored, and both fields keep their
        // earlier values.
        if (buffer.length != 20) return;

        taskInfo = new byte[16];
        System.arraycopy(buffer, 0, taskInfo, 0, 16);
        waypointNumber = (short) ((short) buffer[0 + 16] & (short) 255);
    }


    @Override
    public String toString() {
        return "RouteConfigResult{" +
                "taskInfo=" + Arrays.toString(taskInfo) +
                ", waypointNumber=" + waypointNumber + '}';
    }
}
