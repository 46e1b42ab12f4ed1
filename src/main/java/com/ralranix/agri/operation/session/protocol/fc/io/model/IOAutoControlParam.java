/*
 * Packs an automatic-mode IO control request into a fixed 45-byte payload. It writes the outer
 * Mode byte, then selected IOControlStructData fields, with each of the four Level values as two
 * bytes, low byte first.
 */
package com.ralranix.agri.operation.session.protocol.fc.io.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class IOAutoControlParam implements BufferSerializable {
    public int Mode = 0x02;
    public IOControlStructData Data = new IOControlStructData();

    @Override
    public byte[] getBuffer() {
        // Only bytes 0 to 14 are written, and bytes 15 to 44 stay zero.
        byte[] buffer = new byte[45];
        int index = 0;
        buffer[index++] = (byte) this.Mode;
        buffer[index++] = (byte) this.Data.Mode;
        buffer[index++] = (byte) this.Data.Output;
        buffer[index++] = (byte) this.Data.OutputIo;
        buffer[index++] = (byte) this.Data.Output5v;
        for (int i : this.Data.Level) {
            buffer[index++] = (byte) i;
            buffer[index++] = (byte) (i >> 8);
        }
        buffer[index++] = (byte) this.Data.Advanced;
        buffer[index++] = (byte) this.Data.Output48v;
        return buffer;
    }
}
