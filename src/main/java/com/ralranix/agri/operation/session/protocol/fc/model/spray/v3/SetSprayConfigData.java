/*
 * Builds a 4-byte payload with a color byte and a search light brightness byte. The v3
 * SprayConfigResult reads these two bytes back in the same order.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayConfigData implements BufferSerializable {
    private int Color;
    private int SearchLightBrightness;

    public SetSprayConfigData(int color, int searchLightBrightness){
        Color = color;
        SearchLightBrightness = searchLightBrightness;
    }

    public SetSprayConfigData setColor(int color) {
        Color = color;
        return this;
    }

    public SetSprayConfigData setSearchLightBrightness(int searchLightBrightness) {
        SearchLightBrightness = searchLightBrightness;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        // Bytes 2 and 3 are never written and go out as zero.
        byte[] bytes = new byte[4];
        int offset = 0;
        // Only the low 8 bits are kept, so a value of 300 is sent as 44.
        bytes[offset++] = (byte) Color;
        bytes[offset++] = (byte) SearchLightBrightness;
        return bytes;
    }
}
