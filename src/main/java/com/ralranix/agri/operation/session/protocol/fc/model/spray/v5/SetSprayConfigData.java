/*
 * Encodes a four-byte spray configuration payload made of indicator colour, searchlight brightness
 * and a 16-bit atomizer delay. The delay is 5000 unless it is set otherwise. Fields are assigned
 * through the constructor or the chained setters, then serialized by getBuffer.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayConfigData implements BufferSerializable {
    public int Color;
    public int SearchLightBrightness;
    public int AtomDelay = 5000;

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[4];
        int index = 0;
        // Colour and brightness are cut to their low eight bits, so a value of 300 is sent as 44.
        buffer[index++] = (byte) Color;
        buffer[index++] = (byte) SearchLightBrightness;
        // AtomDelay as little-endian 16-bit value
        buffer[index++] = (byte) AtomDelay;
        // For the default of 5000 (0x1388) this yields byte 0x88 and then byte 0x13. Values above
        // 65535 lose their upper bits.
        buffer[index++] = (byte) (AtomDelay >> 8);
        return buffer;
    }

    public SetSprayConfigData() {
    }

    public SetSprayConfigData(int color, int searchLightBrightness, int atomDelay) {
        Color = color;
        SearchLightBrightness = searchLightBrightness;
        AtomDelay = atomDelay;
    }

    public SetSprayConfigData setColor(int color) {
        Color = color;
        return this;
    }

    public SetSprayConfigData setSearchLightBrightness(int searchLightBrightness) {
        SearchLightBrightness = searchLightBrightness;
        return this;
    }
}
