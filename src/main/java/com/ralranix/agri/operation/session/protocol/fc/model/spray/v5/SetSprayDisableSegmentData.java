/*
 * Encodes one segment, given by two latitude/longitude endpoints A and B, together with its index
 * and a target index, into a 20-byte payload. Fields are filled through the constructor or the
 * chained setters, and getBuffer then writes them in a fixed order.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayDisableSegmentData implements BufferSerializable {
    private int index;
    private int targetIndex;
    private double latA;
    private double lngA;
    private double latB;
    private double lngB;

    @Override
    public byte[] getBuffer() {
        // Layout: index at byte 0, targetIndex at byte 1, two skipped bytes at 2-3, then four
        // 32-bit integers for latA, lngA, latB and lngB at bytes 4 to 19.
        ByteReader writer = new ByteReader(20);
        writer.writeUnsignedByte(index);
        writer.writeUnsignedByte(targetIndex);
        writer.skipBytes(2);
        // Degrees are scaled by 10^7 and truncated toward zero when cast to int, so 12.5 becomes
        // 125000000. At ±180 degrees the result is ±1800000000, which stays within int range.
        writer.writeInt((int) (1e7 * latA));
        writer.writeInt((int) (1e7 * lngA));
        writer.writeInt((int) (1e7 * latB));
        writer.writeInt((int) (1e7 * lngB));
        return writer.buffer;
    }

    public SetSprayDisableSegmentData() {
    }

    public SetSprayDisableSegmentData(int index, int targetIndex, double latA, double lngA, double latB, double lngB) {
        this.index = index;
        this.targetIndex = targetIndex;
        this.latA = latA;
        this.lngA = lngA;
        this.latB = latB;
        this.lngB = lngB;
    }

    public SetSprayDisableSegmentData setIndex(int index) {
        this.index = index;
        return this;
    }

    public SetSprayDisableSegmentData setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
        return this;
    }

    public SetSprayDisableSegmentData setLatA(double latA) {
        this.latA = latA;
        return this;
    }

    public SetSprayDisableSegmentData setLngA(double lngA) {
        this.lngA = lngA;
        return this;
    }

    public SetSprayDisableSegmentData setLatB(double latB) {
        this.latB = latB;
        return this;
    }

    public SetSprayDisableSegmentData setLngB(double lngB) {
        this.lngB = lngB;
        return this;
    }
}
