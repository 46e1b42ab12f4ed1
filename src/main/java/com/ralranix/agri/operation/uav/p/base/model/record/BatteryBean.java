/*
 * Mutable holder for capacity, cycle and dev_id. The ints start at 0 and dev_id at null, and the
 * setters store any value without a check.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

public final class BatteryBean {
    private int capacity;
    private int cycle;

    private String dev_id;

    public final int getCapacity() {
        return this.capacity;
    }

    public final int getCycle() {
        return this.cycle;
    }

    public final String getDev_id() {
        return this.dev_id;
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public final void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }
}
