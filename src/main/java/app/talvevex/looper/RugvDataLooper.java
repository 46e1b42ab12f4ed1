/*
 * Polls rover devices for telemetry while sessionManager.isUpgrading() is true and a current
 * session task exists, and writes each reply into the device's status objects. await is meant to
 * be called over and over. Each call takes a fresh copy of the registry's device list. For every
 * RugvDevice it first refreshes flight-controller data, and only if that succeeds does it re-read
 * the module list when stale and query motor, RTK, fuse box, battery, IO, mower, sub-task and
 * break-point status, plus spray and spread status unless config flags turn them off. Most queries
 * send a command over the session to the device's current point, hand the reply to StatusSyncer,
 * and raise or lower the device's sensor 1 level controller on success or failure.
 */
package app.talvevex.looper;

import app.config3.ConfigStore;
import app.device.battery.checks.UgvTaskStatusHandler;
import app.device.monitor.Aircraft;
import app.device.monitor.DeviceRegistry;
import app.device.monitor.Tagged;
import app.device.monitor.Waitable;
import app.device.module.ModuleInfo;
import app.device.status.LevelController;
import app.device.status.TimestampedStatus;
import app.device.status.UavPosition;
import app.device.upgrade.UpgradeManager;
import app.info.version.Version;
import app.protocol.fc.Command;
import app.registry.ModuleRegistry;
import app.rover.mower.model.MowerStatus;
import app.talvevex.RugvDevice;
import app.session.core.Addressable;
import app.session.core.Session;
import app.status.CannonState;
import app.status.DeviceTaskStatus2;
import app.status.MotorState;
import app.ugv.chart.StatusSyncer;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadSystemStatus;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOStatus;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.ModulesResult;
import com.ralranix.agri.operation.session.protocol.fc.model.RTKStatusResult;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonPanTiltStatus;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonSprayStatus;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonPanTiltStatusV2;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonSprayPumpStatus;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonSprayStatusV2;
import com.ralranix.agri.operation.session.protocol.rover.model.BatteryInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.BreakPointInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.FuseBoxInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.MotorInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.TaskStatus;
import com.ralranix.agri.operation.session.protocol.rover.model.subscribe.SubTaskStatus;
import com.ralranix.agri.operation.session.protocol.rover.model.subscribe.SubTaskStatus2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Step of a polling loop: each await call does one pass over the known devices and then sleeps, so
 * the caller controls how long polling runs.
 */
public final class RugvDataLooper implements Waitable {
    /**
     * Shared by every instance and reset to false by each constructor. While true, await only
     * sleeps 20 ms per call, and updateIoStatus and updateMowerStatus return without sending
     * anything.
     */
    public static boolean paused;
    /**
     * One collector shared by all instances; its constructor ignores its marker argument, so null
     * is passed.
     */
    public static final ModuleCollector collector = new ModuleCollector(null);
    public final UpgradeManager sessionManager;
    public final DeviceRegistry deviceScanner;
    /**
     * Copy of the registry's device list, replaced on each active pass. The idle branch of await
     * walks this copy, so it reaches the devices seen on the last active pass.
     */
    public final ArrayList<Aircraft> devices;
    /**
     * Receives each polled rover once all of its status queries in a pass have run.
     */
    public final UgvTaskStatusHandler dataUploader;

    public RugvDataLooper() {
        this.sessionManager = ModuleRegistry.getSessionManager();
        this.deviceScanner = ModuleRegistry.getDeviceManager();
        this.devices = new ArrayList<Aircraft>();
        this.dataUploader = new UgvTaskStatusHandler();
        // Clearing the static flag here also un-pauses any other instance that is already running.
        paused = false;
    }

    /**
     * Timing per call: 20 ms when paused, 500 ms when no devices are found, 500 ms after each
     * rover whose FC data refresh succeeded, and another 1000 ms when a rover is not flying and
     * its sensor was last touched over 2000 ms ago. When not upgrading, it lowers every cached
     * device's sensor 1 level and sleeps 1000 ms.
     */
    @Override
    public void await() throws InterruptedException {
        if (paused) {
            Thread.sleep(20L);
            return;
        }
        if (this.sessionManager.isUpgrading()) {
            Session session = this.sessionManager.getCurrentTask();
            if (session != null) {
                List<Aircraft> devices = this.deviceScanner.getDevices();
                // Clearing before addAll replaces the snapshot rather than growing it, so devices
                // that left the registry drop out.
                this.devices.clear();
                this.devices.addAll(devices);
                if (this.devices.isEmpty()) {
                    Thread.sleep(500L);
                    return;
                }
                // This try wraps the whole device loop, so an exception other than an interrupt
                // ends the pass for all remaining devices, not just the current one.
                try {
                    for (Aircraft aircraft : this.devices) {
                        // Devices that are not RugvDevice come out as null and are skipped without
                        // any query or sleep.
                        RugvDevice rugv = (RugvDevice) (!(aircraft instanceof RugvDevice) ? null : aircraft);
                        if (rugv != null) {
                            System.currentTimeMillis();
                            // updateFcData also returns true when FC data is under 200 ms old, so
                            // the other queries still run then. A false result skips every query
                            // and the 500 ms sleep for this device.
                            if (this.updateFcData(session, rugv)) {
                                try {
                                    // The module list is only re-read when deviceStatus reports it
                                    // stale. Errors are caught here so that a failed module read
                                    // does not stop the status queries below.
                                    if (rugv.deviceStatus.isStale()) {
                                        ArrayList<ModuleInfo> pointsList = RugvDataLooper.collector.collectModules(session, rugv);
                                        // The collected modules are copied into a new list before
                                        // being stored on the device status.
                                        ArrayList<ModuleInfo> points = new ArrayList<ModuleInfo>();
                                        points.addAll(pointsList);
                                        rugv.deviceStatus.setPoints(points);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                this.updateMotorInfo(session, rugv);
                                this.updateRtkStatus(session, rugv);
                                this.updateFuseBox(session, rugv);
                                this.updateBatteryInfo(session, rugv);
                                this.updateIoStatus(session, rugv);
                                this.updateMowerStatus(session, rugv);
                                this.updateSubTaskStatus(session, rugv);
                                this.updateBreakPoint(session, rugv);
                                // Both config flags are read on every pass, so changing them takes
                                // effect on the next device. Their default of false means spray
                                // and spread queries run unless a flag is set.
                                if (!ConfigStore.instance.getBoolean("IGNORE_SPRAY", false)) {
                                    this.updateSprayPump(session, rugv);
                                    this.updateSprayStatus(session, rugv);
                                    this.updatePanTilt(session, rugv);
                                }
                                if (!ConfigStore.instance.getBoolean("IGNORE_SPREAD", false)) {
                                    this.updateSpreadStatus(session, rugv);
                                }
                                // Runs after every query for this device, so it sees the values
                                // written in this pass.
                                this.dataUploader.processUavStatus(rugv);
                                Thread.sleep(500L);
                            }
                            // Runs whether or not the FC data refresh succeeded. It adds a 1 s
                            // wait per rover that is not flying and whose level controller reports
                            // more than 2000 ms elapsed.
                            LevelController levelSensor = rugv.getSensor(1);
                            if (!rugv.isFlying() && levelSensor.getElapsedMillis() > 2000) {
                                String msg = aircraft.getTitle() + "离线了切换中";
                                Thread.sleep(1000L);
                            }
                        }
                    }
                } catch (InterruptedException ie) {
                    throw ie;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            for (Aircraft aircraft : this.devices) {
                // With no active session, each cached device's sensor level keeps dropping by one
                // step per second.
                aircraft.getSensor(1).decrease();
            }
            Thread.sleep(1000L);
        }
    }


    /**
     * Runs only when a valid point of type 7 exists, and at most once per second based on the
     * telemetry timestamp. For example, with updateAt at 10,000 and the time now 10,600, the gap
     * is 600 ms, which is under 1000, so the query is skipped.
     */
    public final void updateBatteryInfo(Session session, RugvDevice rugv) {
        if (!rugv.deviceStatus.hasValidPoint(7)) {
            return;
        }
        TimestampedStatus telemetry = rugv.getTelemetry();
        if (System.currentTimeMillis() - telemetry.getUpdateAt() < 1000) {
            return;
        }
        LevelController levelSensor = rugv.getSensor(1);

        try {
            Command<BatteryInfo> cmd = CommandManager.INSTANCE.getRoverCommand().queryBattery(new BatteryInfo());
            // Retry and timeout are not set here, so this request uses the builder's defaults.
            BatteryInfo info = (BatteryInfo) session.newRequest(cmd).to(rugv.getCurrentPoint()).build().execute().getResult();
            if (info != null) {
                String msg = "getBatteryData:" + info;
                StatusSyncer.applyBatteryInfo(info, rugv);
                levelSensor.increase();
            } else {
                // A null reply is thrown as an error so that the catch below counts it as a
                // failure and lowers the level.
                throw new RuntimeException("no result");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            levelSensor.decrease();
        }
    }

    /**
     * No module gate and no time throttle: this runs on every pass for a rover whose FC data
     * refresh succeeded.
     */
    public final void updateBreakPoint(Session session, RugvDevice rugv) {
        LevelController levelSensor = rugv.getSensor(1);

        try {
            Command<BreakPointInfo> cmd = CommandManager.INSTANCE.getRoverCommand().setBreakPoint(new BreakPointInfo());
            // retry(0) makes a single attempt; a failure returns before the level is raised.
            BreakPointInfo info = (BreakPointInfo) session.newRequest(cmd).to(rugv.getCurrentPoint()).retry(0).build().execute().getResult();
            String msg = "getBreakPointStatus:" + info;
            Tagged tag = rugv.findTag("r_ugv_status_task");
            DeviceTaskStatus2 task = (DeviceTaskStatus2) (!(tag instanceof DeviceTaskStatus2) ? null : tag);
            // The break point is stored only when the task tag is a DeviceTaskStatus2 and a reply
            // arrived. Otherwise nothing is written, but the level is still raised below.
            if (task != null && info != null) {
                DeviceTaskStatus2.Waypoint2 breakPoint = new DeviceTaskStatus2.Waypoint2();
                breakPoint.index = info.getIndex();
                byte[] rawData = info.getCustomData();
                breakPoint.raw = rawData;
                // Latitude and longitude arrive as integers scaled by 1e7, so 123456789 becomes
                // 12.3456789. Altitude is scaled by 0.001, so 1500 becomes 1.5.
                breakPoint.lat = info.getLatitude() * 1e-7;
                breakPoint.lng = info.getLongitude() * 1e-7;
                breakPoint.alt = info.getAltitude() * 0.001d;
                // The break point replaces currentWaypoint on the shared task tag object, which
                // updateSubTaskStatus also updates.
                task.currentWaypoint = breakPoint;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            levelSensor.decrease();
            return;
        }

        try {
            levelSensor.increase();
        } catch (Exception ex) {
            ex.printStackTrace();
            levelSensor.decrease();
        }
    }

    /**
     * Needs a valid point of type 10. The module's hardware version picks the protocol: at or
     * above Version.pack(2, 0, 0, 0) it uses the V2 pan-tilt command, otherwise the older one.
     * Failures are only printed and never change the level controller.
     */
    public final void updatePanTilt(Session session, RugvDevice rugv) {
        if (!rugv.deviceStatus.hasValidPoint(10)) {
            return;
        }
        ModuleInfo module = rugv.deviceStatus.findPointByType(10);
        if (module != null) {
            if (module.hardwareVersion >= Version.pack(2, 0, 0, 0)) {
                try {
                    Command<CannonPanTiltStatusV2> cmd = CommandManager.INSTANCE.getCannonCommandV2().getPanTiltStatusV2();
                    // The reply is passed to StatusSyncer without a null check.
                    CannonPanTiltStatusV2 status = (CannonPanTiltStatusV2) session.newRequest(cmd).to(rugv.getCurrentPoint()).retry(0).build().execute().getResult();
                    StatusSyncer.applyPanTiltStatusV2(status, rugv);
                    String msg = "panTiltSystemStatus:" + status;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    Command<CannonPanTiltStatus> cmd = CommandManager.INSTANCE.getCannonCommand().getPanTiltStatus();
                    CannonPanTiltStatus status = (CannonPanTiltStatus) session.newRequest(cmd).to(rugv.getCurrentPoint()).retry(0).build().execute().getResult();
                    StatusSyncer.applyPanTiltStatus(status, rugv);
                    String msg = "panTiltSystemStatus:" + status;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Same gate and version split as updatePanTilt, but for spray status. Errors are printed only,
     * with no level change.
     */
    public final void updateSprayStatus(Session session, RugvDevice rugv) {
        if (!rugv.deviceStatus.hasValidPoint(10)) {
            return;
        }
        ModuleInfo module = rugv.deviceStatus.findPointByType(10);
        if (module != null) {
            if (module.hardwareVersion >= Version.pack(2, 0, 0, 0)) {
                try {
                    Command<CannonSprayStatusV2> cmd = CommandManager.INSTANCE.getCannonCommandV2().getSprayStatusV2();
                    // The reply is passed on without a null check, as in the pan-tilt query.
                    CannonSprayStatusV2 status = (CannonSprayStatusV2) session.newRequest(cmd).to(rugv.getCurrentPoint()).retry(0).build().execute().getResult();
                    StatusSyncer.applySprayStatusV2(status, rugv);
                    String msg = "spraySystemStatus:" + status;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    Command<CannonSprayStatus> cmd = CommandManager.INSTANCE.getCannonCommand().getSprayStatus();
                    CannonSprayStatus status = (CannonSprayStatus) session.newRequest(cmd).to(rugv.getCurrentPoint()).retry(0).build().execute().getResult();
                    StatusSyncer.applySprayStatus(status, rugv);
                    String msg = "spraySystemStatus:" + status;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Skips the request and reports success when the flight-mode timestamp is under 200 ms old.
     * For example, with updateAt at 1000 and the time now 1150, the gap is 150 ms, so it returns
     * true at once. Otherwise it makes a single 200 ms attempt; false means the request failed or
     * returned null, and await then skips this device's other queries.
     */
    public final boolean updateFcData(Session session, RugvDevice rugv) {
        TimestampedStatus timestampedStatus = rugv.getFlightMode();
        long elapsed = System.currentTimeMillis() - timestampedStatus.getUpdateAt();
        boolean updated = true;
        if (elapsed < 200) {
            return true;
        }
        Addressable target = rugv.getCurrentPoint();
        LevelController levelSensor = rugv.getSensor(1);

        try {
            Command<FCDataResult> cmd = CommandManager.INSTANCE.getFcCommand().getFcData();
            // The 200 ms timeout matches the freshness window, which keeps a failed read from
            // stalling the loop much longer than one refresh period.
            FCDataResult result = (FCDataResult) session.newRequest(cmd).retry(0).timeout(200L).to(target).build().execute().getResult();
            if (result == null) {
                throw new RuntimeException("no result");
            } else {
                StatusSyncer.applyFcDataResult(result, rugv);
                levelSensor.increase();
                String msg = "update fc data: " + result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            levelSensor.decrease();
            updated = false;
        }
        return updated;
    }

    /**
     * Needs a valid point of type 26 and a fuse box timestamp at least 1000 ms old. A null reply
     * counts as a failure.
     */
    public final void updateFuseBox(Session session, RugvDevice rugv) {
        if (!rugv.deviceStatus.hasValidPoint(26)) {
            return;
        }
        TimestampedStatus fuseBoxStatus = rugv.getFuseBoxStatus();
        if (System.currentTimeMillis() - fuseBoxStatus.getUpdateAt() < 1000) {
            return;
        }
        LevelController levelSensor = rugv.getSensor(1);

        try {
            Command<FuseBoxInfo> cmd = CommandManager.INSTANCE.getRoverCommand().setFuseBox(new FuseBoxInfo());
            FuseBoxInfo info = (FuseBoxInfo) session.newRequest(cmd).to(rugv.getCurrentPoint()).build().execute().getResult();
            if (info != null) {
                String msg = "getFuseBoxStatus:" + info;
                StatusSyncer.applyFuseBoxInfo(info, rugv);
                levelSensor.increase();
            } else {
                throw new RuntimeException("no result");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            levelSensor.decrease();
        }
    }

    /**
     * Checks the static pause flag again because it can change during a pass. Needs a valid point
     * of type 17 and has no time throttle, so it queries on every pass.
     */
    public final void updateIoStatus(Session session, RugvDevice rugv) {
        if (paused) {
            return;
        }
        if (!rugv.deviceStatus.hasValidPoint(17)) {
            return;
        }
        LevelController levelSensor = rugv.getSensor(1);
        try {
            Command<IOStatus> cmd = CommandManager.INSTANCE.getR150IOCommands().getStatus();
            IOStatus status = (IOStatus) session.newRequest(cmd).to(rugv.getCurrentPoint()).build().execute().getResult();
            if (status != null) {
                String msg = "getIOStatus:" + status;
                StatusSyncer.applyIoStatus(status, rugv);
                levelSensor.increase();
            } else {
                throw new RuntimeException("no result");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            levelSensor.decrease();
        }
    }

    /**
     * Runs only when the device has a MotorState tag under "r_ugv_status_motor_info".
     */
    public final void updateMotorInfo(Session session, RugvDevice rugv) {
        Tagged tag = rugv.findTag("r_ugv_status_motor_info");
        MotorState motorTag = (MotorState) (!(tag instanceof MotorState) ? null : tag);

        if (motorTag != null) {
            if (System.currentTimeMillis() - 0L < 500) {
                return;
            }

            LevelController levelSensor = rugv.getSensor(1);
            try {
                Command<MotorInfo> cmd = CommandManager.INSTANCE.getRoverCommand().setMotorInfo(new MotorInfo());
                MotorInfo info = (MotorInfo) session.newRequest(cmd).to(rugv.getCurrentPoint()).retry(0).build().execute().getResult();
                MotorState motorState = rugv.getMotorInfoStatus();
                if (info != null) {
                    info.getNum();
                    // A new list is built and assigned in one step, so a reader of readings sees
                    // either the old list or the full new one, never a partly filled list.
                    ArrayList<MotorState.MotorReading> readings = new ArrayList<MotorState.MotorReading>();

                    for (MotorInfo.Motor motor : info.getMotors()) {
                        MotorState.MotorReading reading = new MotorState.MotorReading();
                        motor.getID();
                        reading.mode = motor.getMode();
                        reading.status = motor.getStatus();
                        reading.volt = motor.getVolt();
                        reading.curr = motor.getCurr();
                        reading.speed = motor.getSpeed();
                        reading.motorTemp = motor.getMotorTemp();
                        reading.boardTemp = motor.getBoardTemp();
                        reading.mcFault = motor.getMC_Fault();
                        readings.add(reading);
                    }
                    // The readings are written to the object from getMotorInfoStatus(), while the
                    // gate above tested the tagged object.
                    motorState.readings = readings;
                }
                String msg = "getMotorInfo:" + info;
                // Raised even when the reply was null, because only exceptions lead to the
                // decrease below.
                levelSensor.increase();
            } catch (Exception ex) {
                ex.printStackTrace();
                levelSensor.decrease();
            }
        }
    }

    /**
     * Honours the pause flag like updateIoStatus. Needs a valid point of type 29; a null reply
     * counts as a failure.
     */
    public final void updateMowerStatus(Session session, RugvDevice rugv) {
        if (paused) {
            return;
        }
        if (!rugv.deviceStatus.hasValidPoint(29)) {
            return;
        }
        LevelController levelSensor = rugv.getSensor(1);
        try {
            Command<MowerStatus> cmd = CommandManager.INSTANCE.getMowerCommand().getStatus();
            MowerStatus mowerStatus = (MowerStatus) session.newRequest(cmd).to(rugv.getCurrentPoint()).build().execute().getResult();
            if (mowerStatus != null) {
                String msg = "getMowerStatus:" + mowerStatus;
                StatusSyncer.applyMowerStatus(mowerStatus, rugv);
                levelSensor.increase();
            } else {
                throw new RuntimeException("no result");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            levelSensor.decrease();
        }
    }

    /**
     * Only V2 cannon modules (hardwareVersion at or above Version.pack(2, 0, 0, 0)) have a pump
     * query. Older modules return without touching the level controller.
     */
    public final void updateSprayPump(Session session, RugvDevice rugv) {
        if (!rugv.deviceStatus.hasValidPoint(10)) {
            return;
        }
        ModuleInfo module = rugv.deviceStatus.findPointByType(10);
        if (module != null) {
            if (module.hardwareVersion < Version.pack(2, 0, 0, 0)) {
                return;
            }
            LevelController levelSensor = rugv.getSensor(1);
            try {
                Command<CannonSprayPumpStatus> cmd = CommandManager.INSTANCE.getCannonCommandV2().getSprayPumpStatus();
                CannonSprayPumpStatus status = (CannonSprayPumpStatus) session.newRequest(cmd).to(rugv.getCurrentPoint()).build().execute().getResult();
                if (status != null) {
                    String msg = "getFuseBoxStatus:" + status;
                    // Copies the left and right pump factors into the shared cannon state and
                    // stamps updateAt with the current time.
                    CannonState cannonState = rugv.getCannonStatus();
                    cannonState.pump.leftFactor = status.LeftPumpFactor;
                    cannonState.pump.rightFactor = status.RightPumpFactor;
                    cannonState.updateAt = System.currentTimeMillis();
                    levelSensor.increase();
                } else {
                    throw new RuntimeException("no result");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                levelSensor.decrease();
            }
        }
    }

    /**
     * Needs a valid point of type 3 and an RTK timestamp at least 1000 ms old.
     */
    public final void updateRtkStatus(Session session, RugvDevice rugv) {
        if (!rugv.deviceStatus.hasValidPoint(3)) {
            return;
        }
        TimestampedStatus rtkStatus = rugv.getRtkStatus();
        if (System.currentTimeMillis() - rtkStatus.getUpdateAt() < 1000) {
            return;
        }
        LevelController levelSensor = rugv.getSensor(1);
        try {
            // Two retries with a 300 ms timeout per attempt, which is more tolerant than the other
            // status queries. A null reply is not checked, so it still counts as a success.
            RTKStatusResult sts = (RTKStatusResult) session.newRequest(CommandManager.INSTANCE.getGpsCommand().getRtkStatus()).to(rugv.getCurrentPoint()).retry(2).timeout(300L).build().execute().getResult();
            String msg = "getRtkStatus:" + sts;
            StatusSyncer.applyRtkStatus(sts, rugv);
            levelSensor.increase();
        } catch (Exception ex) {
            ex.printStackTrace();
            levelSensor.decrease();
        }
    }

    /**
     * Needs a valid point of type 25. Failures are printed only, with no level change.
     */
    public final void updateSpreadStatus(Session session, RugvDevice rugv) {
        if (!rugv.deviceStatus.hasValidPoint(25)) {
            return;
        }
        try {
            Command<CarSpreadSystemStatus> cmd = CommandManager.INSTANCE.getCarSpreadCommand().getSystemStatus();
            CarSpreadSystemStatus status = (CarSpreadSystemStatus) session.newRequest(cmd).to(rugv.getCurrentPoint()).retry(0).build().execute().getResult();
            StatusSyncer.applySpreadStatus(status, rugv);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs only when the "r_ugv_status_task" tag is a DeviceTaskStatus2 whose updateAt is at least
     * 500 ms old. The three queries below each have their own try, so one failing does not stop
     * the others, and a single call can move the level up to three times.
     */
    public final void updateSubTaskStatus(Session session, RugvDevice rugv) {
        Tagged tag = rugv.findTag("r_ugv_status_task");
        DeviceTaskStatus2 taskTag = (DeviceTaskStatus2) (!(tag instanceof DeviceTaskStatus2) ? null : tag);
        if (taskTag != null) {
            if (System.currentTimeMillis() - taskTag.updateAt < 500) {
                return;
            }

            LevelController levelSensor = rugv.getSensor(1);
            try {
                Command<SubTaskStatus> cmd = CommandManager.INSTANCE.getRoverCommand().subscribeSubTaskStatus(new SubTaskStatus());
                SubTaskStatus subTaskStatus = (SubTaskStatus) session.newRequest(cmd).to(rugv.getCurrentPoint()).retry(0).build().execute().getResult();
                String msg = "subTaskStatus:" + subTaskStatus;
                // The sub-task reply goes to StatusSyncer without a null check.
                StatusSyncer.applySubTaskStatus(subTaskStatus, rugv);
                levelSensor.increase();
            } catch (Exception ex) {
                ex.printStackTrace();
                levelSensor.decrease();
            }

            try {
                Command<SubTaskStatus2> cmd = CommandManager.INSTANCE.getRoverCommand().subscribeSubTaskStatus2(new SubTaskStatus2());
                SubTaskStatus2 subTaskStatus2 = (SubTaskStatus2) session.newRequest(cmd).to(rugv.getCurrentPoint()).retry(0).build().execute().getResult();
                String msg = "subTaskStatus2:" + subTaskStatus2;

                // Only the action field of the flight-mode position is changed, and only when a
                // reply arrived.
                UavPosition uavPosition = rugv.getFlightMode();
                if (subTaskStatus2 != null) {
                    uavPosition.action = subTaskStatus2.getAction();
                }
                levelSensor.increase();
            } catch (Exception ex) {
                ex.printStackTrace();
                levelSensor.decrease();
            }

            try {
                TaskStatus taskStatusRequest = new TaskStatus();
                Command<TaskStatus> taskStatusCommand = CommandManager.INSTANCE.getRoverCommand().sendTaskStatus(taskStatusRequest);
                TaskStatus taskStatus = (TaskStatus) session.newRequest(taskStatusCommand).to(rugv.getCurrentPoint()).retry(0).build().execute().getResult();
                String msg = "getTaskStatus:" + taskStatus;
                // The task tag is looked up again, after the two queries above, before it is
                // written to.
                Tagged task = rugv.findTag("r_ugv_status_task");
                DeviceTaskStatus2 rugvTask = (DeviceTaskStatus2) (!(task instanceof DeviceTaskStatus2) ? null : task);
                if (rugvTask != null && taskStatus != null) {
                    rugvTask.wpIndex = taskStatus.getWpIndex();
                    rugvTask.taskIndex = taskStatus.getTaskIndex();
                    taskStatus.getWpStatus();
                    // taskCount is set from getTaskStatus(), not from a count field of the reply.
                    rugvTask.taskCount = taskStatus.getTaskStatus();
                    taskStatus.getCmd();
                    taskStatus.getCmdStatus();
                    taskStatus.getStartIndex();
                    taskStatus.getWorkArea();
                    taskStatus.getTransType();
                }

                levelSensor.increase();
            } catch (Exception ex) {
                ex.printStackTrace();
                levelSensor.decrease();
            }
        }

    }

    /**
     * Reads the module list from the flight controller page by page; it keeps no state between
     * calls.
     */
    public static final class ModuleCollector {
        public ModuleCollector(DefaultConstructorMarker marker) {
        }

        /**
         * Asks for pages from 0 upward with one retry each. A reply whose pageIndex differs from
         * the request is discarded and the same page is asked for again; more than 10 mismatches
         * in a row on one page throws, and the count resets after each good page. A null reply
         * throws at once.
         */
        public final ArrayList<ModuleInfo> collectModules(Session session, RugvDevice rugv) {
            ArrayList<ModuleInfo> modules = new ArrayList<ModuleInfo>();

            int pageIdx = 0;
            int mismatchCount = 0;
            int maxPageCount = 0;

            do {
                Command<ModulesResult> cmd = CommandManager.INSTANCE.getFcCommand().getModules(pageIdx);
                ModulesResult res = (ModulesResult) session.newRequest(cmd).to(rugv.getCurrentPoint()).retry(1).build().execute().getResult();
                if (res != null) {
                    if (pageIdx != res.pageIndex) {
                        String msg = "return index is different, request_index=" + pageIdx + ", response_index=" + res.pageIndex;
                        ++mismatchCount;
                        if (mismatchCount > 10) {
                            throw new RuntimeException("get module info, no stability");
                        }
                    } else {
                        for (ModulesResult.ModuleInfo info : res.modules) {
                            ModuleInfo module = new ModuleInfo();
                            module.setModuleIdFromBytes(info.id);
                            module.index = info.index;
                            module.port = info.port;
                            module.type = info.type;
                            module.firmwareVersion = info.firmwareVersion;
                            module.hardwareVersion = info.hardwareVersion;
                            module.status = info.status;
                            modules.add(module);
                        }

                        // The page count comes from the latest good reply, so a later reply can
                        // lengthen or shorten the walk.
                        maxPageCount = res.pageCount;
                        ++pageIdx;
                        mismatchCount = 0;
                    }
                } else {
                    throw new RuntimeException("get module no result pageIndex=" + pageIdx);
                }
            } while ((pageIdx == 0 && mismatchCount > 0) || (pageIdx < maxPageCount && maxPageCount > 0 && maxPageCount <= 10));
            // Throws when the count was over 10. For example, with a count of 12 the loop stops
            // after page 0, and pageIdx 1 is less than 12.
            if (pageIdx < maxPageCount) {
                throw new RuntimeException("get module info, pageCount=" + maxPageCount);
            }

            return modules;
        }
    }
}
