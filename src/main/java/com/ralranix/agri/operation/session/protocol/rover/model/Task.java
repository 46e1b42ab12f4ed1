/*
 * Models one task row: four 16-bit indices plus a work-area and a transition-type byte. getBuffer
 * writes a fixed 20-byte record, and setBuffer decodes the first ten bytes of such a record.
 * TaskInfo uses a fresh Task's getBuffer length as the size of each task slot, so that size must
 * stay in step with the record written here.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class Task implements BufferDeserializable, BufferSerializable {

    public static final int WORK_AREA_START = 0x01;// Start Area
    public static final int WORK_AREA_WORK = 0x02;// Work Area
    public static final int WORK_AREA_GO_HOME = 0x03;// GoHome Area

    public static final int TRANS_TYPE_NORMAL = 0x01;// 正常
    public static final int TRANS_TYPE_TRAN = 0x02;// 迁徙
    public static final int TRANS_TYPE_OBSTACLE = 0x03;// 绕障
    public static final Companion Companion = new Companion();


    /**
     * Index, RowNum, StartWp and EndWp travel as unsigned 16-bit values (0..65535). WorkArea and
     * TransType travel as single bytes.
     */
    private int Index;
    private int RowNum;
    private int StartWp;
    private int EndWp;
    private int WorkArea;
    private int TransType;


    public final int getIndex() {
        return Index;
    }

    public final void setIndex(int index) {
        Index = index;
    }

    public final int getRowNum() {
        return RowNum;
    }

    public final void setRowNum(int rowNum) {
        RowNum = rowNum;
    }

    public final int getStartWp() {
        return StartWp;
    }

    public final void setStartWp(int startWp) {
        StartWp = startWp;
    }

    public final int getEndWp() {
        return EndWp;
    }

    public final void setEndWp(int endWp) {
        EndWp = endWp;
    }

    public final int getWorkArea() {
        return WorkArea;
    }

    public final void setWorkArea(int workArea) {
        WorkArea = workArea;
    }

    public final int getTransType() {
        return TransType;
    }

    public final void setTransType(int transType) {
        TransType = transType;
    }

    @Override
    public byte[] getBuffer() {
        // 4*2 + 2*1 + 2 + 8 = 20 bytes, matching the capacity given here.
        ByteReader bc = new ByteReader(20);
        bc.writeUnsignedShortValue(Index);
        bc.writeUnsignedShortValue(RowNum);
        bc.writeUnsignedShortValue(StartWp);
        bc.writeUnsignedShortValue(EndWp);
        // Only the low byte of each is written.
        bc.writeUnsignedByte(WorkArea);
        bc.writeUnsignedByte(TransType);
        // The 2 and 8 zero bytes pad the record to 20 bytes. setBuffer never reads them.
        bc.writeBytes(new byte[2]);
        bc.writeBytes(new byte[8]);
        byte[] buffer = bc.buffer;
        return buffer;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // An empty buffer leaves every field unchanged. A non-empty buffer shorter than ten bytes
        // throws on indexing.
        if (buffer.length == 0) return;
        {
            // Little-endian: byte 0 is the low byte and byte 1 the high byte, so 0x34, 0x12 decode
            // to 0x1234 = 4660.
            int offset = 0;
            int position = offset;
            offset = offset + 1;
            int raw = buffer[position];
            int Index = raw & 0xFF;
            position = offset;
            offset = offset + 1;
            raw = buffer[position];
            Index = Index | (raw & 0xFF) << 8;
            this.Index = Index;
        }

        {
            int offset = 2;
            int position = offset;
            offset = offset + 1;
            int raw = buffer[position];
            int RowNum = raw & 0xFF;
            position = offset;
            offset = offset + 1;
            raw = buffer[position];
            RowNum = RowNum | (raw & 0xFF) << 8;
            this.RowNum = RowNum;
        }

        {
            int offset = 4;
            int position = offset;
            offset = offset + 1;
            int raw = buffer[position];
            int StartWp = raw & 0xFF;
            position = offset;
            offset = offset + 1;
            raw = buffer[position];
            StartWp = StartWp | (raw & 0xFF) << 8;
            this.StartWp = StartWp;
        }

        {
            // EndWp sits at bytes 6 and 7, decoded the same way as the three fields before it.
            int offset = 6;
            int position = offset;
            offset = offset + 1;
            int raw = buffer[position];
            int EndWp = raw & 0xFF;
            position = offset;
            offset = offset + 1;
            raw = buffer[position];
            EndWp = EndWp | (raw & 0xFF) << 8;
            this.EndWp = EndWp;
        }

        {
            // WorkArea and TransType are single bytes at offsets 8 and 9.
            int offset = 8;
            int position = offset;
            offset = offset + 1;
            int raw = buffer[position];
            // The mask makes the byte unsigned, so a raw byte of -1 becomes 255.
            int value = (short) raw & 0xFF;
            WorkArea = value;
            position = offset;
            offset = offset + 1;
            raw = buffer[position];
            value = (short) raw & 0xFF;
            TransType = value;
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Task(").append("Index=").append(Index).append(", RowNum=").append(RowNum)
                .append(", StartWp=")
                .append(StartWp).append(", EndWp=").append(EndWp).append(", WorkArea=").append(WorkArea)
                .append(", TransType=").append(TransType).append(')');
        return sb.toString();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
