/*
 * Writes a 4-byte calibration block whose first byte is CalibrationTime and whose other three
 * bytes stay zero; parsing reads only that first byte.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v1.model;

public class SpreadMode6ControlData extends SpreadControlData {
    public int CalibrationTime;

    public SpreadMode6ControlData(int i) {
        this.CalibrationTime = i;
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
    public byte[] getBuffer() {
        byte[] bArr = new byte[4];
        bArr[0] = (byte) this.CalibrationTime;
        return bArr;
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        SpreadControlData.checkBuffer(buffer, 4);
        // The byte is read unsigned, so the value lies between 0 and 255.
        this.CalibrationTime = (short) (buffer[0] & 255);
    }
}
