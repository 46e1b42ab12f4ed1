/*
 * Builds and parses the task-control message: command id 8, a WPTaskHead, then Cmd, TransMode, a
 * 16-bit StartIndex and four zero bytes. getBuffer writes that layout. setBuffer reads the same
 * layout back, handing the four head bytes to the owned head object.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class TaskControl implements BufferDeserializable, BufferSerializable {

    private WPTaskHead head;
    private int Cmd;
    private int TransMode;
    private int StartIndex;

    public TaskControl() {
        this.head = new WPTaskHead();
    }


    public final WPTaskHead getHead() {
        return head;
    }

    public final void setHead(WPTaskHead head) {
        this.head = head;
    }

    public final int getCmd() {
        return Cmd;
    }

    public final void setCmd(int cmd) {
        Cmd = cmd;
    }

    public final int getTransMode() {
        return TransMode;
    }

    public final void setTransMode(int transMode) {
        TransMode = transMode;
    }

    public final int getStartIndex() {
        return StartIndex;
    }

    public final void setStartIndex(int startIndex) {
        StartIndex = startIndex;
    }

    @Override
    public byte[] getBuffer() {
        // One command byte, the head bytes, then an 8-byte body: Cmd, TransMode, two StartIndex
        // bytes and 4 padding bytes.
        byte[] bytes = new byte[1 + head.getBuffer().length + 8];
        int offset = 0;
        bytes[offset++] = (byte) 8;
        byte[] headBuffer = head.getBuffer();
        if (headBuffer != null) {
            for (byte b : headBuffer) {
                bytes[offset++] = b;
            }
        }
        bytes[offset++] = (byte) Cmd;
        bytes[offset++] = (byte) TransMode;
        // StartIndex goes out little-endian, so 300 becomes 0x2C, 0x01. Bits above 16 are dropped.
        bytes[offset++] = (byte) StartIndex;
        bytes[offset++] = (byte) (StartIndex >> 8);
        // Four zero bytes complete the 8-byte body.
        for (byte b : new byte[4]) {
            bytes[offset++] = b;
        }
        return bytes;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer.length == 0) return;
        // byte 0 is the command id
        int offset = 1;
        // The head is always the 4 bytes after the command id. That puts Cmd at 5, TransMode at 6
        // and StartIndex at 7 (low) and 8 (high, read when present), so a non-empty reply needs at
        // least 8 bytes.
        byte[] bytes = new byte[4];
        // Throws if the reply has fewer than five bytes, because the head copy needs bytes 1 to 4.
        System.arraycopy(buffer, offset, bytes, 0, bytes.length);
        offset = offset + bytes.length;
        head.setBuffer(bytes);
        int position = offset;
        offset = offset + 1;
        int raw = buffer[position];
        int value = (short) raw & 0xFF;
        Cmd = value;
        position = offset;
        offset = offset + 1;
        raw = buffer[position];
        value = (short) raw & 0xFF;
        TransMode = value;
        position = offset;
        offset = offset + 1;
        raw = buffer[position];
        value = (short) raw & 0xFF;
        // At this point offset is 8. An 8-byte reply fails the test, so a low byte of 0x2C yields
        // StartIndex 44; a 9-byte reply ending 0x2C, 0x01 yields 300.
        if (buffer.length > offset) {
            value |= (buffer[offset] & 0xFF) << 8;
        }
        StartIndex = value;
    }

}
