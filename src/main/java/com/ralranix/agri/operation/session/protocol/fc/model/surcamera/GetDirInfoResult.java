/*
 * Decodes a directory-info reply: a one-byte number, a 24-byte project name and two little-endian
 * 16-bit counts. The layout totals 1 + 24 + 2 + 2 = 29 bytes. toString turns the name bytes into
 * text.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class GetDirInfoResult implements BufferDeserializable {
    public int currentNum;

    public byte[] projectName = new byte[24];

    public int photoNum;

    public int totalSize;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length <= 0) {
            return;
        }

        int index = 0;

        currentNum = new Integer((int) (buffer[index++] & 0xFF)).shortValue();

        // Masking and widening and then casting back to byte restores each raw byte, so
        // projectName receives the reply's bytes unchanged from offset 1 to offset 24.
        for (int i = 0; i < 24; i++) {
            projectName[i] = (byte) new Integer((int) (buffer[index++] & 0xFF)).shortValue();
        }

        // The photo count sits at offsets 25 and 26 and the total size at 27 and 28. Only null and
        // empty input are rejected, so the reply must be at least 29 bytes.
        photoNum = (buffer[index] & 0xFF) | (buffer[index + 1] & 0xFF) << 8;
        index += 2;

        totalSize = (buffer[index] & 0xFF) | (buffer[index + 1] & 0xFF) << 8;
    }

    @Override
    public String toString() {
        // new String(byte[]) decodes with the platform default charset, and any trailing zero
        // bytes in the name stay in the text.
        return "GetDirInfoResult{" +
                "currentNum=" + currentNum +
                ", projectName=" + new String(projectName) +
                ", photoNum=" + photoNum +
                ", totalSize=" + totalSize +
                '}';
    }
}
