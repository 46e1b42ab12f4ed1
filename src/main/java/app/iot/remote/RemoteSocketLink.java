/*
 * Keeps one TCP connection to the IoT server as a session link. open() reads host:port from the
 * SERVER_SETTING property, connects, and starts a thread running readerTask on the same socket
 * field; that reader polls isOpen() to know when to stop. send() writes whole packet buffers and
 * counts failures, and close() shuts the socket and interrupts the reader.
 */
package app.iot.remote;

import app.session.core.Packet;
import app.net.session.AbstractSession;
import app.net.session.ByteQueue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public final class RemoteSocketLink extends AbstractSession {
    /** The setting (a system property, "host:port") that replaces the IoT server's fixed address, as agri.link.host does for the Wi-Fi link. */
    public static final String SERVER_SETTING = "agri.iot.server";
    public Socket socket;
    public boolean opened;
    public Thread thread;
    public long lastFailureTime;
    public int failureCount;
    public final ByteQueue receiveBuffer = new ByteQueue(4096);
    /**
     * Built once with id 1, the only id its run() accepts, so each successful open() runs this
     * same instance on a new thread.
     */
    public final Runnable readerTask = new RemoteSocketReader(1, this);

    {
        lastFailureTime = System.currentTimeMillis();
    }

    @Override
    public void open() {
        // Opening twice throws IOException unchecked; close() then clears any earlier socket
        // before reconnecting.
        if (isOpen()) throw sneakyThrow(new IOException("already open"));
        close();

        try {
            long start = System.currentTimeMillis();
            // The value must look like "myhost:9000": with no colon, server[1] throws
            // ArrayIndexOutOfBoundsException, and a bad port throws NumberFormatException, neither
            // of which is caught here.
            String[] server = System.getProperty(SERVER_SETTING, "link-server.example:8888").split(":");
            socket = new Socket(server[0], Integer.parseInt(server[1]));
            opened = true;
            log("connect iot socket success: " + (System.currentTimeMillis() - start));
            if (socket != null) {
                socket.setKeepAlive(true);
            }

            failureCount = 0;
            thread = new Thread(readerTask);
            thread.start();
            return;
        } catch (IOException e) {}

        // A failed connect drops the IOException and leaves opened false, so callers see the
        // failure only through isOpen().
        opened = false;
    }

    @Override
    public void send(Packet pack) {
        if (!(isOpen())) {
            throw sneakyThrow(new IOException("Link is closed"));
        }

        byte[] buffer = pack.getBuffer();
        try {
            int size = buffer.length;

            if (socket != null && !socket.isClosed() && !socket.isOutputShutdown()) {
                OutputStream out = socket.getOutputStream();
                if (out != null) {
                    out.write(buffer, 0, size);
                    out.flush();
                }
            }
        } catch (Exception e) {
            long now = System.currentTimeMillis();
            // Failures more than 30 s apart restart the count. Failures at 0, 20 and 45 s give
            // counts of 1, 2 and 3, so isOpen() turns false; failures at 0 and 40 s give 1 and
            // then 1 again.
            if (now - lastFailureTime > 30000) {
                failureCount = 0;
            }
            failureCount++;
            lastFailureTime = System.currentTimeMillis();
            throw sneakyThrow(new IOException(e));
        }
    }

    @Override
    public void close() {
        if (socket != null && socket.isConnected()) {
            log("RemoteLink close start");
            opened = false;

            if (socket != null && socket.isConnected()) {
                try {
                    if (!socket.isInputShutdown()) {
                        socket.shutdownInput();
                    }
                } catch (IOException e) { }

                try {
                    if (!socket.isOutputShutdown()) {
                        socket.shutdownOutput();
                    }
                } catch (IOException e) { }

                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e) { }
            }

            if (thread != null) {
                // The interrupt plus a 50 ms join gives the reader a brief chance to finish, and
                // close() waits no longer.
                thread.interrupt();
                try {
                    thread.join(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            log("RemoteLink close end");
        }
    }

    @Override
    public boolean isOpen() {
        // Every condition must hold, including fewer than three send failures counted as in
        // send().
        return opened && socket != null && socket.isConnected() &&
               socket != null && !socket.isClosed() && failureCount < 3;
    }

    // Lets checked exceptions pass through methods that declare none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
