/*
 * Polls flight-controller data over the remote session for every Uav the device manager knows, on
 * a thread that runs pollTask while running is true. Each round rebuilds the uavs list and, for
 * each uav, asks for flight data first. It goes on to module, RTK, route and battery requests only
 * when that succeeds, sensor 1's output is off, sensor 1's elapsed time exceeds 1500 ms and the
 * network is connected. The flight-data, RTK, route and battery requests move sensor 2 up on
 * success and down on failure. RTK, route and battery also skip themselves while the data they
 * feed is still fresh. Interruption ends the loop.
 */
package app.uav.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.net.client.AppContextHolder;
import app.registry.ModuleRegistry;
import app.device.module.ModuleInfo;
import app.device.status.SettingsInfo;
import app.protocol.fc.Command;
import app.session.core.Session;
import uav.session.helper.SessionHelper;
import app.uav.model.Uav;
import app.uav.status.DeviceStatusUpdater;

import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.BatteryStatus;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.ModulesResult;
import com.ralranix.agri.operation.session.protocol.fc.model.RTKStatusResult;
import com.ralranix.agri.operation.session.protocol.fc.model.RouteDataResult;
import com.ralranix.agri.operation.uav.p.base.model.uav.sprayprofile.SprayProfileFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TelemetryPoller {
    /**
     * Read at the top of each round and volatile, so a write from another thread is seen; a round
     * already in progress still finishes its uav loop first.
     */
    public volatile boolean running;
    public Thread thread;
    /**
     * Rebuilt at the start of every polled round from the device manager, so devices added or
     * removed show up on the next round.
     */
    public final ArrayList<Uav> uavs = new ArrayList<>();
    public final Runnable pollTask = new Runnable() {
        @Override
        public final void run() {
            while (TelemetryPoller.this.running) {
                try {
                    // With no remote session, the loop backs off for 2 s before checking again.
                    Session session = SessionHelper.sessionFor("remote");
                    if (session == null) {
                        Thread.sleep(2000L);
                    } else {
                        Intrinsics.checkNotNullParameter("remote", "type");
                        // Polling goes ahead when the session manager has a remote task or the
                        // session is ready; only when neither holds does the loop wait 2 s.
                        if (!ModuleRegistry.getSessionManager().hasTask("remote") && !session.isReady()) {
                            Thread.sleep(2000L);
                        } else {
                            TelemetryPoller.this.uavs.clear();
                            Collection<Uav> found = new ArrayList<>();
                            for (Object device : ModuleRegistry.getDeviceManager().getDevices()) {
                                if (device instanceof Uav) {
                                    found.add((Uav) device);
                                }
                            }
                            TelemetryPoller.this.uavs.addAll(found);
                            // An empty device list also waits 2 s rather than looping at once.
                            if (!TelemetryPoller.this.uavs.isEmpty()) {
                                try {
                                    for (Uav uav : TelemetryPoller.this.uavs) {
                                        Intrinsics.checkNotNullExpressionValue(uav, "uav");
                                        // The remaining data is only polled while a network connection is available
                                        if (TelemetryPoller.pollFcData(TelemetryPoller.this, session, uav) && !uav.getSensor(1).outputOn && uav.getSensor(1).getElapsedMillis() > 1500) {
                                            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.instance.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                                            NetworkInfo networkInfo = null;
                                            if (connectivityManager != null) {
                                                networkInfo = connectivityManager.getActiveNetworkInfo();
                                            }
                                            if (networkInfo != null && networkInfo.isConnected()) {
                                                TelemetryPoller.pollModules(TelemetryPoller.this, session, uav);
                                                TelemetryPoller.pollRtk(TelemetryPoller.this, session, uav, System.currentTimeMillis());
                                                TelemetryPoller.pollRoute(TelemetryPoller.this, session, uav, System.currentTimeMillis());
                                                TelemetryPoller.pollBattery(TelemetryPoller.this, session, uav, System.currentTimeMillis());
                                            }
                                        }
                                        // A 200 ms pause follows each uav, whether or not its
                                        // requests succeeded.
                                        Thread.sleep(200L);
                                    }
                                } catch (Exception e) {
                                    // Interruption ends the thread's loop, whether it arrives
                                    // directly or wrapped in a CommandException, as pollFcData
                                    // rethrows it.
                                    if (e instanceof InterruptedException) {
                                        return;
                                    }
                                    if (e instanceof CommandException) {
                                        boolean interrupted = e.getCause() instanceof InterruptedException;
                                        if (interrupted) {
                                            return;
                                        }
                                    }
                                    // Any other failure skips the remaining uavs of this round,
                                    // and the outer loop starts a new round at once, without a
                                    // pause.
                                    e.printStackTrace();
                                }
                            } else {
                                Thread.sleep(2000L);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    };

    /**
     * Requests battery status only when the stored telemetry is at least 1500 ms old: with now at
     * 10000 and updateAt at 8600, the age is 1400 and nothing is sent. The request has a 2 s
     * timeout and no retries. A result goes to DeviceStatusUpdater.updateBattery and increments
     * sensor 2; any failure is printed and decrements sensor 2.
     */
    public static final void pollBattery(TelemetryPoller telemetryPoller, Session session, Uav uav, long now) {
        Objects.requireNonNull(telemetryPoller);
        if (now - uav.getTelemetry().getUpdateAt() >= 1500) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                Command<BatteryStatus> command = CommandManager.instance.getFcCommand().getBatteryStatus();
                Intrinsics.checkNotNullExpressionValue(command, "CommandManager.fcCommand.batteryStatus");
                BatteryStatus batteryStatus = (BatteryStatus) session.newRequest(command).setTimeout(2000L).setTarget(uav.getRemoteEndpoint()).retry(0).execute().getResult();
                DeviceStatusUpdater.updateBattery(batteryStatus, uav);
                long elapsedEnd = System.currentTimeMillis();
                StringBuilder sb = new StringBuilder();
                sb.append("get battery data: ");
                sb.append(batteryStatus);
                sb.append(", time=");
                sb.append(elapsedEnd - currentTimeMillis);
                Intrinsics.checkNotNullParameter(sb.toString(), "text");
                uav.getSensor(2).increase();
            } catch (Exception e) {
                e.printStackTrace();
                Intrinsics.checkNotNullParameter("get battery data timeout", "text");
                uav.getSensor(2).decrease();
            }
        }
    }

    /**
     * Sends the flight-data request with a 2 s timeout and no retries and returns whether it
     * completed. Success increments sensor 2. Failure decrements it and returns false, which makes
     * pollTask skip the other requests for that uav this round. A failure whose cause is an
     * InterruptedException is rethrown instead, so pollTask can stop.
     */
    public static final boolean pollFcData(TelemetryPoller telemetryPoller, Session session, Uav uav) {
        Objects.requireNonNull(telemetryPoller);
        boolean success = false;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            Command<FCDataResult> command = CommandManager.instance.getFcCommand().getFcData();
            Intrinsics.checkNotNullExpressionValue(command, "CommandManager.fcCommand.fcData");
            FCDataResult fcDataResult = (FCDataResult) session.newRequest(command).setTarget(uav.getRemoteEndpoint()).setTimeout(2000L).retry(0).execute().getResult();
            // While the local link (sensor 1) is up, the data is dropped (the local looper fills it),
            // but the request still counts as a success.
            if (!uav.getSensor(1).outputOn) {
                DeviceStatusUpdater.updateFlightData(fcDataResult, uav);
            }
            uav.getSensor(2).increase();
            long elapsedEnd = System.currentTimeMillis();
            Intrinsics.checkNotNullParameter("get fc data: " + fcDataResult + ", time=" + (elapsedEnd - currentTimeMillis), "text");
            success = true;
        } catch (Exception e) {
            if (e.getCause() instanceof InterruptedException) {
                throw e;
            }
            Intrinsics.checkNotNullParameter("get fc data timeout", "text");
            uav.getSensor(2).decrease();
        }
        return success;
    }

    /**
     * Reads the module list page by page, only while deviceInfo reports it stale, with a 2 s
     * timeout and no retries for each page. Pages are collected into one list and stored only
     * after the loop ends. A null reply returns without storing. Any exception, including the
     * retry limit, is printed and leaves the stored modules unchanged. From the stored list it
     * then derives the xSense flag, the spray module settings and the telemetry serial number.
     */
    public static final void pollModules(TelemetryPoller telemetryPoller, Session session, Uav uav) {
        Objects.requireNonNull(telemetryPoller);
        if (uav.deviceInfo.isStale()) {
            try {
                ArrayList<ModuleInfo> modules = new ArrayList<>();
                int pageIndex = 0;
                int retries = 0;
                int pageCount = 0;
                do {
                    StringBuilder sb = new StringBuilder();
                    sb.append("get module info, page=");
                    sb.append(pageIndex);
                    Intrinsics.checkNotNullParameter(sb.toString(), "text");
                    System.currentTimeMillis();
                    Command<ModulesResult> command = CommandManager.instance.getFcCommand().getModules(pageIndex);
                    Intrinsics.checkNotNullExpressionValue(command, "CommandManager.fcCommand.getModules(pageIndex)");
                    ModulesResult modulesResult = (ModulesResult) session.newRequest(command).setTimeout(2000L).setTarget(uav.getRemoteEndpoint()).retry(0).execute().getResult();
                    if (modulesResult != null) {
                        // A reply for the wrong page re-requests the same page. More than 10
                        // mismatches in a row throw, and nothing is stored.
                        if (pageIndex != modulesResult.pageIndex) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("return index is different, request_index=");
                            sb2.append(pageIndex);
                            sb2.append(", response_index=");
                            sb2.append(modulesResult.pageIndex);
                            Intrinsics.checkNotNullParameter(sb2.toString(), "text");
                            retries++;
                            if (retries > 10) {
                                throw new RuntimeException("get module info, no stability");
                            }
                        } else {
                            for (ModulesResult.ModuleInfo info : modulesResult.modules) {
                                ModuleInfo module = new ModuleInfo();
                                byte[] id = info.id;
                                Intrinsics.checkNotNullExpressionValue(id, "info.id");
                                module.setModuleIdFromBytes(id);
                                module.index = info.index;
                                module.port = info.port;
                                module.type = info.type;
                                module.firmwareVersion = info.firmwareVersion;
                                module.hardwareVersion = info.hardwareVersion;
                                module.status = info.status;
                                modules.add(module);
                            }
                            // pageCount comes from the latest matching reply, so a later page can
                            // change where the loop stops.
                            pageCount = modulesResult.pageCount;
                            pageIndex++;
                            // The mismatch counter restarts with each accepted page, so the limit
                            // of 10 applies to each page separately.
                            retries = 0;
                        }
                    } else {
                        return;
                    }
                } while ((pageIndex == 0 && retries > 0) || (pageIndex < pageCount && pageCount > 0 && pageCount <= 10));
                uav.deviceInfo.setPoints(modules);
                // xSense presence follows whether any stored module has type 21.
                uav.xSenseData.setExist(uav.deviceInfo.hasPointOfType(21));
                ModuleInfo sprayModule = uav.deviceInfo.findPointByType(10);
                if (sprayModule != null) {
                    // The spray profile is reloaded only when the hardware version differs from
                    // the one already held. The profile is chosen from the module's hardware and
                    // firmware versions and the uav's serial number.
                    if (uav.sprayData.getHardwareVersion() != sprayModule.hardwareVersion) {
                        uav.sprayData.setProfile(SprayProfileFactory.INSTANCE.getProfile(sprayModule.hardwareVersion, sprayModule.firmwareVersion, uav.getSn()));
                    }
                    uav.sprayData.setHardwareVersion(sprayModule.hardwareVersion);
                    uav.sprayData.setFirmwareVersion(sprayModule.firmwareVersion);
                    uav.sprayData.setModuleStatus(sprayModule.status);
                    uav.sprayData.setModuleId(sprayModule.moduleId);
                }
                ModuleInfo batteryModule = uav.deviceInfo.findPointByType(12);
                if (batteryModule != null) {
                    // The module of type 12 supplies its module id as the telemetry serial number.
                    uav.getTelemetry().serialNumber = batteryModule.moduleId;
                }
            } catch (Exception e) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("get module info fail: ");
                sb3.append(e);
                Intrinsics.checkNotNullParameter(sb3.toString(), "text");
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when a module of type 3 is stored and the RTK status is at least 1300 ms old. This
     * request sets no timeout, so the request's default applies. The reply is copied into the
     * uav's RTK SettingsInfo only while sensor 1's output is off. Either way, a completed request
     * increments sensor 2 and a failure decrements it.
     */
    public static final void pollRtk(TelemetryPoller telemetryPoller, Session session, Uav uav, long now) {
        RTKStatusResult rtkResult;
        Objects.requireNonNull(telemetryPoller);
        if (uav.deviceInfo.hasPointOfType(3) && now - uav.getRtkStatus().getUpdateAt() >= 1300) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                rtkResult = (RTKStatusResult) session.newRequest(CommandManager.instance.getGpsCommand().getRtkStatus()).setTarget(uav.getRemoteEndpoint()).retry(0).execute().getResult();
                if (!uav.getSensor(1).outputOn) {
                    Intrinsics.checkNotNullParameter(uav, "device");
                    if (rtkResult != null) {
                        SettingsInfo rtkStatus = uav.getRtkStatus();
                        // Keeps the low 15 bits of StationID, so 0x8005 gives 5.
                        rtkStatus.mode = rtkResult.StationID & 32767;
                        double latitude = (double) rtkResult.Latitude;
                        // Raw coordinates are scaled by 1e-7 and altitude by 0.01, so a raw
                        // altitude of 12345 becomes 123.45.
                        rtkStatus.speed = latitude * 1.0E-7d;
                        double longitude = (double) rtkResult.Longitude;
                        rtkStatus.height = longitude * 1.0E-7d;
                        double altitude = (double) rtkResult.Altitude;
                        rtkStatus.distance = altitude * 0.01d;
                        rtkStatus.flow = rtkResult.RTCM;
                        rtkStatus.pressure = rtkResult.Week;
                        rtkStatus.timestamp = rtkResult.ITOW;
                        rtkStatus.rate = rtkResult.NET_RTCM;
                        rtkStatus.width = rtkResult.RF_RTCM;
                        rtkStatus.count = rtkResult.NetRTKStatus;
                        rtkStatus.pulse = rtkResult.RTKMask;
                        rtkStatus.delay = rtkResult.XLink_Module;
                        rtkStatus.retry = rtkResult.CollectType;
                        rtkStatus.timeout = rtkResult.StationVoltage;
                        // updateAt moves only when a result is applied, so a null reply or a
                        // live local link lets the next round ask again.
                        rtkStatus.setUpdateAt(System.currentTimeMillis());
                    }
                }
                long elapsedEnd = System.currentTimeMillis();
                StringBuilder sb = new StringBuilder();
                sb.append("get rtk data: ");
                sb.append(rtkResult);
                sb.append(", time=");
                sb.append(elapsedEnd - currentTimeMillis);
                Intrinsics.checkNotNullParameter(sb.toString(), "text");
                uav.getSensor(2).increase();
            } catch (Exception e) {
                Intrinsics.checkNotNullParameter("get rtk data timeout", "text");
                e.printStackTrace();
                uav.getSensor(2).decrease();
            }
        }
    }

    /**
     * Requests route data when the task status was updated at least 2000 ms ago, with a 2 s
     * timeout and no retries. The result updates the task status only while sensor 1's output is
     * off. Success increments sensor 2 and failure decrements it; failures are not printed.
     */
    public static final void pollRoute(TelemetryPoller telemetryPoller, Session session, Uav uav, long now) {
        Objects.requireNonNull(telemetryPoller);
        if (now - uav.getDeviceTaskStatus().getUpdateTime() >= 2000) {
            try {
                Command<RouteDataResult> command = CommandManager.instance.getFcCommand().getRouteData();
                Intrinsics.checkNotNullExpressionValue(command, "CommandManager.fcCommand.routeData");
                RouteDataResult routeDataResult = (RouteDataResult) session.newRequest(command).setTimeout(2000L).setTarget(uav.getRemoteEndpoint()).retry(0).execute().getResult();
                if (!uav.getSensor(1).outputOn) {
                    uav.getDeviceTaskStatus().update(routeDataResult);
                }
                uav.getSensor(2).increase();
            } catch (Exception e) {
                uav.getSensor(2).decrease();
            }
        }
    }
}
