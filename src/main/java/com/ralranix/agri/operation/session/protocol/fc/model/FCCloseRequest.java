/*
 * Builds the close request for a file task: a 12-byte frame carrying cmd 6, the task index and two
 * reserved zero bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class FCCloseRequest implements BufferSerializable {

    public int cmd;
    public int taskIndex;
    public int rev1;
    public int rev2;

    public FCCloseRequest(int taskIndex) {
        this.cmd = 6;
        rev1 = 0;
        rev2 = 0;
        this.taskIndex = taskIndex;
    }

    @Override
    public byte[] getBuffer() {

        int i = 0;
        // Only the first four bytes are written, so the remaining eight stay zero.
        byte[] buffer = new byte[12];

        buffer[i++] = (byte) cmd;
        // Only the low 8 bits of taskIndex are sent; for example 257 goes out as 1.
        buffer[i++] = (byte) taskIndex;
        buffer[i++] = (byte) rev1;
        buffer[i++] = (byte) rev2;
        return buffer;
    }


    @Override
    public String toString() {
        return "FCRequest4{" +
                "cmd=" + cmd +
                ", taskIndex=" + taskIndex +
                ", rev1=" + rev1 +
                ", rev2=" + rev2 +
                '}';
    }
}
