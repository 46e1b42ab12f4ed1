/*
 * Blocking source of packets; take may wait and can be interrupted.
 */
package app.session.core;

public interface PacketQueue {
    Packet take(ChannelListener listener) throws InterruptedException;

    interface ChannelListener {
    }
}
