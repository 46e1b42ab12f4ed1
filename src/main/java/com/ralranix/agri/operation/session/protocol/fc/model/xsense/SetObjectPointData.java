/*
 * Builds a single object point message through ByteReader. It writes objType, objIndex, seq and
 * pointType as unsigned shorts, then lat, lng and alt as ints. Every setter returns this, so a
 * point is built by chaining the setters and then calling getBuffer.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetObjectPointData implements BufferSerializable {
    private int alt;
    private int lat;
    private int lng;
    private int objIndex;
    private int objType;
    private int pointType;
    private int seq;

    public int getAlt() {
        return alt;
    }

    public int getLat() {
        return lat;
    }

    public int getLng() {
        return lng;
    }

    public int getObjIndex() {
        return objIndex;
    }

    public int getObjType() {
        return objType;
    }

    public int getPointType() {
        return pointType;
    }

    public int getSeq() {
        return seq;
    }

    public SetObjectPointData setAlt(int _alt) {
        alt = _alt;
        return this;
    }

    public SetObjectPointData setLat(int _lat) {
        lat = _lat;
        return this;
    }

    public SetObjectPointData setLng(int _lng) {
        lng = _lng;
        return this;
    }

    public SetObjectPointData setObjIndex(int _objIndex) {
        objIndex = _objIndex;
        return this;
    }

    public SetObjectPointData setObjType(int _objType) {
        objType = _objType;
        return this;
    }

    public SetObjectPointData setPointType(int _pointType) {
        pointType = _pointType;
        return this;
    }

    public SetObjectPointData setSeq(int _seq) {
        seq = _seq;
        return this;
    }


    @Override
    public byte[] getBuffer() {
        // The reader is created with 52, and its buffer field is returned as the payload once the
        // seven writes are done.
        ByteReader reader = new ByteReader(52);
        // The write order sets the wire order: seq and pointType follow objType and objIndex, and
        // the coordinates come last. Unlike XSObjectPoint.toBytes, no scaling is done here, so the
        // coordinates go out as raw integers.
        reader.writeUnsignedShortValue(this.objType);
        reader.writeUnsignedShortValue(this.objIndex);
        reader.writeUnsignedShortValue(this.seq);
        reader.writeUnsignedShortValue(this.pointType);
        reader.writeInt(this.lat);
        reader.writeInt(this.lng);
        reader.writeInt(this.alt);
        return reader.buffer;
    }
}
