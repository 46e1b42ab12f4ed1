/*
 * Socket settings attached to an IP address. Only the address octets form the payload, so version,
 * mode, channel, timeout, port and flags are not part of it.
 */
package app.protocol.network;

import app.session.core.Addressable;

public class SocketConfig extends ReversedIpAddress implements Addressable {
    // low nibble 2, high nibble 1
    public int flags = (2 & 0xFF) | ((1 << 4) & 0xF0);
    public int version = 1;
    public int mode = 1;
    public int channel = 2;
    public int timeout;
    public int port;

    public SocketConfig(String ip) {
        super(ip);
    }

    public SocketConfig(byte[] ip) {
        super(ip);
    }

    @Override
    public byte[] getPayload() {
        return getOctets();
    }


}
