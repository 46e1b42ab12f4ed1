/*
 * Produces a 4-byte frame of all zeros; the class holds no fields.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class DeleteRouteRecord implements BufferSerializable {

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[4];
        return buffer;
    }
}
