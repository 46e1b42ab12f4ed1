package app.tcp;

import java.net.InetAddress;

import lombok.SneakyThrows;

public final class WifiLinkOption {
    public int localPort;

    public InetAddress remoteAddress;

    public int remotePort;

    public InetAddress broadcastAddress;

    @SneakyThrows
    public WifiLinkOption() {
        localPort = 10087;

        remoteAddress = InetAddress.getByName("192.168.43.255");
        broadcastAddress = InetAddress.getByName("192.168.43.255");
        remotePort = 10087;
    }

    public final void setRemoteAddress(InetAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public final void setBroadcastAddress(InetAddress broadcastAddress) {
        this.broadcastAddress = broadcastAddress;
    }
}
