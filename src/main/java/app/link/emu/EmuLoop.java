/*
 * Runs one of EmuLink's two worker loops, chosen by mode, against the EmuLink passed as owner. The
 * receive loop copies each non-empty datagram into the owner's byte queue and records its sender
 * as remoteAddress. The analyze loop takes packets through the owner's channel and passes each to
 * the two-argument send with a BroadcastPack built from remoteAddress. Both loops end once opened
 * is false or a retry pause is interrupted.
 */
package app.link.emu;

import app.rc.protocol.BroadcastPack;
import app.session.core.Packet;
import app.session.core.PacketQueue;
import app.util.ByteConverter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet6Address;
import java.net.InetAddress;

import lombok.SneakyThrows;

public final class EmuLoop implements Runnable {
    public final int mode;
    /**
     * Typed as Object but cast to EmuLink in both branches, so any other owner fails with a
     * ClassCastException.
     */
    public final Object owner;

    public EmuLoop(final int mode, final Object owner) {
        super();
        this.mode = mode;
        this.owner = owner;

    }

    @Override
    @SneakyThrows
    public final void run() {
        // mode 0: parse queued bytes into packets, mode 1: receive datagrams into the queue
        switch (mode) {
            case 0:
                while (((EmuLink) owner).opened) {
                    try {
                        PacketQueue channel = ((EmuLink) owner).channel;

                        // Nothing can be taken without a channel, so the loop polls every 500 ms
                        // until one is set.
                        if (channel == null) {
                            ((EmuLink) owner).log("No data pack adapter");
                            Thread.sleep(500);
                            continue;
                        }
                        Packet packet = channel.take(((EmuLink) owner).buffer);
                        ((EmuLink) owner).send(packet, new BroadcastPack(((EmuLink) owner).remoteAddress.getAddress(), 0, 2));
                    } catch (Exception e) {
                        // Any failure from take or send is printed and retried after 10 ms; an
                        // interrupt during that pause ends the loop.
                        e.printStackTrace();
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException ignore) {
                            break;
                        }
                    }
                }

                ((EmuLink) owner).log("analyze thread end");
                return;
            case 1:
                byte[] b = new byte[16384];
                ((EmuLink) owner).setRemoteAddress(InetAddress.getLocalHost());
                while (((EmuLink) owner).opened) {
                    try {
                        // The 16384-byte array is reused for every datagram; DatagramSocket
                        // truncates longer ones to it.
                        DatagramPacket dp = new DatagramPacket(b, b.length);
                        if (((EmuLink) owner).socket != null) {
                            ((EmuLink) owner).socket.receive(dp);
                        } else {
                            Thread.sleep(10);
                            continue;
                        }

                        int dataLen = dp.getLength();
                        if (dataLen == 0) {
                            Thread.sleep(10);
                            continue;
                        }
                        byte[] bytes = new byte[dataLen];
                        System.arraycopy(b, 0, bytes, 0, dataLen);
                        ((EmuLink) owner).log("recv " + dataLen + " bytes: " + ByteConverter.toHexString(bytes));

                        if (dp.getAddress() instanceof Inet6Address){
                            ((EmuLink) owner).setRemoteAddress(InetAddress.getByName("127.0.0.1"));
                        } else {
                            ((EmuLink) owner).setRemoteAddress(dp.getAddress());
                        }
                        for (int index = 0; index < dataLen; index++) {
                            ((EmuLink) owner).buffer.put(b[index]);
                        }
                    } catch (IOException e) {

                        // Closing the socket makes receive throw a SocketException, which is an
                        // IOException and lands here; the next check of opened then ends the loop.
                        e.printStackTrace();
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException ignore) {
                            break;
                        }
                    }
                }

                ((EmuLink) owner).log("receive thread end");
                return;
        }
        // Any mode other than 0 or 1 ends here, and throw null raises a NullPointerException.
        throw null;
    }
}
