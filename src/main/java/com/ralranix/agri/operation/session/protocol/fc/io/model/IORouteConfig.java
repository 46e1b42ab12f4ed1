/*
 * Serializes a route setting as a 4-byte payload whose first two bytes carry TaskPointCount low
 * byte first; for example 300 gives 2C 01 00 00.
 */
package com.ralranix.agri.operation.session.protocol.fc.io.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class IORouteConfig implements BufferSerializable {
    public int TaskPointCount;

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[4];
        int offset = 0;
        buffer[offset++] = (byte) (this.TaskPointCount & 0xFF);
        buffer[offset++] = (byte) ((this.TaskPointCount >> 8) & 0xFF);

        return buffer;
    }
}
