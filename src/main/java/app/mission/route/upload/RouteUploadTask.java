/*
 * Uploads a prepared route to a ground vehicle over a command session and then starts it driving,
 * running as a cancellable TaskRunner whose compute calls uploadRoute. uploadRoute first sends the
 * task header with the waypoint and profile counts, then runs the two progress-report steps. Next,
 * chosen by the task's status, it configures one work module in three stages: a route config
 * carrying the task-point count, a step object that deploys that module's data, and the module's
 * automatic-control settings. After a visible countdown it sends the start command and saves the
 * task record and the device work. Every step object and helper reads the same TaskUploadContext,
 * which also holds the cancel flag and the progress callback.
 */
package app.mission.route.upload;

import app.task.TaskRunner;
import app.info.version.Version;
import app.config3.ConfigStore;
import app.device.monitor.Aircraft;
import app.device.module.ModuleInfo;
import app.resources2.StringResources;
import app.land.progress.DeviceTaskRepository;
import app.land.progress.TaskConverter;
import app.ugv.task.model.IoOption;
import app.ugv.task.model.MowerOption;
import agri.ugv.route.task.DeviceTask;
import agri.ugv.route.task.DeviceWork;
import app.route.progress.IndexPair;
import app.route.progress.MessageEvent;
import app.route.progress.TextEvent;
import app.route.upload.step.IoWaypointStep;
import app.route.upload.step.MowerDeployStep;
import app.route.upload.step.ProgressReportAltStep;
import app.route.upload.step.ProgressReportStep;
import app.route.upload.step.SprayAltDeployStep;
import app.route.upload.step.SprayDeployStep;
import app.session.core.Addressable;
import app.session.core.Session;
import app.protocol.fc.Command;
import app.rover.mower.model.MowerAutoControlConfig;
import app.rover.mower.model.MowerTaskListNum;
import app.common.ResUtils;
import app.support.outline.math.OutlinedMath;

import com.ralranix.agri.common.exception.XAException;
import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadStandardConfig;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadTaskConfig;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOAutoControlParam;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IORouteConfig;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonAutoConfig;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonRouteConfig;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonAutoConfigV2;
import com.ralranix.agri.operation.session.protocol.rover.model.TaskControl;
import com.ralranix.agri.operation.session.protocol.rover.model.WPTaskInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.WPTaskReply;
import com.ralranix.agri.operation.ugv.r.mission.record.model.TaskRecord;
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption;
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.FailureException;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.UploadException;

import io.reactivex.subjects.PublishSubject;

import app.util.ByteConverter;

/**
 * Keeps the session, target address and device taken from the context in the constructor. The
 * setters below take the session and address as parameters, but uploadRoute always passes these
 * same fields.
 */
public final class RouteUploadTask extends TaskRunner {
    public final Session commandSession;
    public final Addressable commandRunner;
    public final Aircraft sprayMonitor;
    public final TaskUploadContext uploadContext;

    public RouteUploadTask(TaskUploadContext uploadContext) {
        this.uploadContext = uploadContext;
        commandSession = uploadContext.session;
        sprayMonitor = uploadContext.device;
        // The target address is read from the device once, here. prepareDevices instead asks the
        // device for its current point again on each call.
        commandRunner = sprayMonitor.getCurrentPoint();
    }

    @Override
    public void onCancelled() {
        // The flag is set on the shared context rather than on this task, so every holder of the
        // same context sees it, including the step objects handed the context in uploadRoute.
        uploadContext.cancelled = true;
    }

    @Override
    public Object compute() {
        // Any failure in uploadRoute propagates out of compute. The TRUE result is reached only
        // after the start command was accepted and the records were saved.
        uploadRoute();
        return Boolean.TRUE;
    }

    /**
     * Best-effort reset that uploadRoute calls after a failed record save. Each of the two
     * commands sits in its own try block, so a failure of the first does not stop the second.
     * Errors are only printed and are never passed to the caller.
     */
    public final void prepareDevices(Session commandSession, Aircraft sprayMonitor) {
        try {
            Command<Boolean> resetRtcc = CommandManager.INSTANCE
                    .getFcCommand()
                    .setPair(2, 0);
            commandSession.newRequest(resetRtcc)
                    .retry(3)
                    .to(sprayMonitor.getCurrentPoint())
                    .timeout(800L)
                    .retry(5)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            boolean isUgvV2 = isUgvV2(sprayMonitor);
            // The cannon command set is picked by the module hardware version, and spray mode 0 is
            // sent through whichever set applies.
            Command<Boolean> sprayCommand = isUgvV2 ? CommandManager.INSTANCE.getCannonCommandV2()
                    .setSprayMode(0) : CommandManager.INSTANCE.getCannonCommand().setSprayMode(0);
            commandSession.newRequest(sprayCommand)
                    .to(sprayMonitor.getCurrentPoint())
                    .retry(5)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isUgvV2(Aircraft sprayMonitor) {
        ModuleInfo moduleInfo = sprayMonitor.getTrackPoints().findPointByType(10);
        long hardwareVersion = moduleInfo != null ? moduleInfo.getHardwareVersion() : 0L;
        return hardwareVersion >= Version.pack(2, 0, 0, 0);
    }


    public Boolean uploadRoute() {
        try {
            // Forwards every result a step reports to this runner's progress subject. The field is
            // read and null-checked on each call, so a subject that is absent is simply skipped.
            uploadContext.callback = new TaskUploadContext.ResultCallback() {
                @Override
                public void onResult(Object obj) {
                    PublishSubject<Object> progressSubject = RouteUploadTask.this.progressSubject;
                    if (progressSubject != null) {
                        progressSubject.onNext(obj);
                    }
                }
            };


            // These locals are the same objects as the fields; later calls mix both names for
            // them.
            final TaskUploadContext context = uploadContext;
            final DeviceTask task = context.task;
            final DeviceWork options = context.options;
            final Session session = commandSession;
            final Addressable runner = commandRunner;


            publishProgress(new TextEvent(ResUtils.getString(StringResources.r_ugv_main_upload_route_text_1)));
            final int stageSendWaypoint = 1;
            // Marks the task as in the waypoint-sending stage before any command goes out. The
            // record-save failure path further down overwrites this index with 401.
            task.index = stageSendWaypoint;
            publishProgress(new MessageEvent(ResUtils.getString(StringResources.r_ugv_mission_upload_route_para)));


            // The header with waypoint and profile counts must go first. If it fails, the method
            // throws and no module is touched.
            uploadWorkTask(session, runner, context.taskHeader, task);

            // Both progress-report steps run for every task status, before the module-specific
            // switch below.
            new ProgressReportStep().upload(uploadContext);

            new ProgressReportAltStep().upload(uploadContext);

            // Module types: 1 spray cannon, 2 spreader, 4 I/O module, 5 mower
            switch (task.status) {
                // Spreader branch. The IGNORE_SPREAD setting skips all three spreader stages, but
                // the header upload before it and the countdown and start command after it still
                // run.
                case 2: {
                    boolean ignoreSpread = ConfigStore.instance.getBoolean("IGNORE_SPREAD", false);
                    if (!ignoreSpread) {
                        // The task-point count goes before the deploy step and the standard config
                        // after it. Each module branch keeps this route-config, deploy,
                        // auto-config order.
                        setCarSpreadTaskConfig(commandSession, commandRunner, task);

                        new SprayAltDeployStep().upload(uploadContext);

                        setCarSpreadStandardConfig(commandSession, commandRunner, task);
                    }
                    break;
                }
                case 1: {
                    // IGNORE_SPRAY skips the whole cannon setup, including the spray-mode command
                    // that the auto-config setters send.
                    boolean ignoreSpray = ConfigStore.instance.getBoolean("IGNORE_SPRAY", false);
                    if (!ignoreSpray) {
                        setCannonRouteConfig(commandSession, commandRunner, task);

                        new SprayDeployStep().upload(uploadContext);

                        // The hardware version decides which auto-config layout and command set
                        // the cannon receives.
                        boolean isUgvV2 = isUgvV2(sprayMonitor);
                        if (isUgvV2) {
                            setCannonAutoConfigV2(commandSession, commandRunner, task);
                        } else {
                            setCannonAutoConfig(commandSession, commandRunner, task);
                        }
                    }

                    break;
                }
                // The I/O module has no ignore setting here, so all three stages always run for
                // this status.
                case 4: {
                    setIoModuleRouteConfig(commandSession, commandRunner, task);

                    new IoWaypointStep().upload(uploadContext);

                    setIoModuleConfig(commandSession, commandRunner, task);
                    break;
                }
                // The mower follows the same three stages, also with no ignore setting.
                case 5: {
                    setMowerRouteConfig(commandSession, commandRunner, task);
                    new MowerDeployStep().upload(uploadContext);
                    setMowerModuleConfig(commandSession, commandRunner, task);
                    break;
                }
            }

            // A status other than 1, 2, 4 or 5 matches no case, and the method comes straight here
            // with no module configured. The emulator setting shortens the countdown from 5 to 2
            // seconds.
            boolean useEmulator = ConfigStore.instance.getBoolean("USE_EMULATOR", false);
            int startDriveWaitTime = useEmulator ? 2 : 5;
            String msg = ResUtils.getFormattedString(StringResources.r_ugv_main_route_upload_start_warning, startDriveWaitTime);
            publishProgress(new TextEvent(msg));
            final int delayTotal = startDriveWaitTime * 1000;
            // The loop runs from the total down to 0 inclusive in 100 ms steps. For 5 seconds,
            // delayTotal is 5000, which gives 51 IndexPair events and about 5.1 s of sleeping. For
            // 2 seconds it gives 21 events.
            for (int i = delayTotal; i >= 0; i -= 100) {
                publishProgress(new IndexPair(i, delayTotal, 100));
                // An InterruptedException from the sleep reaches the outer catch and is rethrown
                // unchanged, so the start command is then never sent.
                Thread.sleep(100);
            }

            // 开始执行作业
            startDrive(commandSession, commandRunner);

            // 保存作业记录
            try {
                // The record is built only after the start command was accepted. A failure from
                // here on happens while the vehicle has already been told to drive.
                TaskRecord taskRecord = TaskConverter.buildTaskRecord(uploadContext);
                saveTaskRecord(taskRecord);
                saveDeviceWork(options);
            } catch (Exception e) {
                // The task index is overwritten and the devices get the reset commands before the
                // failure is reported.
                task.index = 401;
                prepareDevices(commandSession, sprayMonitor);
                // Whatever failed is replaced by XAException code 2001 with a fixed message, so
                // the original exception is not attached.
                throw new XAException(2001, "create record fail");
            }


            return Boolean.TRUE;
        } catch (Exception e) {
            // Checked and unchecked exceptions alike leave the method as they are, without being
            // wrapped.
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the task header (id and mode), the waypoint count, the profile count and a 16-byte
     * custom field built from the task guid. Any reply other than result 0 is turned into an
     * UploadException.
     */
    private void uploadWorkTask(Session session, Addressable runner, TaskHeader taskHeader, DeviceTask task) throws Exception {
        try {
            // execute() throws these undeclared; this makes the catches below legal
            if (false) {
                throw (CommandException) null;
            }
            if (false) {
                throw (CommandTimeoutException) null;
            }
            WPTaskInfo info = new WPTaskInfo();
            // The task info carries a fixed 16-byte custom data field
            byte[] customData = new byte[16];
            // Dashes are stripped before hex decoding. A 36-character UUID string leaves 32 hex
            // digits, which decode to 16 bytes and fill the field exactly.
            byte[] guidBytes = ByteConverter.hexToBytes(task.guid.replace("-", ""));
            // If decoding gives null, the field is sent as 16 zero bytes.
            if (guidBytes != null) {
                for (int i = 0; i < guidBytes.length; i++) {
                    customData[i] = guidBytes[i];
                }
            }
            info.getHead().setID(taskHeader.getId());
            info.getHead().setMode(taskHeader.getMode());
            // The waypoint count and the profile count come from two different lists of the task.
            info.setWpNum(task.wayPoints.size());
            info.setTaskNum(task.wayPointProfiles.size());
            info.setCustomData(customData);
            final Command<WPTaskReply> command = CommandManager.INSTANCE
                    .getRoverCommand()
                    .sendWpTaskInfo(info);
            // Up to 3 retries, each with a 1000 ms timeout.
            final WPTaskReply reply = session.newRequest(command)
                    .retry(3)
                    .timeout(1000L)
                    .to(runner)
                    .execute()
                    .getResult();
            // This XAException matches none of the catches below, so it leaves the method
            // unwrapped.
            if (reply == null) {
                throw new XAException(0, "set route config result is null");
            }
            if (reply.getResult() != 0) {
                throw new FailureException("set route config fail");
            }
        } catch (CommandException e) {
            // All three failure kinds share code 16385 and the same localized message; the cause
            // is kept on the new exception.
            throw new UploadException(ResUtils.getString(StringResources.r_ugv_route_upload_route_fail), e).code(16385);
        } catch (CommandTimeoutException e) {
            throw new UploadException(ResUtils.getString(StringResources.r_ugv_route_upload_route_fail), e).code(16385);
        } catch (FailureException e) {
            throw new UploadException(ResUtils.getString(StringResources.r_ugv_route_upload_route_fail), e).code(16385);
        }
    }

    public final void saveDeviceWork(DeviceWork deviceWork) {
        // No device work means nothing is saved, and no error is raised.
        if (deviceWork == null) {
            return;
        }
        // The work is stored under the device's description.
        DeviceTaskRepository.INSTANCE.saveDeviceWorkTask(deviceWork, sprayMonitor.getDescription());
    }

    public final void saveTaskRecord(TaskRecord taskRecord) {
        // the work that the task runs: the one uploaded with it, or the one that a task resumed from its break point carries as its uuid
        DeviceTask task = uploadContext.task;
        // When there are no options and no break point, the record is saved with an empty string
        // as its work key.
        DeviceTaskRepository.INSTANCE.saveTaskRecord(taskRecord, uploadContext.options != null ? uploadContext.options.guid : task.breakPoint != null ? task.uuid : "");
    }


    /**
     * Cannon auto-config for hardware below V2. It builds one config with two side entries, sends
     * it, and on success switches spray mode to 5. A false or null reply at either step throws a
     * RuntimeException with the localized spray-parameter message.
     */
    public final void setCannonAutoConfig(Session session, Addressable cmdRunner, DeviceTask deviceTask) {
        final double spanWidth = deviceTask.option.sprayWidth;
        final CannonAutoConfig autoConfig = new CannonAutoConfig();
        final CannonOption cannon = deviceTask.option.cannon;
        autoConfig.Direction = 0;
        autoConfig.Span = (float) (spanWidth);//打药宽度
        // Dosage is halved and truncated. Example: 45 becomes 22.
        autoConfig.Dosage = (int) (cannon.getDosage() / 2d);

        // global settings
        CannonAutoConfig.Config leftSide = autoConfig.configs[0];
        CannonAutoConfig.Config rightSide = autoConfig.configs[1];
        // The atomizer levels differ per side, but both sides get the same fan level.
        leftSide.AtomizerSpeedLevel = cannon.getLeftAtomLevel();
        rightSide.AtomizerSpeedLevel = cannon.getRightAtomLevel();
        leftSide.FanPercent = cannon.getFanLevel();
        rightSide.FanPercent = cannon.getFanLevel();

        // sides settings
        final double sideAngleLeft = Math.max(((double) cannon.getLeftEndPitchAngle() - (double) cannon.getLeftStartPitchAngle()) / cannon.getPitchSpeed(), 0.3);
        // Sweep times are computed from the left side's angles only and used for both sides.
        // Example: pitch from 0 to 60 at speed 20 gives 3.0 s. An end angle below the start gives
        // a negative value, which the floor raises to 0.3.
        final double headAngleLeft = Math.max(((double) cannon.getLeftEndYawAngle() - (double) cannon.getLeftStartYawAngle()) / cannon.getYawSpeed(), 0.3);
        final int pitchDegreeTimeMs = (int) OutlinedMath.scale(1000, 1000, sideAngleLeft, 1000);
        final int yawDegreeTimeMs = (int) OutlinedMath.scale(1000, 1000, headAngleLeft, 1000);
        leftSide.PitchTime = pitchDegreeTimeMs;
        leftSide.YawTime = yawDegreeTimeMs;
        rightSide.PitchTime = pitchDegreeTimeMs;
        rightSide.YawTime = yawDegreeTimeMs;
        // Angles are sent in tenths of a degree. Example: 45 is sent as 450.
        leftSide.PitchStartAngle = cannon.getLeftStartPitchAngle() * 10;
        leftSide.PitchEndAngle = cannon.getLeftEndPitchAngle() * 10;
        leftSide.YawStartAngle = cannon.getLeftStartYawAngle() * 10;
        leftSide.YawEndAngle = cannon.getLeftEndYawAngle() * 10;
        rightSide.PitchStartAngle = cannon.getRightStartPitchAngle() * 10;
        rightSide.PitchEndAngle = cannon.getRightEndPitchAngle() * 10;
        rightSide.YawStartAngle = cannon.getRightStartYawAngle() * 10;
        rightSide.YawEndAngle = cannon.getRightEndYawAngle() * 10;

        CommandManager commandManager = CommandManager.INSTANCE;
        Command<Boolean> controlConfigCall = commandManager.getCannonCommand().setAutoConfig(autoConfig);
        // This request sets neither a timeout nor retries, so it uses whatever defaults the
        // session applies.
        Boolean controlConfigResult = session.newRequest(controlConfigCall)
                .to(cmdRunner)
                .execute()
                .getResult();
        boolean controlConfigSuccess = controlConfigResult != null && controlConfigResult;
        if (controlConfigSuccess) {
            // The version is checked again only to pick the command set for the spray-mode
            // request.
            boolean isUgvV2 = isUgvV2(sprayMonitor);
            Command<Boolean> sprayCommand = isUgvV2 ? commandManager.getCannonCommandV2().setSprayMode(5) : commandManager.getCannonCommand().setSprayMode(5);
            Boolean sprayResult = session.newRequest(sprayCommand)
                    .to(cmdRunner)
                    .execute()
                    .getResult();

            boolean sprayResultSuccess = sprayResult != null && sprayResult;
            if (sprayResultSuccess) {
                return;
            } else {
                final String msg = ResUtils.getString(StringResources.r_ugv_mission_set_spray_para_failed);
                throw new RuntimeException(msg);
            }

        } else {
            final String msg = ResUtils.getString(StringResources.r_ugv_mission_set_spray_para_failed);
            throw new RuntimeException(msg);
        }
    }


    /**
     * Cannon auto-config for V2 hardware. It differs from the older layout in a scaled span, one
     * shared atomizer level, a 0.5 floor on sweep times, and right-side angles that can be swapped
     * by the symmetry flags.
     */
    public final void setCannonAutoConfigV2(Session session, Addressable cmdRunner, DeviceTask deviceTask) {
        final double spanWidth = deviceTask.option.sprayWidth;

        CannonAutoConfigV2 autoConfig = new CannonAutoConfigV2();
        CannonOption cannon = deviceTask.option.cannon;

        autoConfig.Mode = 0;
        // The span in this layout goes through the same scale helper as the sweep times, then is
        // truncated to an int.
        autoConfig.Span = (int) (OutlinedMath.scale(10, 10, spanWidth, 10));//打药宽度
        // Only the left atomizer level is sent, because this layout has a single field for it.
        autoConfig.AtomizerSpeedLevel = cannon.getLeftAtomLevel();
        autoConfig.FanPercent = cannon.getFanLevel();
        autoConfig.Dosage = (int) (cannon.getDosage() / 2d);

        // sides settings
        CannonAutoConfigV2.Config leftSide = autoConfig.configs[0];
        CannonAutoConfigV2.Config rightSide = autoConfig.configs[1];
        // The floor here is 0.5 rather than the older layout's 0.3. Example: pitch from 30 to 40
        // at speed 50 gives 0.2, which is raised to 0.5.
        double sideAngleLeft = Math.max(((double) cannon.getLeftEndPitchAngle() - (double) cannon.getLeftStartPitchAngle()) / cannon.getPitchSpeed(), 0.5);
        double headAngleLeft = Math.max(((double) cannon.getLeftEndYawAngle() - (double) cannon.getLeftStartYawAngle()) / cannon.getYawSpeed(), 0.5);
        final int pitchDegreeTimeMs = (int) OutlinedMath.scale(1000, 1000, sideAngleLeft, 1000);
        final int yawDegreeTimeMs = (int) OutlinedMath.scale(1000, 1000, headAngleLeft, 1000);
        leftSide.PitchRate = pitchDegreeTimeMs;
        leftSide.YawRate = yawDegreeTimeMs;
        rightSide.PitchRate = pitchDegreeTimeMs;
        rightSide.YawRate = yawDegreeTimeMs;
        leftSide.PitchStartAngle = cannon.getLeftStartPitchAngle() * 10;
        leftSide.PitchEndAngle = cannon.getLeftEndPitchAngle() * 10;
        leftSide.YawStartAngle = cannon.getLeftStartYawAngle() * 10;
        leftSide.YawEndAngle = cannon.getLeftEndYawAngle() * 10;

        // When the pitch symmetry flag is false, the right side's start and end are swapped.
        // Example: start 10 and end 40 are sent as start 400 and end 100. Yaw is handled the same
        // way below.
        if (cannon.getPitchSymmetry()) {
            rightSide.PitchStartAngle = cannon.getRightStartPitchAngle() * 10;
            rightSide.PitchEndAngle = cannon.getRightEndPitchAngle() * 10;
        } else {
            rightSide.PitchStartAngle = cannon.getRightEndPitchAngle() * 10;
            rightSide.PitchEndAngle = cannon.getRightStartPitchAngle() * 10;
        }

        if (cannon.getYawSymmetry()) {
            rightSide.YawStartAngle = cannon.getRightStartYawAngle() * 10;
            rightSide.YawEndAngle = cannon.getRightEndYawAngle() * 10;
        } else {
            rightSide.YawStartAngle = cannon.getRightEndYawAngle() * 10;
            rightSide.YawEndAngle = cannon.getRightStartYawAngle() * 10;
        }

        CommandManager commandManager = CommandManager.INSTANCE;
        Command<Boolean> controlConfigCall = commandManager.getCannonCommandV2().setAutoConfigV2(autoConfig);
        Boolean controlConfigResult = session.newRequest(controlConfigCall)
                .to(cmdRunner)
                .execute()
                .getResult();
        boolean controlConfigSuccess = controlConfigResult != null && controlConfigResult;
        if (controlConfigSuccess) {
            boolean isUgvV2 = isUgvV2(sprayMonitor);
            Command<Boolean> sprayCommand = isUgvV2 ? commandManager.getCannonCommandV2().setSprayMode(5) : commandManager.getCannonCommand().setSprayMode(5);
            // The spray-mode request here has a 500 ms timeout and 3 retries, unlike the older
            // layout's call.
            Boolean sprayResult = session.newRequest(sprayCommand)
                    .to(cmdRunner)
                    .timeout(500L)
                    .retry(3)
                    .execute()
                    .getResult();

            boolean sprayResultSuccess = sprayResult != null && sprayResult;
            if (sprayResultSuccess) {
                return;
            } else {
                final String msg = ResUtils.getString(StringResources.r_ugv_mission_set_spray_para_failed);
                throw new RuntimeException(msg);
            }

        } else {
            final String msg = ResUtils.getString(StringResources.r_ugv_mission_set_spray_para_failed);
            throw new RuntimeException(msg);
        }
    }

    /**
     * Tells the cannon how many task points the route holds, taken from the profile list. It must
     * run before the spray deploy step.
     */
    public final boolean setCannonRouteConfig(Session commandSession, Addressable commandRunner, DeviceTask deviceTask) {
        try {
            final CannonRouteConfig cannonRouteConfig = new CannonRouteConfig();
            cannonRouteConfig.TaskPointCount = deviceTask.wayPointProfiles.size();

            final Command<Boolean> controlConfigCall = CommandManager.INSTANCE
                    .getCannonCommand()
                    .setRouteConfig(cannonRouteConfig);

            final Boolean result = commandSession.newRequest(controlConfigCall)
                    .retry(3)
                    .timeout(1000L)
                    .to(commandRunner)
                    .execute()
                    .getResult();

            // A null reply and a false reply are reported as different exception types; both leave
            // through sneakyThrow unchanged.
            if (result == null) {
                throw new XAException(0, "set cannon route config result is null");
            }

            final boolean success = result;

            // The result is printed to standard output before it is checked.
            System.out.println("LMN" + " cannon setRouteConfig result:" + success);
            if (!success) {
                throw new FailureException("set route config fail");
            }
            // The method returns only with true; every other outcome throws.
            return success;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same shape as the cannon route config: the profile count is sent to the spreader with 3
     * retries and a 1000 ms timeout, and null or false replies throw.
     */
    public final boolean setCarSpreadTaskConfig(Session commandSession, Addressable commandRunner, DeviceTask deviceTask) {
        try {
            final CarSpreadTaskConfig spreadRouteConfig = new CarSpreadTaskConfig();
            spreadRouteConfig.TaskPointCount = deviceTask.wayPointProfiles.size();

            final Command<Boolean> controlConfigCall = CommandManager.INSTANCE
                    .getCarSpreadCommand()
                    .setTaskConfig(spreadRouteConfig);

            final Boolean result = commandSession.newRequest(controlConfigCall)
                    .retry(3)
                    .timeout(1000L)
                    .to(commandRunner)
                    .execute()
                    .getResult();

            if (result == null) {
                throw new XAException(0, "set spread route config result is null");
            }

            final boolean success = result;

            System.out.println("LMN" + " spread setRouteConfig result:" + success);
            if (!success) {
                throw new FailureException("set route config fail");
            }
            return success;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Derives a dosage from transport speed, driving speed and spread width, sends it with a
     * scaled span and the separator levels, then starts calibration only if that config was
     * accepted.
     */
    public final void setCarSpreadStandardConfig(Session commandSession, Addressable commandRunner, DeviceTask deviceTask) {

        final double spreadWidth = deviceTask.option.sprayWidth;

        CarSpreadStandardConfig watermanConfig = new CarSpreadStandardConfig();
        // The ratio passed to the scale helper is transportSpeed*666 over speed*width*60. Example:
        // transport speed 10, speed 1 and width 5 give 6660/300 = 22.2.
        final double dosage = OutlinedMath.scale(1000, 1000,
                (deviceTask.option.spread.transportSpeed * 666) / (deviceTask.option.speed * spreadWidth * 60), 1000);

        // Span is width times 10. Example: 5.0 becomes 50.0.
        watermanConfig.span = (float) (spreadWidth) * 10;//打药宽度
        // The scaled value is divided by 667 and truncated to an int.
        watermanConfig.Dosage = (int) (dosage / 667);

        // Both separator entries get the same speed.
        watermanConfig.SeparatorLevel[0] = deviceTask.option.spread.separatorSpeed;
        watermanConfig.SeparatorLevel[1] = deviceTask.option.spread.separatorSpeed;

        CommandManager commandManager = CommandManager.INSTANCE;

        Command<Boolean> controlConfigCall = commandManager.getCarSpreadCommand().setStandardConfig(2, watermanConfig);
        Boolean controlConfigResult = commandSession.newRequest(controlConfigCall)
                .to(commandRunner)
                .execute()
                .getResult();
        boolean controlConfigSuccess = controlConfigResult != null && controlConfigResult;
        if (controlConfigSuccess) {
            // Calibration is only requested after the config reply is true. Either step failing
            // throws a RuntimeException with the localized spray-parameter message.
            Command<Boolean> sprayCommand = commandManager.getCarSpreadCommand().startCalibration(2);
            Boolean sprayResult = commandSession.newRequest(sprayCommand)
                    .to(commandRunner)
                    .execute()
                    .getResult();

            boolean sprayResultSuccess = sprayResult != null && sprayResult;
            if (sprayResultSuccess) {
                return;
            } else {
                final String msg = ResUtils.getString(StringResources.r_ugv_mission_set_spray_para_failed);
                throw new RuntimeException(msg);
            }

        } else {
            final String msg = ResUtils.getString(StringResources.r_ugv_mission_set_spray_para_failed);
            throw new RuntimeException(msg);
        }
    }


    /**
     * Sends the I/O module's output levels, output switches and a derived mode, then activates the
     * route. Config failures are mapped to XAException code 1000, while a failed activation throws
     * a RuntimeException.
     */
    public final void setIoModuleConfig(Session commandSession, Addressable commandRunner, DeviceTask deviceTask) {
        try {
            final IoOption ioOption = deviceTask.option.io;
            IOAutoControlParam ioModuleConfig = new IOAutoControlParam();
            // Exactly four levels, indices 0 to 3, are copied, so the option's level array must
            // hold at least four entries.
            for (int i = 0; i <= 3; i++) {
                ioModuleConfig.Data.Level[i] = (ioOption.level[i]);
            }

            // Mode is 1 when output is 0 or less. When output is positive, mode is 2 if outputIo
            // is also positive, else 0.
            int mode = 1;
            if (ioOption.output > 0) {
                if (ioOption.outputIo > 0) {
                    mode = 2;
                } else {
                    mode = 0;
                }
            }

            ioModuleConfig.Data.Output5v = ioOption.output5v;
            ioModuleConfig.Data.Output48v = ioOption.output48v;
            ioModuleConfig.Data.OutputIo = ioOption.outputIo;
            ioModuleConfig.Data.Output = ioOption.output;
            ioModuleConfig.Data.Advanced = 0;
            ioModuleConfig.Data.Mode = mode;

            try {
                CommandManager commandManager = CommandManager.INSTANCE;
                Command<Boolean> controlConfigCall = commandManager.getR150IOCommands().setAutoControl(ioModuleConfig);
                // A 300 ms timeout with no retry.
                Boolean controlConfigResult = commandSession.newRequest(controlConfigCall)
                        .to(commandRunner)
                        .timeout(300L)
                        .execute()
                        .getResult();
                boolean controlConfigSuccess = controlConfigResult != null && controlConfigResult;
                if (!controlConfigSuccess) {
                    final String msg = ResUtils.getString(StringResources.r_ugv_mission_set_io_module_para_failed);
                    throw new RuntimeException(msg);
                }
            } catch (Exception e) {
                // Every failure in this block, including the RuntimeException thrown just above
                // for a false reply, becomes XAException 1000. Only the text tells a timeout apart
                // from other failures.
                if (e instanceof CommandTimeoutException) {
                    throw new XAException(1000, "SET I/O CONFIG TIMEOUT");
                }
                throw new XAException(1000, "SET I/O CONFIG FAIL");
            }

            // Route activation runs only after the config block succeeded, because a config
            // failure has already thrown.
            Command<Boolean> topLevelCommand = CommandManager.INSTANCE.getR150IOCommands().setActiveRoute(2);
            Boolean resultSuccess = commandSession
                    .newRequest(topLevelCommand)
                    .to(commandRunner)
                    .execute()
                    .getResult();
            boolean success = resultSuccess != null && resultSuccess;
            if (success) {
                return;
            } else {
                final String msg = ResUtils.getString(StringResources.r_ugv_mission_set_io_module_para_failed);
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the I/O route's task-point count with a 300 ms timeout and no retry, ahead of the I/O
     * waypoint step.
     */
    private boolean setIoModuleRouteConfig(Session commandSession, Addressable commandRunner, DeviceTask task) throws Exception {
        try {
            IORouteConfig routeConfig = new IORouteConfig();
            routeConfig.TaskPointCount = task.wayPointProfiles.size();
            Command<Boolean> config = CommandManager.INSTANCE.getR150IOCommands().setRouteConfig(routeConfig);
            Boolean success = commandSession.newRequest(config)
                    .to(commandRunner)
                    .timeout(300L)
                    .execute()
                    .getResult();
            if (success == null) {
                throw new XAException(0, "set io route config result is null");
            }
            boolean b = success;
            System.out.println("LMN" + " io setRouteConfig result:" + b);
            if (!b) {
                throw new FailureException("set io config fail");
            }
            return b;
        } catch (Exception e) {
            // Every failure, including the null and false cases thrown inside the try, becomes
            // XAException code 0. Only the message text distinguishes a timeout from anything
            // else.
            if (e instanceof CommandTimeoutException) {
                throw new XAException(0, "SET I/O ROUTE CONFIG TIMEOUT");
            }
            throw new XAException(0, "SET I/O ROUTE CONFIG FAIL");
        }
    }

    /**
     * Sends the mower's task-point count with 3 retries and a 1000 ms timeout. It returns true or
     * throws, following the same pattern as the cannon and spreader route configs.
     */
    public final boolean setMowerRouteConfig(Session commandSession, Addressable commandRunner, DeviceTask deviceTask) {
        try {
            final MowerTaskListNum mowerRouteConfig = new MowerTaskListNum();
            mowerRouteConfig.taskPointCount = deviceTask.wayPointProfiles.size();

            final Command<Boolean> controlConfigCall = CommandManager.INSTANCE
                    .getMowerCommand()
                    .setTaskListNum(mowerRouteConfig);

            final Boolean result = commandSession.newRequest(controlConfigCall)
                    .retry(3)
                    .timeout(1000L)
                    .to(commandRunner)
                    .execute()
                    .getResult();

            if (result == null) {
                throw new XAException(0, "set spread route config result is null");
            }

            final boolean success = result;

            if (!success) {
                throw new FailureException("set route config fail");
            }
            return success;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the mower's cutting height and speed, then sets mower mode 2 only if that config was
     * accepted. A false or null reply at either step throws a RuntimeException with the localized
     * mower message.
     */
    public final void setMowerModuleConfig(Session commandSession, Addressable commandRunner, DeviceTask deviceTask) {
        MowerAutoControlConfig mowerControlConfig = new MowerAutoControlConfig();
        MowerOption mowerOption = deviceTask.option.mower;
        mowerControlConfig.height = mowerOption.mowerHeight;
        mowerControlConfig.mowSpeed = mowerOption.mowerSpeed;

        CommandManager commandManager = CommandManager.INSTANCE;

        Command<Boolean> controlConfigCall = commandManager.getMowerCommand().setAutoControlConfig(2, mowerControlConfig);
        Boolean controlConfigResult = commandSession.newRequest(controlConfigCall)
                .to(commandRunner)
                .execute()
                .getResult();
        boolean controlConfigSuccess = controlConfigResult != null && controlConfigResult;
        if (controlConfigSuccess) {
            Command<Boolean> mowerCommand = commandManager.getMowerCommand().setMowerMode(2);
            Boolean mowerResult = commandSession.newRequest(mowerCommand)
                    .to(commandRunner)
                    .execute()
                    .getResult();

            boolean mowerResultSuccess = mowerResult != null && mowerResult;
            if (mowerResultSuccess) {
                return;
            } else {
                final String msg = ResUtils.getString(StringResources.r_ugv_mission_set_mower_module_para_failed);
                throw new RuntimeException(msg);
            }

        } else {
            final String msg = ResUtils.getString(StringResources.r_ugv_mission_set_mower_module_para_failed);
            throw new RuntimeException(msg);
        }
    }


    public final void startDrive(Session commandSession, Addressable commandRunner) {
        try {
            try {
                // execute() throws these undeclared; this makes the catches below legal
                if (false) {
                    throw (CommandException) null;
                }
                if (false) {
                    throw (CommandTimeoutException) null;
                }
                // The id and mode come from the same header sent in uploadWorkTask.
                final TaskHeader taskHeader = uploadContext.taskHeader;
                final TaskControl taskControl = new TaskControl();
                taskControl.getHead().setID(taskHeader.getId());
                // The length counts the control buffer in 4-byte words. Example: a 12-byte buffer
                // gives 3.
                taskControl.getHead().setLen(taskControl.getBuffer().length / 4);
                taskControl.getHead().setMode(taskHeader.getMode());
                // Command, start index and transfer mode are fixed values, so each start is sent
                // with start index 0.
                taskControl.setCmd(7);
                taskControl.setStartIndex(0);
                taskControl.setTransMode(1);
                final Command<WPTaskReply> command = CommandManager.INSTANCE
                        .getRoverCommand()
                        .sendTaskControl(taskControl);
                // Up to 3 retries, each with a 500 ms timeout.
                final WPTaskReply reply = commandSession
                        .newRequest(command)
                        .retry(3)
                        .to(commandRunner)
                        .timeout(500L)
                        .execute()
                        .getResult();
                // A null reply escapes as an XAException, since none of the catches below take it.
                if (reply == null) {
                    throw new XAException(0, "set drive result is null");
                }
                System.out.println("LMN" + " setTaskControl result:" + reply);
                // Only a reply result of 0 counts as success.
                final int result = reply.getResult(); // ErrorCode
                final boolean noError = result == 0;
                if (!noError) {
                    throw new FailureException("start drive fail");
                }
            } catch (CommandException e) {
                e.printStackTrace();
                // Each failure kind gets its own code (400001 command error, 400002 timeout,
                // 400003 non-zero reply) but shares the start-failure message.
                throw new UploadException(ResUtils.getString(StringResources.r_ugv_route_upload_start_fail), e).code(400001);
            } catch (CommandTimeoutException e) {
                e.printStackTrace();
                throw new UploadException(ResUtils.getString(StringResources.r_ugv_route_upload_start_fail), e).code(400002);
            } catch (FailureException e) {
                e.printStackTrace();
                throw new UploadException(ResUtils.getString(StringResources.r_ugv_route_upload_start_fail), e).code(400003);
            }
        } catch (Exception e) {
            // The UploadExceptions and the XAException from above pass through unchanged.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is inferred as an unchecked type at each call site, so no throws
        // clause is needed. Callers write "throw sneakyThrow(e)" so the compiler knows control
        // ends there; this method itself never returns.
        throw (T) thrown;
    }

}
