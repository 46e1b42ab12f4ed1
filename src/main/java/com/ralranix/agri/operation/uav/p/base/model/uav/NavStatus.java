/*
 * Mutable holder for a hardware value and a software value plus the Tagged update timestamp, each
 * set and read through plain accessors with no checks.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import app.device.monitor.Tagged;

public final class NavStatus implements Tagged {
    private long hardware;
    private long software;
    /**
     * Set only by callers through setUpdateAt; it stays 0 until then.
     */
    private long updateAt;

    public final long getHardware() {
        return this.hardware;
    }

    public final long getSoftware() {
        return this.software;
    }

    @Override
    public long getUpdateAt() {
        return this.updateAt;
    }

    public final void setHardware(long hardware) {
        this.hardware = hardware;
    }

    public final void setSoftware(long software) {
        this.software = software;
    }

    @Override
    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
