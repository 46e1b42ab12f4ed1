/*
 * Decodes the delete-directory reply as two little-endian 16-bit values, a project number and a
 * remaining capacity.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

/**
 * 收图结束删除数据返回
 */
public class DeleteDirResult implements BufferDeserializable {
    /**
     * 项目序号
     */
    public int deleteNumber;

    public int memory_capacity;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length <= 0) {
            return;
        }

        int index = 0;

        // Bytes 0 and 1 are combined low first, so 0x02, 0x01 gives 258.
        deleteNumber = (buffer[index] & 0xFF) | (buffer[index + 1] & 0xFF) << 8;
        index += 2;

        // Bytes 2 and 3 are read here, so the reply needs at least four bytes.
        memory_capacity = (buffer[index] & 0xFF) | (buffer[index + 1] & 0xFF) << 8;
    }

    @Override
    public String toString() {
        return "DeleteDirResult{" +
                "deleteNumber=" + deleteNumber +
                ", memory_capacity=" + memory_capacity +
                '}';
    }
}
