/*
 * Drives network configuration of a device over a Session, followed by a timed device search, and
 * reports each step as StatusUpdate objects on the task's progress subject. NetConfigurator.start
 * builds a ConfigTask, wires the three discovery listeners to it, notifies the callback and starts
 * it; cancel stops that task. ConfigTask.compute can first push an address derived from the
 * logged-in account id plus a password to the device, exit config mode and wait for the link to
 * answer pings. It then repeatedly sends a search request until the task stops or the deadline
 * passes, and DiscoveryPacketHandler publishes each device found.
 */
package app.device.netconfig;

import android.content.Context;
import android.content.res.Resources;

import app.common.ResUtils;
import app.login.LoginManager;
import app.net.address.HexAddress;
import app.net.address.Ipv4Address;
import app.protocol.dls.DlsMeshEndPoint;
import app.protocol.dls.TypedResultParser;
import app.protocol.network.RawBuffer;
import app.protocol.network.XLinkHSWriteCommand;
import app.rc.session.WiFiSession;
import app.resources2.StringResources;
import app.rover.buffer.NetworkUtils;
import app.session.core.Request;
import app.session.core.Session;
import app.task.TaskRunner;
import app.util.TextUtils2;
import app.util.ByteConverter;

import com.ralranix.agri.operation.session.session.XLinkProfileUtils;
import com.ralranix.agri.operation.ugv.r.device.discovery.StartDiscoveryCompleteListener;
import com.ralranix.agri.operation.ugv.r.device.discovery.StartDiscoveryErrorListener;
import com.ralranix.agri.operation.ugv.r.device.discovery.StartDiscoveryStatusListener;

import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class NetConfigurator {
    /**
     * This stays null until the first start(). Each start() replaces it, so cancel() reaches only
     * the most recent run.
     */
    public ConfigTask task;
    public final NetConfigCallback callback;
    /**
     * This is copied into ConfigTask.configEnabled. When false, compute skips the whole
     * configuration phase and goes straight to the restart hint and the search.
     */
    public boolean active;
    /**
     * Defaults to 300000 ms (5 minutes). start() copies it over the task's own default of 480000
     * ms.
     */
    public int timeoutMillis;
    public Session session;

    /**
     * The context is only null-checked and not kept. The session is not checked here; a null
     * session fails later, in the ConfigTask constructor during start().
     */
    public NetConfigurator(Context context, Session linkListener, NetConfigCallback callback2) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback2, "callback");
        this.session = linkListener;
        this.callback = callback2;
        this.timeoutMillis = 300000;
        this.active = true;
    }

    /**
     * Starts a run on the session with this configurator's timeout; active runs the network config
     * before the search. Progress, found devices, the end and errors reach the callback.
     */
    public void start() {
        ConfigTask configTask = new ConfigTask(session);
        configTask.timeoutMillis = timeoutMillis;
        configTask.configEnabled = active;
        configTask.progressAction = new StartDiscoveryStatusListener(this);
        configTask.resultAction = new StartDiscoveryCompleteListener(this);
        configTask.errorAction = new StartDiscoveryErrorListener(this);
        task = configTask;
        callback.onStarted();
        configTask.start();
    }

    /**
     * Does nothing if start() was never called.
     */
    public void cancel() {
        TaskRunner task2 = this.task;
        if (task2 != null) {
            task2.cancel();
        }
    }

    // Looks up a string resource, falling back to "[String Error]" on any failure.
    private static String getString(int resId) {
        try {
            Resources resources = ResUtils.resources;
            // A missing Resources object throws a runtime exception. The catch below turns that
            // into the fallback text instead of letting it escape.
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            String string = resources.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            return string;
        } catch (Exception e) {
            e.printStackTrace();
            return "[String Error]";
        }
    }

    // Looks up a formatted string resource, falling back to "[String Error]" on any failure.
    private static String getString(int resId, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            // The varargs array is passed through as the format arguments, so placeholders in the
            // resource are filled in order.
            String string = resources.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId, *formatArgs)");
            return string;
        } catch (Exception e) {
            e.printStackTrace();
            return "[String Error]";
        }
    }

    public interface NetConfigCallback {
        void onStarted();

        void onCompleted();

        void onError(Throwable error);

        void onDeviceFound(DiscoveryDevice2 discoveryDevice);

        void onStatus(int code, String message);
    }

    /**
     * Runs the configuration and search phases inside compute on the TaskRunner, sharing one
     * deadline measured from startTime.
     */
    public static final class ConfigTask extends TaskRunner {
        public int timeoutMillis;
        public final Session session;
        public boolean configEnabled;
        /**
         * Holds the latest search request and is overwritten on every search round.
         */
        public Request<?> pendingRequest;

        public ConfigTask(Session linkListener) {
            super();
            Intrinsics.checkNotNullParameter(linkListener, "session");
            this.session = linkListener;
            this.timeoutMillis = 480000;
            this.configEnabled = true;
        }

        @Override
        public Object compute() {
            // Every throwable, including InterruptedException from the sleeps, leaves compute
            // unchecked via sneakyThrow.
            try {
                StatusUpdate statusUpdate;
                // The configuration retries and the search loop both measure against this same
                // start time, so time spent configuring shortens the search.
                long startTime = System.currentTimeMillis();
                StatusUpdate update = new StatusUpdate();
                update.message = getString(StringResources.r_ugv_device_init_net_config);
                PublishSubject publishSubject = this.progressSubject;
                if (publishSubject != null) {
                    publishSubject.onNext(update);
                }

                if (this.configEnabled) {
                    LoginManager loginManager = LoginManager.EMPTY;
                    long id = LoginManager.INSTANCE.account.id;
                    // The device-side address is derived from the logged-in account id, converted
                    // to IPv4 bytes.
                    byte[] ip = new Ipv4Address(NetworkUtils.toIpAddress(id)).bytes;
                    Intrinsics.checkNotNullExpressionValue(ip, "UsbEndPoint(MeshManager.\u2026Address(id)).getAddress()");
                    // Parse the hex text into bytes, two characters per byte
                    String hex = "FFFFFFFF".toUpperCase(Locale.getDefault());
                    int byteCount = hex.length() / 2;
                    char[] chars = hex.toCharArray();
                    byte[] hexBytes = new byte[byteCount];
                    for (int k = 0; k < byteCount; k++) {
                        int pos = k * 2;
                        int high = ByteConverter.hexCharToInt(chars[pos]) << 4;
                        hexBytes[k] = (byte) (ByteConverter.hexCharToInt(chars[pos + 1]) | high);
                    }
                    byte[] password = new HexAddress(hexBytes).data;

                    StatusUpdate checkingUpdate = new StatusUpdate();
                    checkingUpdate.message = getString(StringResources.r_ugv_device_check_communication_status);
                    PublishSubject checkingPublisher = this.progressSubject;
                    if (checkingPublisher != null) {
                        checkingPublisher.onNext(checkingUpdate);
                    }

                    XLinkProfileUtils.INSTANCE.waitForPing(this.session, 500, 10);

                    StatusUpdate configInternetUpdate = new StatusUpdate();
                    configInternetUpdate.message = getString(StringResources.r_ugv_device_config_internet);
                    PublishSubject configInternetPublisher = this.progressSubject;
                    if (configInternetPublisher != null) {
                        configInternetPublisher.onNext(configInternetUpdate);
                    }

                    // Retries once a second until a write succeeds, the task stops running or
                    // the overall deadline from startTime has passed.
                    while (isRunning() && System.currentTimeMillis() - startTime < this.timeoutMillis) {
                        try {
                            // WiFi sessions get a direct config write. Any other session type is
                            // set up through setupRcSession with the same ip and password.
                            if (this.session instanceof WiFiSession) {
                                XLinkProfileUtils.INSTANCE.writeWifiConfig(this.session, ip, password);
                            } else {
                                XLinkProfileUtils.INSTANCE.setupRcSession(this.session, 0, ip, password);
                            }

                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Thread.sleep(1000L);
                        }
                    }

                    // Exit config mode
                    try {
                        // Sends a write command with address 16, state 4, isSave 0 and four zero
                        // bytes, with a 300 ms timeout and priority 20. A failure is swallowed, so
                        // the recovery wait below always runs.
                        byte[] buffer = {0, 0, 0, 0};
                        XLinkHSWriteCommand command = new XLinkHSWriteCommand<>(RawBuffer.class);
                        command.isSave = 0;
                        byte[] addressBytes = ByteConverter.getS32Bytes(16);
                        Intrinsics.checkNotNullExpressionValue(addressBytes, "BitConvert.getS32Bytes(address)");
                        command.setBuffer(addressBytes);
                        command.setState(4);
                        command.setExtra(buffer);
                        this.session.newRequest(command).setTimeout(300L).setPriority(20).execute();
                    } catch (Exception e) {
                        String failMessage = TextUtils2.newBuilder("Exit config mode...FAIL: ").append(e.getMessage()).toString();
                    }

                    // Waits for the link to come back for up to 30 rounds. Each round shows the
                    // round number through the format argument, pings, and sleeps 1 s if no answer
                    // comes. After round 30 the flow continues even without recovery. This loop
                    // does not check isRunning.
                    int ii = 1;
                    while (ii <= 30) {
                        StatusUpdate update2 = new StatusUpdate();
                        String string = getString(StringResources.r_ugv_device_wait_internet_recover, ii);

                        update2.message = string;
                        PublishSubject publishSubject2 = this.progressSubject;
                        if (publishSubject2 != null) {
                            publishSubject2.onNext(update2);
                        }

                        boolean recovered = XLinkProfileUtils.INSTANCE.waitForPing(this.session, 50, 8);
                        if (recovered) {
                            break;
                        } else {
                            Thread.sleep(1000L);
                            ii++;
                        }
                    }
                }

                // This update and the search messages below are sent whether or not configuration
                // ran. Only this one sets a non-zero code, 1006; the others leave code at 0.
                StatusUpdate inParamUpdate = new StatusUpdate();
                inParamUpdate.message = getString(StringResources.r_ugv_device_restart_hint);
                inParamUpdate.code = 1006;
                PublishSubject enterParamPublisher = this.progressSubject;
                if (enterParamPublisher != null) {
                    enterParamPublisher.onNext(inParamUpdate);
                }

                // Pauses 1.5 s between the restart hint and the first search message.
                Thread.sleep(1500L);
                StatusUpdate searchUpdate = new StatusUpdate();
                searchUpdate.message = getString(StringResources.r_ugv_device_searching);
                PublishSubject progressUpdate = this.progressSubject;
                if (progressUpdate != null) {
                    progressUpdate.onNext(searchUpdate);
                }

                // i counts search rounds and drives the dot animation.
                int i = 0;
                while (isRunning() && System.currentTimeMillis() - startTime < this.timeoutMillis) {
                    // i2 starts equal to i, so if an exception occurs before the increment, the
                    // round count does not advance.
                    int i2 = i;
                    try {
                        statusUpdate = new StatusUpdate();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(getString(StringResources.r_ugv_device_searching_1));
                        i2 = i + 1;
                        // Animate the search message with up to five trailing dots
                        int dotCount = i % 6;
                        StringBuilder stringBuilder2 = new StringBuilder();
                        for (int ii = 0; ii < dotCount; ii++) {
                            stringBuilder2.append(".");
                        }
                        String string = stringBuilder2.toString();
                        Intrinsics.checkNotNullExpressionValue(string, "sb.toString()");
                        statusUpdate.message = stringBuilder.append(string).toString();
                        PublishSubject bufferPublisher = this.progressSubject;
                        if (bufferPublisher != null) {
                            bufferPublisher.onNext(statusUpdate);
                        }

                        Session session = this.session;

                        // Each round builds a fresh request to this fixed mesh address, with
                        // priority 1 and a 1000 ms timeout. A new DiscoveryPacketHandler is passed
                        // to await for the replies.
                        DlsMeshEndPoint target = new DlsMeshEndPoint("10.255.255.255");

                        Request newRequest = session.newRequest(new TypedResultParser<>(RawBuffer.class));
                        Request priority = newRequest.setTarget(target).setPriority(1);
                        this.pendingRequest = priority.setTimeout(1000L);
                        Request request = this.pendingRequest;
                        if (request != null) {
                            request.await(new DiscoveryPacketHandler(this));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    i = i2;
                    // Waits 500 ms between rounds whether the round succeeded or not.
                    Thread.sleep(500L);
                }

                // The completion message is sent whenever the loop ends, whether through the
                // deadline or because the task stopped running. compute then returns TRUE.
                StatusUpdate endUpdate = new StatusUpdate();
                endUpdate.message = getString(StringResources.r_ugv_device_search_completed);

                PublishSubject endPublisher = this.progressSubject;
                if (endPublisher != null) {
                    endPublisher.onNext(endUpdate);
                }

                return Boolean.TRUE;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions such as InterruptedException without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Carries a text message, a numeric code and, for found devices only, the
         * DiscoveryDevice2. Being non-static, it needs an enclosing ConfigTask to be created.
         */
        public final class StatusUpdate {
            public String message;
            public int code;
            public DiscoveryDevice2 device;
        }
    }
}
