/*
 * Decodes the boundary reply as three unsigned bytes that echo total, start and end.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SendBoundaryResult implements BufferDeserializable {

    public int total;
    public int start;
    public int end;


    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length <= 0) {
            return;
        }

        int index = 0;

        // Bytes 0, 1 and 2 are read, so the reply needs at least three bytes; each value falls in
        // the range 0 to 255.
        total = new Integer((int) (buffer[index++] & 0xFF)).shortValue();
        start = new Integer((int) (buffer[index++] & 0xFF)).shortValue();
        end = new Integer((int) (buffer[index++] & 0xFF)).shortValue();

    }
}
