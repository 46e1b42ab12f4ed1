/*
 * Builds a one-byte message holding the low 8 bits of the obstacle flag. The no-argument
 * constructor leaves the flag at its default of 0.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetXSCollectionOverData implements BufferSerializable {
    private int obstacleFlag;

    public SetXSCollectionOverData() {

    }
    public SetXSCollectionOverData(int flag) {
        this.obstacleFlag = flag;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[1];
        buffer[0]=(byte)this.obstacleFlag;
        return buffer;
    }

}
