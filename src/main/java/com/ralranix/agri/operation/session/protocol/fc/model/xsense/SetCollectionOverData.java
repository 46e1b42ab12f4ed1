/*
 * Builds a one-byte message that carries the obstacle flag. The no-argument constructor sends 0,
 * and only the flag's low 8 bits are sent, so 256 also goes out as 0.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetCollectionOverData implements BufferSerializable {
    private int obstacleFlag;

    public SetCollectionOverData() {
        this(0);
    }

    public SetCollectionOverData(int flag) {
        obstacleFlag = flag;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[1];
        buffer[0] = (byte) obstacleFlag;
        return buffer;
    }
}
