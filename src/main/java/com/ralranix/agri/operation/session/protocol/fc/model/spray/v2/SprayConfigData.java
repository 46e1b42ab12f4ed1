/*
 * Builds the 8-byte spray configuration payload. The v2 SprayConfigResult reads the same layout
 * back.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v2;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SprayConfigData implements BufferSerializable {
    private int pumpFlowOrDosePerUnit;
    private int sprayWidth;
    private int headSpeed;

    public SprayConfigData(int pumpFlowOrDosePerUnit, int sprayWidth, int headSpeed){
        this.pumpFlowOrDosePerUnit = pumpFlowOrDosePerUnit;
        this.sprayWidth = sprayWidth;
        this.headSpeed = headSpeed;
    }

    public SprayConfigData setHeadSpeed(int headSpeed) {
        this.headSpeed = headSpeed;
        return this;
    }

    public SprayConfigData setPumpFlowOrDosePerUnit(int pumpFlowOrDosePerUnit) {
        this.pumpFlowOrDosePerUnit = pumpFlowOrDosePerUnit;
        return this;
    }

    public SprayConfigData setSprayWidth(int sprayWidth) {
        this.sprayWidth = sprayWidth;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        // The eight bytes are laid out as follows: bytes 0-1 hold the pump flow or dose, byte 2
        // the head speed, byte 3 is padding, bytes 4-5 hold the width, and bytes 6-7 are left
        // zero.
        byte[] bytes = new byte[((2 * 4) + 0)];
        int offset = 0;
        bytes[offset++] = (byte) pumpFlowOrDosePerUnit;
        // Values are written low byte first, and 16-bit values above 65535 lose their upper bits.
        bytes[offset++] = (byte) (pumpFlowOrDosePerUnit >> 8);
        bytes[offset++] = (byte) headSpeed;
        offset++;
        bytes[offset++] = (byte) sprayWidth;
        // A width of 350 (0x015E) goes out as 0x5E at byte 4 and 0x01 at byte 5.
        bytes[offset++] = (byte) (sprayWidth >> 8);
        return bytes;
    }
}
