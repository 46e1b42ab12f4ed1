/*
 * Builds a 104-byte file-delete request: four header bytes (cmd, mode and two reserved values)
 * followed by the path in the platform default charset, with unused tail bytes left zero. It
 * produces the same layout as FCFileDelete.Param but without that class's UTF-8 encoding or length
 * check.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class FCDeleteRequest implements BufferSerializable {

    /**
     * 8 is the same value as FCFile.OP_DELETE.
     */
    public int cmd = 8;
    public int mode = 1;
    public int rev1 = 0;
    public int rev2 = 0;
    public String filePath;

    public FCDeleteRequest(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public byte[] getBuffer() {
        int size = 4 + 100;
        int offset = 0;
        byte[] buffer = new byte[size];

        buffer[offset++] = (byte) this.cmd;
        buffer[offset++] = (byte) this.mode;
        buffer[offset++] = (byte) this.rev1;
        buffer[offset++] = (byte) this.rev2;

        // filePath must be non-null, and a path longer than 100 encoded bytes runs past the array
        // end and throws ArrayIndexOutOfBoundsException.
        byte[] path = filePath.getBytes();
        if(path != null)
            for (byte b : path)
                buffer[offset++] = b;

        return buffer;
    }

    @Override
    public String toString() {
        return "FCRequest5{" +
                "cmd=" + cmd +
                ", mode=" + mode +
                ", rev1=" + rev1 +
                ", rev2=" + rev2 +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
