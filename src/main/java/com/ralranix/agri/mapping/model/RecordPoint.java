/*
 * Surveyed point extending LatLngAlt with altitude metadata, an optional Base reference, a
 * creation time and creator, and a source code. Values are set and read through plain accessors
 * with no checks.
 */
package com.ralranix.agri.mapping.model;

import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum;
import com.ralranix.agri.mapping.mapping.enums.SurveyStick;
import com.xaircraft.support.geo.LatLngAlt;

public final class RecordPoint extends LatLngAlt {
    /**
     * Defaults to the height reported by the ShortStick survey stick, so a point built without
     * setAlt_offset still carries that offset.
     */
    private double alt_offset = SurveyStick.ShortStick.getHeight();
    private int alt_type;
    private boolean alt_valid;
    /**
     * Null until setBase is called, so callers reading it must handle a missing base.
     */
    private Base base;
    private long createAt;
    private String createBy;
    /**
     * Defaults to the type code of LandSourceEnum.DEFAULT rather than zero.
     */
    private int source = LandSourceEnum.DEFAULT.getType();

    public final double getAlt_offset() {
        return this.alt_offset;
    }

    public final int getAlt_type() {
        return this.alt_type;
    }

    public final boolean getAlt_valid() {
        return this.alt_valid;
    }

    public final Base getBase() {
        return this.base;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final String getCreateBy() {
        return this.createBy;
    }

    public final int getSource() {
        return this.source;
    }

    public final void setAlt_offset(double alt_offset) {
        this.alt_offset = alt_offset;
    }

    public final void setAlt_type(int alt_type) {
        this.alt_type = alt_type;
    }

    public final void setAlt_valid(boolean alt_valid) {
        this.alt_valid = alt_valid;
    }

    public final void setBase(Base base) {
        this.base = base;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public final void setSource(int source) {
        this.source = source;
    }
}
