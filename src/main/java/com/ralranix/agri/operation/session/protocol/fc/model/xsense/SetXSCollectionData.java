/*
 * Builds a 4-byte collection request holding obj_type and then obj_number as 16-bit little-endian
 * values. These are the same first four bytes that SetCollectionData writes, but with no zero
 * padding after them, and toString prints both values for logging.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetXSCollectionData implements BufferSerializable {
    private int obj_number;
    private int obj_type;

    public int getObj_number() {
        return this.obj_number;
    }

    public int getObj_type() {
        return this.obj_type;
    }

    public SetXSCollectionData setObj_number(int _obj_number) {
        this.obj_number = _obj_number;
        return this;
    }

    public SetXSCollectionData setObj_type(int _obj_type) {
        this.obj_type = _obj_type;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[4];
        int index=0;
        // An obj_type of 0x0102 is sent as bytes 0x02, 0x01, and any bits above 16 are dropped.
        buffer[index++]= (byte)this.obj_type;
        buffer[index++]= (byte)(this.obj_type >> 8);
        buffer[index++]= (byte)this.obj_number;
        buffer[index++]= (byte)(this.obj_number >> 8);
        return buffer;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{obj_type=").append(this.obj_type).append(", obj_number=").append(this.obj_number).append('}');
        return sb.toString();
    }
}
