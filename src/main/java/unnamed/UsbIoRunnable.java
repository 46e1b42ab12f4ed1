/*
 * Runs one of two loops over a UsbDeviceLink target, and both end once its running flag is false.
 * Id 1 reads the input bulk endpoint into a 4096-byte buffer with a one-second timeout, updates
 * the link's stats and log, and pushes each received byte into the link's parser. Id 0 repeatedly
 * takes packets from the link's channel using that same parser and passes each to the link's send.
 * The two loops share the parser, the running flag and the link.
 */
package unnamed;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import app.net.session.AbstractSession;
import app.net.session.TransferStats;
import app.net.address.UsbDeviceLink;
import app.session.core.PacketQueue;
import app.session.core.Packet;

import com.ralranix.agri.operation.session.exception.CommandParseException;

import java.io.IOException;
import app.util.ByteConverter;

public final class UsbIoRunnable implements Runnable {
    public final int id;
    public final Object target;
    public UsbIoRunnable(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void run() {
        if(this.id != 0) {
            if(this.id != 1) {
                throw null;
            }

            // receive loop: reads the bulk endpoint and feeds every byte to the parser
            byte[] buffer = new byte[4096];
            // Counts IOExceptions for the whole life of the loop and is never reset by a
            // successful read, so the eleventh one stops the link.
            int ioErrors = 0;
            while(((UsbDeviceLink)this.target).running) {
                try {
                    UsbDeviceConnection connection = ((UsbDeviceLink)this.target).connection;
                    int index = 0;
                    int received = 0;
                    UsbEndpoint endpoint = ((UsbDeviceLink)this.target).inEndpoint;
                    String separator = " ";
                    // With no connection or endpoint, received stays 0 and the loop only logs and
                    // goes round again.
                    if(connection != null && endpoint != null) {
                        // bulkTransfer returns the number of bytes read, or a negative value on
                        // failure or timeout, and a negative value takes the else branch.
                        received = connection.bulkTransfer(endpoint, buffer, 0, buffer.length, 1000);
                    }

                    if(received > 0) {
                        TransferStats stats = ((UsbDeviceLink)this.target).stats;
                        ++stats.receivedCount;
                        stats.recvBytes += received;
                        System.currentTimeMillis();
                        ((UsbDeviceLink)this.target).log("recv " + received + " bytes: " + ByteConverter.toHexString(buffer, 0, received, separator));
                        ((UsbDeviceLink)this.target).log("statistics: " + ((UsbDeviceLink)this.target).stats);
                        // The buffer is reused, so only its first received bytes are valid, and
                        // they are fed one at a time in arrival order.
                        while(index < received) {
                            ((UsbDeviceLink)this.target).parser.put(buffer[index]);
                            ++index;
                        }
                    }
                    else {
                        ((UsbDeviceLink)this.target).log("recv " + received + " bytes");
                    }

                    continue;
                }
                catch(Exception e) {
                    // Up to ten IOExceptions, and every other exception, fall through to clearing
                    // the parser's queue, which drops partly parsed data, and the loop carries on.
                    if(e instanceof IOException) {
                        ((UsbDeviceLink)this.target).log("WTF");
                        ++ioErrors;
                        // Clearing running also stops the dispatch loop at its next check, and
                        // then the link's resources are released.
                        if(ioErrors > 10) {
                            ((UsbDeviceLink)this.target).running = false;
                            ((UsbDeviceLink)this.target).releaseResources();
                            break;
                        }
                    }

                    ((UsbDeviceLink)this.target).parser.queue.clear();
                    ((UsbDeviceLink)this.target).log("receive thread error: " + e.toString() + "," + e.getMessage());
                    ++((UsbDeviceLink)this.target).stats.recvErrors;
                    System.currentTimeMillis();
                }
            }

            ((UsbDeviceLink)this.target).log("receive thread exited");
            return;
        }

        // dispatch loop: turns parsed data into packets and hands them to the session
        while(((UsbDeviceLink)this.target).running) {
            try {
                // A missing channel throws inside the try and is handled as a general error: a
                // stack trace, then a 1 ms sleep before the next try.
                PacketQueue adapter = ((UsbDeviceLink)this.target).channel;
                if(adapter == null) {
                    throw new IllegalArgumentException("No data pack adapter");
                }

                // An InterruptedException from take or send clears running and ends this loop.
                Packet packet = adapter.take(((UsbDeviceLink)this.target).parser);
                ((UsbDeviceLink)this.target).send(packet, null);
            }
            catch(Exception e) {
                if(e instanceof InterruptedException) {
                    ((UsbDeviceLink)this.target).running = false;
                    break;
                }

                // Parse errors are logged by message, or stack-traced when there is no message,
                // and the loop retries at once without sleeping.
                if(e instanceof CommandParseException) {
                    String message = e.getMessage();
                    if(message != null) {
                        ((UsbDeviceLink)this.target).log(message);
                        continue;
                    }

                    e.printStackTrace();
                    continue;
                }

                e.printStackTrace();
                // An interrupt during this sleep ends the loop without clearing running.
                try {
                    Thread.sleep(1L);
                }
                catch(InterruptedException interrupted) {
                    return;
                }
            }
        }
    }
}
