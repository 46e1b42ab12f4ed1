/*
 * Sends an obstacle-avoidance flag as the first byte of a 4-byte buffer, with the other three
 * bytes left at 0.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetXSenseObstacleAvoidData implements BufferSerializable {

    private int flag;

    public SetXSenseObstacleAvoidData(int flag) {
        this.flag  = flag;
    }

    public SetXSenseObstacleAvoidData(boolean open) {
        // true maps to 1 and false maps to 2, not 0.
        this.flag = open ? 1 : 2;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) flag;
        return buffer;
    }

    public SetXSenseObstacleAvoidData setFlag(int flag) {
        this.flag = flag;
        return this;
    }
}
