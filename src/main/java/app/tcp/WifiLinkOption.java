package app.tcp;

import java.net.InetAddress;

import lombok.SneakyThrows;

public final class WifiLinkOption {
    /** The setting (a system property) that points the link's fixed Wi-Fi addresses at another host, such as this machine's 127.0.0.1. */
    public static final String HOST_SETTING = "agri.link.host";

    public int localPort;

    public InetAddress remoteAddress;

    public int remotePort;

    public InetAddress broadcastAddress;

    @SneakyThrows
    public WifiLinkOption() {
        localPort = 10087;

        remoteAddress = address("192.168.43.255");
        broadcastAddress = address("192.168.43.255");
        remotePort = 10087;
    }

    /** The fixed address, or the host that the setting gives. */
    @SneakyThrows
    public static InetAddress address(String fixed) {
        return InetAddress.getByName(System.getProperty(HOST_SETTING, fixed));
    }

    public final void setRemoteAddress(InetAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public final void setBroadcastAddress(InetAddress broadcastAddress) {
        this.broadcastAddress = broadcastAddress;
    }
}
