/*
 * Carries a subscription table as two 16-bit little-endian header values followed by the raw table
 * bytes, and converts it to and from that byte layout. setBuffer fills the public fields from a
 * received frame and getBuffer writes the same layout back, so a decoded instance re-encodes to
 * the same bytes if its fields are left unchanged.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import app.util.ByteConverter;

public class DLSSubscribeTable implements BufferDeserializable,
        BufferSerializable {

    public int SlotTime;
    public int Length;
    public byte[] Table;

    @Override
    public void setBuffer(byte[] bytes) {
        // Fewer than four bytes cannot hold the header, so the fields keep their previous values.
        if(bytes.length < 4){
            return;
        }
        int p = 0;
        // Low byte first: bytes 0x10 then 0x27 give 0x2710, which is 10000.
        SlotTime = (bytes[p++] & 255) | ((bytes[p++] & 255) << 8);
        Length = (bytes[p++] & 255) | ((bytes[p++] & 255) << 8);
        // Table takes every byte after the header and Length is not used to size it, e.g. a
        // 10-byte frame gives a 6-byte Table whatever Length says.
        int tableLength = bytes.length - 4;
        Table = new byte[tableLength];
        System.arraycopy(bytes, p, Table, 0, tableLength);
    }

    @Override
    public byte[] getBuffer() {
        // A null Table encodes as a bare 4-byte header.
        int N = (Table != null)? Table.length: 0;
        byte[] buffer = new byte[4 + N];
        int p = 0;
        // Only the low 16 bits of SlotTime and Length are written.
        buffer[p++] = (byte)SlotTime;
        buffer[p++] = (byte)(SlotTime>>8);
        buffer[p++] = (byte)Length;
        buffer[p++] = (byte)(Length>>8);
        if(Table != null){
            for (byte x: Table) {
                buffer[p++] = x;
            }
        }
        return buffer;
    }
    @Override
    public String toString() {
        return new StringBuilder()
                .append("DLSSubscribeTable{")
                .append("SlotTime=").append(SlotTime)
                .append(", Length=").append(Length)
                .append(", Table=").append(ByteConverter.toHexString(Table))
                .append('}').toString();
    }
}
