/*
 * Runs an emulated link over one UDP socket. open binds the local endpoint's port and starts two
 * threads from EmuLoop tasks: one receives datagrams into the shared byte queue, and one hands
 * queued bytes to the session's channel. send writes each packet straight to the remote endpoint.
 * Both loops run only while the opened flag is true, so close clears it after closing the socket
 * and then interrupts both threads.
 */
package app.link.emu;

import app.net.session.AbstractSession;
import app.net.session.ByteQueue;
import app.session.core.Packet;
import app.util.ByteConverter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import lombok.SneakyThrows;

public final class EmuLink extends AbstractSession {

    public final EmuLinkOption linkOption;
    public Thread analyzeThread;
    public Thread receiveThread;
    public DatagramSocket socket;
    public boolean opened;
    /**
     * Written by the receive loop and read by the analyze loop. It is created once and never
     * cleared, so bytes left in it carry over from close to the next open.
     */
    public final ByteQueue buffer;
    public InetAddress remoteAddress;

    public final Runnable receiveTask;
    public final Runnable analyzeTask;

    public EmuLink(EmuLinkOption linkOption) {
        this.linkOption = linkOption;
        this.buffer = new ByteQueue(1024 * 1024);
        // Mode 1 receives and mode 0 analyzes. Both tasks are built once, so every open starts new
        // threads over the same two objects.
        this.receiveTask = new EmuLoop(1, this);
        this.analyzeTask = new EmuLoop(0, this);
    }

    public final void setRemoteAddress(InetAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    @Override
    @SneakyThrows
    public void open() {
        if (opened) {
            log("already opened");
            return;
        }
        // Both endpoints are required, though open uses only local's port; send reads remote.
        if (!(linkOption.local != null && linkOption.remote != null)) {
            throw new RuntimeException("EmuLinkOption not init");
        } else {
            // Binding by port alone listens on every local address.
            socket = new DatagramSocket(linkOption.local.getPort());
            opened = true;
            receiveThread = new Thread(receiveTask);
            analyzeThread = new Thread(analyzeTask);
            if (receiveThread != null) {
                receiveThread.start();
            }

            if (analyzeThread != null) {
                analyzeThread.start();
            }
        }
    }

    @Override
    @SneakyThrows
    public void send(Packet pack) {
        if (!opened) {
            throw new IOException("Link is closed");
        }
        byte[] buffer = pack.getBuffer();

        try {
            int dataLen = buffer.length;
            EmuEndPoint remote = linkOption.remote;
            byte[] data = new byte[dataLen];
            System.arraycopy(buffer, 0, data, 0, dataLen);
            DatagramPacket dp = new DatagramPacket(data, data.length);
            // 发送
            dp.setData(data, 0, dataLen);
            dp.setAddress(remote.getIp());
            dp.setPort(remote.getPort());

            if (socket != null) {
                socket.send(dp);
            }

            log("send " + buffer.length + " bytes: " + ByteConverter.toHexString(buffer));
        } catch (Exception e) {

            throw new IOException(e);
        }
    }

    @Override
    public void close() {
        if (socket != null) {
            // Closing the socket first makes a receive blocked in the receive loop fail, so that
            // thread reaches the cleared flag. Each join waits only 10 ms, and its failures are
            // ignored.
            socket.close();
        }

        socket = null;
        opened = false;
        if (receiveThread != null) {
            receiveThread.interrupt();
        }

        try {
            if (receiveThread != null) {
                receiveThread.join(10);
            }
        } catch (Exception ignore) {
        }

        if (analyzeThread != null) {
            analyzeThread.interrupt();
        }

        try {
            if (analyzeThread != null) {
                analyzeThread.join(10);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public boolean isOpen() {
        return opened;
    }
}
