/*
 * Builds the 78-byte clear request. The request holds two one-byte flags, a 24-byte task id, a
 * 48-byte project name and two little-endian 16-bit values, written in that order.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 执行清除的请求
 */
public class ClearCameraData implements BufferSerializable {
    //0为不进行格式化操作，1 为进行格式化操作。
    public int need_format;
    //需要删除文件的个数，格式化操作需要置0
    public int remove_file_number;

    public byte[] taskID = new byte[24];

    public byte[] projectName = new byte[48];

    public int todo2;
    public int todo3;


    @Override
    public byte[] getBuffer() {
        int length = 2 + 24 + 48 + 4;
        byte[] buffer = new byte[length];
        int index = 0;

        // Only the low 8 bits of each int are sent, so a remove_file_number of 300 (0x12C) goes
        // out as 44 (0x2C).
        buffer[index++] = (byte) need_format;
        buffer[index++] = (byte) remove_file_number;

        // Both copies loop over the arrays' own lengths, so taskID must stay 24 bytes and
        // projectName 48 bytes to fill the buffer exactly.
        for (int i = 0; i < taskID.length; i++) {
            buffer[index++] = taskID[i];
        }
        for (int i = 0; i < projectName.length; i++) {
            buffer[index++] = projectName[i];
        }

        // Each value is written low byte first, so 0x0102 becomes 0x02 then 0x01.
        buffer[index++] = (byte) todo2;
        buffer[index++] = (byte) (todo2 >> 8);
        buffer[index++] = (byte) todo3;
        buffer[index++] = (byte) (todo3 >> 8);

        return buffer;
    }
}
