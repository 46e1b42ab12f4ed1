package app.tcp;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class LinkConfig {

    public int port;

    public LinkConfig() {
        try {
            // The resolved address is not kept.
            InetAddress.getByName("192.168.43.255");
            port = 1234;
        } catch (UnknownHostException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
