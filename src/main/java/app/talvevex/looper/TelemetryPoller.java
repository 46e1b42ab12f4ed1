/*
 * Polls every registered RugvDevice over the "remote" session in a background loop and writes the
 * replies into each device's status objects. Each pass waits until that session is ready and at
 * least one rover is known, and rebuilds uavs. It then fetches flight-controller data for each
 * rover. When that fetch succeeded, sensor 1 reports output off and more than 1500 ms have
 * elapsed, it also fetches modules, RTK, battery and task status. Each refresh method skips its
 * request while the status it feeds is fresh, and records success or failure on sensor 1 or 2
 * through increase or decrease. The outputOn flag and elapsed time of those two controllers gate
 * the extra queries and pick a 5000 ms or 200 ms pause between rovers.
 */
package app.talvevex.looper;

import app.device.module.ModuleInfo;
import app.device.upgrade.UpgradeManager;
import app.registry.ModuleRegistry;
import app.device.monitor.Tagged;
import app.device.status.LevelController;
import app.device.status.TimestampedStatus;
import app.device.status.UavPosition;
import app.protocol.fc.Command;
import app.talvevex.RugvDevice;
import app.session.core.Addressable;
import app.session.core.Session;
import app.status.DeviceTaskStatus2;
import app.ugv.chart.StatusSyncer;

import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.ModulesResult;
import com.ralranix.agri.operation.session.protocol.fc.model.RTKStatusResult;
import com.ralranix.agri.operation.session.protocol.rover.model.BatteryInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.TaskStatus;
import com.ralranix.agri.operation.session.protocol.rover.model.subscribe.SubTaskStatus;
import com.ralranix.agri.operation.session.protocol.rover.model.subscribe.SubTaskStatus2;

import java.util.ArrayList;
import java.util.Collection;

public final class TelemetryPoller {
    /**
     * The poll thread rebuilds this list on each pass by clearing it and filling it with every
     * RugvDevice the device manager reports; a sweep starts only when the list is non-empty.
     */
    public final ArrayList<RugvDevice> uavs = new ArrayList<>();
    /**
     * Loops until running is false at the start of a pass, or until a sleep in the wait phase is
     * interrupted.
     */
    public final Runnable pollLoop = new Runnable() {
        @Override
        public final void run() {
            while (true) {
                Session session;
                try {
                    // Wait until the remote link is open and at least one rover is known.
                    while (true) {
                        // running is read only here, so clearing it stops the loop once the
                        // current device sweep ends, never partway through one.
                        if (!TelemetryPoller.this.running) {
                            return;
                        }
                        UpgradeManager linkManager = ModuleRegistry.getSessionManager();
                        // The session named "remote" must exist and report ready; otherwise the
                        // wait repeats every 2000 ms.
                        session = linkManager.getTaskByName("remote");
                        if (session != null && session.isReady()) {
                            if (!linkManager.hasTask("remote") && !session.isReady()) {
                                Thread.sleep(2000L);
                                continue;
                            }
                            // Clearing before the scan drops devices that have left the manager
                            // since the last pass.
                            TelemetryPoller.this.uavs.clear();
                            Iterable devices = ModuleRegistry.getDeviceManager().getDevices();
                            Collection matched = new ArrayList<>();
                            for (Object device : devices) {
                                if (device instanceof RugvDevice) {
                                    matched.add(device);
                                }
                            }
                            TelemetryPoller.this.uavs.addAll(matched);
                            // With no rover registered, wait 2000 ms, then re-check both running
                            // and the session before scanning again.
                            if (TelemetryPoller.this.uavs.isEmpty()) {
                                Thread.sleep(2000L);
                                continue;
                            }
                            break;
                        }
                        Thread.sleep(2000L);
                    }
                } catch (InterruptedException e) {
                    // An interrupt while waiting ends the loop for good; an interrupt during the
                    // sweep is instead caught below as an ordinary exception.
                    return;
                }
                try {
                    for (RugvDevice uav : TelemetryPoller.this.uavs) {
                        LevelController sensor1 = uav.getSensor(1);
                        // The FC request runs even when the sensor 1 condition fails. The other
                        // four run only after it returns true, which needs a sent and answered
                        // request; none is sent while flight-mode data is under 200 ms old.
                        if (refreshFcData(TelemetryPoller.this, session, uav) && !sensor1.outputOn && sensor1.getElapsedMillis() > 1500) {
                            refreshModules(TelemetryPoller.this, session, uav);
                            refreshRtkStatus(TelemetryPoller.this, session, uav);
                            refreshBattery(TelemetryPoller.this, session, uav);
                            refreshTaskStatus(TelemetryPoller.this, session, uav, System.currentTimeMillis());
                        }
                        LevelController sensor2 = uav.getSensor(2);
                        // When sensor 2 has output off and more than 1500 ms have elapsed, the
                        // next device waits 5000 ms instead of 200 ms; the continue only skips the
                        // shorter sleep.
                        if (!sensor2.outputOn && sensor2.getElapsedMillis() > 1500) {
                            Thread.sleep(5000L);
                            continue;
                        }
                        Thread.sleep(200L);
                    }
                } catch (Exception e) {
                    if (e instanceof CommandException) {
                        boolean interrupted = e.getCause() instanceof InterruptedException;
                    }
                    // Any failure in the sweep, including an interrupted sleep, is printed and a
                    // new pass starts, which re-checks running, the session and the device list.
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * volatile, so a write from another thread is seen by the poll loop without locking.
     */
    public volatile boolean running;
    public Thread pollThread;

    /**
     * Fetches flight-controller data only when the flight-mode status is at least 200 ms old; for
     * example, updated at 1000 with now at 1150 gives 150, so it returns false without a request.
     * A non-null reply is applied unless sensor 1 has output on, and the outcome is recorded on
     * sensor 2. The result is true only for an answered request.
     */
    public static final boolean refreshFcData(TelemetryPoller poller, Session session, RugvDevice uav) {
        if (System.currentTimeMillis() - uav.getFlightMode().getUpdateAt() >= 200) {
            Addressable address = uav.getRemoteEndPoint();
            LevelController fcController = uav.getSensor(2);
            try {
                Command<FCDataResult> command = CommandManager.INSTANCE.getFcCommand().getFcData();
                FCDataResult result = (FCDataResult) session.newRequest(command).target(address).execute().getResult();
                // A null reply becomes an exception, so it takes the failure path and is counted
                // on sensor 2.
                if (result == null) {
                    throw new RuntimeException("no result");
                } else if (!uav.getSensor(1).outputOn) {
                    StatusSyncer.applyFcDataResult(result, uav);
                }
                fcController.increase();
                return true;
            } catch (Exception e) {
                fcController.decrease();
            }
        }
        return false;
    }

    /**
     * While the device status is stale, reads the module list page by page and replaces the stored
     * modules only once every page has arrived. The request for page n must be answered with
     * pageIndex n; a mismatched page is asked for again, and more than 10 mismatches in a row
     * abort. A null reply or any exception leaves the stored modules as they were. After storing,
     * a module of type 12 supplies the telemetry serial number.
     */
    public static final void refreshModules(TelemetryPoller poller, Session session, RugvDevice uav) {
        if (uav.deviceStatus.isStale()) {
            try {
                int pageCount = 0;
                int pageIndex = 0;
                int retryCount = 0;
                ArrayList<ModuleInfo> modules = new ArrayList<>();
                do {
                    System.currentTimeMillis();
                    Command<ModulesResult> command = CommandManager.INSTANCE.getFcCommand().getModules(pageIndex);
                    // Each page request waits up to 2000 ms with no retries at the session level;
                    // the loop handles repetition.
                    ModulesResult it = (ModulesResult) session.newRequest(command).timeout(2000L).target(uav.getRemoteEndPoint()).retry(0).execute().getResult();
                    if (it == null) {
                        return;
                    }
                    if (pageIndex != it.pageIndex) {
                        retryCount++;
                        if (retryCount > 10) {
                            throw new RuntimeException("get module info, no stability");
                        }
                    } else {
                        for (ModulesResult.ModuleInfo input : it.modules) {
                            ModuleInfo element = new ModuleInfo();
                            byte[] id = input.id;
                            element.setModuleIdFromBytes(id);
                            element.index = input.index;
                            element.port = input.port;
                            element.type = input.type;
                            element.firmwareVersion = input.firmwareVersion;
                            element.hardwareVersion = input.hardwareVersion;
                            element.status = input.status;
                            modules.add(element);
                        }
                        // pageCount comes from the latest correct page, and retryCount resets so
                        // the 10-mismatch limit applies to each page.
                        pageCount = it.pageCount;
                        pageIndex++;
                        retryCount = 0;
                    }
                } while ((pageIndex == 0 && retryCount > 0) || (pageIndex < pageCount && pageCount > 0 && pageCount <= 10));
                // Reached with pages still missing when pageCount is over 10; for example, 12
                // stops after page 0 with pageIndex 1, so nothing is stored.
                if (pageIndex < pageCount) {
                    return;
                }
                uav.deviceStatus.setPoints(modules);
                ModuleInfo module = uav.deviceStatus.findPointByType(12);
                if (module != null) {
                    uav.getTelemetry().serialNumber = module.moduleId;
                }
            } catch (Exception e) {
                // A failed module query leaves the known modules unchanged.
            }
        }
    }

    /**
     * Polls RTK status at most once per 1000 ms, and only for devices whose module list has a type
     * 3 entry; the request retries twice with a 300 ms timeout. The reply is applied unless sensor
     * 1 has output on, and the outcome is counted on sensor 2.
     */
    public static final void refreshRtkStatus(TelemetryPoller poller, Session session, RugvDevice uav) {
        if (uav.deviceStatus.hasPointOfType(3)) {
            if (System.currentTimeMillis() - uav.getRtkStatus().getUpdateAt() >= 1000) {
                LevelController rtkController = uav.getSensor(2);
                try {
                    RTKStatusResult result = (RTKStatusResult) session.newRequest(CommandManager.INSTANCE.getGpsCommand().getRtkStatus()).target(uav.getRemoteEndPoint()).retry(2).timeout(300L).execute().getResult();
                    if (!uav.getSensor(1).outputOn) {
                        StatusSyncer.applyRtkStatus(result, uav);
                    }
                    rtkController.increase();
                } catch (Exception e) {
                    rtkController.decrease();
                }
            }
        }
    }

    /**
     * Polls the battery at most once per 1000 ms, measured from the telemetry update time, and
     * only when a type 7 module is known. Unlike the FC and RTK replies, a non-null battery reply
     * is applied whatever sensor 1's output, and the outcome is counted on sensor 1.
     */
    public static final void refreshBattery(TelemetryPoller poller, Session session, RugvDevice uav) {
        if (uav.deviceStatus.hasPointOfType(7)) {
            TimestampedStatus ts = uav.getTelemetry();
            long elapsed = System.currentTimeMillis() - ts.getUpdateAt();
            if (elapsed >= 1000) {
                LevelController batteryController = uav.getSensor(1);
                try {
                    Command<BatteryInfo> command = CommandManager.INSTANCE.getRoverCommand().queryBattery(new BatteryInfo());
                    BatteryInfo result = (BatteryInfo) session.newRequest(command).target(uav.getRemoteEndPoint()).execute().getResult();
                    if (result == null) {
                        throw new RuntimeException("no result");
                    }
                    StatusSyncer.applyBatteryInfo(result, uav);
                    batteryController.increase();
                } catch (Exception e) {
                    batteryController.decrease();
                }
            }
        }
    }

    /**
     * Runs only when the device carries a DeviceTaskStatus2 tag under "r_ugv_status_task" that is
     * at least 500 ms old. It sends three independent requests, each in its own try, so one
     * failure does not skip the others and one call can record up to three increases or decreases
     * on sensor 1.
     */
    public static final void refreshTaskStatus(TelemetryPoller poller, Session session, RugvDevice uav, long startTime) {
        Tagged tag = uav.findTag("r_ugv_status_task");
        if (!(tag instanceof DeviceTaskStatus2)) {
            tag = null;
        }
        DeviceTaskStatus2 deviceTaskStatus = (DeviceTaskStatus2) tag;
        if (deviceTaskStatus != null && System.currentTimeMillis() - deviceTaskStatus.updateAt >= 500) {
            LevelController taskController = uav.getSensor(1);
            try {
                Command<SubTaskStatus> command = CommandManager.INSTANCE.getRoverCommand().subscribeSubTaskStatus(new SubTaskStatus());
                SubTaskStatus subTaskStatus = (SubTaskStatus) session.newRequest(command).target(uav.getRemoteEndPoint()).retry(0).execute().getResult();
                StatusSyncer.applySubTaskStatus(subTaskStatus, uav);
                taskController.increase();
            } catch (Exception e) {
                taskController.decrease();
            }
            try {
                Command<SubTaskStatus2> command2 = CommandManager.INSTANCE.getRoverCommand().subscribeSubTaskStatus2(new SubTaskStatus2());
                SubTaskStatus2 subTaskStatus2 = (SubTaskStatus2) session.newRequest(command2).target(uav.getRemoteEndPoint()).retry(0).execute().getResult();
                UavPosition flighMode = uav.getFlightMode();
                // A null reply leaves the flight-mode action unchanged but still counts as
                // success.
                if (subTaskStatus2 != null) {
                    flighMode.action = subTaskStatus2.getAction();
                }
                taskController.increase();
            } catch (Exception ex) {
                ex.printStackTrace();
                taskController.decrease();
            }
            try {
                TaskStatus taskStatusRequest = new TaskStatus();
                Command<TaskStatus> command3 = CommandManager.INSTANCE.getRoverCommand().sendTaskStatus(taskStatusRequest);
                TaskStatus getTaskStatus = (TaskStatus) session.newRequest(command3).target(uav.getRemoteEndPoint()).retry(0).execute().getResult();
                // The tag is fetched again instead of reusing deviceTaskStatus, so the values go
                // to the tag registered after the first two requests.
                Tagged tag2 = uav.findTag("r_ugv_status_task");
                if (!(tag2 instanceof DeviceTaskStatus2)) {
                    tag2 = null;
                }
                DeviceTaskStatus2 taskStatus = (DeviceTaskStatus2) tag2;
                // Copies only the waypoint index, the task index and the task status (into
                // taskCount); a missing tag or reply writes nothing but still counts as success.
                if (!(taskStatus == null || getTaskStatus == null)) {
                    taskStatus.wpIndex = getTaskStatus.getWpIndex();
                    taskStatus.taskIndex = getTaskStatus.getTaskIndex();
                    getTaskStatus.getWpStatus();
                    taskStatus.taskCount = getTaskStatus.getTaskStatus();
                    getTaskStatus.getCmd();
                    getTaskStatus.getCmdStatus();
                    getTaskStatus.getStartIndex();
                    getTaskStatus.getWorkArea();
                    getTaskStatus.getTransType();
                }
                taskController.increase();
            } catch (Exception e2) {
                taskController.decrease();
            }
        }
    }
}
