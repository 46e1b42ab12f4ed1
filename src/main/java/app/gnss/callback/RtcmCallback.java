/*
 * Callback contract for an RTCM connection: connect and disconnect events, raw bytes, errors, and
 * the current XRTCMInfo.
 */
package app.gnss.callback;

import com.xa.kit.widget.xrtk.cors.model.XRTCMInfo;

public interface RtcmCallback {
    void onConnected();
    void onData(byte[] bytes);
    void onDisconnect();
    void onError(Throwable err);
    XRTCMInfo getRtcmInfo();
}
