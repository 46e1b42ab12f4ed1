/*
 * Destination type; implementers return a byte payload, and RemoteEndPoint returns an empty one.
 */
package app.session.core;

public interface Addressable {
    byte[] getPayload();
}
