/*
 * Builds a 5-byte cannon calibration request: marker byte 2, channel, a reserved byte, then
 * PumpSpeed low byte first, so 1000 (0x03E8) is sent as 0xE8 then 0x03.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class CannonCalibrationConfig implements BufferSerializable {
    public int Channel;
    public int Reserved;
    public int PumpSpeed;

    @Override
    public byte[] getBuffer() {
        byte[] b = new byte[5];
        b[0] = (byte) 2;
        b[1] = (byte) Channel;
        b[2] = (byte) Reserved;
        b[3] = (byte) PumpSpeed;
        b[4] = (byte) (PumpSpeed >> 8);
        return b;
    }
}
