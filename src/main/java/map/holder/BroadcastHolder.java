package map.holder;

import java.net.InetAddress;
import java.net.UnknownHostException;

import o0.i.b.f;

public final class BroadcastHolder {
    public static BroadcastHolder instance;

    /**
     * Construction throws UnknownHostException if the fixed address string fails to resolve.
     */
    public BroadcastHolder() throws UnknownHostException {
        f.d(InetAddress.getByName("192.168.43.255"), "InetAddress.getByName(\"192.168.43.255\")");
    }
}
