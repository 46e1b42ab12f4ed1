/*
 * Carries a calibration index both ways: getBuffer sends it as the first of 5 bytes, and setBuffer
 * reads it back from the first byte.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class CarSpreadCalibrationIndexConfig implements BufferDeserializable, BufferSerializable {
    public int Index;
    public int[] Reserved = new int[3];

    @Override
    public byte[] getBuffer() {
        byte[] arr = new byte[5];
        arr[0] = (byte) Index;
        return arr;
    }

    @Override
    public void setBuffer(byte[] bytes) {
        int offset = 0;
        // Reads byte 0 as unsigned, so Index ranges from 0 to 255. An empty array throws.
        Index = (bytes[offset++] & 0xff) & 0x0000ffff;
    }
}
