/*
 * Converts a task list message to and from bytes: a command byte, a WPTaskHead, a 16-bit address,
 * a one-byte count and, when decoding, that many fixed-size Task records. setBuffer updates the
 * head, address and count in place and appends decoded tasks to the current list. getBuffer writes
 * the fields up to the count plus a zero byte, and the constructor uses that size to set the head
 * length.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;

public final class WPTaskList implements BufferDeserializable, BufferSerializable {

    private WPTaskHead head;

    private int Address;

    private int Num;

    private ArrayList<Task> Tasks;

    public WPTaskList() {
        this.head = new WPTaskHead();
        this.Tasks = new ArrayList<>();
        // Integer division counts whole 4-byte units and drops any remainder: with a 4-byte head
        // the message is 9 bytes, so the length is 2.
        this.head.setLen(getBuffer().length / 4);
    }

    public final int getAddress() {
        return this.Address;
    }

    @Override
    public byte[] getBuffer() {
        byte[] bc = new byte[this.head.getBuffer().length + 4 + 1];
        int i = 0;
        // command byte
        bc[i++] = (byte) 6;
        byte[] headBuffer = this.head.getBuffer();
        if (headBuffer != null) {
            int length = headBuffer.length;
            for (int index = 0; index < length; index++) {
                bc[i++] = headBuffer[index];
            }
        }
        // Only the low 16 bits of Address survive, low byte first: 0x1234 goes out as 0x34, 0x12.
        // Num keeps only its low 8 bits.
        bc[i++] = (byte) this.Address;
        bc[i++] = (byte) (this.Address >> 8);
        bc[i++] = (byte) this.Num;
        bc[i] = (byte) 0;
        return bc;
    }

    public final WPTaskHead getHead() {
        return this.head;
    }

    public final int getNum() {
        return this.Num;
    }

    public final ArrayList<Task> getTasks() {
        return this.Tasks;
    }

    public final void setAddress(int address) {
        this.Address = address;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // An empty buffer leaves every field unchanged; a non-empty one shorter than the layout
        // throws an index-out-of-bounds exception.
        if (buffer.length == 0) {
            return;
        }
        // skip the command byte
        int i = 1;
        byte[] bytes = new byte[4];
        System.arraycopy(buffer, i, bytes, 0, 4);
        i += 4;
        this.head.setBuffer(bytes);
        this.Address = (buffer[i] & 0xff) | (buffer[i + 1] & 0xff) << 8;
        i += 2;
        this.Num = buffer[i] & 0xff;
        // num byte and one reserved byte
        i += 2;

        // Tasks start at offset 9, and each takes the size a fresh Task encodes to: with Num 3 and
        // size s they sit at 9, 9 + s and 9 + 2s. Entries are appended to the existing list, so
        // decoding twice into one object accumulates them.
        int count = Num;

        for (int index = 0; index < count; index++) {
            Task task = new Task();
            int size = task.getBuffer().length;
            byte[] taskBytes = new byte[size];
            System.arraycopy(buffer, i, taskBytes, 0, size);
            i += size;
            task.setBuffer(taskBytes);
            this.Tasks.add(task);
        }
    }

    public final void setHead(WPTaskHead head) {
        this.head = head;
    }

    public final void setNum(int num) {
        this.Num = num;
    }

    public final void setTasks(ArrayList<Task> list) {
        this.Tasks = list;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtils2.builderOf("WPInfo(head=");
        builder.append(this.head);
        builder.append(", Address=");
        builder.append(this.Address);
        builder.append(", Num=");
        builder.append(this.Num);
        builder.append(", WPs=");
        builder.append(this.Tasks);
        builder.append(')');
        return builder.toString();
    }
}
