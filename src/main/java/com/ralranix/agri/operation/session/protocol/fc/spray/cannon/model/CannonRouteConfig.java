/*
 * Encodes the task point count as a 4-byte message whose first two bytes hold the count low byte
 * first; for example, 300 gives 0x2C, 0x01, 0x00, 0x00.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class CannonRouteConfig implements BufferSerializable {

    public int TaskPointCount;

    @Override
    public byte[] getBuffer() {
        int offset = 0;
        byte[] buffer = new byte[4];
        //[2 byte] TaskPointCount
        int value = TaskPointCount;
        buffer[offset++] = (byte) value;
        buffer[offset++] = (byte) (value >> 8);
        return buffer;
    }
}
