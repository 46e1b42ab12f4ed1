/*
 * Encodes a power command as two little-endian bytes, 1 for on and 2 for off, so the buffer is
 * {0x01, 0x00} or {0x02, 0x00}.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v2;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSurCameraPowerData implements BufferSerializable {
    /**
     * Leaves powerOn false, so getBuffer encodes the off value 2 until setPowerOn(true) is called.
     */
    public SetSurCameraPowerData() {
    }

    public SetSurCameraPowerData(boolean powerOn) {
        this.powerOn = powerOn;
    }

    private boolean powerOn;

    public boolean isPowerOn() {
        return powerOn;
    }

    public SetSurCameraPowerData setPowerOn(boolean powerOn) {
        this.powerOn = powerOn;
        return this;
    }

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
