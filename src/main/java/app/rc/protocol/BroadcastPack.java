/*
 * An IpAddress used as an Addressable whose payload is its raw address octets. Neither constructor
 * stores its mask or marker argument.
 */
package app.rc.protocol;

import app.protocol.network.IpAddress;
import app.session.core.Addressable;

public final class BroadcastPack extends IpAddress implements Addressable {
    static {
        new BroadcastPack("192.168.43.255", 0, 2);
    }

    public BroadcastPack(String str, int mask, int marker) {
        super(str);
    }

    @Override
    public byte[] getPayload() {
        return getOctets();
    }

    public BroadcastPack(byte[] data, int mask, int marker) {
        super(data);
    }
}
