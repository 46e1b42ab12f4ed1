/*
 * A Channel that also keeps timed packets, exposes its timeout, reports whether it is closed or
 * complete, and can be disposed.
 */
package app.session.core;

import java.util.List;

public interface Subscription<T> extends Channel {
    void addPacket(TimedPacket packet);
    TimedPacket getLastPacket();
    List<TimedPacket> getPackets();
    long getTimeout();
    boolean isClosed();
    boolean isComplete();
    void dispose();
    void removePacket(TimedPacket packet);
}
