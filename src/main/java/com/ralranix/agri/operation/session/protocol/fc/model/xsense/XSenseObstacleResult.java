/*
 * Parses an X-Sense obstacle grid reply. It has a fixed 16-byte header with packet, resolution,
 * position and grid size fields, followed by any number of 4-byte cells, each an index and a
 * value. Cells are read in order and added to the Cells list.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.ArrayList;
import java.util.List;

/**
 * X-Sense障碍物信息响应数据
 */
public class XSenseObstacleResult implements BufferDeserializable {

    public int Length;
    public int PackNum;
    public int DataNum;
    public int Resolution;
    public long Longitude;
    public long Latitude;
    public List<XSenseMapCell> Cells = new ArrayList<>();

    public int Width;
    public int Height;

    public static class XSenseMapCell {
        public int CellIndex;//网格数据的索引
        public int CellValue;//网格数据的值

        @Override
        public String toString() {
            return "{" +
                    "Index=" + CellIndex +
                    ", Value=" + CellValue +
                    '}';
        }
    }


    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        // Shorter input prints a message and leaves every field unchanged.
        if (buffer.length < 16) {
            System.out.println("invalid cloumns");
            return;
        }
        ByteReader b = new ByteReader(buffer);
        // Header offsets are four single bytes at 0 to 3, Longitude at 4 to 7, Latitude at 8 to
        // 11, Width at 12 to 13 and Height at 14 to 15.
        Length = b.readUnsignedByte();
        PackNum = b.readUnsignedByte();
        DataNum = b.readUnsignedByte();
        Resolution = b.readUnsignedByte();
        Longitude = b.readUnsignedInt();
        Latitude = b.readUnsignedInt();
        Width = b.readUnsignedShort();
        Height = b.readUnsignedShort();
        if (buffer.length > 16) {
            // For a 26-byte buffer, (26 - 16) / 4 = 2 cells are read and the 2 trailing bytes are
            // ignored.
            int count = (buffer.length - 16) / 4;
            for (int i = 0; i < count; i++) {
                XSenseMapCell c = new XSenseMapCell();
                c.CellIndex = b.readUnsignedShort();
                c.CellValue = b.readUnsignedShort();
                Cells.add(c);
            }
        }
    }

}
