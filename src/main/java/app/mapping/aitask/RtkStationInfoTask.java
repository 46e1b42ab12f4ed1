/*
 * Fetches details of the base station the rover reports and, in some cases, forwards them to the
 * rover. run executes the Retrofit call synchronously and records the station name in the
 * fragment's stationNames under statusN. When the rover's motionC is 0 or differs from statusN, it
 * fills a RemoteStationInfo and sends it through the xrtk session to subscriber. The fragment's
 * pending flag is cleared after a body is read, and again in the catch.
 */
package app.mapping.aitask;

import com.ralranix.agri.operation.session.protocol.xrtk.model.RemoteStationInfo;
import com.ralranix.cloud.rtk.model.RTKStationInfo;
import com.ralranix.cloud.rtk.model.RtkApiResult;
import app.device.model2.DeviceStatus2;
import app.rc.session.CommandMessage;
import app.session.core.Addressable;
import app.session.core.Session;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

import java.io.IOException;

/**
 * 服务于 RoverLocationInfoFragment
 */
public final class RtkStationInfoTask implements Runnable {
    public final RoverLocationInfoFragment fragment;
    /**
     * A Retrofit Call can be executed only once, so each task needs its own.
     */
    public final Call callback;
    public final DeviceStatus2 rtkStation;
    public final Session xrtkScheduler;
    public final Addressable subscriber;

    @Override
    public final void run() {
        try {
            // execute blocks the calling thread until the response arrives. A null body makes
            // checkNotNull throw, which lands in the outer catch.
            Object body = callback.execute().body();
            Intrinsics.checkNotNull(body);

            RTKStationInfo stationInfo = (RTKStationInfo) ((RtkApiResult) body).getData();
            fragment.setStationRequestPending(false);
            RemoteStationInfo remoteInfo = new RemoteStationInfo();
            // The name is stored even when nothing is sent to the rover.
            fragment.getStationNames().put(rtkStation.statusBlock.statusN, stationInfo.getName());
            DeviceStatus2 status = rtkStation;
            int currentStationId = status.motionBlock.motionC;

            // Example: motionC 0 sends; motionC 5 with statusN 5 sends nothing; motionC 5 with
            // statusN 7 sends the fetched info.
            if (currentStationId == 0 || currentStationId != status.statusBlock.statusN) {
                remoteInfo.Altitude = stationInfo.getAltitude();
                remoteInfo.CoolectType = stationInfo.getCoolect_type();
                remoteInfo.Latitude = stationInfo.getLatitude();
                remoteInfo.Longitude = stationInfo.getLongitude();
                remoteInfo.SatelliteNumber = stationInfo.getSatellite_number();
                remoteInfo.SIM_Rssi = stationInfo.getSim_rssi();
                remoteInfo.SIM_State = stationInfo.getSim_state();
                remoteInfo.station_id = stationInfo.getStation_id();
                remoteInfo.Voltage = stationInfo.getVoltage();

                try {
                    // 让编译器接受下面对 IOException 的捕获
                    if (false) {
                        throw (IOException) null;
                    }
                    CommandMessage<Boolean> command = fragment.getXrtkProtocol().setRemoteStationInfo(remoteInfo);
                    Session session = xrtkScheduler;
                    Intrinsics.checkNotNullExpressionValue(command, "xrtkCommand");
                    // The command goes out through the session with subscriber as its target.
                    session.call(command).to(subscriber).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            // A failed call, a null body or a failed cast all end here and still clear the pending
            // flag.
            fragment.setStationRequestPending(false);
        }
    }

    public RtkStationInfoTask(RoverLocationInfoFragment fragment, Call callback, DeviceStatus2 rtkStation, Session session, Addressable subscriber) {
        this.fragment = fragment;
        this.callback = callback;
        this.rtkStation = rtkStation;
        this.xrtkScheduler = session;
        this.subscriber = subscriber;
    }
}
