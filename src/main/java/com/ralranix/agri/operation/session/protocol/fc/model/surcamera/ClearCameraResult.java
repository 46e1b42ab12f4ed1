/*
 * Decodes a clear reply: the format state and removed-file count are one unsigned byte each,
 * followed by a little-endian 16-bit value.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class ClearCameraResult implements BufferDeserializable {
    /**
     * 0-未完成格式化，1-已经完成格式化
     */
    public int need_format;
    /**
     * 完成删除的个数
     */
    public int remove_file_number;

    public int todo1;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length <= 0) {
            return;
        }

        int index = 0;

        // A masked byte is 0 to 255, which fits a short, so the value is simply the unsigned byte.
        need_format = new Integer((int) (buffer[index++] & 0xFF)).shortValue();
        remove_file_number = new Integer((int) (buffer[index++] & 0xFF)).shortValue();

        // The reply must hold at least four bytes; only null and empty buffers are rejected up
        // front.
        todo1 = (buffer[index] & 0xFF) | (buffer[index + 1] & 0xFF) << 8;
    }
}
