/*
 * Declares a two-way byte channel: writing, reading, waiting with a timeout, draining queued
 * packets, and adding or removing callbacks that receive bytes.
 */
package app.session.core;

import java.util.List;

public interface Channel {

    void flush();

    void addHandler(ResponseCallback h);

    List<Packet> drainPackets();

    void removeHandler(ResponseCallback h);

    void write(byte[] b);

    boolean waitFor(long timeout);

    byte[] read();

    void setCallback(ResultListener listener);

    void writeRaw(byte[] data);

    interface ResultListener {
        void onResult(byte[] bytes);
    }

    interface ResponseCallback {
        void onResult(byte[] bytes);
    }
}
