/*
 * Builds a 40-byte object header request with objType, objIndex and pointNumber as 16-bit
 * little-endian values in bytes 0 to 5, and bytes 6 to 39 stay zero. The setters return this so
 * that calls can be chained before getBuffer.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetObjectData implements BufferSerializable {

    private int objIndex;
    private int objType;
    private int pointNumber;

    public int getObjIndex() {
        return objIndex;
    }

    public int getObjType() {
        return objType;
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public SetObjectData setObjIndex(int _objIndex) {
        objIndex = _objIndex;
        return this;
    }

    public SetObjectData setObjType(int _objType) {
        objType = _objType;
        return this;
    }

    public SetObjectData setPointNumber(int _pointNumber) {
        pointNumber = _pointNumber;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[40];
        int index=0;
        // The wire order is type, then index, then point count, which is not the declaration order
        // of the fields.
        buffer[index++]=(byte)objType;
        buffer[index++]=(byte)(objType>>8);
        buffer[index++]=(byte)objIndex;
        buffer[index++]=(byte)(objIndex>>8);
        buffer[index++]=(byte)pointNumber;
        buffer[index++]=(byte)(pointNumber>>8);
        return buffer;
    }

}
