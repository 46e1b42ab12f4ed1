/*
 * Builds the 26-byte delete-directory request: a little-endian 16-bit project number followed by
 * the 24-byte project name.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 收图结束删除数据
 */
public class DeleteDirData implements BufferSerializable {

    /**
     * 项目序号
     */
    public int deleteNumber;

    /**
     * 项目名
     */
    public byte[] projectName = new byte[24];

    @Override
    public byte[] getBuffer() {
        // The name is copied by its array length, so projectName must stay 24 bytes to match this
        // fixed size.
        int length = 2 + 24;
        byte[] buffer = new byte[length];
        int index = 0;

        // Low byte first: a deleteNumber of 258 is sent as 0x02, 0x01.
        buffer[index++] = (byte) deleteNumber;
        buffer[index++] = (byte) (deleteNumber >> 8);

        for (int i = 0; i < projectName.length; i++) {
            buffer[index++] = projectName[i];
        }

        return buffer;
    }
}
