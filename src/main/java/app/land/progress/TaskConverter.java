/*
 * Converts mining-rover field tasks between three forms: a stored DeviceTaskData row whose task
 * content is TaskRecord JSON, the in-memory DeviceTask, and the TaskRecord snapshot built for
 * upload. buildTaskRecord writes a single route carrying waypoints, waypoint profiles and an
 * optional breakpoint. fromDeviceTask reads those same parts back from the first route of a stored
 * record. buildTaskRecord also gathers user, app, remote-controller and device data from the
 * LoginManager, AppMeta, AppInfo, RcDataHolder and ModuleRegistry singletons. buildTaskRecordLog
 * turns a rover's live telemetry into one TaskRecordLogBean sample, and isSameTaskRunning checks a
 * stored record against the rovers the registry currently holds.
 */
package app.land.progress;

import agri.ugv.route.task.DeviceTask;
import agri.ugv.route.task.GoHomeOption2;
import agri.ugv.route.task.StartOption2;
import agri.ugv.route.task.TaskOption;
import app.device.monitor.Aircraft;
import app.device.model.DeviceDescriptor;
import app.device.module.ModuleInfo;
import app.device.status.DeviceStatus2;
import app.device.status.SettingsInfo;
import app.device.status.UavPosition;
import app.info.AppInfo;
import app.info.AppMeta;
import app.info.rc.RcDevice;
import app.info.rc.RcModule;
import app.login.AccountInfo;
import app.login.LoginManager;
import app.login.User2;
import app.mission.route.upload.TaskUploadContext;
import app.protocol.network.SocketConfig;
import app.rc.detail.ui.RcDataHolder;
import app.registry.ModuleRegistry;
import app.rover.buffer.TimeUtils;
import app.talvevex.RugvDevice;
import app.status.CannonState;
import app.status.DeviceTaskStatus2;
import app.ugv.task.model.TaskRefLine;
import app.util.GsonHolder;

import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData;
import com.ralranix.agri.operation.ugv.r.mission.record.model.TaskRecord;
import com.ralranix.agri.operation.ugv.r.mission.record.model.TaskRecordLogBean;
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption;
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;
import app.util.ByteConverter;

/**
 * Stateless holder of static conversion methods; it keeps no fields, so calls can come in any
 * order.
 */
public final class TaskConverter {

    /**
     * Copies the row's columns into a new DeviceTask, then parses the stored JSON for lands, start
     * point, waypoints, profiles and breakpoint. It returns null when the record has no route or
     * when anything in the parse throws, so callers get either a task with its path or nothing.
     */
    public static final DeviceTask fromDeviceTask(final DeviceTaskData result) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "deviceTaskData");
        final DeviceTask deviceTask = new DeviceTask();
        deviceTask.timestamp = result.getId();
        deviceTask.setGuid(result.getGuid());
        // the work that the task runs, which its record is stored under, so that a task resumed from it runs that work on
        deviceTask.setUuid(result.getParentGuid());
        deviceTask.type = result.getType();
        deviceTask.status = result.getScene();
        deviceTask.paused = result.getRecovery();
        deviceTask.index = result.getStatus();
        deviceTask.duration = result.getContractId();
        deviceTask.setDescription(result.getContractGuid());
        deviceTask.setContractName(result.getContractName());
        deviceTask.setDescription(result.getContractGuid());
        deviceTask.updatedAt = result.getCreateAt();
        // Any exception in this block, including a NullPointerException from a missing field in
        // the parsed record, is printed and turns the whole result into null; the columns copied
        // above are discarded with it.
        try {
            final String json = result.getTaskContent();
            GsonHolder gsonHolder = GsonHolder.instance;
            // Gson returns null for null JSON input, so a row without task content fails on the
            // next line and ends in the catch.
            TaskRecord taskRecord = GsonHolder.gson.fromJson(json, TaskRecord.class);
            deviceTask.setLands(taskRecord.getFields());
            // Only the first route is read; an empty route list yields null rather than a task
            // with no path.
            if (taskRecord.getRoute().isEmpty()) return null;
            final TaskRecord.Route firstOrNull = (TaskRecord.Route) taskRecord.getRoute().get(0);
            final TaskRecord.Breakpoint breakpoint = firstOrNull.getBreakpoint();
            // Without a stored breakpoint, deviceTask.breakPoint stays as the freshly constructed
            // DeviceTask has it.
            if (breakpoint != null) {
                final DeviceTask.BreakPoint bp = new DeviceTask.BreakPoint();
                bp.wayPointIndex = breakpoint.getWaypointIndex();
                bp.lat = breakpoint.getLat();
                bp.lng = breakpoint.getLng();
                bp.height = breakpoint.getHeight();
                deviceTask.breakPoint = bp;
            }
            deviceTask.setLocation(new LatLng(firstOrNull.getStartLat(), firstOrNull.getStartLng()));
            // collectionSizeOrDefault presizes the list to the waypoint count, using 10 only when
            // the source is not a Collection.
            final List<WayPoint> wayPoints = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(firstOrNull.getWaypoints(), 10));
            for (final TaskRecord.Waypoint original : firstOrNull.getWaypoints()) {
                final WayPoint wayPoint = new WayPoint();
                wayPoint.setIndex(original.getIndex());
                wayPoint.setHoldTime(original.getHold_time());
                wayPoint.setLng(original.getLng());
                wayPoint.setLat(original.getLat());
                wayPoint.setHeight(original.getHeight());
                wayPoint.setSpeed(original.getSpeed());
                wayPoint.setType(original.getType());
                wayPoints.add(wayPoint);
            }
            // toMutableList gives the task its own list; the not-null check mirrors a Kotlin
            // property setter and cannot fail on a fresh list.
            final List<WayPoint> items = kotlin.collections.CollectionsKt.toMutableList(wayPoints);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "<set-?>");
            deviceTask.wayPoints = items;
            final List<TaskRefLine> wayPointProfiles = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(firstOrNull.getWaypoint_profiles(), 10));
            for (final TaskRecord.WayPointProfile original2 : firstOrNull.getWaypoint_profiles()) {
                final TaskRefLine original3 = new TaskRefLine();
                // The profile's own index becomes id, while row_num becomes index; buildTaskRecord
                // does not write id back and numbers profiles from 0 in list order instead.
                original3.id = original2.getIndex();
                original3.index = original2.getRow_num();
                original3.workArea = original2.getWork_area();
                original3.transType = original2.getTrans_type();
                original3.startWp = original2.getStart_wp();
                original3.endWp = original2.getEnd_wp();
                // Points are filled only when both ends lie in [0, waypoint count). With 5
                // waypoints, start 1 and end 3 give the points of waypoints 1, 2 and 3, because
                // the loop is inclusive. End 5 gives an empty point list, and so does start 3 with
                // end 1. In both cases the profile itself is still added.
                if (original2.getStart_wp() >= 0 && original2.getStart_wp() < wayPoints.size() && original2.getEnd_wp() >= 0 && original2.getEnd_wp() < wayPoints.size()) {
                    for (int i = original2.getStart_wp(), end = original2.getEnd_wp(); i <= end; ++i) {
                        final WayPoint wayPoint2 = wayPoints.get(i);
                        final TaskRefLine.RoutePoint routePoint2 = new TaskRefLine.RoutePoint();
                        routePoint2.latitude = wayPoint2.getLatitude();
                        routePoint2.longitude = wayPoint2.getLongitude();
                        original3.points.add(routePoint2);
                    }
                }
                wayPointProfiles.add(original3);
            }
            final List<TaskRefLine> items2 = kotlin.collections.CollectionsKt.toMutableList(wayPointProfiles);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items2, "<set-?>");
            deviceTask.wayPointProfiles = items2;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return deviceTask;
    }

    /**
     * Assembles a full TaskRecord for a task about to be uploaded. It combines the logged-in user
     * and account, app identity, remote-controller details, RTK station, the machine with its
     * batteries and modules, one route built from the task, and contract details. Only the
     * contract lookup is guarded; the other sources shown here are dereferenced directly, so they
     * must be non-null.
     */
    public static final TaskRecord buildTaskRecord(final TaskUploadContext taskUploadContext) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskUploadContext, "taskUploadContext");
        final DeviceTask task = taskUploadContext.task;
        final Aircraft device = taskUploadContext.device;

        final LoginManager companion = LoginManager.EMPTY;
        final LoginManager loginManager = LoginManager.INSTANCE;
        final User2 user = loginManager.user;
        final String userGuid = user.guid;
        final String userUsername = user.username;
        final String userName = user.name;
        final AccountInfo account = loginManager.account;
        final String accountDisplayName = account.displayName;
        final String accountUsername = account.username;
        final String accountGuid = "";
        final TaskRecord.User user2 = new TaskRecord.User(userGuid, userUsername, userName, accountUsername, accountDisplayName, accountGuid);

        final String appType = AppMeta.appType;
        // The system name is "Android " followed by the app name, so an app name of "Field" gives
        // "Android Field".
        final String systemName = new StringBuilder("Android ").append(AppMeta.appName).toString();
        final String systemGuid = "";
        final String versionName = AppInfo.versionName;
        // The version code is narrowed to int by the cast.
        final int versionCode = (int) AppInfo.versionCode;
        final TaskRecord.GroundStation groundStation = new TaskRecord.GroundStation(appType, systemName, systemGuid, versionName, versionCode);

        final RcDataHolder rcDataHolder = RcDataHolder.INSTANCE;
        final RcDevice rcDevice = RcDataHolder.rcData;

        // Each remote-controller module becomes a Module holding its numeric module id, hardware
        // and software versions, with empty strings in the two text slots.
        final List<TaskRecord.Module> modules2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rcDevice.modules.modules, 10));
        for (final RcModule rcModule : rcDevice.modules.modules) {
            final int moduleId = rcModule.moduleId;
            final String hardwareVersion = rcModule.getHardwareVersion();
            final String softwareVersion = rcModule.getSoftwareVersion();
            final String empty = "";
            modules2.add(new TaskRecord.Module(empty, moduleId, empty, hardwareVersion, softwareVersion));
        }

        final int versionCategory = rcDevice.getVersionCategory();
        final String versionText = "";
        final String categoryName = "";

        RcDevice.Details details = rcDevice.details;
        final int deviceModel = details.index;
        final int channel = details.count;
        final String mainHardwareVersion = ByteConverter.toHexString(details.ipAddress);
        // checkNotNullExpressionValue throws a NullPointerException if the hex conversion returned
        // null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mainHardwareVersion, "HexString.valueOf(rcManager.xlink.meshId)");
        final byte[] ipAddress = details.netmask;
        // The netmask bytes are wrapped in a SocketConfig, and its toString() is what the record
        // stores as the firmware text.
        final SocketConfig config = new SocketConfig(ipAddress);
        final String mainFirmwareVersion = config.toString();
        final TaskRecord.RemoteControl remoteControl = new TaskRecord.RemoteControl(versionText, categoryName, versionCategory, categoryName, deviceModel, channel, mainHardwareVersion, mainFirmwareVersion, modules2);

        // Only the station id is taken from the flight-mode data; the RTK origin, nose direction
        // and last value are written as zeros.
        final UavPosition fc = device.getFlightMode();
        final int algorithm = fc.stationId;
        final double originLat = 0.0;
        final double originLng = 0.0;
        final double noseDirection = 0.0;
        final String rtkPreviousVersion = "";
        final TaskRecord.RtkStation rtkStation = new TaskRecord.RtkStation(algorithm, rtkPreviousVersion, originLat, originLng, noseDirection, 0);

        // Device modules are copied one per entry; a null module id is stored as "".
        final List<ModuleInfo> modules3 = device.getTrackPoints().getAll();
        final List<TaskRecord.Module> modules4 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(modules3, 10));
        for (final ModuleInfo module : modules3) {
            final String moduleId2 = module.moduleId;
            final String moduleIdText = (moduleId2 != null) ? moduleId2 : "";
            final String empty = "";
            final int uavModuleType = module.type;
            final String hardwareVersionText = module.getHardwareVersionText();
            final String firmwareVersionLabel = module.getFirmwareVersionLabel();
            modules4.add(new TaskRecord.Module(moduleIdText, uavModuleType, empty, hardwareVersionText, firmwareVersionLabel));
        }

        final DeviceStatus2 status = device.getTelemetry();

        final List<TaskRecord.Battery> batterys2 = new ArrayList<>();
        // Each telemetry battery record gives one Battery entry, keeping the record order.
        for (final DeviceStatus2.Record battery : status.records) {
            final int version = battery.index;
            final double soc = battery.peak;
            final String dev_id = battery.label;
            // Battery model name by version code
            String sn2;
            // Codes 1537 and 3429 are tested before the switch, and every other code goes through
            // it. For example, 3074 gives "B12440" and 3429 gives "B13860S". An unlisted code
            // gives "(Unknown", then ByteConverter.intToHex of the code, then ")", with no space
            // before the hex text.
            if (version == 1537) {
                sn2 = "B6360";
            } else if (version != 3429) {
                switch (version) {
                    case 3073: {
                        sn2 = "B12710";
                        break;
                    }
                    case 3074: {
                        sn2 = "B12440";
                        break;
                    }
                    case 3075: {
                        sn2 = "B12620";
                        break;
                    }
                    case 3076: {
                        sn2 = "B12800";
                        break;
                    }
                    case 3091: {
                        sn2 = "B12620Q";
                        break;
                    }
                    case 3092: {
                        sn2 = "B12800Q";
                        break;
                    }
                    default: {
                        sn2 = new StringBuilder("(Unknown").append(ByteConverter.intToHex(version)).append(")").toString();
                        break;
                    }
                }
            } else {
                sn2 = "B13860S";
            }
            // The elapsed value is truncated to int by the cast.
            batterys2.add(new TaskRecord.Battery(version, soc, sn2, dev_id, battery.count, (int) battery.elapsed));
        }

        // The pack-level summary reads model, voltage, current (cast to int), hardware revision
        // and state from the same telemetry object that supplied the per-battery list.
        final int model = status.modelCode;
        final double soc2 = status.voltage;
        final int power_type = (int) status.current;
        final int plugged = status.hardwareRev;
        final int status_code = status.state;
        final TaskRecord.Batterys battery2 = new TaskRecord.Batterys(model, soc2, power_type, plugged, status_code, batterys2);
        final String userGuid2 = device.getId();
        final String serialNumber = device.getDescription();
        final int modelName = device.getPriority();
        final String manufacturer = "";
        final String modelDescription = device.getTitle();
        // The machine is identified by device id, description and priority, with an empty
        // manufacturer, the device title, the battery summary and the module list.
        final TaskRecord.Machine machine = new TaskRecord.Machine(userGuid2, serialNumber, modelName, manufacturer, modelDescription, battery2, modules4);

        // The local names here do not match the getters they hold. The constructor receives, in
        // order: left start pitch, left end pitch, left start yaw, left end yaw, then the right
        // side in that same order, then pitch speed and yaw speed.
        final TaskOption option = task.option;
        final CannonOption option2 = option.cannon;
        final int level = option2.getLeftEndPitchAngle();
        final int category = option2.getLeftStartPitchAngle();
        final int spray_level = option2.getLeftStartYawAngle();
        final int auto_fit = option2.getLeftEndYawAngle();
        final int if_left = option2.getRightStartPitchAngle();
        final int if_right = option2.getRightEndPitchAngle();
        final int avoid_height = option2.getRightStartYawAngle();
        final int root = option2.getRightEndYawAngle();
        final int spray_swing_speed = option2.getPitchSpeed();
        final int turn_swing_speed = option2.getYawSpeed();
        final TaskRecord.CannonOption cannonOption = new TaskRecord.CannonOption(category, level, spray_level, auto_fit, if_left, if_right, avoid_height, root, spray_swing_speed, turn_swing_speed);

        // Dosage comes from the cannon option and width from the task option; the right atomiser
        // level is 0 and both side flags are true.
        final double dosage = option2.getDosage();
        final double sprayWidthDefValue = option.sprayWidth;
        final int leftAtomLevel = option2.getLeftAtomLevel();
        final int rightAtomLevel = 0;
        final boolean if_left2 = true;
        final boolean if_right2 = true;
        final TaskRecord.SprayOption sprayOption = new TaskRecord.SprayOption(dosage, sprayWidthDefValue, leftAtomLevel, rightAtomLevel, if_left2, if_right2);

        final double speed = option.speed;
        final Integer startIndex = option.startIndex;
        final Integer endIndex = option.endIndex;
        final Double avoidHeight = 0.0;
        // Speed, a zero avoid height and the possibly null start and end indexes are passed
        // through; the seven remaining slots are null.
        final TaskRecord.RouteOption routeOption = new TaskRecord.RouteOption(speed, avoidHeight, startIndex, endIndex, null, null, null, null, null, null, null);
        final List<TaskRecord.GuidePoint> launchPointList = new ArrayList<>();
        final List<TaskRecord.GuidePoint> recoveryPointList = new ArrayList<>();

        final StartOption2 startOption = option.startOption;
        final GoHomeOption2 goHomeOption = option.goHomeOption;
        // Start and go-home guide points are copied as latitude/longitude pairs in their list
        // order.
        for (final LatLng latLng : startOption.points) {
            final double latitude = latLng.getLatitude();
            final double longitude = latLng.getLongitude();
            launchPointList.add(new TaskRecord.GuidePoint(latitude, longitude));
        }

        for (final LatLng latLng2 : goHomeOption.points) {
            final double latitude2 = latLng2.getLatitude();
            final double longitude2 = latLng2.getLongitude();
            recoveryPointList.add(new TaskRecord.GuidePoint(latitude2, longitude2));
        }
        final double startSpeed = startOption.speed;
        final TaskRecord.StartOption startOption2 = new TaskRecord.StartOption(launchPointList, null, null, startSpeed, null, null);
        final double returnSpeed = goHomeOption.speed;
        final boolean isfullpower = goHomeOption.goHomeEnabled;
        // The go-home enabled flag and return speed are the only scalar values set; the other
        // slots are null.
        final TaskRecord.GoHomeOption returnHomeOption = new TaskRecord.GoHomeOption(recoveryPointList, null, null, null, isfullpower, null, returnSpeed, null);
        final TaskRecord.Option taskOption = new TaskRecord.Option(startOption2, returnHomeOption, routeOption, cannonOption, sprayOption, null, null);

        // Area and estimated dosage are read from the task summary by key; the third value is 0
        // and the fourth repeats the spray width.
        final double rootwide = task.summary.getDouble("area_size");
        final double line_len = task.summary.getDouble("estimate_dosage");
        final long if_gps_cover = 0L;
        final double grass = option.sprayWidth;
        final TaskRecord.Summary taskStatistics = new TaskRecord.Summary(rootwide, line_len, if_gps_cover, grass);
        final List<TaskRecord.Waypoint> waypoints = new ArrayList<>();

        // Each waypoint keeps the seven values that fromDeviceTask reads back: index, type, lat,
        // lng, speed, height and hold time. All other waypoint slots are null.
        for (final WayPoint original : task.wayPoints) {
            final int index = original.getIndex();
            final int type = original.getType();
            final double lat = original.getLat();
            final double lng = original.getLng();
            final double speed2 = original.getSpeed();
            final double height2 = original.getHeight();
            final int holdTime = original.getHoldTime();
            waypoints.add(new TaskRecord.Waypoint(index, type, lat, lng, speed2, height2, null, null, null, null, null, null, null, null, null, null, holdTime, null, null, null, null));
        }

        final List<TaskRecord.WayPointProfile> wayPointProfiles = new ArrayList<>();
        // Profiles are numbered 0, 1, 2 ... in list order, so a profile's id is not preserved
        // across a round trip through fromDeviceTask.
        int n = 0;
        for (final TaskRefLine line : task.wayPointProfiles) {
            wayPointProfiles.add(new TaskRecord.WayPointProfile(n, line.startWp, line.endWp, line.index, line.transType, line.workArea));
            ++n;
        }
        TaskRecord.Breakpoint breakpoint = null;

        // The breakpoint stays null when the task has none, which fromDeviceTask's null check
        // handles on the way back.
        if (task.breakPoint != null) {
            double height3 = task.breakPoint.height;
            double lat = task.breakPoint.lat;
            double lng = task.breakPoint.lng;
            int wayPointIndex = task.breakPoint.wayPointIndex;
            breakpoint = new TaskRecord.Breakpoint(height3, lat, lng, wayPointIndex);
        }

        final String guid = task.guid;
        final int num_once = task.type;
        final boolean strategy = task.paused;
        // The task location must be set, since its latitude and longitude are read directly.
        final double regionPrivate = task.location.getLatitude();
        final double isFitActivityDefValue = task.location.getLongitude();
        final long workAreaTypeDefValue = task.timestamp;
        final TaskRecord.Route route = new TaskRecord.Route(guid, num_once, strategy, regionPrivate, isFitActivityDefValue, taskOption, waypoints, wayPointProfiles, taskStatistics, workAreaTypeDefValue, breakpoint);

        // Exactly one route is stored; fromDeviceTask reads only the first one back.
        final List<TaskRecord.Route> routeList2 = new ArrayList<>();
        routeList2.add(route);

        String contractName = "";
        String contractGuid = "";

        // An exception is printed and the name and guid keep whatever was assigned before it,
        // otherwise their empty defaults. A missing descriptor, or null name or serial, also
        // yields "".
        try {
            final DeviceDescriptor descriptor2 = ModuleRegistry.getContractManager().findDevice(task.description);
            contractName = ((descriptor2 != null) ? descriptor2.getName() : null);
            if (contractName == null) {
                contractName = "";
            }
            contractGuid = ((descriptor2 != null) ? descriptor2.getSerial() : null);
            if (contractGuid == null) {
                contractGuid = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        final String remake = task.description;
        final long planting_height = task.duration;
        final TaskRecord.Description description = new TaskRecord.Description(false, remake, planting_height, contractName, contractGuid);
        final List<LandBean> lands = task.lands;
        final int taskPeriod = task.status;
        final TimeUtils timeUtils = TimeUtils.INSTANCE;
        // The record is stamped with the current time in seconds at build time, not the task's own
        // timestamp.
        final long guide_line_number = TimeUtils.nowSeconds();
        return new TaskRecord(guid, 5, user2, groundStation, remoteControl, rtkStation, machine, num_once, lands, taskPeriod, 0, routeList2, description, guide_line_number);
    }

    /**
     * Builds one progress log sample for a rover, or returns null when the given task status has
     * no stateInfo. Progress comes from that stateInfo, while route index and status come from
     * rugv.getTaskStatus(). Position, battery, spray and RTK time come from the rover's current
     * getters; operation is optional.
     */
    public static final TaskRecordLogBean buildTaskRecordLog(final RugvDevice rugv, final DeviceTaskStatus2 deviceTask, IndexedTimestamp operation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rugv, "rugv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceTask, "deviceTask");
        final UavPosition uavMode = rugv.getFlightMode();
        final DeviceStatus2 deviceStatus = rugv.getTelemetry();
        final CannonState sprayStatus = rugv.getCannonStatus();
        final DeviceTaskStatus2 taskStatus = rugv.getTaskStatus();
        final SettingsInfo rtkStatus = rugv.getRtkStatus();
        final DeviceTask stateInfo = deviceTask.stateInfo;
        if (stateInfo != null) {
            final DeviceTask.TaskProgress progress = stateInfo.progress;
            TaskRecordLogBean bean = new TaskRecordLogBean();

            final TimeUtils timeUtils = TimeUtils.INSTANCE;
            bean.setTimestamp(TimeUtils.nowSeconds());
            bean.setLat(uavMode.latitude);
            bean.setLng(uavMode.longitude);
            bean.setAlt(uavMode.altitude);
            bean.setHeading(uavMode.heading);
            bean.setFix_mode(uavMode.fixMode);
            // GPS time is converted with ByteConverter from the RTK status fields, and the result
            // is divided by 1000.
            bean.setGps_utc(ByteConverter.gpsTimeToUtc(rtkStatus.pressure, rtkStatus.timestamp) / 1000);
            bean.setRtk_diff(uavMode.diffAge);
            bean.setFlight_mode(uavMode.flightMode);
            bean.setRoute_index(taskStatus.wpIndex);
            bean.setRoute_status(taskStatus.taskCount);
            bean.setSonar_enabled(uavMode.sonarEnabled);
            bean.setFc_status(uavMode.flightStatus);
            bean.setFc_sensor_status((int) uavMode.sensorState);
            bean.setDone_area_size(progress.progressAreaSize);

            // A user operation is attached only when one is given, carrying its index as id and
            // its timestamp as time.
            if (operation != null) {
                bean.setUser_operation(new TaskRecordLogBean.UserOperation());

                TaskRecordLogBean.UserOperation user_operation = bean.getUser_operation();
                if (user_operation != null) {
                    user_operation.setId(operation.index);
                }
                user_operation = bean.getUser_operation();
                if (user_operation != null) {
                    user_operation.setTime(operation.timestamp);
                }
            }
            // Example: completed waypoint indexes [0, 1, 2] give count 3, while total_count is
            // whatever completedCount holds. The index list itself is handed to setIndexes.
            bean.setProgress(new TaskRecordLogBean.ProgressInfo());

            TaskRecordLogBean.ProgressInfo progress_info = bean.getProgress();
            if (progress_info != null) {
                progress_info.setArea_size(progress.progressAreaSize);
            }
            progress_info = bean.getProgress();
            if (progress_info != null) {
                progress_info.setTotal_area_size(progress.totalAreaSize);
            }
            progress_info = bean.getProgress();
            if (progress_info != null) {
                int max_width = progress.completedWayPointIndexes.size();
                progress_info.setCount(max_width);
            }
            progress_info = bean.getProgress();
            if (progress_info != null) {
                progress_info.setTotal_count(progress.completedCount);
            }
            progress_info = bean.getProgress();
            if (progress_info != null) {
                progress_info.setIndexes(progress.completedWayPointIndexes);
            }
            progress_info = bean.getProgress();
            if (progress_info != null) {
                progress_info.setLength(progress.progressLength);
            }
            progress_info = bean.getProgress();
            if (progress_info != null) {
                progress_info.setTotal_length(progress.totalLength);
            }

            // Residual is truncated to int; the statuses are copied as reported by the cannon
            // state.
            bean.setSpray(new TaskRecordLogBean.SprayInfo());
            TaskRecordLogBean.SprayInfo spray = bean.getSpray();
            if (spray != null) {
                spray.setResidual((int) sprayStatus.getContainerResidual());
            }
            spray = bean.getSpray();
            if (spray != null) {
                // Flow is the sum of both pumps, so pump flows of 3 and 4 record 7.
                spray.setFlow(sprayStatus.pump0.getPumpFlow() + sprayStatus.pump1.getPumpFlow());
            }
            spray = bean.getSpray();
            if (spray != null) {
                spray.setSystem_status(sprayStatus.getSystemStatus());
            }
            spray = bean.getSpray();
            if (spray != null) {
                spray.setRecovery_status(sprayStatus.getExceptionStatus());
            }
            spray = bean.getSpray();
            if (spray != null) {
                spray.setContainer_status(sprayStatus.getContainerStatus());
            }
            spray = bean.getSpray();
            if (spray != null) {
                // The pump and atomiser arrays have four slots: pump0 and pump1 fill the first
                // two, and the last two are always 0.
                spray.setPump_status(new int[] { sprayStatus.pump0.getPumpStatus(), sprayStatus.pump1.getPumpStatus(), 0, 0 });
            }
            spray = bean.getSpray();
            if (spray != null) {
                spray.setAtomizer_status(new int[] { sprayStatus.pump0.getAtomizerStatus(), sprayStatus.pump1.getAtomizerStatus(), 0, 0 });
            }

            // Battery summary fields come from the rover's telemetry object read at the start of
            // the method.
            bean.setBattery(new TaskRecordLogBean.BatteryInfo());
            TaskRecordLogBean.BatteryInfo battery_info = bean.getBattery();
            if (battery_info != null) {
                battery_info.setType(deviceStatus.state);
            }
            battery_info = bean.getBattery();
            if (battery_info != null) {
                battery_info.setModel(deviceStatus.modelCode);
            }
            battery_info = bean.getBattery();
            if (battery_info != null) {
                battery_info.setStatus(deviceStatus.uptime);
            }
            battery_info = bean.getBattery();
            if (battery_info != null) {
                battery_info.setSoc(deviceStatus.voltage);
            }
            battery_info = bean.getBattery();
            if (battery_info != null) {
                battery_info.setPower_type(deviceStatus.firmwareRev);
            }

            // The module with type 12 supplies mod_state through its status; when no such module
            // is found, mod_state is -1.
            final ModuleInfo battery_manager = rugv.deviceStatus.findPointByType((int) 12);
            battery_info = bean.getBattery();
            if (battery_info != null) {
                int mod_state = (battery_manager != null) ? battery_manager.status : -1;
                battery_info.setMod_state(mod_state);
            }
            // The loop walks a copy of the record list, so changes to deviceStatus.records during
            // the loop do not affect it. If getBatters() returns null, the batteries are not
            // added.
            for (final DeviceStatus2.Record item : new ArrayList<>(deviceStatus.records)) {
                final TaskRecordLogBean.Battery battery = new TaskRecordLogBean.Battery();
                battery.setCapacity((int) item.elapsed);
                battery.setVersion(item.index);
                battery.setSoc(item.peak);
                battery.setDev_id(item.label);
                battery.setCycle(item.count);
                final TaskRecordLogBean.BatteryInfo battery_info2 = bean.getBattery();
                if (battery_info2 != null) {
                    final List<TaskRecordLogBean.Battery> batters = battery_info2.getBatters();
                    if (batters != null) {
                        batters.add(battery);
                    }
                }
            }
            return bean;
        }
        return null;
    }

    /**
     * Decides from live device state whether a stored task record counts as running. It returns
     * true when no registered device matches the record's serial, when the match is not a
     * RugvDevice, when the rover is flying without task info, or when it is flying a different
     * task. It returns false when the rover is not flying. When the same task is running, the
     * taskCount and expiry check decides.
     */
    public static final boolean isSameTaskRunning(final DeviceTaskData record) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(record, "record");
        final ModuleRegistry registry = ModuleRegistry.INSTANCE;
        Object rugv = null;
        for (final Aircraft next : ModuleRegistry.getDeviceManager().getAll()) {
            // areEqual is null-safe, so a device with a null description matches a record with a
            // null serial. The loop stops at the first match.
            if (kotlin.jvm.internal.Intrinsics.areEqual((next.getDescription()), record.getDeviceSn())) {
                rugv = next;
                break;
            }
        }
        // A first match that is not a RugvDevice counts as no device, and later devices with the
        // same serial are not examined.
        if (!(rugv instanceof RugvDevice)) {
            rugv = null;
        }
        final RugvDevice rugv2 = (RugvDevice) rugv;
        if (rugv2 == null) {
            return true;
        }
        if (!rugv2.isFlying()) {
            return false;
        }
        if (rugv2.getTaskStatus().stateInfo == null) {
            return true;
        }
        // The guid comparison ignores case, so "AB12" and "ab12" count as the same task; two null
        // guids also compare equal.
        if (rugv2.isFlying() && rugv2.getTaskStatus().stateInfo != null) {
            final DeviceTask stateInfo = rugv2.getTaskStatus().stateInfo;
            // A different task is running on the device
            if (!kotlin.text.StringsKt.equals(record.getGuid(), ((stateInfo != null) ? stateInfo.guid : null), true)) {
                return true;
            }
        }
        // Same task on a flying rover: true only when taskCount is 3 and TimeUtils.isExpired
        // reports the record's update time expired for 10.
        return rugv2.getTaskStatus().taskCount == 3 && TimeUtils.isExpired(record.getUpdateAt(), 10L);
    }
}
