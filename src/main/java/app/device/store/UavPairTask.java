/*
 * Pairs the controller with one UAV and returns the pairing info the UAV sends back. It first
 * configures the RC session from the logged-in user's address. It then builds a type-48 DLS
 * message carrying a pairing request with four prioritised link slots. That request is resent
 * every 500 ms to a fixed mesh target for up to 60 s, publishing the remaining time as progress. A
 * reply counts only if its id matches the UAV and its first link key is non-zero; otherwise
 * compute throws. The volatile running2 flag lets another thread end the loop, which then returns
 * an empty result instead of timing out.
 */
package app.device.store;

import android.content.res.Resources;

import app.common.ResUtils;
import app.devices.model.DeviceInfo2;
import app.login.LoginManager;
import app.login.User2;
import app.net.address.HexAddress;
import app.net.address.Ipv4Address;
import app.protocol.dls.DlsMeshEndPoint;
import app.protocol.network.RawBuffer;
import app.protocol.network.TypedResultDecoder;
import app.resource2.StringResources;
import app.rover.buffer.NetworkUtils;
import app.session.core.Session;
import app.task.TaskRunner;

import com.ralranix.agri.operation.session.protocol.dls.DLSLinkKeyStore;
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.dls.DLSPairingInfo;
import com.ralranix.agri.operation.session.session.XLinkProfileUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

public final class UavPairTask extends TaskRunner<Integer, DLSPairingInfo> {
    public final Session session;
    public final DeviceInfo2 uav;
    /**
     * This flag is true while compute is running and is cleared on success. If it is found false
     * at the loop check, compute returns the empty result rather than throwing TimeoutException.
     */
    public volatile boolean running2;
    /**
     * Copied into the pairing request's channel field.
     */
    public final int channel;

    /**
     * Only stores its arguments; no session or network work happens until compute runs.
     */
    public UavPairTask(Session session, DeviceInfo2 deviceInfo2, int i) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(deviceInfo2, "uav");
        this.session = session;
        this.uav = deviceInfo2;
        this.channel = i;
    }

    /**
     * Any failure, including TimeoutException, InterruptedException from the sleeps, or the
     * localized RuntimeExceptions, leaves compute unwrapped through sneakyThrow.
     */
    @Override
    public DLSPairingInfo compute() {
        try {
            this.running2 = true;
            byte[] deviceId = this.uav.deviceId;
            byte[] meshId = this.uav.meshId;
            DlsMeshEndPoint dlsMeshEndPoint = new DlsMeshEndPoint(meshId);
            Thread.sleep(300L);
            Intrinsics.checkNotNullParameter("UavPairTask", "tag");
            Intrinsics.checkNotNullParameter("setting pairing config", "msg");
            User2 user = LoginManager.INSTANCE.user;
            // The user's id is turned into an IPv4 address. Its payload bytes are used both to set
            // up the session and as the mobile address in the request.
            String ipAddress = NetworkUtils.toIpAddress(user.id);
            byte[] bytes = new Ipv4Address(ipAddress).getPayload();
            Intrinsics.checkNotNullExpressionValue(bytes, "UsbEndPoint(MeshManager.…ss(user.id)).getAddress()");
            byte[] bytes2 = HexAddress.fromHex("FFFFFFFF").data;
            // Session setup must finish before the request is built and sent, because every later
            // request goes through this same session.
            XLinkProfileUtils.INSTANCE.setupRcSession(this.session, 0, bytes, bytes2);
            Intrinsics.checkNotNullParameter("UavPairTask", "tag");
            Intrinsics.checkNotNullParameter("set pairing config ok", "msg");
            DLSMessagePack dLSMessagePack = new DLSMessagePack();
            dLSMessagePack.setType(48);
            dLSMessagePack.setPriority(0);
            dLSMessagePack.setSequence(0);
            dLSMessagePack.setVersion(0);
            // The first two words of the endpoint's app key are set to zero before the array
            // becomes the message's link key.
            long[] appKey = dlsMeshEndPoint.linkKeyStore.getAppKey();
            appKey[0] = 0;
            appKey[1] = 0;
            Intrinsics.checkNotNullParameter(appKey, "<set-?>");
            dLSMessagePack.setLinkKey(appKey);
            // The request identifies the UAV by its deviceId and mesh address, and the controller
            // by a mesh id and address both derived from the user's id.
            DLSPairingInfo dLSPairingInfo = new DLSPairingInfo();
            dLSPairingInfo.setChannel(this.channel);
            dLSPairingInfo.setMeshId(HexAddress.fromHex(NetworkUtils.toHexString(user.id)).data);
            dLSPairingInfo.setId(deviceId);
            dLSPairingInfo.setDeviceAddress(dlsMeshEndPoint.getOctets());
            dLSPairingInfo.setMobileAddress(new DlsMeshEndPoint(bytes).getOctets());
            List<DLSPairingInfo.LinkInfo> linkInfos = dLSPairingInfo.getLinkInfos();
            // Four link slots are requested, with priorities 4, 11, 20 and 32. The reply is later
            // read back by these same priorities.
            DLSPairingInfo.LinkInfo linkInfo = new DLSPairingInfo.LinkInfo();
            linkInfo.setPriority(4);
            long[] linkKey = linkInfo.getLinkKey();
            linkKey[0] = 2018;
            linkInfos.add(linkInfo);
            List<DLSPairingInfo.LinkInfo> linkInfos2 = dLSPairingInfo.getLinkInfos();
            DLSPairingInfo.LinkInfo linkInfo2 = new DLSPairingInfo.LinkInfo();
            linkInfo2.setPriority(11);
            long[] linkKey2 = linkInfo2.getLinkKey();
            linkKey2[0] = 2019;
            linkInfos2.add(linkInfo2);
            List<DLSPairingInfo.LinkInfo> linkInfos3 = dLSPairingInfo.getLinkInfos();
            DLSPairingInfo.LinkInfo linkInfo3 = new DLSPairingInfo.LinkInfo();
            linkInfo3.setPriority(20);
            long[] linkKey3 = linkInfo3.getLinkKey();
            linkKey3[0] = 2020;
            linkInfos3.add(linkInfo3);
            List<DLSPairingInfo.LinkInfo> linkInfos4 = dLSPairingInfo.getLinkInfos();
            DLSPairingInfo.LinkInfo linkInfo4 = new DLSPairingInfo.LinkInfo();
            linkInfo4.setPriority(32);
            long[] linkKey4 = linkInfo4.getLinkKey();
            linkKey4[0] = 2021;
            linkInfos4.add(linkInfo4);
            dLSMessagePack.setPayload(dLSPairingInfo.getBuffer());
            // The whole encoded message pack rides as the decoder's extra, so each request in the
            // loop resends the same pairing payload.
            TypedResultDecoder typedResultDecoder = new TypedResultDecoder(128, RawBuffer.class);
            typedResultDecoder.setExtra(dLSMessagePack.getBuffer());
            long currentTimeMillis = System.currentTimeMillis();
            DLSPairingInfo dLSPairingInfo2 = new DLSPairingInfo();
            long j = 0;
            int i = 0;
            while (true) {
                // The loop stops after 60000 ms, when the session is not ready, when running2 is
                // cleared, or when the task runner reports it is no longer running.
                if (System.currentTimeMillis() - currentTimeMillis >= 60000 || !this.session.isReady() || !this.running2 || !isRunning()) {
                    // a cancelled task returns the empty result, anything else counts as a timeout
                    if (this.running2) {
                        throw new TimeoutException();
                    }
                    return dLSPairingInfo2;
                }
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("pairing...");
                    sb.append(typedResultDecoder);
                    Intrinsics.checkNotNullParameter("UavPairTask", "tag");
                    Intrinsics.checkNotNullParameter(sb.toString(), "msg");
                    // Each attempt waits up to 500 ms. A null result means no reply yet, and the
                    // loop tries again.
                    RawBuffer rawBuffer = (RawBuffer) this.session.newRequest(typedResultDecoder).setPriority(0).setTimeout(500L).setTarget(new DlsMeshEndPoint("10.255.255.255")).getOutcome().getResult();
                    if (rawBuffer != null) {
                        byte[] array2 = rawBuffer.buffer;
                        Intrinsics.checkNotNullExpressionValue(array2, "rawBuffer.buffer");
                        Intrinsics.checkNotNullParameter(array2, "buffer");
                        DLSMessagePack dLSMessagePack2 = new DLSMessagePack();
                        dLSMessagePack2.setBuffer(array2);
                        byte[] payload = dLSMessagePack2.getPayload();
                        Intrinsics.checkNotNull(payload);
                        dLSPairingInfo2.setBuffer(payload);
                        i = 1;
                    }
                } catch (Exception e) {
                    String name = "pairing command error, " + e.getMessage();
                    Intrinsics.checkNotNullParameter("UavPairTask", "tag");
                    Intrinsics.checkNotNullParameter(name, "msg");
                }
                if (i != 0) {
                    break;
                }
                // Because j starts at 0, progress is published on the first pass and then at most
                // once a second. The value is the remaining milliseconds, so 12345 ms elapsed
                // publishes 47655.
                if (System.currentTimeMillis() - j > 1000) {
                    j = System.currentTimeMillis();
                    publishProgress((int) (60000 - (System.currentTimeMillis() - currentTimeMillis)));
                }
            }
            // A reply from a device whose id differs from the requested UAV is rejected with the
            // localized invalid-id message, or with "[String Error]" when the lookup fails.
            if (!Arrays.equals(dLSPairingInfo2.getId(), deviceId)) {
                int devices_pair_fail_invalid_id = StringResources.devices_pair_fail_invalid_id;
                String str = "[String Error]";
                try {
                    Resources resources = ResUtils.resources;
                    if (resources != null) {
                        String string = resources.getString(devices_pair_fail_invalid_id);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                        str = string;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                throw new RuntimeException(str);
            }
            // Both of the first two words of the first returned link key must be non-zero. An
            // empty link list, or a key shorter than two words, throws an index exception here
            // instead.
            if (!(dLSPairingInfo2.getLinkInfos().get(0).getLinkKey()[0] == 0)) {
                if (!(dLSPairingInfo2.getLinkInfos().get(0).getLinkKey()[1] == 0)) {
                    DLSLinkKeyStore dLSLinkKeyStore = new DLSLinkKeyStore();
                    // Only two-word keys are kept. Priorities 4, 11, 20 and 32 fill the app, acb,
                    // acs and arc slots, and any other priority is ignored.
                    for (DLSPairingInfo.LinkInfo linkInfo5 : dLSPairingInfo2.getLinkInfos()) {
                        if (linkInfo5.getLinkKey().length == 2) {
                            int priority = linkInfo5.getPriority();
                            if (priority == 4) {
                                dLSLinkKeyStore.setAppKey(linkInfo5.getLinkKey());
                            } else if (priority == 11) {
                                dLSLinkKeyStore.setAcbKey(linkInfo5.getLinkKey());
                            } else if (priority == 20) {
                                dLSLinkKeyStore.setAcsKey(linkInfo5.getLinkKey());
                            } else if (priority == 32) {
                                dLSLinkKeyStore.setArcKey(linkInfo5.getLinkKey());
                            }
                        }
                    }
                    String sb2 = "pairing success fcId:" + deviceId + " :" + dLSPairingInfo2 + ", linkkeys=" + dLSLinkKeyStore;
                    Intrinsics.checkNotNullParameter("UavPairTask", "tag");
                    Intrinsics.checkNotNullParameter(sb2, "msg");
                    // running2 is cleared before the one-second pause and return, marking the
                    // pairing as finished.
                    this.running2 = false;
                    Thread.sleep(1000L);
                    return dLSPairingInfo2;
                }
            }
            int devices_pair_fail_invalid_pairing_keys = StringResources.devices_pair_fail_invalid_pairing_keys;
            String str2 = "[String Error]";
            try {
                Resources resources2 = ResUtils.resources;
                if (resources2 != null) {
                    String string2 = resources2.getString(devices_pair_fail_invalid_pairing_keys);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(resId)");
                    str2 = string2;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            throw new RuntimeException(str2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
