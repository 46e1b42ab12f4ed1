/*
 * Encodes a dynamic route option into a 12-byte little-endian buffer. SetType, StartIndex,
 * EndIndex and Param0 take one byte each, Param1 takes two and Param2 takes four. The shorter
 * constructors leave the parameters they omit at 0, and the chained setters can change any field
 * before getBuffer.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetRouteDynamicOptionData implements BufferSerializable {

    public int SetType ;

    public int StartIndex ;

    public int EndIndex ;

    public int Param0 ;

    public int Param1 ;

    public int Param2 ;

    public SetRouteDynamicOptionData(int SetType, int StartIndex, int EndIndex, int Param0, int Param1, int Param2){
        this.SetType = SetType;
        this.StartIndex =StartIndex;
        this.EndIndex = EndIndex;
        this.Param0 = Param0;
        this.Param1 = Param1;
        this.Param2 = Param2;
    }

    public SetRouteDynamicOptionData(int SetType, int StartIndex, int EndIndex, int Param0){
        this.SetType = SetType;
        this.StartIndex =StartIndex;
        this.EndIndex = EndIndex;
        this.Param0 = Param0;
    }

    public SetRouteDynamicOptionData(int SetType, int StartIndex, int EndIndex, int Param0, int Param1){
        this.SetType = SetType;
        this.StartIndex =StartIndex;
        this.EndIndex = EndIndex;
        this.Param0 = Param0;
        this.Param1 = Param1;
    }

    /**
     * Each setter returns this so that calls can be chained before getBuffer.
     */
    public SetRouteDynamicOptionData setEndIndex(int EndIndex) {
        this.EndIndex = EndIndex;
        return this;
    }

    public SetRouteDynamicOptionData setParam0(int Param0) {
        this.Param0 = Param0;
        return this;
    }

    public SetRouteDynamicOptionData setParam1(int Param1) {
        this.Param1 = Param1;
        return this;
    }
    public SetRouteDynamicOptionData setParam2(int Param2) {
        this.Param2 = Param2;
        return this;
    }

    public SetRouteDynamicOptionData setSetType(int SetType) {
        this.SetType = SetType;
        return this;
    }

    public SetRouteDynamicOptionData setStartIndex(int StartIndex) {
        this.StartIndex = StartIndex;
        return this;
    }

    /**
     * The getters return the stored ints, not the truncated values that go on the wire.
     */
    public int getEndIndex() { return this.EndIndex; }

    public int getParam0() { return this.Param0; }

    public int getParam1() { return this.Param1; }

    public int getParam2() { return this.Param2; }

    public int getSetType() { return this.SetType; }

    public int getStartIndex() { return this.StartIndex; }

    public byte[] getBuffer() {

        byte[] buffer = new byte[12];
        int bufferOffset = 0;

        // Indices 0 to 3 keep only the low 8 bits of each value, so an EndIndex of 300 is sent as
        // 44.
        buffer[bufferOffset] = (byte) this.SetType;
        bufferOffset++;

        buffer[bufferOffset] = (byte) this.StartIndex;
        bufferOffset++;

        buffer[bufferOffset] = (byte) this.EndIndex;
        bufferOffset++;

        buffer[bufferOffset] = (byte) this.Param0;
        bufferOffset++;

        // Param1 goes low byte first: 0x0102 writes 0x02 at index 4 and 0x01 at index 5.
        buffer[bufferOffset] = (byte)this.Param1;
        bufferOffset++;
        buffer[bufferOffset] = (byte)(this.Param1 >> 8);
        // two reserved bytes follow Param1
        bufferOffset += 3;

        // The offset is 8 here (5 plus 3), so Param2 fills indices 8 to 11, exactly the end of the
        // buffer; 300 becomes 0x2C, 0x01, 0, 0.
        buffer[bufferOffset] = (byte) this.Param2;
        bufferOffset++;
        buffer[bufferOffset] = (byte)(this.Param2 >> 8);
        bufferOffset++;
        buffer[bufferOffset] = (byte)(this.Param2 >> 16);
        bufferOffset++;
        buffer[bufferOffset] = (byte)(this.Param2 >> 24);

        return buffer;
    }

}
