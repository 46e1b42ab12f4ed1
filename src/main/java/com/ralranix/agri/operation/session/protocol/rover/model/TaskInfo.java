/*
 * Carries a block of Task records: command id 3, a WPTaskHead, a 16-bit address, a count byte, a
 * reserved byte, then one fixed-size slot per task. getBuffer sizes its output from Num and writes
 * every entry of Tasks. setBuffer reads Num back and appends that many decoded tasks.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;

public final class TaskInfo implements BufferDeserializable, BufferSerializable {

    private WPTaskHead head;
    private int Address;
    private int Num;
    private ArrayList<Task> Tasks;

    public TaskInfo() {
        this.head = new WPTaskHead();
        this.Tasks = new ArrayList<>();
        // head and Tasks must be set first, because getBuffer reads the head and iterates Tasks.
        // With Num still 0 the length is header plus 4, and integer division by 4 truncates: 9
        // bytes gives 2.
        head.setLen(this.getBuffer().length / 4);
    }

    public final WPTaskHead getHead() {
        return head;
    }

    public final void setHead(WPTaskHead head) {
        this.head = head;
    }

    public final int getAddress() {
        return Address;
    }

    public final void setAddress(int address) {
        Address = address;
    }

    public final int getNum() {
        return Num;
    }

    public final void setNum(int num) {
        Num = num;
    }

    public final ArrayList<Task> getTasks() {
        return Tasks;
    }

    public final void setTasks(ArrayList<Task> tasks) {
        Tasks = tasks;
    }

    @Override
    public byte[] getBuffer() {
        int headerLength = 1 + head.getBuffer().length;
        // Room is reserved for exactly Num slots, each as long as a fresh Task's record. Tasks
        // must therefore hold no more than Num entries with non-null buffers, or the writes run
        // past the end.
        byte[] bytes = new byte[headerLength + 4 + Num * new Task().getBuffer().length];
        int offset = 0;
        bytes[offset++] = (byte) 3;
        byte[] headBuffer = head.getBuffer();
        if (headBuffer != null) {
            for (byte b : headBuffer) {
                bytes[offset++] = b;
            }
        }
        // Address is written low byte first (0x0102 becomes 0x02, 0x01). Num follows as one byte,
        // then a zero reserved byte.
        bytes[offset++] = (byte) Address;
        bytes[offset++] = (byte) (Address >> 8);
        bytes[offset++] = (byte) Num;
        bytes[offset++] = (byte) 0;
        for (Task task : Tasks) {
            byte[] taskBuffer = task.getBuffer();
            if (taskBuffer == null) {
                continue;
            }
            for (byte b : taskBuffer) {
                bytes[offset++] = b;
            }
        }
        return bytes;

    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer.length == 0) return;
        // byte 0 is the command id
        int offset = 1;
        int taskNumber = 1;
        byte[] bytes = new byte[4];
        System.arraycopy(buffer, offset, bytes, 0, bytes.length);
        offset = offset + bytes.length;
        head.setBuffer(bytes);
        {
            // Address is read at fixed offsets 5 and 6, the same layout getBuffer writes when the
            // head serializes to 4 bytes.
            offset = 5;
            int position = offset;
            offset = offset + 1;
            int raw = buffer[position];
            int Address = raw & 0xFF;
            position = offset;
            offset = offset + 1;
            raw = buffer[position];
            Address = Address | (raw & 0xFF) << 8;
            this.Address = Address;
        }

        {
            offset = 7;
            int position = offset;
            offset = offset + 1;
            int raw = buffer[position];
            int value = (short) raw & 0xFF;
            Num = value;
        }

        // skip the reserved byte
        offset = offset + 1;
        // Tasks start at byte 9, each taking one Task-record-sized slot of L bytes. Num = 2 reads
        // bytes 9..9+2L-1, and Num = 0 skips the loop. taskNumber counts from 1 and the loop stops
        // when it equals Num. Decoded tasks are appended after any already in the list.
        if (taskNumber <= Num) {
            for (; ; ++taskNumber) {
                Task bc = new Task();
                byte[] bytes2 = new byte[bc.getBuffer().length];
                // Throws if the reply is too short to contain a whole slot for every counted task.
                System.arraycopy(buffer, offset, bytes2, 0, bytes2.length);
                offset = offset + bytes2.length;
                bc.setBuffer(bytes2);
                Tasks.add(bc);
                if (taskNumber == Num) {
                    break;
                }
            }
        }

    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TaskInfo(").append("head=").append(this.head).append(", Address=").append(Address)
                .append(", Num=").append(Num).append(", Tasks=").append(Tasks.toString()).append(')');
        return sb.toString();
    }

}
