/*
 * Serializes a voltage into a 4-byte payload: its low 16 bits, low byte first, then two zero
 * bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v1;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayPumpVoltageData implements BufferSerializable {
    private int voltage;

    public SetSprayPumpVoltageData(int voltage) {
        this.voltage = voltage;
    }

    public SetSprayPumpVoltageData setVoltage(int voltage) {
        this.voltage = voltage;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        int index = 0;
        byte[] data = new byte[4];
        // For example, 1200 (0x04B0) is written as B0 04 00 00, and any value above 65535 loses
        // its upper bits.
        data[index++] = (byte) voltage;
        data[index++] = (byte) (voltage >> 8);
        return data;
    }
}
