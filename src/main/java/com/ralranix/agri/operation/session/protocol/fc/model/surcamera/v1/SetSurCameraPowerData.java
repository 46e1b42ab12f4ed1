/*
 * Encodes a camera power command as two little-endian bytes. Power on sends 1 and power off sends
 * 2, so the buffer is {0x01, 0x00} or {0x02, 0x00}.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v1;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSurCameraPowerData implements BufferSerializable {
    public SetSurCameraPowerData(boolean powerOn) {
        this.powerOn = powerOn;
    }

    public boolean powerOn;

    @Override
    public byte[] getBuffer() {
        int value = powerOn ? 0x01 : 0x02;
        byte[] data = new byte[2];
        int pos = 0;
        data[pos++] = (byte) value;
        data[pos++] = (byte) (value >> 8);
        return data;
    }
}
