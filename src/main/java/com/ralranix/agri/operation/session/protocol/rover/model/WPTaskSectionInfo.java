/*
 * Converts a section info message to and from bytes, with no command byte: a WPTaskHead, a 16-bit
 * address, a one-byte count and a trailing zero byte. getBuffer and setBuffer use the same
 * offsets: 0 to 3 for the head, 4 and 5 for the address and 6 for the count.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class WPTaskSectionInfo implements BufferDeserializable, BufferSerializable {

    private WPTaskHead head;

    private int Address;

    private int Num;

    public WPTaskSectionInfo() {
        this.head = new WPTaskHead();
    }

    public final int getAddress() {
        return this.Address;
    }

    @Override
    public byte[] getBuffer() {
        // The extra 4 bytes hold the address (2), the count (1) and the zero byte, which setBuffer
        // does not read back.
        byte[] bc = new byte[this.head.getBuffer().length + 4];
        int i = 0;
        byte[] headBuffer = this.head.getBuffer();
        if (headBuffer != null) {
            int max = headBuffer.length;
            for (int index = 0; index < max; index++) {
                bc[i++] = headBuffer[index];
            }
        }
        bc[i++] = (byte) this.Address;
        bc[i++] = (byte) (this.Address >> 8);
        bc[i++] = (byte) this.Num;
        bc[i] = 0;
        return bc;
    }

    public final WPTaskHead getHead() {
        return this.head;
    }

    public final int getNum() {
        return this.Num;
    }

    public final void setAddress(int address) {
        this.Address = address;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // An empty buffer leaves the head, address and count unchanged.
        if (buffer.length == 0) {
            return;
        }
        byte[] bytes = new byte[4];
        System.arraycopy(buffer, 0, bytes, 0, 4);
        int i = 0 + 4;
        WPTaskHead head = this.head;
        head.setBuffer(bytes);
        // The address is assembled low byte first, so bytes 0x34, 0x12 give 0x1234.
        this.Address = buffer[i] & 0xff;
        this.Address = ((buffer[i + 1] & 0xff) << 8) | this.Address;
        // The mask undoes the sign that the short cast keeps, so the count is 0..255: byte 0xFA
        // gives 250.
        this.Num = (short) (((short) buffer[(i + 1) + 1]) & 0xff);
    }

    public final void setHead(WPTaskHead head) {
        this.head = head;
    }

    public final void setNum(int num) {
        this.Num = num;
    }
}
