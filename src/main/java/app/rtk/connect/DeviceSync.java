/*
 * Pulls device info, status, station config and RTK config from the rover over a session and
 * copies each reply into fields of a shared MapState. Each static sync builds a command from the
 * shared RoverApi and sends it to RtkHolder.connection at the caller's priority. On success it
 * calls increaseZoom on the state; on any Exception it calls decreaseZoom instead, so such
 * failures never reach the caller. An instance pairs one session with a Throttler and a poll-loop
 * task that start creates and stop cancels.
 */
package app.rtk.connect;

import app.map.model.MapState;
import app.rc.session.CommandMessage;
import app.rtk.config.RtkHolder;
import app.session.core.Session;
import app.task.LambdaSingleTask;
import com.ralranix.agri.galratra.util.DeviceDataPollLoop;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceInfo;
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceStatus;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig;
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rover.api.ApiFactory;
import rover.api.RoverApi;

import java.util.HashMap;
import java.util.Objects;

public final class DeviceSync {

    public static final DeviceSync instance = null;

    /**
     * Per-instance throttle, so rate limits are not shared between DeviceSync objects.
     */
    public final Throttler throttler;

    public boolean running;

    public SingleTask<Unit> task;

    public final Session session;

    public static RoverApi api;

    static {
        // Built once at class load; a null proxy fails class initialization, and every static sync
        // depends on it.
        Object created = new ApiFactory().create(RoverApi.class);
        Intrinsics.checkNotNull(created);
        api = (RoverApi) created;
    }

    public DeviceSync(@NotNull Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.throttler = new Throttler();
        this.session = session;
    }

    /** Starts the poll loop (DeviceDataPollLoop) on the sync's own task. */
    public final void start() {
        // Each call creates a new task and overwrites the field, so stop only cancels the most
        // recently started loop.
        SingleTask<Unit> loop = new LambdaSingleTask<>(new DeviceDataPollLoop(this));
        this.task = loop;
        loop.start();
    }

    /** Ends the poll loop after its current pass. */
    public final void stop() {
        // The flag is cleared before the cancel; when start was never called, only the flag
        // changes.
        this.running = false;
        if (this.task != null) {
            this.task.cancel();
        }
    }

    /**
     * Copies the info reply into header by position rather than by name: for example,
     * SoftWareVersion goes to endTime, HardwareVersion to startTime and the IMEI and ICCID values
     * to data through payload.
     */
    public static final void syncDeviceInfo(@NotNull Session session, @NotNull MapState device, int priority) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(device, "device");
        try {
            CommandMessage<DeviceInfo> message = api.getDeviceInfo();
            Intrinsics.checkNotNullExpressionValue(message, "api.deviceInfo");
            Object outcome = session
                    .newRequest(message)
                    .setPriority(priority)
                    .setTarget(RtkHolder.connection)
                    .getOutcome()
                    .getValue();
            // A null reply throws inside the try, so it counts as a failure through decreaseZoom
            // rather than escaping.
            Intrinsics.checkNotNull(outcome);
            DeviceInfo deviceInfo = (DeviceInfo) outcome;
            // A state without a header object also takes the decreaseZoom path before any field is
            // written.
            Objects.requireNonNull(device.header);
            MapState.HeaderInfo header = device.header;
            header.key = deviceInfo.dev_id;
            header.version = deviceInfo.dev_model;
            header.endTime = deviceInfo.SoftWareVersion;
            header.startTime = deviceInfo.HardwareVersion;
            header.createdTime = deviceInfo.BootVersion;
            header.footer = deviceInfo.GPSVersion;
            header.updatedTime = deviceInfo.NRFVersion;
            header.expireTime = deviceInfo._4GVersion;
            header.data = deviceInfo.IMEI;
            header.signature = deviceInfo.IMEI2;
            header.nonce = deviceInfo.IMEI3;
            header.extra = deviceInfo.ICCID;
            header.checksum = deviceInfo.ICCID2;
            header.payload = deviceInfo.ICCID3;
            System.currentTimeMillis();
            Objects.requireNonNull(header);
            // Reached only after every header field is set; a failure partway leaves the earlier
            // fields already overwritten.
            device.increaseZoom();
        } catch (Exception e) {
            e.getMessage();
            device.decreaseZoom();
        }
    }

    /**
     * Copies the status reply into device.stats, mapping fields by position (e.g. SatelliteNumber
     * goes to timeouts and Fix_mode to retries), then records success or failure like the other
     * syncs.
     */
    public static final void syncDeviceStatus(@NotNull Session session, @NotNull MapState device, int priority) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(device, "device");
        try {
            CommandMessage<DeviceStatus> message = api.getDeviceStatus();
            Intrinsics.checkNotNullExpressionValue(message, "api.deviceStatus");
            Object outcome = session.newRequest(message).setPriority(priority).setTarget(RtkHolder.connection).getOutcome().getValue();
            Intrinsics.checkNotNull(outcome);
            DeviceStatus deviceStatus = (DeviceStatus) outcome;
            MapState.StatsInfo stats = device.stats;
            stats.loads = deviceStatus.MCU_State;
            stats.flushes = deviceStatus.WorkMode;
            stats.closes = deviceStatus.CoolectType;
            stats.timeouts = deviceStatus.SatelliteNumber;
            stats.retries = deviceStatus.Fix_mode;
            stats.misses = deviceStatus.Diff_Age;
            stats.deviation = deviceStatus.PosAccuracy;
            stats.maxValue = deviceStatus.Latitude;
            stats.minValue = deviceStatus.Longitude;
            stats.average = deviceStatus.Altitude;
            stats.index = deviceStatus.Voltage;
            stats.count = deviceStatus.Bat_Type;
            stats.total = deviceStatus.Current;
            int[] voltages = deviceStatus.Vol;
            // The Vol array must be non-null; stats.buckets then holds the same array reference as
            // the reply.
            Intrinsics.checkNotNullExpressionValue(voltages, "deviceStatus.Vol");
            Intrinsics.checkNotNullParameter(voltages, "<set-?>");
            stats.buckets = voltages;
            MapState.StatsInfo stats2 = device.stats;
            stats2.errors = deviceStatus.Temp;
            stats2.evictions = deviceStatus.SIM_State;
            stats2.reads = deviceStatus.SIM_RTCM_State;
            stats2.hits = deviceStatus.Week;
            stats2.lastTime = deviceStatus.ITOW;
            stats2.opens = deviceStatus.OEM6_RTCM_State;
            stats2.saves = deviceStatus.NRF_RTCM_State;
            stats2.reads = deviceStatus.SIM_RTCM_State;
            stats2.writes = deviceStatus.BT_RTCM_State;
            String dataRTCM = (device.stats.opens & 1) == 1 ? "GPS " : "";
            if ((device.stats.opens & 2) == 2) {
                StringBuilder sb = new StringBuilder();
                sb.append(dataRTCM);
                sb.append("  GLONASS");
                dataRTCM = sb.toString();
            }
            if ((device.stats.opens & 4) == 4) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(dataRTCM);
                sb2.append("  BEIDOU");
                String withBeidou = sb2.toString();
            }
            MapState.StatsInfo stats3 = device.stats;
            int opens = stats3.opens;
            Objects.requireNonNull(stats3);
            Objects.requireNonNull(device.stats);
            // Last field written; increaseZoom follows only when every earlier assignment
            // succeeded.
            device.stats.syncs = deviceStatus.SourceType;
            device.increaseZoom();
        } catch (Exception e) {
            device.decreaseZoom();
            e.getMessage();
        }
    }

    /**
     * Copies the three coordinate fields of the RTK config reply into device.position, recording
     * success or failure the same way as the other syncs.
     */
    public static final void syncRtkConfig(@NotNull Session session, @NotNull MapState device, int priority) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(device, "device");
        try {
            CommandMessage<RTKConfig> message = api.getRtkConfig();
            Intrinsics.checkNotNullExpressionValue(message, "api.rtkConfig");
            Object outcome = session.newRequest(message).setPriority(priority).setTarget(RtkHolder.connection).getOutcome().getValue();
            Intrinsics.checkNotNull(outcome);
            RTKConfig rtkConfig = (RTKConfig) outcome;
            Objects.requireNonNull(device.position);
            Objects.requireNonNull(device.position);
            Objects.requireNonNull(device.position);
            MapState.PositionInfo position = device.position;
            position.latitude = rtkConfig.Longitude;
            position.longitude = rtkConfig.Latitude;
            position.altitude = rtkConfig.Altitude;
            System.currentTimeMillis();
            Objects.requireNonNull(position);
            device.increaseZoom();
        } catch (Exception e) {
            e.getMessage();
            device.decreaseZoom();
        }
    }

    /**
     * Fills the state from the station config: the name and Station_id go to name and mode, and
     * WorkMode and NRF_Channel go to size.width and size.height.
     */
    public static final void syncStationConfig(@NotNull Session session, @NotNull MapState device, int priority) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(device, "device");
        try {
            CommandMessage<StationConfig> message = api.getStationConfig();
            Intrinsics.checkNotNullExpressionValue(message, "api.stationConfig");
            Object outcome = session.newRequest(message).setPriority(priority).setTarget(RtkHolder.connection).getOutcome().getValue();
            Intrinsics.checkNotNull(outcome);
            StationConfig stationConfig = (StationConfig) outcome;
            device.name = stationConfig.getStationName();
            device.mode = stationConfig.Station_id;

            // A null size makes the checks below throw, sending the call to decreaseZoom after
            // name and mode are already set.
            MapState.SizeInfo size = device.size;
            stationConfig.getStationName();
            Objects.requireNonNull(size);
            Objects.requireNonNull(device.size);
            Objects.requireNonNull(device.size);
            Objects.requireNonNull(device.size);
            Objects.requireNonNull(device.size);

            size.width = stationConfig.WorkMode;
            size.height = stationConfig.NRF_Channel;

            System.currentTimeMillis();
            Objects.requireNonNull(size);
            device.increaseZoom();
        } catch (Exception e) {
            e.getMessage();
            device.decreaseZoom();
        }
    }

    /**
     * Remembers, per integer id, the time in milliseconds when that id's action last ran.
     */
    public static final class Throttler {

        public HashMap<Integer, Long> lastTimeHash = new HashMap<>();

        /**
         * Runs func only when more than interval ms have passed since the last recorded run for
         * id. An unseen id counts as time 0, so its first call runs. Example: with interval 1000
         * and a run recorded at 5000, a call at 5800 is skipped and a call at 6001 runs. If func
         * throws, no time is stored, so the next call tries again.
         */
        public final void runThrottled(int id, long interval, @NotNull Function0<Unit> func) {
            Intrinsics.checkNotNullParameter(func, "func");
            Long lastTime = this.lastTimeHash.get(id);
            if (lastTime == null) {
                lastTime = 0L;
            }
            Intrinsics.checkNotNullExpressionValue(lastTime, "lastTimeHash[id] ?: 0");
            long longValue = lastTime;
            if (System.currentTimeMillis() - longValue > interval) {
                func.invoke();
                HashMap<Integer, Long> hashMap = this.lastTimeHash;
                Integer num = id;
                // The time is read after func returns, so the interval is measured from the end of
                // the previous run.
                long currentTimeMillis = System.currentTimeMillis();
                hashMap.put(num, currentTimeMillis);
            }
        }

    }
}
