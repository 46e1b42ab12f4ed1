/*
 * Decodes a spray status report into flow and rate readings, per-pump flows, per-head speeds,
 * status bytes, and per-pump and per-head states. setBuffer reads the fields strictly in wire
 * order from one ByteReader and reuses the same arrays on each call.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v1;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SprayStatusResult implements BufferDeserializable {
    public int hasBreakPoint;
    public int currentFlow;//流量
    public int currentRate;//亩量
    public int flowmeterFlow;//流量计流量
    public int flowmeterRate;//流量计亩量
    public int[] pumpFlow = new int[8];
    public int[] headSpeed = new int[8];
    public short[] pumpStatus = new short[8];
    public short[] headStatus = new short[8];
    public int isRunning;
    public int status;


    @Override
    public void setBuffer(byte[] data) {
        if (data == null) return;
        // The two-byte reads cover 4 totals plus 16 array entries (40 bytes). Then come four
        // single bytes and 16 status bytes, so 40 + 4 + 16 = 60. Shorter input leaves the previous
        // values.
        if (data.length < 60) return;
        ByteReader reader = new ByteReader(data);
        currentFlow = reader.readUnsignedShort();
        currentRate = reader.readUnsignedShort();
        flowmeterFlow = reader.readUnsignedShort();
        flowmeterRate = reader.readUnsignedShort();
        for (int i = 0; i < 8; i++) {
            pumpFlow[i] = reader.readUnsignedShort();
        }
        for (int i = 0; i < 8; i++) {
            headSpeed[i] = reader.readUnsignedShort();
        }
        status = reader.readUnsignedByte();
        // One byte between status and isRunning is skipped without being decoded.
        reader.skipBytes(1);
        isRunning = reader.readUnsignedByte();
        hasBreakPoint = reader.readUnsignedByte();
        for (int i = 0; i < 8; i++) {
            pumpStatus[i] = (short) reader.readUnsignedByte();
        }
        for (int i = 0; i < 8; i++) {
            headStatus[i] = (short) reader.readUnsignedByte();
        }
    }
}
