/*
 * Holds a short device record of five strings and one long, each read and written through a plain
 * getter and setter with no checks. Every string starts empty and lockAt starts at zero.
 */
package com.ralranix.agri.devices.db.entity;

public final class MyDeviceData {

    private String fcId = "";

    private String sn = "";

    private String name = "";

    private String model = "";

    private String modelType = "";

    /**
     * Stays zero until setLockAt is called; nothing in this class gives it a unit or checks its
     * range.
     */
    private long lockAt;

    public final String getFcId() {
        return this.fcId;
    }

    public final long getLockAt() {
        return this.lockAt;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getModelType() {
        return this.modelType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSn() {
        return this.sn;
    }

    public final void setFcId(String fcId) {
        this.fcId = fcId;
    }

    public final void setLockAt(long lockAt) {
        this.lockAt = lockAt;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }
}
