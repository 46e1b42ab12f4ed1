/*
 * Decodes a photo count reply: a 32-byte task name followed by a four-byte little-endian count.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SDCardPhotoCountResult implements BufferDeserializable {

    public byte[] taskName = new byte[LEN];
    public long count;

    public static final int LEN = 32;

    @Override
    public void setBuffer(byte[] bytes) {
        if(bytes == null){
            return;
        }
        // Needs at least 36 bytes; a shorter buffer throws from arraycopy or the index reads.
        int p =0;
        byte[] nameBytes = new byte[LEN];
        System.arraycopy(bytes,0,nameBytes,0,LEN);
        p+=LEN;
        taskName= nameBytes;
        // The expression is computed as an int and then widened, so a top byte of 0x80 or more
        // gives a negative count, e.g. bytes FF FF FF FF give -1.
        count = (bytes[p++] & 255) | (bytes[p++]&255)<<8 | (bytes[p++] & 255) << 16 | (bytes[p++]&255)<<24;
    }
}
