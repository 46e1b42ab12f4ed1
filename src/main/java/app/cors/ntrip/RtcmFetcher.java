/*
 * Polls a cloud RTK service for RTCM correction data once per second instead of holding an NTRIP
 * socket. compute loops while the task runs, calling fetchRtcm, which takes a station position
 * from the listener, requests the messages, joins their hex strings and delivers the decoded bytes
 * through onData. Each failure raises failCount and only a status-200 reply resets it. Once the
 * count passes 20, an XRTCMRequestFailException ends the task.
 */
package app.cors.ntrip;

import app.gnss.callback.RtcmCallback;
import app.task.Task2;
import app.util.ByteConverter;

import com.google.gson.Gson;
import com.xa.kit.widget.xrtk.cors.exception.XRTCMRequestFailException;
import com.xa.kit.widget.xrtk.cors.model.XRTCMInfo;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.rtk.model.RTCMResult;

import java.io.IOException;

import retrofit2.Response;

public class RtcmFetcher extends Task2<Object, String> {

  /**
   * Failures since the last good reply, shared by compute and fetchRtcm; one failure adds twice
   * when fetchRtcm itself throws.
   */
  public int failCount;
  public RtcmCallback listener;

  public RtcmFetcher() {
    new Gson();
  }

  @Override public void onCancelled() {
    if (listener != null) {
      listener.onDisconnect();
    }
  }

  @Override public void onError(Throwable e) {
    if (listener != null) {
      listener.onError(e);
      listener.onDisconnect();
    }
  }

  /**
   * Reports connected before the first request is made, not after a reply.
   */
  @Override public void onBeforeStart() {
    if (listener != null) {
      listener.onConnected();
    }
  }

  @Override public void onSuccess(String s) {
    if (listener != null) {
      listener.onDisconnect();
    }
  }

  @Override public String compute() throws Exception {
    while (isRunning()) {
      // The sleep comes first, so the first request waits a second; execute is synchronous, so
      // each cycle lasts one second plus the request time.
      Thread.sleep(1000L);
      try {
        fetchRtcm();
      } catch (Exception e) {
        // Also catches XRTCMRequestFailException from fetchRtcm: at failCount 20 a failing fetch
        // makes it 21 and throws, then this catch makes it 22 and throws again, ending the task.
        failCount++;
        if (failCount > 20) {
          throw new XRTCMRequestFailException("请求失败");
        }
      }
    }
    return null;
  }

  public final void fetchRtcm() throws IOException, XRTCMRequestFailException {
    // Without a listener nothing is requested and failCount stays unchanged.
    if (listener == null) {
      return;
    }
    if (listener.getRtcmInfo() == null) {
      failCount++;
      if (failCount > 20) {
        throw new XRTCMRequestFailException("请求失败");
      }
      return;
    }
    XRTCMInfo xrtcmInfo = listener.getRtcmInfo();
    long stationId = xrtcmInfo.getId();
    double lat = xrtcmInfo.getLat();
    double lng = xrtcmInfo.getLng();
    String sign = "YOUR_RTCM_SIGN_KEY";
    Response response = Cloud.INSTANCE.getRtkService().getRtcmData(sign, (int) stationId, lat, lng).execute();
    RTCMResult result = (RTCMResult) response.body();
    // HTTP success and the body's own status are checked separately, and both must pass before
    // failCount resets.
    if (response.isSuccessful()) {
      if (result == null) {
        failCount++;
        if (failCount > 20) {
          throw new XRTCMRequestFailException("请求失败");
        } else {
          return;
        }
      }
      if (result.getStatus() != 200) {
        failCount++;
        if (failCount > 20) {
          throw new XRTCMRequestFailException("请求失败");
        } else {
          return;
        }
      } else {
        failCount = 0;
        RTCMResult.DataEntity.RtcmEntity rtcm = result.getData().getRtcm();
        String cell1 = rtcm.getValue1074();
        String ephemers1 = rtcm.getValue1006();
        String glonassEphemer = rtcm.getValue1033();
        String value1084 = rtcm.getValue1084();
        String value1124 = rtcm.getValue1124();
        // Message strings are joined in the order 1074, 1006, 1033, 1084, 1124, with missing ones
        // treated as empty.
        String rtcmString =
            (cell1 == null ? "" : cell1) + (ephemers1 == null ? "" : ephemers1) + (glonassEphemer
                == null ? "" : glonassEphemer) + (value1084 == null ? "" : value1084) + (
                value1124 == null ? "" : value1124);
        byte[] data = ByteConverter.hexToBytes(rtcmString);
        // Null bytes from hexToBytes are dropped without counting a failure.
        if (listener != null && data != null) {
          listener.onData(data);
        }
      }
    } else {
      int code = response.code();
      failCount++;
      if (failCount > 20) {
        throw new XRTCMRequestFailException("请求失败");
      }
    }
  }
}
