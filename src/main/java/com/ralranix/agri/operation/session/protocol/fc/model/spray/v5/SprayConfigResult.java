/*
 * Decodes a spray configuration reply. Colour, searchlight brightness and atomizer delay are
 * always read. Replies of a suitable length also carry four factors, a default factor, four
 * timestamps and four expiration values. The buffer length decides which of these forms is parsed.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.Time;

import java.util.Arrays;

public class SprayConfigResult implements BufferDeserializable {
    public int Color;
    public int SearchLightBrightness;
    public int atomDelay;

    public float[] Factor = new float[4];
    public float DefaultFactor;
    public Time[] Timestamps = new Time[4];
    public long[] ExpirationTime = new long[4];

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader reader = new ByteReader(buffer);

        // The first four bytes hold colour at byte 0, brightness at byte 1 and the 16-bit delay at
        // bytes 2-3.
        Color = reader.readUnsignedByte();
        SearchLightBrightness = reader.readUnsignedByte();
        atomDelay = reader.readUnsignedShort();

        //factor
        if (buffer.length > 4 && buffer.length <= 72) {
            // The extended part is read only when the buffer is longer than four bytes and no
            // longer than 72. A four-byte reply, or one over 72 bytes, leaves Factor,
            // DefaultFactor, Timestamps and ExpirationTime at their previous values, which on a
            // fresh object are zeros and null times.
            for (int i = 0; i < 4; i++) {
                Factor[i] = reader.readFloat();
            }
            DefaultFactor = reader.readFloat();
            // Each Time slot gets a new instance and its own Time.sizeof() slice of the buffer.
            for (int i = 0; i < 4; i++) {
                Timestamps[i] = new Time();
                Timestamps[i].setBuffer(reader.readBytes(Time.sizeof()));
            }
            for (int i = 0; i < 4; i++) {
                ExpirationTime[i] = reader.readUnsignedInt();
            }
        }
    }

    @Override
    public String toString() {
        // Brightness is printed under the key Light, and Timestamp slots that were never filled
        // print as null.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("Color=").append(Color);
        sb.append(", Light=").append(SearchLightBrightness);
        sb.append(", Factor=").append(Arrays.toString(Factor));
        sb.append(", DefaultFactor=").append(DefaultFactor);
        sb.append(", Timestamps=").append(Arrays.toString(Timestamps));
        sb.append(", ExpirationTime=").append(Arrays.toString(ExpirationTime));
        sb.append('}');
        return sb.toString();
    }
}
