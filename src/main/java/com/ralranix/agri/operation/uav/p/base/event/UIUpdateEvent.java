/*
 * Carries one mutable long timestamp, set when the event is built and replaceable through its
 * setter.
 */
package com.ralranix.agri.operation.uav.p.base.event;

public final class UIUpdateEvent {
    private long timestamp;

    public UIUpdateEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
