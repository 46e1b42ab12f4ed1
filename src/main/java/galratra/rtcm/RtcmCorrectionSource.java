/*
 * Receives callbacks from an RTCM fetch and forwards each data chunk to the device. onData wraps
 * the bytes in a writeData command that is sent without waiting for a reply, and only while
 * ConnectionState.session is set; any exception in onData is swallowed. getRtcmInfo updates
 * failureCount on its RtcmConnection, stops that connection when the limits below are reached, and
 * then reports lastReceivedTime together with the stats max and min values.
 */
package galratra.rtcm;

import app.rc.session.CommandMessage;
import app.session.core.Addressable;
import app.session.core.Session;
import app.rtk.config.RtkHolder;
import app.rtk.connect.ConnectionState;
import app.map.model.MapState;
import app.gnss.callback.RtcmCallback;
import com.xa.kit.widget.xrtk.cors.model.XRTCMInfo;

import kotlin.jvm.internal.Intrinsics;

public final class RtcmCorrectionSource implements RtcmCallback {

    public final RtcmConnection connection;
    public final long startTime;

    @Override
    public void onConnected() {
    }

    @Override
    public void onData(byte[] bytes) {
        try {
            Session session = ConnectionState.session;
            if (session != null) {
                Addressable target = RtkHolder.connection;
                CommandMessage<Boolean> res = RtkHolder.api.writeData(bytes);
                Intrinsics.checkNotNullExpressionValue(res, "api.writeData(bytes)");
                session.newRequest(res).target(target).noResponse(true).send();
            }
        } catch (Exception exception) {
        }

    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public XRTCMInfo getRtcmInfo() {
        // failureCount counts consecutive calls in which retries equals 4, and any other value
        // resets it; for example, retries of 4, 4, 3, 4 leave it at 1.
        if (RtkHolder.device.stats.retries == 4) {
            ++this.connection.failureCount;
        } else {
            this.connection.failureCount = 0;
        }

        int count = this.connection.failureCount;
        // after 10 s, stop once 5 consecutive readings had fix type 4; always stop after 10 min
        long elapsed = System.currentTimeMillis() - this.startTime;
        if (elapsed > 10000) {
            RtcmConnection current = this.connection;
            if (current.failureCount >= 5) {
                current.stop();
            }
        }

        // This check is separate from the one above, so both stop calls can run in one call. The
        // info is returned even after stopping.
        long totalElapsed = System.currentTimeMillis() - this.startTime;
        if (totalElapsed > 600000) {
            this.connection.stop();
        }

        MapState.StatsInfo state = RtkHolder.device.stats;
        return new XRTCMInfo(this.connection.lastReceivedTime, state.maxValue, state.minValue);
    }


    public RtcmCorrectionSource(RtcmConnection connection, long startTime) {
        this.connection = connection;
        this.startTime = startTime;
    }
}
