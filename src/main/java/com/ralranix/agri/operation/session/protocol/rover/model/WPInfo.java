/*
 * Builds and parses a waypoint data message with type byte 2. The message holds a four-byte
 * WPTaskHead, a two-byte start address, a one-byte count and a reserved byte, then Num waypoint
 * blocks of 24 bytes each. Num sets both the buffer size and the number of blocks parsed, while
 * getBuffer writes every element of WPs.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;

/**
 * 航点数据
 */
public final class WPInfo implements BufferDeserializable, BufferSerializable {

    private WPTaskHead head = new WPTaskHead();
    private int Address;
    private int Num;
    private ArrayList<WP> WPs = new ArrayList<>();

    public WPInfo() {
        // Num is still 0 here, so getBuffer gives 1 + 4 + 4 = 9 bytes and Len is set to 9 / 4 = 2.
        head.setLen(getBuffer().length / 4);
    }

    public final int getAddress() {
        return Address;
    }

    @Override
    public byte[] getBuffer() {
        // Capacity is 9 header bytes plus 24 per waypoint, so Num 3 asks for 9 + 3 * 24 = 81
        // bytes.
        ByteReader bc = new ByteReader(1 + 4 + head.getBuffer().length + Num * new WP().getBuffer().length);
        bc.writeUnsignedByte(2);
        bc.writeBytes(head.getBuffer());
        // Address goes out low byte first, then Address shifted right by 8.
        bc.writeUnsignedByte(Address);//起始地址
        bc.writeUnsignedByte((Address >> 8));
        bc.writeUnsignedByte(Num);//数量
        bc.writeUnsignedByte(0);
        for (WP wp : WPs) {
            bc.writeBytes(wp.getBuffer());
        }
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
        // The two bytes are joined low byte first, so 0x34 then 0x12 gives 0x1234, which is 4660.
        Address |= ((int) bc.readUnsignedByte()) << 8;//起始地址
        Num = (short) bc.readUnsignedByte();//数量
        Num &= 0xff;
        // Skips the reserved byte that getBuffer writes as 0.
        bc.readUnsignedByte();
        for (int i = 0; i < Num; i++) {
            WP wp = new WP();
            int size = wp.getBuffer().length;
            byte[] wpTemp = bc.readBytes(size);
            wp.setBuffer(wpTemp);
            // Parsed waypoints are appended to the current list, which is not emptied first, so a
            // second call adds to the earlier entries.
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
