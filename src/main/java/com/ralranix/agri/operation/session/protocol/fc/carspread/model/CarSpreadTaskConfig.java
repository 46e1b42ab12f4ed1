/*
 * Builds a 37-byte task payload whose only set byte is the low byte of TaskPointCount at offset 0.
 * The reserved field is not written.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class CarSpreadTaskConfig implements BufferSerializable {
    public int[] reserved = new int[2];
    public int TaskPointCount;

    @Override
    public byte[] getBuffer() {
        byte[] arr = new byte[37];
        arr[0] = (byte) TaskPointCount;
        return arr;
    }
}
