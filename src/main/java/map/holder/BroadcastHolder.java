/*
 * Constructing it resolves a fixed numeric address string with InetAddress.getByName, which throws
 * UnknownHostException on failure; instance is a settable static slot.
 */
package map.holder;

import java.net.InetAddress;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastHolder {
    public static BroadcastHolder instance;

    public BroadcastHolder() throws UnknownHostException {
        Intrinsics.checkNotNullExpressionValue(InetAddress.getByName("192.168.43.255"), "InetAddress.getByName(\"192.168.43.255\")");
    }
}
