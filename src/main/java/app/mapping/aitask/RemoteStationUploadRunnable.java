/*
 * Reads station data from a network call and forwards it to the currently selected device. run
 * executes the Retrofit call synchronously and copies each RTKStationInfo field into a
 * RemoteStationInfo. It turns that into a setRemoteStationInfo command from the client's protocol
 * object and sends it through the client's session to the device's address. With no selected
 * device nothing is fetched or sent, and every failure is only printed.
 */
package app.mapping.aitask;

import com.ralranix.agri.operation.session.protocol.xrtk.model.RemoteStationInfo;
import com.ralranix.cloud.rtk.model.RTKStationInfo;
import com.ralranix.cloud.rtk.model.RtkApiResult;

import java.io.IOException;

import app.device.model2.Device2;
import app.land.session.DeviceSelection;
import app.session.core.Addressable;
import app.rc.session.CommandMessage;
import app.session.core.Outcome;
import app.session.core.Request;
import app.session.core.Session;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class RemoteStationUploadRunnable implements Runnable {
    public final CloudRtcmClient client;
    /**
     * A Retrofit Call can be executed only once, so each instance of this runnable can upload one
     * time.
     */
    public final Call stationQuery;


    public RemoteStationUploadRunnable(CloudRtcmClient page, Call stationData) {
        this.client = page;
        this.stationQuery = stationData;
    }

    @Override
    public final void run() {
        try {
            // The device is read once at the start. The command goes to the address of the device
            // selected at that moment.
            Device2 targetDevice = DeviceSelection.selectedDevice;
            if (targetDevice != null) {
                Addressable address = targetDevice.getIpCodec();
                // The result must be a non-null RtkApiResult holding RTKStationInfo. Otherwise the
                // exception is caught below, printed, and the run ends.
                Object networkData = stationQuery.execute().body();
                Intrinsics.checkNotNull(networkData);
                RTKStationInfo params = (RTKStationInfo) ((RtkApiResult) networkData).getData();
                // Copied field by field. The target fields keep the protocol model's own spelling.
                RemoteStationInfo remoteStationInfo = new RemoteStationInfo();
                remoteStationInfo.Altitude = params.getAltitude();
                remoteStationInfo.CoolectType = params.getCoolect_type();
                remoteStationInfo.Latitude = params.getLatitude();
                remoteStationInfo.Longitude = params.getLongitude();
                remoteStationInfo.SatelliteNumber = params.getSatellite_number();
                remoteStationInfo.SIM_Rssi = params.getSim_rssi();
                remoteStationInfo.SIM_State = params.getSim_state();
                remoteStationInfo.station_id = params.getStation_id();
                remoteStationInfo.Voltage = params.getVoltage();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    CommandMessage<Boolean> remoteStationInfoCommand = this.client.xrtkProtocol.setRemoteStationInfo(remoteStationInfo);
                    Session session = this.client.session;
                    // Each step of the request chain is null-checked. A null at any step stops the
                    // upload silently, without an error.
                    if (session != null) {
                        Intrinsics.checkNotNullExpressionValue(remoteStationInfoCommand, "remoteStationInfoCommand");
                        Request request = session.newRequest(remoteStationInfoCommand);
                        if (request != null) {
                            Request addressed = request.to(address);
                            if (addressed != null) {
                                // Blocks until the device answers or the request gives up.
                                Outcome outcome = addressed.execute();
                                if (outcome != null) {
                                    Boolean result = (Boolean) outcome.getResult();
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception exx) {
            exx.printStackTrace();
        }
    }
}
