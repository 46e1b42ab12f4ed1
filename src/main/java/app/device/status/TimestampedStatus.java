/*
 * Base for status records, giving each a settable update time alongside the Tagged contract.
 */
package app.device.status;

import app.device.monitor.Tagged;

public abstract class TimestampedStatus implements Tagged {
    private long updateAt;

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }
}
