/*
 * Builds a 16-byte payload of eight pump flows, two bytes each and low byte first. The no-argument
 * constructor sends all zeros.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v2;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SprayPumpData implements BufferSerializable {
    private int[] pumpFlows;

    public SprayPumpData(int[] pumpFlows) {
        this.pumpFlows = pumpFlows;
    }

    @Override
    public byte[] getBuffer() {
        byte[] bytes = new byte[(0 + (2 * 8))];
        int offset = 0;
        for (int i = 0; i < 8; i++) {
            // A flow of 1200 (0x04B0) in entry i becomes 0xB0 at byte 2i and 0x04 at byte 2i+1.
            int pumpFlow = pumpFlows[i];
            bytes[offset++] = (byte) pumpFlow;
            bytes[offset++] = (byte) (pumpFlow >> 8);
        }
        return bytes;
    }

    public SprayPumpData(){
        this(new int[8]);
    }
}
