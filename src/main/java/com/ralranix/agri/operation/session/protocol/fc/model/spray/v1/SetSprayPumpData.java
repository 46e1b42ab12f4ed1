/*
 * Serializes eight pump flows into a 16-byte payload, two bytes per pump, low byte first.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v1;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayPumpData implements BufferSerializable {
    private int[] pumpFlows;

    public SetSprayPumpData() {
        this(new int[8]);
    }

    public SetSprayPumpData(int[] pumpFlows) {
        this.pumpFlows = pumpFlows;
    }

    public SetSprayPumpData setPumpFlows(int[] pumpFlows) {
        this.pumpFlows = pumpFlows;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        int index = 0;
        byte[] data = new byte[16];
        for (int i = 0; i < 8; i++) {
            // Needs at least eight entries. Bits above 16 are dropped, so 1000 becomes E8 03 and
            // 70000 wraps to 4464.
            int item = pumpFlows[i];
            data[index++] = (byte) item;
            data[index++] = (byte) (item >> 8);
        }
        return data;
    }
}
