package app.device.monitor;

/**
 * A status that a device keeps under a tag (Aircraft.findTag returns it), stamped with the time of
 * its last update.
 */
public interface Tagged {
    long getUpdateAt();

    void setUpdateAt(long updateAt);
}
