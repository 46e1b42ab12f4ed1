/*
 * Packs one object, with its header fields and a list of points, into a single payload. getBuffer
 * writes a 12-byte header of five 16-bit little-endian values and two zero bytes. It then appends
 * each point's 12-byte encoding from XSObjectPoint.toBytes, in list order. The array size comes
 * from point_count alone, so point_count and the points list are set together through the chained
 * setters before getBuffer is called.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;
import java.util.List;

public class SetXSObjectData implements BufferSerializable {
    private int obj_seq;
    private int obj_type;
    private int point_count;
    private int point_number;
    private int point_seq;
    private List<XSObjectPoint> points;

    public int getObj_seq() {
        return this.obj_seq;
    }

    public int getObj_type() {
        return this.obj_type;
    }

    public int getPoint_count() {
        return this.point_count;
    }

    public int getPoint_number() {
        return this.point_number;
    }

    public int getPoint_seq() {
        return this.point_seq;
    }

    /**
     * A null list yields a new empty list that is not stored, so adding to it does not change this
     * object.
     */
    public List<XSObjectPoint> getPoints() {
        if(null==this.points){
            return new ArrayList<>();
        }
        return this.points;
    }

    public SetXSObjectData setObj_seq(int _obj_seq) {
        this.obj_seq = _obj_seq;
        return this;
    }

    public SetXSObjectData setObj_type(int _obj_type) {
        this.obj_type = _obj_type;
        return this;
    }

    public SetXSObjectData setPoint_count(int _point_count) {
        this.point_count = _point_count;
        return this;
    }

    public SetXSObjectData setPoint_number(int _point_number) {
        this.point_number = _point_number;
        return this;
    }

    public SetXSObjectData setPoint_seq(int _point_seq) {
        this.point_seq = _point_seq;
        return this;
    }

    public SetXSObjectData setPoints(List<XSObjectPoint> _points) {
        this.points = _points;
        return this;
    }

    /**
     * A point kept as doubles. toBytes turns it into three scaled 32-bit little-endian integers:
     * lat, then lng, then alt.
     */
    public static class XSObjectPoint {
        public double alt;
        public double lat;
        public double lng;

        public XSObjectPoint(double _lat, double _lng, double _alt) {
            this.lat = _lat;
            this.lng = _lng;
            this.alt = _alt;
        }

        public byte[] toBytes(){
            byte[] buffer = new byte[12];
            int index=0;
            // The (int) cast drops the fraction toward zero, so lat 30.5 becomes 305000000. Values
            // past the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
            Integer latInt=(int)(lat*1e7);
            buffer[index++] = latInt.byteValue();
            buffer[index++] = (byte)(latInt >>8);
            buffer[index++] = (byte)(latInt >>16);
            buffer[index++] = (byte)(latInt >>24);

            Integer lngInt=(int)(lng*1e7);
            buffer[index++] = lngInt.byteValue();
            buffer[index++] = (byte)(lngInt >>8);
            buffer[index++] = (byte)(lngInt >>16);
            buffer[index++] = (byte)(lngInt >>24);

            // Altitude uses a factor of 100 instead of 1e7, so 12.5 becomes 1250.
            Integer altInt=(int)(alt*100);
            buffer[index++] = altInt.byteValue();
            buffer[index++] = (byte)(altInt >>8);
            buffer[index++] = (byte)(altInt >>16);
            buffer[index++] = (byte)(altInt >>24);
            return buffer;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{lat=").append(this.lat).append(", lng=").append(this.lng).append(", alt=").append(this.alt).append('}');
            return sb.toString();
        }
    }

    @Override
    public byte[] getBuffer() {
        // The size is 12 header bytes plus 12 per point from point_count, so point_count 3 gives
        // 48 bytes. The list must hold no more than point_count points, because each extra point
        // would be written past the end of the array. With fewer points, the trailing slots stay
        // zero.
        byte[] buffer = new byte[12+this.point_count*12];
        int index=0;
        buffer[index++]=(byte)this.obj_type;
        buffer[index++]=(byte)(this.obj_type>>8);
        buffer[index++]=(byte)this.obj_seq;
        buffer[index++]=(byte)(this.obj_seq>>8);
        buffer[index++]=(byte)this.point_number;
        buffer[index++]=(byte)(this.point_number>>8);
        buffer[index++]=(byte)this.point_seq;
        buffer[index++]=(byte)(this.point_seq>>8);
        buffer[index++]=(byte)this.point_count;
        buffer[index++]=(byte)(this.point_count>>8);
        // the header is 12 bytes; points start after it
        index+=2;

        List<XSObjectPoint> arrayList = this.points;

        // A null or empty list leaves only the header filled in.
        if (null != arrayList) {
            if (this.points.size() > 0) {
                int i = 0;
                while (i < this.points.size()) {
                    byte[] bytes = ((XSObjectPoint) this.points.get(i)).toBytes();
                    if (null != bytes) {
                        for (byte readByte : bytes) {
                            buffer[index++]=readByte;
                        }
                    }
                    i++;
                }
            }
        }
    return buffer;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{obj_type=").append(this.obj_type).append(", obj_seq=").append(this.obj_seq).append(", point_number=").append(this.point_number).append(", point_seq=").append(this.point_seq).append(", point_count=").append(this.point_count).append(", points=").append(this.points).append('}');
        return sb.toString();
    }
}
