/*
 * Pairs a serial number with a device id as mutable strings. toString prints both, showing null
 * for any value never set.
 */
package com.ralranix.cloud.agri.model;

public final class Device {
    private String sn;
    private String dev_id;
    @Override
    public String toString() {
        return "Device{" +
                "sn:" + sn +
                ", dev_id:" + dev_id +
                '}';
    }


    public final String getSn() {
        return this.sn;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final String getDev_id() {
        return this.dev_id;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }
}
