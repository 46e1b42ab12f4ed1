/*
 * Holds the six tuning parameters sent to the device and packs them into a 12-byte frame of
 * unsigned 16-bit little-endian values. The byte order matches what ParamsInfoResult reads, so the
 * two classes must change together if a field is added or moved.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetParamsInfoData implements BufferSerializable {
    private int damping_factor;
    private int lower_bound;
    private int point_weight;
    private int search_width;
    private int upper_bound;
    private int view_angle;

    /**
     * point_weight starts at 75 and damping_factor at 980. The other four fields start at 0 until
     * their setters are called.
     */
    public SetParamsInfoData() {
        this.point_weight = 75;
        this.damping_factor = 980;
    }

    public int getDamping_factor() {
        return this.damping_factor;
    }

    public int getLower_bound() {
        return this.lower_bound;
    }

    public int getPoint_weight() {
        return this.point_weight;
    }

    public int getSearch_width() {
        return this.search_width;
    }

    public int getUpper_bound() {
        return this.upper_bound;
    }

    public int getView_angle() {
        return this.view_angle;
    }

    public SetParamsInfoData setDamping_factor(int _damping_factor) {
        this.damping_factor = _damping_factor;
        return this;
    }

    public SetParamsInfoData setLower_bound(int _lower_bound) {
        this.lower_bound = _lower_bound;
        return this;
    }

    public SetParamsInfoData setPoint_weight(int _point_weight) {
        this.point_weight = _point_weight;
        return this;
    }

    public SetParamsInfoData setSearch_width(int _search_width) {
        this.search_width = _search_width;
        return this;
    }

    public SetParamsInfoData setUpper_bound(int _upper_bound) {
        this.upper_bound = _upper_bound;
        return this;
    }

    public SetParamsInfoData setView_angle(int _view_angle) {
        this.view_angle = _view_angle;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[12];
        int index=0;
        // Each value keeps only its low 16 bits. 70000 goes out as 4464, and -1 goes out as
        // 0xFFFF, which ParamsInfoResult reads back as 65535.
        buffer[index++]=(byte)search_width;
        buffer[index++]=(byte)(search_width>>8);
        buffer[index++]=(byte)view_angle;
        buffer[index++]=(byte)(view_angle>>8);
        buffer[index++]=(byte)upper_bound;
        buffer[index++]=(byte)(upper_bound>>8);
        buffer[index++]=(byte)lower_bound;
        buffer[index++]=(byte)(lower_bound>>8);
        buffer[index++]=(byte)point_weight;
        buffer[index++]=(byte)(point_weight>>8);
        buffer[index++]=(byte)damping_factor;
        buffer[index++]=(byte)(damping_factor>>8);
        return buffer;
    }
}
