/*
 * Builds the create request for a file transfer as a 108-byte frame. The frame holds cmd 1, task
 * 0, mode 2 and a reserved zero byte, then the file length low byte first, then the path bytes.
 * The caller supplies only the file length and the path; the constructor fixes the other fields.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class FCCreateRequest implements BufferSerializable {

    public int cmd;
    public int task;

    public int mode;

    public int rev1;
    public long fileLenth;
    public String filePath;

    public FCCreateRequest(long fileLenth, String filePath) {
        this.cmd = 1;
        task = 0;
        mode = 2;
        rev1 = 0;
        this.fileLenth = fileLenth;
        this.filePath = filePath;
    }


    @Override
    public byte[] getBuffer() {

        int i = 0;
        // 4-byte header, 4-byte file length, 100-byte path
        byte[] buffer = new byte[4 + 100 + 4];

        buffer[i++] = (byte) cmd;
        buffer[i++] = (byte) task;
        buffer[i++] = (byte) mode;
        buffer[i++] = (byte) rev1;

        // Only the low 32 bits of the file length are sent; for example 1000 goes out as E8 03 00
        // 00.
        long num = fileLenth;
        buffer[i++] = (byte) num;
        buffer[i++] = (byte) (num >> 8);
        buffer[i++] = (byte) (num >> 16);
        buffer[i++] = (byte) (num >> 24);

        // The path is encoded with the platform default charset. Bytes after the path stay zero. A
        // path of more than 100 encoded bytes would write past the frame and throw
        // ArrayIndexOutOfBoundsException, and a null filePath throws NullPointerException.
        byte[] pathBuffer = filePath.getBytes();

        if (pathBuffer != null) {
            for (byte item : pathBuffer) {
                buffer[i++] = item;
            }
        }

        return buffer;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FCCreateRequest{");
        sb.append("cmd=").append(cmd);
        sb.append(", task=").append(task);
        sb.append(", mode=").append(mode);
        sb.append(", rev1=").append(rev1);
        sb.append(", fileLenth=").append(fileLenth);
        sb.append(", filePath='").append(filePath).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
