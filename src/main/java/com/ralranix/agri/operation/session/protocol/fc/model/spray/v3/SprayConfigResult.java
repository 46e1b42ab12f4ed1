/*
 * Decodes the two-byte color and search light brightness reply, each as an unsigned value from 0
 * to 255. Input shorter than two bytes throws ArrayIndexOutOfBoundsException.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SprayConfigResult implements BufferDeserializable {
    public int Color;
    public int SearchLightBrightness;

    @Override
    public void setBuffer(byte[] bytes) {
        int offset = 0;
        Color = (short) ((short) bytes[offset++] & 0xff);
        SearchLightBrightness = (short) ((short) bytes[offset++] & 0xff);
    }
}
