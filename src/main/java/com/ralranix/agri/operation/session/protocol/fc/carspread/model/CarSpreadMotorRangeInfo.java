/*
 * Decodes the transport and separator motor calibration ranges from the first 8 bytes of a reply,
 * as four unsigned 16-bit values.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class CarSpreadMotorRangeInfo implements BufferDeserializable {

    public int TransportScopeMax;  //输送电机校准范围;
    public int TransportScopeMin;
    public int SeparatorScopeMax;  //风机电机校准范围;
    public int SeparatorScopeMin;


    @Override
    public void setBuffer(byte[] bytes) {
        int offset = 0;
        // Each value is read low byte first. Java evaluates the left read before the right one, so
        // offset advances in byte order; for example, 0xE8, 0x03 gives 1000. Fewer than 8 bytes
        // makes this throw.
        TransportScopeMax = bytes[offset++] & 0xff | (bytes[offset++] & 0xff) << 8;
        TransportScopeMin = bytes[offset++] & 0xff | (bytes[offset++] & 0xff) << 8;

        SeparatorScopeMax = bytes[offset++] & 0xff | (bytes[offset++] & 0xff) << 8;
        SeparatorScopeMin = bytes[offset++] & 0xff | (bytes[offset++] & 0xff) << 8;
    }

    @Override
    public String toString() {
        return "CarSpreadMotorRangeInfo{" +
                "TransportScopeMax=" + TransportScopeMax +
                ",TransportScopeMin=" + TransportScopeMin +
                ",SeparatorScopeMax=" + SeparatorScopeMax +
                ",SeparatorScopeMin=" + SeparatorScopeMin +
                '}';
    }
}
