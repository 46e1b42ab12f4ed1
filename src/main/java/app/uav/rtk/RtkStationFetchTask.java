/*
 * Fetches one RTK station's info from the cloud service using the UAV's current position. It
 * stores the station's name on the UAV's RTK status when that station matches the one the flight
 * mode reports. Both success and error clear the shared NetStatusMessages.stationInfoTask slot
 * before passing on to ResultTask.
 */
package app.uav.rtk;

import java.io.IOException;

import app.device.status.SettingsInfo;
import app.device.status.UavPosition;
import app.geo.coordinates.task.ResultTask;
import app.uav.model.Uav;

import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.rtk.model.RTKStationInfo;
import com.ralranix.cloud.rtk.model.RtkApiResult;

import kotlin.jvm.internal.Intrinsics;

public final class RtkStationFetchTask extends ResultTask<RTKStationInfo> {

  public final Uav session;
  public final int stationId;

  public RtkStationFetchTask(Uav session, int i) {
    this.session = session;
    this.stationId = i;
  }
  @Override
  public void handleError(Throwable th) {
    Intrinsics.checkNotNullParameter(th, "error");
        // On error the stored station name is reset to empty, so no stale name remains.
        this.session.getRtkStatus().setName("");
        NetStatusMessages.stationInfoTask = null;
        super.handleError(th);
  }

  @Override
  public void postSuccess(RTKStationInfo rTKStationInfo) {
    Intrinsics.checkNotNullParameter(rTKStationInfo, "result");
        NetStatusMessages.stationInfoTask = null;
        super.postSuccess(rTKStationInfo);
  }
  @Override
  public RTKStationInfo fetchData() throws IOException {
        UavPosition flightMode = this.session.getFlightMode();
        int i = this.stationId;
        Object body = Cloud.INSTANCE.getRtkService().getStationInfo("YOUR_RTK_API_KEY", i, flightMode.latitude, flightMode.longitude).execute().body();
        // A null response body throws NullPointerException here instead of returning.
        Intrinsics.checkNotNull(body);
        Intrinsics.checkNotNullExpressionValue(body, "response.body() !!");
        RtkApiResult rtkApiResult = (RtkApiResult) body;
        int status = rtkApiResult.getStatus();
        // Only statuses 200 to 299 count as success, e.g. 204 returns the data and 300 returns
        // null.
        if (200 <= status && 299 >= status) {
            if (this.session.getFlightMode().stationId == this.stationId) {
                SettingsInfo rtkStatus = this.session.getRtkStatus();
                // Strips NUL characters from both ends of the name.
                String name = kotlin.text.StringsKt.trim(((RTKStationInfo) rtkApiResult.getData()).getName(), '\0');
                rtkStatus.setName(name != null ? name : "");
            } else {
                this.session.getRtkStatus().setName("");
            }
            return (RTKStationInfo) rtkApiResult.getData();
        }
        return null;
  }
}
