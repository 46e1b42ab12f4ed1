/*
 * Converts a reply to a task message to and from bytes: a command byte, a WPTaskHead, a 16-bit
 * address and a one-byte result, with two reserved bytes added on output. Decoding stores the
 * first byte in sumCMD, but encoding always writes 1 there, so sumCMD never reaches the output.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class WPTaskReply implements BufferDeserializable, BufferSerializable {

    private WPTaskHead head;

    private int Address;

    private int Result;

    private int sumCMD;

    public WPTaskReply() {
        this.head = new WPTaskHead();
        // Both start at -1, a value setBuffer never produces because it masks every read to
        // 0..255, so -1 marks a reply that has not been decoded.
        this.Result = -1;
        this.sumCMD = -1;
    }

    public final int getAddress() {
        return this.Address;
    }

    @Override
    public byte[] getBuffer() {
        // command byte, head, address (2), result (1), reserved (2)
        byte[] bc = new byte[this.head.getBuffer().length + 4 + 2];
        int i = 0;
        bc[i++] = (byte) 1;

        byte[] headBuffer = this.head.getBuffer();
        if (headBuffer != null) {
            int length = headBuffer.length;

            for (int index = 0; index < length; index++) {
                bc[i++] = headBuffer[index];
            }
        }

        bc[i++] = (byte) this.Address;
        bc[i++] = (byte) (this.Address >> 8);
        // Result is cut to one byte, so the initial -1 is sent as 0xFF.
        bc[i++] = (byte) this.Result;
        byte[] reserved = new byte[]{0, 0};
        for (int index = 0; index < reserved.length; index++) {
            bc[i++] = reserved[index];
        }

        return bc;
    }

    public final WPTaskHead getHead() {
        return this.head;
    }

    public final int getResult() {
        return this.Result;
    }

    public final int getSumCMD() {
        return this.sumCMD;
    }

    public final void setAddress(int address) {
        this.Address = address;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        boolean empty = false;
        if (buffer.length == 0) {
            empty = true;
        }
        // A non-empty buffer needs at least 8 bytes. Byte 0 goes to sumCMD, bytes 1 to 4 to the
        // head, bytes 5 and 6 to the address low byte first, and byte 7 to Result. The reserved
        // bytes after that are not read, and an empty buffer changes nothing.
        if (!empty) {
            int i = 0;
            this.sumCMD = buffer[i++] & 0xff;
            byte[] bytes = new byte[4];
            System.arraycopy(buffer, i, bytes, 0, 4);
            i += 4;
            WPTaskHead head = this.head;
            head.setBuffer(bytes);
            this.Address = buffer[i] & 0xff | (buffer[i + 1] & 0xff) << 8;
            this.Result = buffer[i + 2] & 0xff;
        }
    }

    public final void setHead(WPTaskHead head) {
        this.head = head;
    }

    public final void setResult(int result) {
        this.Result = result;
    }

    public final void setSumCMD(int sumCMD) {
        this.sumCMD = sumCMD;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtils2.builderOf("WPTaskReply(head=");
        builder.append(this.head);
        builder.append(", Address=");
        builder.append(this.Address);
        builder.append(", Result=");
        builder.append(this.Result);
        builder.append(", sumCMD=");
        return TextUtils2.appendValue(builder, this.sumCMD, ')');
    }
}
