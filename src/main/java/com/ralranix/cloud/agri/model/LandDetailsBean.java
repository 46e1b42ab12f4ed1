/*
 * Wraps a single LandBean under field, with a version number that starts at 4 unless setVersion
 * changes it.
 */
package com.ralranix.cloud.agri.model;

public final class LandDetailsBean {

    private int version = 4;
    private LandBean field;

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final LandBean getField() {
        return this.field;
    }

    public final void setField(LandBean field) {
        this.field = field;
    }

}
