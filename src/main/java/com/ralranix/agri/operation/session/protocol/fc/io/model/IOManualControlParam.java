/*
 * Builds the manual-mode counterpart of the automatic control request, using the same 45-byte
 * layout but with the outer Mode defaulting to 1.
 */
package com.ralranix.agri.operation.session.protocol.fc.io.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class IOManualControlParam implements BufferSerializable {
    public int Mode = 1;
    public IOControlStructData Data = new IOControlStructData();

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[45];
        int index = 0;
        buffer[index++] = (byte) this.Mode;
        buffer[index++] = (byte) this.Data.Mode;
        buffer[index++] = (byte) this.Data.Output;
        buffer[index++] = (byte) this.Data.OutputIo;
        buffer[index++] = (byte) this.Data.Output5v;
        // Each Level entry takes two bytes, low byte first, so only its low 16 bits survive; for
        // example 1000 becomes E8 03.
        for (int i : this.Data.Level) {
            buffer[index++] = (byte) i;
            buffer[index++] = (byte) (i >> 8);
        }
        buffer[index++] = (byte) this.Data.Advanced;
        buffer[index++] = (byte) this.Data.Output48v;

        return buffer;
    }

    @Override
    public String toString() {
        return "IOManualControlParam{" +
                "Mode=" + Mode +
                ", Data=" + Data +
                '}';
    }
}
