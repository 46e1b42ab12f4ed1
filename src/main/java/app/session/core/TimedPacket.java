/*
 * A Packet with timing, priority, flags, size, id and send time attached.
 */
package app.session.core;

public interface TimedPacket extends Packet {
    long getTimestamp();
    int getFlags();
    byte[] getData();
    int getSize();
    long getDeadline();
    int getPriority();

    long getSentAt();

    int getId();
}
