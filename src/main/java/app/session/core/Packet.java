/*
 * Anything sendable that exposes its content as one byte array.
 */
package app.session.core;

public interface Packet {
    byte[] getBuffer();
}
