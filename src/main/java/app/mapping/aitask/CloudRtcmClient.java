/*
 * Links the cloud RTCM correction stream to the selected rover and to the fragment's A2 cloud
 * switch. onData forwards each correction packet to the device over the listener hub's session.
 * getRtcmInfo builds the request details from the shared device state, first starting a background
 * station lookup when needed. onConnected, onDisconnect and onError post toasts, log entries and
 * switch changes to the UI thread, and each checks that the fragment is still added.
 */
package app.mapping.aitask;

import app.contract.Messenger;
import app.cors.ntrip.RtkManager;
import app.device.model2.Device2;
import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.gnss.callback.RtcmCallback;
import app.land.session.DeviceSelection;
import app.land.session.RtkListenerHub;
import app.mapping.MappingRepository;
import com.ralranix.app.agri.R;
import app.rc.session.CommandMessage;
import app.session.core.Addressable;
import app.session.core.Session;

import com.xa.kit.widget.xrtk.cors.exception.XRTCMRequestFailException;
import com.xa.kit.widget.xrtk.cors.model.XRTCMInfo;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.rtk.model.RTKStationInfo;
import com.ralranix.cloud.rtk.model.RtkApiResult;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.Call;
import rover.api.RoverApi;
import rover.api.ApiFactory;
import rtk.api.RtkApi;

public final class CloudRtcmClient implements RtcmCallback {    public final Session session;
    public final RtkManager rtcmManager;
    /**
     * Holds the session set on connect; until onConnected runs it stays null.
     */
    public Session serverHandle;
    public final RoverApi xrtkProtocol;

    public final RoverLinkFragment fragment;

    public CloudRtcmClient(RoverLinkFragment fragment, Session session, RtkManager rtcmManager) {
        this.fragment = fragment;
        this.session = session;
        this.rtcmManager = rtcmManager;
        xrtkProtocol = new ApiFactory().create(RoverApi.class);
    }

    @Override
    public void onData(byte[] bytes) {
        RtkManager rtcmManger = rtcmManager;
        // Packets that arrive while RTCM is not running are dropped.
        if (rtcmManger.isRtcmRunning()) {
            RoverApi xrtkProtocol = this.xrtkProtocol;
            DeviceStatus2 status2 = DeviceStateHolder.INSTANCE.state;

            try {
                // the calls below may raise IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                Device2 device = DeviceSelection.selectedDevice;
                // Bytes are sent only when a device is selected, the device state version is above
                // zero and the hub has a session; otherwise the packet is lost without any notice.
                if (device != null) {
                    RtkListenerHub hub = RtkListenerHub.instance;
                    Session iotVNetSession = hub.session;

                    Addressable addressable = device.getIpCodec();
                    if ((status2.version > 0) && (iotVNetSession != null)) {
                        CommandMessage<Boolean> cmd = xrtkProtocol.writeData(bytes);
                        // The write is fire-and-forget: a timeout of 0 and no expected response,
                        // so the stream never waits on the rover.
                        iotVNetSession.newRequest(cmd)
                                .target(addressable)
                                .timeout(0)
                                .noResponse(true).send();
                    }
                }

            } catch (IOException ignore) {
            }

        }
    }



    @Override
    public void onConnected() {
        // Stores the session given at construction so it can be used as the active server handle.
        serverHandle = this.session;
        fragment.getKit().runOnUi(new Runnable() {
            @Override
            public void run() {
                // The callback can come after the fragment has left its activity, and getString
                // would then fail, so the message is skipped.
                if (!fragment.isAdded()) {
                    return;
                }
                Messenger kit = fragment.getKit();
                String mapping_a2_cloud_is_open = fragment.getString(R.string.mapping_a2_cloud_is_open);
                kit.showLongToast(mapping_a2_cloud_is_open);
                Messenger kit2 = fragment.getKit();
                String mapping_a2_cloud_is_open2 = fragment.getString(R.string.mapping_a2_cloud_is_open);
                kit2.logInfo(mapping_a2_cloud_is_open2);
            }
        });
    }

    @Override
    public void onDisconnect() {
        fragment.getKit().runOnUi(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) {
                    return;
                }
                // Turning the switch off shows the user that the cloud link has dropped.
                fragment.openA2CloudSc.setChecked(false);
            }
        });
    }

    @Override
    public XRTCMInfo getRtcmInfo() {
        MappingRepository repository = MappingRepository.serverRegistry;
        RtkApi rtkService = Cloud.INSTANCE.getRtkService();

        DeviceStatus2 status2 = DeviceStateHolder.INSTANCE.state;
        // A station lookup starts when motionC is 0 or differs from statusN; for example, motionC
        // 0 leads to a lookup, motionC 5 with statusN 5 skips it, and motionC 5 with statusN 7
        // leads to one.
        if ((status2.motionBlock.motionC == 0) || (status2.motionBlock.motionC != status2.statusBlock.statusN)) {
            Call<RtkApiResult<RTKStationInfo>> stationCall = rtkService.getStationInfo("YOUR_RTK_API_SECRET", status2.statusBlock.statusN,
                    status2.statusBlock.statusI, status2.statusBlock.statusH);
            Executor executor = repository.cache.networkIO;
            // The call runs on the repository's network executor, so getRtcmInfo never blocks on
            // it.
            executor.execute(new RemoteStationUploadRunnable(this, stationCall));
        }
        // The state is read again after the lookup is scheduled; nothing here waits for that
        // lookup, so the returned info uses whatever values are current.
        status2 = DeviceStateHolder.INSTANCE.state;
        return new XRTCMInfo(status2.motionBlock.motionC, status2.statusBlock.statusI,
                status2.statusBlock.statusH);
    }

    @Override
    public void onError(Throwable throwable) {
        // Only failed RTCM requests are reported; every other error is ignored.
        if (throwable instanceof XRTCMRequestFailException) {
            if (!fragment.isAdded()) {
                return;
            }

            fragment.getKit().runOnUi(new Runnable() {
                @Override
                public void run() {
                    // isAdded() is checked again inside the posted Runnable, because the check above
                    // happened before posting.
                    if (!fragment.isAdded()) {
                        return;
                    }
                    Messenger kit = fragment.getKit();
                    String mapping_a2_cloud_is_disconnected = fragment.getString(R.string.mapping_a2_cloud_is_disconnected);
                    kit.showLongToast(mapping_a2_cloud_is_disconnected);
                    Messenger kit2 = fragment.getKit();
                    String mapping_a2_cloud_is_disconnected2 = fragment.getString(R.string.mapping_a2_cloud_is_disconnected);
                    kit2.logInfo(mapping_a2_cloud_is_disconnected2);
                    fragment.openA2CloudSc.setChecked(false);
                }
            });
        }
    }
}
