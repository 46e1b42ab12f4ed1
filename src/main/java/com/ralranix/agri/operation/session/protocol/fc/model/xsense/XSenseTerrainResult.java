/*
 * Parses an X-Sense terrain reply. It has a 12-byte header with signed latitude, longitude and
 * height plus a declared cell count, followed by 4-byte cells of unsigned distance and signed
 * height. Null or short input leaves all fields as they were.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

/**
 * X-Sense地形图数据
 */
public class XSenseTerrainResult implements BufferDeserializable {

    public static class TerrainMapCell {
        public int distance;//距离
        public int height;
    }

    public long lat;//纬度
    public long lng;//经度
    public int height;//高度
    public int terrainSize;//网格数量
    public TerrainMapCell[] cells;//网格数据

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length < 12) {
            return;
        }
        ByteReader b = new ByteReader(buffer);
        lat = b.readInt();
        lng = b.readInt();
        height = b.readShort();
        terrainSize = b.readUnsignedShort();
        // The cell array takes the smaller of the declared terrainSize and the number of cells the
        // buffer actually holds. For 32 bytes and terrainSize 10, (32 - 12) / 4 = 5 cells are
        // read.
        int count = (buffer.length - 12) / 4;
        int size = Math.min(count, terrainSize);
        cells = new TerrainMapCell[size];
        for (int i = 0; i < size; i++) {
            TerrainMapCell c = new TerrainMapCell();
            c.distance = b.readUnsignedShort();
            c.height = b.readShort();
            cells[i] = c;
        }
    }
}
