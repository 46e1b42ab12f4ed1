/*
 * Serves a UDP link to any number of senders. open binds the option's local port and starts one
 * receive thread. For each accepted datagram, that thread finds or creates a Client keyed by the
 * sender's host address and appends the bytes to its queue. Each Client runs on the cached pool,
 * takes packets from its queue through the session's channel, and sends them with a BroadcastPack
 * built from its address. The receive thread also stores the latest sender as the option's
 * remoteAddress, which single-packet send targets; the shared opened flag stops every loop.
 */
package app.tcp;

import app.net.session.AbstractSession;
import app.net.session.ByteQueue;
import app.rc.protocol.BroadcastPack;
import app.session.core.Packet;
import app.session.core.PacketQueue;
import app.util.ByteConverter;

import com.ralranix.agri.operation.session.exception.CommandParseException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

public final class WifiLink extends AbstractSession {

    /**
     * Keyed by host address only, so datagrams from one host on different ports feed the same
     * Client. Only the receive thread writes it, and open clears it.
     */
    public final HashMap<String, Client> clients;
    public boolean opened;
    public final WifiLinkOption option;
    public DatagramSocket socket;
    public Thread recvThread;
    /**
     * Both start at 0, so the first address check and the first send's switch to broadcast happen
     * at once.
     */
    public long lastAddressCheck;
    public long lastTargetSwitch;

    public ExecutorService pool;

    public final InetAddress gatewayAddress;
    public InetAddress localAddress;

    @SneakyThrows
    public WifiLink(WifiLinkOption option) {
        clients = new HashMap<>();

        pool = Executors.newCachedThreadPool();

        // Both come from WifiLinkOption.address, so each holds the fixed address unless the host
        // setting names another; the receive loop drops datagrams from either.
        gatewayAddress = WifiLinkOption.address("192.168.43.1");
        localAddress = WifiLinkOption.address("192.168.43.1");

        this.option = option;
    }

    @Override
    @SneakyThrows
    public void open() {
        if (opened) {
            log("already opened");

            return;
        }
        // Binds the port on every address; a second link on the same port fails here, with the
        // exception passed through by SneakyThrows.
        socket = new DatagramSocket(option.localPort);

        if (socket != null)
            socket.setReceiveBufferSize(1024 * 1024);
        opened = true;
        if (pool.isShutdown())
            pool = Executors.newCachedThreadPool();
        // Clients from an earlier opening are dropped, so each sender gets a new Client task on
        // the fresh pool.
        clients.clear();

        recvThread = new Thread(recvTask);
        if (recvThread != null)
            recvThread.start();

        log("WiFiLink is Opened");
    }

    @Override
    @SneakyThrows
    public void send(Packet pack) {
        if (!opened)
            throw new IOException("Link is closed");
        // With lastTargetSwitch at 0, the first call goes to broadcastAddress. Calls in the next
        // 10000 ms go to remoteAddress, the latest sender recorded by the receive loop.
        InetAddress address = option.remoteAddress;
        // at most every 10 s a packet goes to the broadcast address instead
        if (System.currentTimeMillis() - lastTargetSwitch > 10000) {
            lastTargetSwitch = System.currentTimeMillis();
            address = option.broadcastAddress;
        }
        int port = option.remotePort;
        byte[] buffer = pack.getBuffer();
        try {
            int dataLen = buffer.length;
            byte[] bytes = new byte[dataLen];
            System.arraycopy(buffer, 0, bytes, 0, dataLen);
            DatagramPacket dp = new DatagramPacket(bytes, dataLen);
            // 发送
            dp.setData(bytes, 0, dataLen);
            dp.setAddress(address);
            dp.setPort(port);
            if (socket != null)
                socket.send(dp);
            log("send " + buffer.length + " bytes" +  " to "
                    + address + ":" + port + " : "
                    + ByteConverter.toHexString(buffer, 0, buffer.length, " "));
        } catch (Exception e1) {
            throw new IOException(e1);
        }
    }

    @Override
    @SneakyThrows
    public void close() {
        if (socket != null)
            socket.close();
        socket = null;
        opened = false;
        // Closing the socket first makes a blocked receive throw, so the receive thread can see
        // the cleared flag; the join waits at most 100 ms.
        if (recvThread != null)
            recvThread.interrupt();
        try {
            if (recvThread != null)
                recvThread.join(100);
        } catch (Exception e) {
            System.out.println("recv thread can not stop");
        }
        // shutdown doesn't interrupt running Clients; each stops when it next checks opened, and
        // the wait is capped at 100 ms.
        pool.shutdown();
        pool.awaitTermination(100, TimeUnit.MILLISECONDS);

        System.out.println("close OK");
        log("WiFiLink is Closed");
    }

    @Override
    public boolean isOpen() {
        return opened;
    }

    public final Runnable recvTask = new Runnable() {
        @Override
        @SneakyThrows
        public void run() {
            // One 8192-byte array is reused for every datagram, so its bytes are copied into a
            // Client queue before the next receive.
            byte[] buffer = new byte[8192];
            while (opened) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    if (socket != null) {
                        socket.receive(packet);
                    }
                    log("recv time: "
                            + System.currentTimeMillis());
                    int size = packet.getLength();
                    log("recv pack size: " + size);
                    log("recv pack ->: "  + ByteConverter.toHexString(packet.getData()));
                    if (size == 0) {
                        Thread.sleep(10);
                        continue;
                    }

                    // at most every 30 s, check whether the sender is one of this device's own interfaces
                    if (System.currentTimeMillis() - lastAddressCheck > 30000) {
                        log("inspect local address...");
                        NetworkInterface networkInterface
                                = NetworkInterface.getByInetAddress(packet.getAddress());
                        // A sender on one of this machine's interfaces becomes localAddress, and
                        // its datagram is skipped without resetting lastAddressCheck. Every later
                        // datagram is then checked again, until one from another host resets the
                        // 30000 ms timer.
                        if (networkInterface != null) {
                            localAddress = packet.getAddress();
                            log("find local address: " + packet.getAddress());
                            continue;
                        } else {
                            lastAddressCheck = System.currentTimeMillis();
                        }
                    }


                    // Datagrams whose sender equals gatewayAddress or localAddress are dropped
                    // before any Client sees them.
                    if (Objects.equals(packet.getAddress(), gatewayAddress)
                            || Objects.equals(packet.getAddress(), localAddress)) {
                        log("skip local response");
                        continue;
                    }

                    log(Thread.currentThread() + " recv " + size + " bytes"
                            + " from " + packet.getAddress()
                            + "  "  + ByteConverter.toHexString(buffer, 0, size, " "));

                    WifiLinkOption option = WifiLink.this.option;
                    InetAddress address = packet.getAddress();
                    option.setRemoteAddress(address);
                    InetAddress address1 = packet.getAddress();
                    String clientKey = address1.getHostAddress();
                    if (!clients.containsKey(clientKey)) {
                        InetAddress address2 = packet.getAddress();
                        int port = packet.getPort();
                        Client client = new Client(address2, port);
                        clients.put(clientKey, client);
                        if (!pool.isShutdown()) {
                            pool.submit(client);
                        }
                    }
                    Client client = clients.get(clientKey);
                    if (client != null) {
                        // Bytes go one at a time from the shared receive array into this sender's
                        // queue, where its Client thread reads them.
                        for (int i = 0; i < size; i++) {
                            client.queue.put(buffer[i]);
                        }
                        log("put data into client queue");
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ignore) {
                        break;
                    }
                }
            }
            System.out.println("recv thread was exited");
        }
    };

    public final class Client implements Runnable {
        public final InetAddress address;
        public final ByteQueue queue;
        /**
         * Built from the raw sender address bytes, 4 for IPv4 or 16 for IPv6, and passed with
         * every packet this Client sends.
         */
        public final BroadcastPack addressKey;

        public Client(InetAddress ip, int port) {
            this.address = ip;
            byte[] address = ip.getAddress();
            this.addressKey = new BroadcastPack(address, 0, 2);
            this.queue = new ByteQueue(1024 * 1024);
        }


        @Override
        public void run() {
            while (opened) {
                try {
                    PacketQueue channel = WifiLink.this.channel;

                    if (channel == null) {
                        log("No data pack adapter");
                        Thread.sleep(500);
                        continue;
                    }
                    Packet packet = channel.take(queue);
                    send(packet, addressKey);
                } catch (InterruptedException e) {
                    // An interrupt clears the link-wide opened flag, which also stops the receive
                    // loop and every other Client.
                    opened = false;
                    break;
                } catch (CommandParseException e) {
                    if (e.getMessage() != null)
                        log(e.getMessage());
                    else
                        e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException ex) {
                        break;
                    }
                }
            }
        }
    }

}
