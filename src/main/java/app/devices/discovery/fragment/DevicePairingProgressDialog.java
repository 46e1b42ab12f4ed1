/*
 * Shows a progress dialog while a background task pairs one device over a session, then reports
 * the outcome through the registered callbacks. onStart cancels any earlier task and starts a new
 * PairingTask, with a channel chosen from the session type and the user id; onStop and the cancel
 * button cancel it. The task builds a pairing message from the logged-in user's id and the device
 * id. It then resends the message about once a second for up to 60 seconds until a reply arrives,
 * publishing the remaining milliseconds as progress. Views are cached by resource id, and the
 * cache is cleared when the view is torn down.
 */
package app.devices.discovery.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.resource2.LayoutIds;
import app.resource2.ResourceIds;
import app.resource2.StringResources;
import app.devices.model.DeviceInfo2;
import app.login.User2;
import app.login.LoginManager;
import app.session.core.Request;
import app.session.core.Session;
import app.net.address.HexAddress;
import app.protocol.dls.DlsMeshEndPoint;
import app.protocol.network.RawBuffer;
import app.protocol.network.TypedResultDecoder;
import app.session.util.CRC;
import app.rover.buffer.NetworkUtils;
import app.rc.session.WiFiSession;
import app.ui.fragment2.KitFragment;
import app.task.TaskRunner;
import app.common.ResUtils;

import com.ralranix.agri.devices.discovery.fragment.DevicePairingProgressDialogCountdown;
import com.ralranix.agri.devices.discovery.fragment.DevicePairingProgressDialogSuccess;
import com.ralranix.agri.devices.discovery.fragment.DevicePairingProgressDialogError;
import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.dls.DLSPairingInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.util.ByteConverter;

public final class DevicePairingProgressDialog extends KitFragment {
    /**
     * Device to pair; it must be set before onStart, which passes it to the task and to the
     * success callback.
     */
    public DeviceInfo2 device;

    public Session session;

    /**
     * Current task; onStart replaces it, after cancelling any earlier one.
     */
    public PairingTask pairingTask;

    /**
     * May stay null; the cancel button checks it before calling onCancel.
     */
    public PairingListener listener;

    /**
     * Cleared in onDestroyView and onCleanup so views from a destroyed hierarchy are not handed
     * out again.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(LayoutIds.devices_dialog_pairing_progress, contentFrame);
        // The dialog cannot be dismissed by the framework's cancel gestures, so pairing is stopped
        // through the cancel button or onStop.
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (null != cache) {
            cache.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TaskRunner task = this.pairingTask;
        if (null != task) {
            // Stopping the fragment ends pairing; onStart starts a fresh task when the fragment
            // comes back.
            task.cancel();
        }
    }

    /**
     * Looks views up lazily and caches them by resource id. Returns null without caching anything
     * while getView() is null.
     */
    public View getCachedView(int resId) {
        if (null == this.viewCache) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(resId);
        if (null == view) {
            View container = getView();
            if (null == container) {
                return null;
            }
            // If findViewById returns null, that null is stored, and because a null entry counts
            // as a miss the lookup runs again on the next call.
            view = container.findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DeviceInfo2 node = this.device;

        TaskRunner task = this.pairingTask;
        if (null != task) {
            // Guards against two tasks polling the same device when onStart runs again.
            task.cancel();
        }
        TextView messageView = (TextView) this.getCachedView(ResourceIds.tv_message);
        messageView.setText(getString(StringResources.devices_pairing));
        Session session = this.session;
        PairingTask task1;
        // Wi-Fi sessions pair on channel 0. For other sessions, a user id of 1000 gives 1000 %
        // 15 + 1 = 11.
        if (session instanceof WiFiSession) {
            task1 = new PairingTask(session, node, 0);
        } else {
            // The logged-in user must be set here; compute also reads its id on the worker thread.
            User2 loginInfo = LoginManager.INSTANCE.user;
            // channel 1..15 derived from the user id
            task1 = new PairingTask(session, node, (int) (loginInfo.id % 15 + 1L));
        }

        // The progress, result and error handlers are all attached before start() is called.
        task1.onProgress(new DevicePairingProgressDialogCountdown(this));
        task1.onResult(new DevicePairingProgressDialogSuccess(this, node));
        task1.onError(new DevicePairingProgressDialogError(this));
        this.pairingTask = task1;
        task1.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Button) this.getCachedView(ResourceIds.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TaskRunner task = DevicePairingProgressDialog.this.pairingTask;
                if (null != task) {
                    // Cancelling the task first stops its polling loop before the listener is told
                    // about the cancel.
                    task.cancel();
                }

                PairingListener pairingListener = DevicePairingProgressDialog.this.listener;
                if (null != pairingListener) {
                    pairingListener.onCancel();
                }
            }
        });
    }

    @Override
    public void onCleanup() {
        HashMap cache = this.viewCache;
        if (null != cache) {
            cache.clear();
        }
    }

    public interface PairingListener {
        void onSuccess(DeviceInfo2 paired);

        void onCancel();

        void onError(Throwable reason);
    }

    /**
     * Runs the pairing exchange off the UI thread and returns the paired device, or throws on
     * failure or timeout.
     */
    public static final class PairingTask extends TaskRunner {

        /**
         * Volatile, so a cancel raised on another thread is seen by the loop in compute at its
         * next check.
         */
        public volatile boolean running = true;

        public final Session session;

        public final DeviceInfo2 device;

        public final int channel;

        public PairingTask(Session session, DeviceInfo2 device, int channel) {
            super();
            this.session = session;
            this.device = device;
            this.channel = channel;
        }

        @Override
        public void onCancelled() {
            // Clearing the flag makes the polling loop exit, and compute then throws the same
            // timeout error as when time runs out.
            this.running = false;
        }

        @Override
        public Object compute() {
            try {
                // Each pair of hex digits becomes one byte, high digit first; for example, "0A1B"
                // gives bytes 0x0A and 0x1B.
                String hex = NetworkUtils.toHexString(LoginManager.INSTANCE.user.id);
                byte[] uid;
                if (hex.equals("")) {
                    uid = null;
                } else {
                    String upper = hex.toUpperCase(Locale.getDefault());
                    int length = upper.length() / 2;
                    char[] chars = upper.toCharArray();
                    uid = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = ByteConverter.hexCharToInt(chars[pos]) << 4;
                        uid[index] = (byte) (ByteConverter.hexCharToInt(chars[pos + 1]) | high);
                    }
                }
                // uid is null only when the hex string of the user id is empty.
                if (uid == null) {
                    throw new IllegalAccessException("convert hexstring to bytes fail");
                }
                // The user id bytes are sent as the pairing info's mesh id.
                byte[] meshId = new HexAddress(uid).data;
                // The same user id is also turned into the phone's own address, which goes into
                // the pairing info.
                String mobileIp = NetworkUtils.toIpAddress(LoginManager.INSTANCE.user.id);
                DlsMeshEndPoint mobileEndPoint = new DlsMeshEndPoint(mobileIp);
                DeviceInfo2 node = this.device;
                int networkId = node.networkId;
                byte[] deviceId = node.deviceId;
                // inverted CRC-16 of the device id
                int crc = 65535;
                for (byte value : deviceId) {
                    crc = CRC.table[(crc >> 8 ^ value) & 0xff] ^ crc << 8;
                }
                byte[] crcBytes = new byte[2];
                crcBytes[1] = (byte) (crc >> 8);
                crcBytes[0] = (byte) crc;
                crcBytes[0] ^= 0xffffffff;
                crcBytes[1] ^= 0xffffffff;
                // device address: 10.<network id>.<crc low>.<crc high>
                String deviceIp = "10." + (networkId & 0xff) + "." + (crcBytes[0] & 0xff) + "." + (crcBytes[1] & 0xff);
                DlsMeshEndPoint deviceEndPoint = new DlsMeshEndPoint(deviceIp);
                // Sets the first app-key word of the device endpoint; that array is then used as
                // the request's link key and is copied into both link entries below.
                deviceEndPoint.linkKeyStore.getAppKey()[0] = 2018L;
                meshId.toString();
                DLSMessagePack requestPack = new DLSMessagePack();
                requestPack.setType(16);
                requestPack.setPriority(0);
                requestPack.setSequence(0);
                requestPack.setVersion(0);
                long[] appKey = deviceEndPoint.linkKeyStore.getAppKey();
                requestPack.setLinkKey(appKey);
                DLSPairingInfo pairingInfo = new DLSPairingInfo();
                pairingInfo.setChannel(this.channel);
                pairingInfo.setId(this.device.deviceId);
                pairingInfo.setDeviceAddress(deviceEndPoint.getOctets());
                pairingInfo.setMobileAddress(mobileEndPoint.getOctets());
                pairingInfo.setMeshId(meshId);
                // Two link entries, with priorities 4 and 11, are added, and both carry the same
                // first link-key word.
                List<DLSPairingInfo.LinkInfo> linkInfos = pairingInfo.getLinkInfos();
                DLSPairingInfo.LinkInfo linkInfo = new DLSPairingInfo.LinkInfo();
                linkInfo.setPriority(4);
                linkInfo.getLinkKey()[0] = deviceEndPoint.linkKeyStore.getAppKey()[0];
                linkInfos.add(linkInfo);
                List<DLSPairingInfo.LinkInfo> linkInfos1 = pairingInfo.getLinkInfos();
                DLSPairingInfo.LinkInfo linkInfo1 = new DLSPairingInfo.LinkInfo();
                linkInfo1.setPriority(11);
                linkInfo1.getLinkKey()[0] = deviceEndPoint.linkKeyStore.getAppKey()[0];
                linkInfos1.add(linkInfo1);
                // The payload is serialized here, after the channel, id, both addresses, the mesh
                // id and both link entries have been set.
                requestPack.setPayload(pairingInfo.getBuffer());
                TypedResultDecoder decoder = new TypedResultDecoder<>(128, RawBuffer.class);
                // One decoder, carrying the encoded request pack, is reused for every attempt in
                // the loop.
                decoder.setExtra(requestPack.getBuffer());
                long start = System.currentTimeMillis();
                long last = 0L;
                // This wait counts against the 60 s deadline, since start was taken before it; an
                // interrupt here is rethrown as is.
                Thread.sleep(1000L);
                int waiting = 1;
                while (true) {
                    long elapsed = System.currentTimeMillis() - start;
                    long timeout = 60000;
                    // The loop ends at the 60 s deadline, when the session is no longer ready, or
                    // on cancel; a reply returns from inside the loop instead.
                    if (elapsed >= timeout || !this.session.isReady() || waiting == 0 || !this.running) {
                        break;
                    }
                    try {
                        // Each attempt is a new request with priority 1 and a 1 s timeout, aimed
                        // at the device's mesh id as it was before pairing.
                        Request request = this.session.newRequest(decoder).setPriority(1).setTimeout(1000L);
                        byte[] target = this.device.meshId;
                        RawBuffer response = (RawBuffer) request.setTarget(new DlsMeshEndPoint(target)).getOutcome().getResult();
                        if (response != null) {
                            waiting = 0;
                            // After any reply, the device's mesh id is replaced with the octets of
                            // the derived 10.x.y.z address, and that same object is the result.
                            this.device.setMeshId(deviceEndPoint.getOctets());
                            ByteConverter.toHexString(response.buffer);
                            return this.device;
                        }
                    } catch (Exception e) {
                        // A CommandTimeoutException only means no reply within that second, so it
                        // is ignored and the loop retries.
                        if (!(e instanceof CommandTimeoutException)) {
                            e.printStackTrace();
                        }
                    }
                    if (System.currentTimeMillis() - last > 1000) {
                        last = System.currentTimeMillis();
                        // Progress is published at most once a second as the remaining
                        // milliseconds; 5.2 s after start it is 60000 - 5200 = 54800.
                        this.publishProgress((int) (timeout - (System.currentTimeMillis() - start)));
                    }
                }
                int resId = StringResources.devices_main_uav_pairing_message_timeout;
                String message;
                try {
                    Resources resources = ResUtils.resources;
                    message = resources.getString(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the string resource cannot be read, this placeholder text becomes the
                    // exception message.
                    message = "[String Error]";
                }
                // Every exit from the loop without a reply, whether by deadline, session loss or
                // cancel, ends in this one exception.
                throw new RuntimeException(message);
            } catch (Throwable thrown) {
                // All failures, both checked and unchecked, leave unwrapped through rethrow as the
                // original Throwable.
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so nothing is checked at run time and the Throwable
            // propagates unchanged; the return type lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }
}
