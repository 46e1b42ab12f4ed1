/*
 * Pulls four kinds of data from an RTK device over a Session and copies them into the matching
 * blocks of a DeviceStatus2: device info into positionBlock, live status into statusBlock, RTK
 * config into motionBlock and station config into configBlock. Each fetch sends one request with a
 * 300 ms timeout and the caller's retry count to the device's address, then waits for the result.
 * It then calls adjustQuality with true, or with false after any exception is caught and printed.
 * fetchStationConfig also writes settings back to the device. Its request-type step reads
 * motionBlock.motionB, which fetchRtkConfig fills, so running fetchRtkConfig first gives it the
 * current value.
 */
package app.land.session;

import app.cors.ntrip.RtkManager;
import app.device.model2.Device2;
import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.net.address.Ipv4Address;
import app.rc.session.CommandMessage;
import app.session.core.Addressable;
import app.session.core.Session;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import rover.api.RoverApi;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceInfo;
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceStatus;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig;
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RtkInfoFetcher {
    public static final RtkInfoFetcher INSTANCE = null;

    static {
        new Ipv4Address("10.0.3.5");
    }

    /**
     * Runs the request on the calling thread and blocks on getResult. A null result fails
     * checkNotNull and is handled like a send failure: positionBlock keeps its old values and the
     * quality score drops. Fields are assigned one at a time, so an exception partway leaves the
     * earlier fields already overwritten.
     */
    public static final void fetchDeviceInfo(Session session, Device2 device, DeviceStatus2 rtkStatus, int retries) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(rtkStatus, "rtkStatus");
        try {
            Addressable address = device.getIpCodec();

            RoverApi rover = CommandManager.rtkCommands;
            Intrinsics.checkNotNullExpressionValue(rover, "RoverCommandManager.rtkCommands");
            CommandMessage<DeviceInfo> command = rover.getDeviceInfo();
            Intrinsics.checkNotNullExpressionValue(command, "RoverCommandManager.rtkCommands.deviceInfo");

            Object response = session.newRequest(command).timeout(300L).retry(retries).to(address).send().getResult();

            Intrinsics.checkNotNull(response);
            DeviceInfo info = (DeviceInfo) response;
            String text = "deviceInfoV3=" + info;
            System.out.println((Object) text);

            DeviceStatus2.PositionBlock position = rtkStatus.positionBlock;

            byte[] devId = info.dev_id;
            Intrinsics.checkNotNullExpressionValue(devId, "deviceInfoV3.dev_id");
            // requireNonNull throws NullPointerException when rtkStatus has no positionBlock, and
            // the catch below turns that into a failed read.
            Objects.requireNonNull(position);
            Intrinsics.checkNotNullParameter(devId, "<set-?>");
            // Byte arrays are stored by reference, so positionBlock shares each array with the
            // DeviceInfo reply.
            position.serial = devId;

            position.mode = info.dev_model;

            byte[] imei = info.IMEI;
            Intrinsics.checkNotNullExpressionValue(imei, "deviceInfoV3.IMEI");
            Intrinsics.checkNotNullParameter(imei, "<set-?>");
            position.rawA = imei;

            byte[] iccid = info.ICCID;
            Intrinsics.checkNotNullExpressionValue(iccid, "deviceInfoV3.ICCID");
            Intrinsics.checkNotNullParameter(iccid, "<set-?>");
            position.rawB = iccid;

            byte[] gpsVersion = info.GPSVersion;
            Intrinsics.checkNotNullExpressionValue(gpsVersion, "deviceInfoV3.GPSVersion");
            Intrinsics.checkNotNullParameter(gpsVersion, "<set-?>");
            position.rawC = gpsVersion;

            position.timestampA = info.HardwareVersion;
            position.timestampB = info.SoftWareVersion;
            position.timestampD = info.NRFVersion;
            position.timestampC = info.BootVersion;
            position.timestampE = info._4GVersion;

            byte[] imei2 = info.IMEI2;
            Intrinsics.checkNotNullExpressionValue(imei2, "deviceInfoV3.IMEI2");
            Intrinsics.checkNotNullParameter(imei2, "<set-?>");
            position.rawD = imei2;

            byte[] imei3 = info.IMEI3;
            Intrinsics.checkNotNullExpressionValue(imei3, "deviceInfoV3.IMEI3");
            Intrinsics.checkNotNullParameter(imei3, "<set-?>");
            position.rawE = imei3;

            byte[] sn = info.SN;
            Intrinsics.checkNotNullExpressionValue(sn, "deviceInfoV3.SN");
            Intrinsics.checkNotNullParameter(sn, "<set-?>");

            byte[] iccid2 = info.ICCID2;
            Intrinsics.checkNotNullExpressionValue(iccid2, "deviceInfoV3.ICCID2");
            Intrinsics.checkNotNullParameter(iccid2, "<set-?>");
            position.rawF = iccid2;

            byte[] iccid3 = info.ICCID3;
            Intrinsics.checkNotNullExpressionValue(iccid3, "deviceInfoV3.ICCID3");
            Intrinsics.checkNotNullParameter(iccid3, "<set-?>");
            position.rawG = iccid3;

            // Success counts only after every assignment above has finished.
            adjustQuality(true);
        } catch (Exception ex) {
            // The exception goes no further, so callers see the failure only through the lowered
            // score and the printed trace.
            ex.printStackTrace();
            adjustQuality(false);
        }
    }
    /**
     * Follows the same request, copy and score pattern as fetchDeviceInfo, filling statusBlock
     * from the DeviceStatus reply.
     */
    public static final void fetchDeviceStatus(Session session, Device2 device, DeviceStatus2 rtkStatus, int retries) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(rtkStatus, "rtkStatus");
        try {
            Addressable address = device.getIpCodec();
            RoverApi rover = CommandManager.rtkCommands;
            Intrinsics.checkNotNullExpressionValue(rover, "RoverCommandManager.rtkCommands");

            CommandMessage<DeviceStatus> command = rover.getDeviceStatus();
            Intrinsics.checkNotNullExpressionValue(command, "RoverCommandManager.rtkCommands.deviceStatus");

            Object response = session.newRequest(command).timeout(300L).retry(retries).to(address).send().getResult();

            Intrinsics.checkNotNull(response);
            DeviceStatus ds = (DeviceStatus) response;

            DeviceStatus2.StatusBlock statusBlock = rtkStatus.statusBlock;
            Objects.requireNonNull(statusBlock);
            statusBlock.statusA = ds.Bat_Type;
            statusBlock.statusB = ds.Voltage;
            statusBlock.statusC = ds.Current;
            statusBlock.statusD = ds.Temp;

            int[] vol = ds.Vol;
            Intrinsics.checkNotNullExpressionValue(vol, "deviceStatus.Vol");
            Intrinsics.checkNotNullParameter(vol, "<set-?>");
            // The Vol array is stored by reference, so statusBlock.values and the reply share one
            // array.
            statusBlock.values = vol;

            statusBlock.statusF = ds.Fix_mode;
            statusBlock.statusG = ds.SatelliteNumber;
            statusBlock.statusH = ds.Longitude;
            statusBlock.statusI = ds.Latitude;
            statusBlock.statusJ = ds.Altitude;
            statusBlock.statusK = ds.PosAccuracy;
            statusBlock.statusL = ds.HgtAccuracy;
            statusBlock.statusM = ds.Diff_Age;
            statusBlock.statusN = ds.Src_Station_id;
            statusBlock.statusO = ds.SIM_State;
            statusBlock.statusP = ds.NRF_RTCM_State;
            statusBlock.statusQ = ds.SIM_RTCM_State;
            statusBlock.statusR = ds.BT_RTCM_State;
            statusBlock.statusS = ds.WorkMode;
            statusBlock.statusT = ds.StatusCode;

            adjustQuality(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            adjustQuality(false);
        }
    }
    /**
     * motionBlock is not passed through requireNonNull here. A null block throws
     * NullPointerException at the first assignment, and the catch handles that the same way.
     */
    public static final void fetchRtkConfig(Session session, Device2 device, DeviceStatus2 rtkStatus, int retries) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(rtkStatus, "rtkStatus");
        try {
            Addressable address = device.getIpCodec();
            RoverApi rover = CommandManager.rtkCommands;

            Intrinsics.checkNotNullExpressionValue(rover, "RoverCommandManager.rtkCommands");
            CommandMessage<RTKConfig> command = rover.getRtkConfig();
            Intrinsics.checkNotNullExpressionValue(command, "RoverCommandManager.rtkCommands.rtkConfig");

            Object response = session.newRequest(command).timeout(300L).retry(retries).to(address).send().getResult();

            Intrinsics.checkNotNull(response);
            RTKConfig rc = (RTKConfig) response;


            DeviceStatus2.MotionBlock motionBlock = rtkStatus.motionBlock;

            motionBlock.motionF = rc.Altitude;
            motionBlock.motionE = rc.Latitude;
            motionBlock.motionD = rc.Longitude;
            motionBlock.motionA = rc.pos_mode;

            // Req_type is stored in motionB, which fetchStationConfig compares with 16 to decide
            // whether to reset the request type on the device.
            motionBlock.motionB = rc.Req_type;
            motionBlock.motionC = rc.remote_station_id;

            adjustQuality(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            adjustQuality(false);
        }
    }

    // Link quality score: raised by 5 on a successful read, lowered by 5 on a failure.
    public static final void adjustQuality(boolean success) {
        DeviceStateHolder holder = DeviceStateHolder.NONE;
        // The score is the version field of the shared DeviceStateHolder state, so fetches for
        // every device move this one counter.
        DeviceStatus2 status = DeviceStateHolder.INSTANCE.state;

        if (success) {
            int quality = status.version;
            // Raising happens only while the score is at most 50, which caps it at 55: 50 becomes
            // 55, and 55 then stays.
            if (quality <= 50) {
                quality += 5;
                status.version = quality;
            }
        } else {
            int quality = status.version;
            // Lowering runs while the score is above 0: from 10 it goes to 5, then 0, and stops
            // there.
            if (quality > 0) {
                quality -= 5;
                status.version = quality;
            }
        }
    }

    /**
     * Reads the station config and copies it into configBlock. It may then send up to three
     * write-back requests (module ports, request type, receive port) whose replies are not read;
     * the only extra read is a fresh RTK config fetch.
     */
    public static final void fetchStationConfig(Session session, Device2 device, DeviceStatus2 rtkStatusCenter, int retries) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(rtkStatusCenter, "rtkStatusCenter");
        try {
            Addressable address = device.getIpCodec();
            RoverApi rover = CommandManager.rtkCommands;
            Intrinsics.checkNotNullExpressionValue(rover, "RoverCommandManager.rtkCommands");
            CommandMessage<StationConfig> configMessage = rover.getStationConfig();
            Intrinsics.checkNotNullExpressionValue(configMessage, "RoverCommandManager.rtkCommands.stationConfig");
            Object response = session.newRequest(configMessage).to(address).timeout(300L).retry(retries).send().getResult();
            Intrinsics.checkNotNull(response);
            StationConfig stationConfig = (StationConfig) response;
            String text = "stationConfig=" + stationConfig;

            System.out.println((Object) text);

            DeviceStatus2.ConfigBlock configBlock = rtkStatusCenter.configBlock;
            byte[] stationName = stationConfig.Station_Name;
            Intrinsics.checkNotNullExpressionValue(stationName, "stationConfig.Station_Name");
            Objects.requireNonNull(configBlock);
            Intrinsics.checkNotNullParameter(stationName, "<set-?>");
            configBlock.data = stationName;
            configBlock.configA = stationConfig.Station_id;
            configBlock.configB = stationConfig.WorkMode;
            configBlock.configC = stationConfig.Module_Port;
            configBlock.configD = stationConfig.Rtcm_Rx_Port;
            configBlock.configE = stationConfig.Rtcm_Tx_Port;
            configBlock.configF = stationConfig.NRF_Channel;
            // Module ports 1, 2 and 4 must all be enabled
            if ((configBlock.configC & 2) != 2 || (configBlock.configC & 1) != 1 || (configBlock.configC & 4) != 4) {
                // 7 is 1|2|4. For example, a reported 3 lacks 4 and is rewritten to 7.
                // configBlock.configC keeps the reported 3, while stationConfig now carries 7 into
                // any later setStationConfig in this call.
                stationConfig.Module_Port = 7;
                CommandMessage<Boolean> modulePortMessage = CommandManager.rtkCommands.setStationConfig(stationConfig);
                session.newRequest(modulePortMessage).to(address).send();
            }

            RtkManager rtcmManager = RtkManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(rtcmManager, "RTCMManger.getRTCMManger()");
            // isEnable is true when RtkManager reports a CORS or an RTCM stream running, and it
            // decides which receive-port rule below applies.
            boolean isEnable = rtcmManager.isCorsRunning() || rtcmManager.isRtcmRunning();
            // The bits are tested on the receive port as reported, before any rewrite: 1 is
            // treated as NRF, 4 as BT and 2 as TCP.
            int port = configBlock.configD;
            boolean isNRF = (port & 1) == 1;
            boolean isBT = (port & 4) == 4;
            boolean isTcp = (port & 2) == 2;
            int mode = rtkStatusCenter.motionBlock.motionB;
            CommandMessage<Boolean> booleanXRTKCommand;
            // With no stream running and a stored request type of 16, the RTK config is read again
            // from the device and written back with Req_type 0. A null reply skips that write.
            if (!isEnable && mode == 16) {
                RoverApi commands = CommandManager.rtkCommands;
                Intrinsics.checkNotNullExpressionValue(commands, "RoverCommandManager.rtkCommands");
                CommandMessage<RTKConfig> rtkConfigMessage = commands.getRtkConfig();
                Intrinsics.checkNotNullExpressionValue(rtkConfigMessage, "rtkConfigXRTKCommand");
                RTKConfig rc = (RTKConfig) session.newRequest(rtkConfigMessage).to(address).send().getResult();
                if (rc != null) {
                    rc.Req_type = 0;
                    booleanXRTKCommand = CommandManager.rtkCommands.setRtkConfig(rc);
                    Intrinsics.checkNotNullExpressionValue(booleanXRTKCommand, "xrtkCommand");
                    session.newRequest(booleanXRTKCommand).to(address).send();
                }
            }

            if (!isEnable && (!isNRF || !isBT || isTcp)) {
                // 5 is 1|4, NRF and BT without TCP. For example, a reported 7 has TCP set and is
                // rewritten to 5, while a reported 5 is left alone.
                stationConfig.Rtcm_Rx_Port = 5;
                booleanXRTKCommand = CommandManager.rtkCommands.setStationConfig(stationConfig);
                Intrinsics.checkNotNullExpressionValue(booleanXRTKCommand, "booleanXRTKCommand");
                session.newRequest(booleanXRTKCommand).to(address).send();
            }

            if (!isTcp && isEnable) {
                // 2 is TCP alone; for example, a reported 5 becomes 2 while a stream runs. This
                // rule and the one above need opposite isEnable values, so at most one
                // receive-port write goes out per call.
                stationConfig.Rtcm_Rx_Port = 2;
                booleanXRTKCommand = CommandManager.rtkCommands.setStationConfig(stationConfig);
                Intrinsics.checkNotNullExpressionValue(booleanXRTKCommand, "booleanXRTKCommand");
                session.newRequest(booleanXRTKCommand).to(address).send();
            }

            // Success is counted even though the replies to the write-back requests were not read.
            adjustQuality(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            adjustQuality(false);
        }

    }


    /**
     * Cleared by cancelTask; nothing here sets it to true.
     */
    public boolean active;
    /**
     * The task that cancelTask stops if it is still running; nothing here assigns it.
     */
    public SingleTask<?> pendingTask;





    /**
     * Marks the fetcher inactive first, then cancels pendingTask only when one is set and still
     * running. A null or finished task is left untouched, and the field is not cleared afterwards.
     */
    public final void cancelTask() {
        this.active = false;
        if (this.pendingTask != null) {
            SingleTask<?> task = this.pendingTask;
            Intrinsics.checkNotNull(task);
            if (task.isRunning()) {
                task = this.pendingTask;
                Intrinsics.checkNotNull(task);
                task.cancel();
            }
        }

    }
}
