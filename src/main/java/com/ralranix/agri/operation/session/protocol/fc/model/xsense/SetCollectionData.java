/*
 * Builds a 36-byte collection request. objType and then objNumber go into bytes 0 to 3 as 16-bit
 * little-endian values, and bytes 4 to 35 are left zero.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetCollectionData implements BufferSerializable {
    private int objNumber;
    private int objType;

    public int getObjNumber() {
        return objNumber;
    }

    public int getObjType() {
        return objType;
    }

    public SetCollectionData setObjNumber(int _objNumber) {
        objNumber = _objNumber;
        return this;
    }

    public SetCollectionData setObjType(int _objType) {
        objType = _objType;
        return this;
    }


    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[36];
        int index=0;
        buffer[index++]=(byte)objType;
        // Only the low 16 bits are kept, so an objType of 70000 is sent as 4464.
        buffer[index++]=(byte)(objType>>8);
        buffer[index++]=(byte)objNumber;
        buffer[index++]=(byte)(objNumber>>8);
        return buffer;
    }
}
