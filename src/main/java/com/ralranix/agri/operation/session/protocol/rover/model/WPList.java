/*
 * Uses the same header layout as the waypoint data message but with type byte 5. getBuffer emits
 * only that nine-byte header and writes no waypoint blocks. setBuffer still reads Num 24-byte
 * waypoint blocks after the header into WPs.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;

public final class WPList implements BufferDeserializable, BufferSerializable {

    private WPTaskHead head = new WPTaskHead();
    private int Address;
    private int Num;
    private ArrayList<WP> WPs = new ArrayList<>();

    public WPList() {
        // The header is 1 + 4 + 4 = 9 bytes whatever Address and Num hold, so Len is 9 / 4 = 2.
        head.setLen(getBuffer().length / 4);
    }

    public final int getAddress() {
        return Address;
    }

    @Override
    public byte[] getBuffer() {
        // Capacity ignores Num because the WPs list is not written here.
        ByteReader bc = new ByteReader(1 + 4 + head.getBuffer().length);
        bc.writeUnsignedByte(5);
        bc.writeBytes(head.getBuffer());
        bc.writeUnsignedByte(Address);//起始地址
        bc.writeUnsignedByte((Address >> 8));
        // Num is sent as the count even though no waypoint block follows in this buffer.
        bc.writeUnsignedByte(Num);//数量
        bc.writeUnsignedByte(0);
        return bc.buffer();
    }

    public final WPTaskHead getHead() {
        return head;
    }

    public final int getNum() {
        return Num;
    }

    public final ArrayList<WP> getWPs() {
        return WPs;
    }

    public final void setAddress(int address) {
        Address = address;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer.length == 0) {
            return;
        }
        ByteReader bc = new ByteReader(buffer);
        bc.advance(1);
        byte[] bytes = bc.readBytes(4);
        head.setBuffer(bytes);
        Address = (int) bc.readUnsignedByte();//起始地址
        // The second byte is the high half of the address, so 0x34 then 0x12 gives 0x1234.
        Address |= ((int) bc.readUnsignedByte()) << 8;//起始地址
        Num = (short) bc.readUnsignedByte();//数量
        bc.readUnsignedByte();
        for (int i = 0; i < Num; i++) {
            WP wp = new WP();
            int size = wp.getBuffer().length;
            byte[] wpTemp = bc.readBytes(size);
            wp.setBuffer(wpTemp);
            // Waypoints are appended without clearing WPs first, so repeated parsing accumulates
            // entries.
            WPs.add(wp);
        }
    }

    public final void setHead(WPTaskHead head) {
        this.head = head;
    }

    public final void setNum(int num) {
        Num = num;
    }

    public final void setWPs(ArrayList<WP> list) {
        WPs = list;
    }

    @Override
    public String toString() {
        return "WPInfo(head=" + this.head + ", Address=" + this.Address + ", Num=" + this.Num + ", WPs=" + this.WPs + ')';
    }
}
