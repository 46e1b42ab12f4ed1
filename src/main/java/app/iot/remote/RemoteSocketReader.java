/*
 * Reads newline-terminated UTF-8 text from the owning RemoteSocketLink's socket on the link's
 * reader thread. It passes each line, as bytes wrapped in a ByteBufferMessage, to the link's
 * two-argument send. It stops when the link is no longer open, at end of stream, or on interrupt;
 * other read errors are printed and retried after a 3-second sleep.
 */
package app.iot.remote;

import app.net.session.AbstractSession;
import app.iot.response.ByteBufferMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

public final class RemoteSocketReader implements Runnable {
    public final int $classId;
    public final Object owner;

    @Override
    public final void run() {
        // Only id 1 is a valid task here
        if ($classId == 0) {
            throw null;
        }
        if ($classId != 1) {
            throw null;
        }

        BufferedReader reader;

        try {
            // The socket is fetched once per run, so each new thread from open() reads the socket
            // current at that moment.
            Socket socket = ((RemoteSocketLink)owner).socket;
            InputStream inStream = socket.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inStream, StandardCharsets.UTF_8), 8192);
        } catch (IOException e) {
            e.printStackTrace();
            ((RemoteSocketLink)owner).opened = false;
            return;
        }

        try {
            while (true) {
                // Checked only between reads, so a readLine that is already blocked must return
                // before this is seen.
                if (!((RemoteSocketLink)owner).isOpen()) {
                    return;
                }

                try {
                    String line = reader.readLine();
                    // Null means end of stream. The link is marked closed and the reader exits.
                    if (line == null) {
                        ((RemoteSocketLink)owner).opened = false;
                        return;
                    } else {
                        ((RemoteSocketLink)owner).log("remoteLink recv:" + line + "}");
                        byte[] bytes = line.getBytes(StandardCharsets.UTF_8);
                        ((RemoteSocketLink)owner).send(new ByteBufferMessage(bytes), null);
                    }
                } catch (SocketException e) {
                    // A SocketException whose message is exactly "Socket closed" is not printed.
                    if (!"Socket closed".equals(e.getMessage())) {
                        e.printStackTrace();
                    }
                    // An interrupt, such as the one close() sends, ends the loop here through
                    // InterruptedException.
                    Thread.sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                    Thread.sleep(3000);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            ((RemoteSocketLink)owner).opened = false;
        }
    }

    public RemoteSocketReader(int classId, Object linkRef) {
        super();
        this.$classId = classId;
        this.owner = linkRef;
    }
}
