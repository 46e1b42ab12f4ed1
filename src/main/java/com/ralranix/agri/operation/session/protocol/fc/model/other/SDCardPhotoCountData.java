/*
 * Encodes a task name as exactly 32 bytes for a photo count request.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SDCardPhotoCountData implements BufferSerializable {

    public static final int LEN = 32;

    public byte[] taskName = new byte[LEN];

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[LEN];
        int p = 0;
        // Copies the first 32 bytes of taskName; if the array is replaced by a shorter one this
        // throws, and bytes past 32 are dropped.
        for(int i=0;i<LEN;i++){
            buffer[p++] = (byte)taskName[i];
        }
        return buffer;
    }
}
