/*
 * Runs a time-limited device discovery loop and relays its progress to a listener. compute() waits
 * for a ready session and runs a setup sequence once per pairing cycle: it calls exitConfigMode
 * when checkConfigMode reports true, waits for ping replies and, for a WiFi session, writes a
 * configuration built from deviceId and broadcastHex. It then sends repeated discovery requests
 * whose replies come back through DiscoveryCallback. Progress goes out on progressSubject as
 * DeviceEvent2 messages, DiscoveryDevice objects and the strings "start" and "stop", and
 * onProgressUpdate routes each kind to a DeviceSearchListener method. The public busy,
 * pairModeRequested and connectFailures fields decide what each round does.
 */
package app.device.store;

import app.task.TaskRunner;
import app.resource2.StringResources;
import app.session.core.Session;
import app.net.address.HexAddress;
import app.protocol.dls.DlsMeshEndPoint;
import app.protocol.dls.TypedResultParser;
import app.protocol.network.RawBuffer;
import app.protocol.network.ReversedIpAddress;
import app.rover.buffer.NetworkUtils;
import app.rc.session.WiFiSession;
import app.common.ResUtils;

import com.ralranix.agri.operation.session.session.XLinkProfileUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.Locale;


import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

public final class DeviceSearchTask extends TaskRunner {
    /**
     * Link used for every request in compute(); when null or not ready, each round only posts a
     * waiting message of type 2 and sleeps one second.
     */
    public Session session;

    /**
     * Converted with NetworkUtils.toIpAddress into the address whose octets are written in the
     * WiFi configuration step.
     */
    public long deviceId;

    /**
     * May be null, in which case onProgressUpdate drops every update.
     */
    public app.device.store.DeviceSearchTask.DeviceSearchListener listener;

    /**
     * While true, a ready round sleeps one second and sends nothing; compute() only reads this
     * flag, so it is set from outside the loop.
     */
    public boolean busy;

    /**
     * False means the next ready round runs the whole setup sequence before discovering; it
     * becomes true after that sequence and is cleared whenever the session is seen not ready, so a
     * reconnect repeats the setup.
     */
    public boolean pairModeRequested;

    /**
     * Incremented before each discovery request and decremented by DiscoveryCallback.onBatch, so
     * it counts rounds without a batch reply; at 4 or more the loop stops sending and idles in 500
     * ms steps until it falls below 4.
     */
    public int connectFailures;

    /**
     * Total search time in milliseconds from the start of compute(): 600000 ms is ten minutes.
     */
    public long timeoutMs = 600000L;

    /**
     * Parsed two characters per byte in the WiFi step; an empty value makes that step throw and
     * retry every second while running.
     */
    public java.lang.String broadcastHex = "FFFFFFFF";

    /**
     * DiscoveryDevice goes to onDeviceFound, the strings "start" and "stop" to onStart and onStop,
     * and DeviceEvent2 to onEvent; any other object is ignored.
     */
    @java.lang.Override
    public void onProgressUpdate(java.lang.Object progress) {
        Intrinsics.checkNotNullParameter(progress, "progress");
        try {
            if ((progress instanceof com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice)) {
                final app.device.store.DeviceSearchTask.DeviceSearchListener listener = this.listener;
                if (listener != null) {
                    listener.onDeviceFound(((com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice) progress));
                }
            } else {
                if (Intrinsics.areEqual(progress, "start")) {
                    final app.device.store.DeviceSearchTask.DeviceSearchListener listener = this.listener;
                    if (listener != null) {
                        listener.onStart();
                    }
                }
                if (Intrinsics.areEqual(progress, "stop")) {
                    app.device.store.DeviceSearchTask.DeviceSearchListener listener = this.listener;
                    if (listener != null) {
                        listener.onStop();
                    }
                }if ((progress instanceof app.device.store.DeviceSearchTask.DeviceEvent2)) {
                    app.device.store.DeviceSearchTask.DeviceSearchListener listener = this.listener;
                    if (listener != null) {
                        listener.onEvent(((app.device.store.DeviceSearchTask.DeviceEvent2) progress));
                    }
                }
            }
        } catch (java.lang.Exception e) {
            // Exceptions from the listener are printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Returns Boolean.TRUE once the loop ends, by timeout or by isRunning() turning false; each
     * round sits in a catch-all, so errors and interrupts inside the loop are printed and the next
     * round starts.
     */
    @java.lang.Override
    public java.lang.Object compute() {
        java.lang.String message;
        java.lang.String text;
        app.device.store.DeviceSearchTask.DeviceEvent2 event;
        PublishSubject<java.lang.Object> subject;
        java.lang.StringBuilder strBuilder;
        int attempt;
        int dotCount;
        int round;
        try {
            // An interrupt during this first delay is rethrown unchecked through sneakyThrow and
            // ends compute(), unlike interrupts inside the loop.
            Thread.sleep(100);
        } catch (java.lang.InterruptedException e) {
            throw sneakyThrow(e);
        }
        long startTsp = java.lang.System.currentTimeMillis();
        round = 0;
        // The deadline is checked only at the top of a round, so a round in the setup sequence can
        // run past timeoutMs; the first ping wait has no limit of its own.
        while ((java.lang.System.currentTimeMillis() - startTsp) < this.timeoutMs) {
            if (!isRunning()) {
                break;
            }
            Session it = this.session;
            try {
                if (it == null || !it.isReady()) {
                    this.pairModeRequested = false;
                    try {
                        message = ResUtils.resources.getString(StringResources.operation_wait_network_connect);
                    } catch (java.lang.Exception ex) {
                        ex.printStackTrace();
                        message = "[String Error]";
                    }
                    event = new app.device.store.DeviceSearchTask.DeviceEvent2(message, 2);
                    subject = this.progressSubject;
                    if (subject != null) {
                        subject.onNext(event);
                    }
                    Thread.sleep(1000);
                } else {
                    if (this.busy) {
                        Thread.sleep(1000);
                    } else if (this.connectFailures >= 4) {
                        Thread.sleep(500);
                    } else {
                        if (!this.pairModeRequested) {
                            if (XLinkProfileUtils.INSTANCE.checkConfigMode(it, 5)) {
                                XLinkProfileUtils.INSTANCE.exitConfigMode(it, 5);
                            }
                            try {
                                message = ResUtils.resources.getString(StringResources.operation_detecting_comm_status);
                            } catch (java.lang.Exception ex) {
                                ex.printStackTrace();
                                message = "[String Error]";
                            }
                            event = new app.device.store.DeviceSearchTask.DeviceEvent2(message, 0);
                            subject = this.progressSubject;
                            if (subject != null) {
                                subject.onNext(event);
                            }
                            Thread.sleep(1000);
                            // Repeats the ping wait each second with no attempt limit, leaving
                            // only when a ping succeeds or the task stops running.
                            while (isRunning()) {
                                if (XLinkProfileUtils.INSTANCE.waitForPing(it, 20, 3)) {
                                    break;
                                }
                                Thread.sleep(1000);
                            }
                            // Only a WiFiSession gets the configuration write and the bounded
                            // second ping wait; other sessions go straight to the pair-mode
                            // prompt.
                            if ((it instanceof WiFiSession)) {
                                try {
                                    message = ResUtils.resources.getString(StringResources.operation_initializing_network);
                                } catch (java.lang.Exception ex) {
                                    ex.printStackTrace();
                                    message = "[String Error]";
                                }
                                event = new app.device.store.DeviceSearchTask.DeviceEvent2(message, 0);
                                subject = this.progressSubject;
                                if (subject != null) {
                                    subject.onNext(event);
                                }
                                java.lang.String ip = NetworkUtils.toIpAddress(this.deviceId);
                                ReversedIpAddress address = new ReversedIpAddress(ip);
                                // Retries the configuration write each second until it succeeds
                                // once or the task stops; parse and write failures both land in
                                // the inner catch.
                                while (isRunning()) {
                                    try {
                                        // Parse the broadcast hex string into bytes
                                        java.lang.String hex = this.broadcastHex;
                                        byte[] hexBytes;
                                        if (hex.equals("")) {
                                            hexBytes = null;
                                        } else {
                                            java.lang.String upper = hex.toUpperCase(Locale.getDefault());
                                            // An odd-length string drops its last character: 7
                                            // characters give 3 bytes.
                                            int length = upper.length() / 2;
                                            char[] chars = upper.toCharArray();
                                            hexBytes = new byte[length];
                                            for (int index = 0; index < length; index++) {
                                                int pos = index * 2;
                                                // Each byte is the high nibble shifted left four
                                                // bits OR the low nibble, so "A1" becomes 0xA0 | 0x1
                                                // = 0xA1.
                                                int high = ByteConverter.hexCharToInt(chars[pos]) << 4;
                                                hexBytes[index] = (byte) (ByteConverter.hexCharToInt(chars[pos + 1]) | high);
                                            }
                                        }
                                        // Only the empty-string branch yields null, and it is
                                        // turned into an exception so the retry loop handles it.
                                        if (hexBytes == null) {
                                            throw new java.lang.IllegalAccessException("convert hexstring to bytes fail");
                                        }
                                        XLinkProfileUtils.INSTANCE.writeWifiConfig(it, address.getOctets(), new HexAddress(hexBytes).data);
                                        Thread.sleep(1000);
                                        break;
                                    } catch (java.lang.Exception ex) {
                                        ex.printStackTrace();
                                        Thread.sleep(1000);
                                    }
                                }
                                // Config mode is checked again after the write, then the loop
                                // waits two seconds before polling for ping replies.
                                if (XLinkProfileUtils.INSTANCE.checkConfigMode(it, 5)) {
                                    XLinkProfileUtils.INSTANCE.exitConfigMode(it, 5);
                                }
                                Thread.sleep(2000);
                                try {
                                    message = ResUtils.resources.getString(StringResources.operation_wait_network_connect);
                                } catch (java.lang.Exception ex) {
                                    ex.printStackTrace();
                                    message = "[String Error]";
                                }
                                event = new app.device.store.DeviceSearchTask.DeviceEvent2(message, 1);
                                subject = this.progressSubject;
                                if (subject != null) {
                                    subject.onNext(event);
                                }
                                // Up to 100 attempts, each posting the waiting message with its
                                // number, such as "(3)" appended, and pausing 500 ms after a
                                // failed ping; after 100 failures setup goes on regardless.
                                attempt = 1;
                                while (attempt <= 100) {
                                    java.lang.StringBuilder stringBuilder = new java.lang.StringBuilder();
                                    try {
                                        message = ResUtils.resources.getString(StringResources.operation_wait_network_connect);
                                    } catch (java.lang.Exception ex) {
                                        ex.printStackTrace();
                                        message = "[String Error]";
                                    }
                                    stringBuilder.append(message).append('(').append(attempt).append(')');
                                    text = stringBuilder.toString();
                                    event = new app.device.store.DeviceSearchTask.DeviceEvent2(text, 2);
                                    subject = this.progressSubject;
                                    if (subject != null) {
                                        subject.onNext(event);
                                    }
                                    if (XLinkProfileUtils.INSTANCE.waitForPing(it, 20, 3)) {
                                        break;
                                    }
                                    Thread.sleep(500);
                                    attempt++;
                                }
                            }
                            // Set before the prompt so later rounds skip straight to discovery;
                            // "start" is posted after the prompt message.
                            this.pairModeRequested = true;
                            try {
                                message = ResUtils.resources.getString(StringResources.devices_please_enter_pair_mode);
                            } catch (java.lang.Exception ex) {
                                ex.printStackTrace();
                                message = "[String Error]";
                            }
                            event = new app.device.store.DeviceSearchTask.DeviceEvent2(message, 0);
                            subject = this.progressSubject;
                            if (subject != null) {
                                subject.onNext(event);
                            }
                            subject = this.progressSubject;
                            if (subject != null) {
                                subject.onNext("start");
                            }
                            Thread.sleep(1000);
                        }
                        // If the link dropped during setup, the next ready round repeats the setup
                        // sequence.
                        if (!it.isReady()) {
                            this.pairModeRequested = false;
                        }
                        // Counted before sending; in the code shown only DiscoveryCallback.onBatch
                        // brings it back down.
                        this.connectFailures = this.connectFailures + 1;
                        java.lang.StringBuilder stringBuilder2 = new java.lang.StringBuilder();
                        try {
                            message = ResUtils.resources.getString(StringResources.operation_0228_305);
                        } catch (java.lang.Exception ex) {
                            ex.printStackTrace();
                            message = "[String Error]";
                        }
                        strBuilder = stringBuilder2.append(message);
                        // The text gets round % 6 trailing dots, cycling from 0 to 5; the eighth
                        // discovery round (round 7) shows one dot.
                        dotCount = round % 6;
                        round = round + 1;
                        java.lang.StringBuilder dotBuilder = new java.lang.StringBuilder();
                        for (int index = 0; index < dotCount; index++) {
                            dotBuilder.append(".");
                        }
                        java.lang.String dots = dotBuilder.toString();
                        text = strBuilder.append(dots).toString();
                        event = new app.device.store.DeviceSearchTask.DeviceEvent2(text, 2);
                        subject = this.progressSubject;
                        if (subject != null) {
                            subject.onNext(event);
                        }
                        // One discovery request with a 200 ms timeout and one retry; replies go to
                        // a DiscoveryCallback bound to this task, which publishes each parsed
                        // device and lowers connectFailures.
                        it.newRequest(new TypedResultParser<>(RawBuffer.class)).target(new DlsMeshEndPoint("10.255.255.255")).timeout(200L).retry(1).await(new DiscoveryCallback(this));
                        Thread.sleep(200);
                    }
                }
            } catch (java.lang.Exception ex) {
                // Catches everything in the round, including interrupts from the sleeps, so only
                // the deadline or isRunning() ends the loop.
                ex.printStackTrace();
            }
        }
        try {
            message = ResUtils.resources.getString(StringResources.devices_search_completed);
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
            message = "[String Error]";
        }
        // Posted after the loop ends by either exit, and followed by "stop".
        app.device.store.DeviceSearchTask.DeviceEvent2 deviceEventCompleted = new app.device.store.DeviceSearchTask.DeviceEvent2(message, 0);
        subject = this.progressSubject;
        if (subject != null) {
            subject.onNext(deviceEventCompleted);
        }
        subject = this.progressSubject;
        if (subject != null) {
            subject.onNext("stop");
        }
        return Boolean.TRUE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> java.lang.RuntimeException sneakyThrow(java.lang.Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown as is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Status message posted by compute(), with type 0, 1 or 2 depending on the step; the
     * constructor rejects a null message.
     */
    public static final class DeviceEvent2 implements com.ralranix.agri.event.IEvent {
        public final java.lang.String message;

        public final int type;

        public DeviceEvent2(java.lang.String message, int type) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.type = type;
        }

        @java.lang.Override
        public java.lang.String getMessage() {
            return this.message;
        }

        /**
         * Equal when both message text and type match; the same reference returns true at once.
         */
        @java.lang.Override
        public boolean equals(java.lang.Object obj) {
            {
                if (this != obj) {
                    if ((obj instanceof app.device.store.DeviceSearchTask.DeviceEvent2)) {
                        app.device.store.DeviceSearchTask.DeviceEvent2 deviceEvent2 = ((app.device.store.DeviceSearchTask.DeviceEvent2) obj);
                        if ((Intrinsics.areEqual(this.message, deviceEvent2.message)) && this.type == deviceEvent2.type) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return true;
        }

        /**
         * Combines as message hash * 31 + type, matching equals; a message hash of 10 with type 2
         * gives 312.
         */
        @java.lang.Override
        public int hashCode() {
            java.lang.String message = this.message;
            int i = ((message != null) ? message.hashCode() : 0);
            i = ((i * 31) + this.type);
            return i;
        }

        @java.lang.Override
        public java.lang.String toString() {
            final java.lang.StringBuilder stringBuilder = new java.lang.StringBuilder();
            final java.lang.StringBuilder builder = stringBuilder.append("DiscoverEvent(message=").append(this.message).append(", type=").append(this.type).append(")");
            final java.lang.String s = builder.toString();
            return s;
        }
    }

    /**
     * Callbacks reached through onProgressUpdate, one for each kind of published progress object.
     */
    public abstract interface DeviceSearchListener {
        public abstract void onDeviceFound(com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice device);

        public abstract void onEvent(app.device.store.DeviceSearchTask.DeviceEvent2 event);

        public abstract void onStart();

        public abstract void onStop();
    }
}
