/*
 * Connection lifecycle and sending, plus a listener told of each packet and its destination.
 */
package app.session.core;

public interface Link {
    void close();
    boolean isOpen();
    void open();
    void send(Packet packet);

    interface SenderListener {
        void onReceive(Packet packet, Addressable dest);
    }
}
