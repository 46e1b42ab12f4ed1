/*
 * Turns the task-status snapshot that a ground vehicle carries under the tag r_ugv_status_task
 * into progress records, task-status codes and device events. processUavStatus is meant to be
 * called repeatedly. It keeps the last accepted snapshot in currentTask and acts only when the new
 * snapshot's state or waypoint index differs from it, so each transition is reported once. A
 * second pass looks up the route item at taskIndex and reports the first arrival at an item whose
 * workArea is 3. A third, slower pass compares flightMode with the last value stored per deviceId
 * to report remote-control takeover and release.
 */
package app.device.battery.checks;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.module.MessageWarner;
import app.device.monitor.EventTracker;
import app.device.monitor.Tagged;
import app.device.monitor.impl.SimpleDeviceEvent;
import app.land.convert.TaskProgressReporter;
import app.land.progress.IndexedTimestamp;
import app.land.progress.DeviceTaskRepository;
import app.registry.ModuleRegistry;
import app.resources2.StringResources;
import app.rover.buffer.TimeUtils;
import app.talvevex.RugvDevice;
import app.status.DeviceTaskStatus2;
import app.ugv.task.model.TaskRefLine;
import agri.ugv.route.task.DeviceTask;
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData;

import java.util.HashMap;
import java.util.List;

public final class UgvTaskStatusHandler {
    /**
     * Baseline from the last accepted call. Its taskCount holds the state code and wpIndex the
     * waypoint, and each branch below compares the incoming status against it before acting.
     */
    public DeviceTaskStatus2 currentTask = new DeviceTaskStatus2();
    /**
     * Last flightMode seen per deviceId, written only during the 5 s check; a missing key is read
     * as -1.
     */
    public HashMap<String, Integer> rcStatusByUav = new HashMap<>();
    /**
     * Starts at 0, so the first valid status passes the 100 ms throttle. There is one value per
     * handler, so calls for different devices throttle each other.
     */
    public long lastUpdateTime = 0;
    /**
     * Set at construction, so the first remote-control check happens no sooner than 5 s after the
     * handler is created.
     */
    public long lastRcCheckTime = System.currentTimeMillis();
    /**
     * Route item resolved on the previous call that had a non-null stateInfo; it lets the workArea
     * 3 event fire on entry rather than on every call while inside that item.
     */
    public TaskRefLine lastMissionItem = null;

    public final void processUavStatus(RugvDevice uav) {
        TaskRefLine missionItem;
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = null;
        // Anything other than a DeviceTaskStatus2 under this tag, including no tag at all, leaves
        // status null, and the call returns without touching any field.
        Tagged tag = uav.findTag("r_ugv_status_task");
        if (tag instanceof DeviceTaskStatus2) {
            obj = tag;
        }
        DeviceTaskStatus2 status = (DeviceTaskStatus2) obj;
        // An updateAt of zero or below is ignored; returning here leaves the baseline and both
        // timers unchanged.
        if (status == null || status.updateAt <= 0) {
            return;
        }
        // handle at most one status update every 100 ms
        if (currentTimeMillis - this.lastUpdateTime < 100) {
            return;
        }
        // Stamped before any work, so a call that throws further down still counts against the
        // throttle.
        this.lastUpdateTime = currentTimeMillis;
        DeviceTaskStatus2 previous = this.currentTask;
        // taskCount is used here as a state code. The nested ifs dispatch on 2, 4, 5 and 6, and
        // any other value goes straight to the route-item check.
        int state = status.taskCount;
        if (state != 2) {
            if (state != 4) {
                if (state != 5) {
                    // On entering state 6, the stored record for the baseline task's guid is
                    // marked 400 with a fresh timestamp, then a _task_failure event is raised.
                    if (state == 6 && this.currentTask.taskCount != 6) {
                        DeviceTask deviceTask = previous.stateInfo;
                        if (deviceTask != null) {
                            String recordGuid = deviceTask.guid;
                            // Repository errors are printed and swallowed, so the failure event
                            // below is still raised.
                            try {
                                DeviceTaskRepository repository = DeviceTaskRepository.INSTANCE;
                                DeviceTaskData taskData = repository.findTaskByGuid(recordGuid);
                                if (taskData != null) {
                                    taskData.setStatus(400);
                                    TimeUtils timeUtils = TimeUtils.INSTANCE;
                                    taskData.setUpdateAt(TimeUtils.nowSeconds());
                                    repository.saveTask(taskData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        int r_ugv_0228_274 = StringResources.r_ugv_0228_274;
                        // Placeholder kept if the resource lookup throws, so the event is still
                        // raised with some text.
                        String message = "[String Error]";
                        try {
                            Resources resources = ResUtils.resources;
                            String string = resources.getString(r_ugv_0228_274);
                            message = string;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EventTracker eventTracker = ModuleRegistry.getDeviceEventManager();
                        SimpleDeviceEvent event = new SimpleDeviceEvent();
                        event.setEventId(uav.deviceId + "_task_failure");
                        event.setSource(uav.deviceId);
                        event.setKey(uav.name);
                        event.setMessage(message);
                        event.warmer = new MessageWarner();
                        eventTracker.addEvent(event);
                    }
                } else if (state == 5 && this.currentTask.taskCount != 5) {
                    DeviceTaskStatus2 current = this.currentTask;
                    current.taskCount = 5;
                    TaskProgressReporter.updateProgress(uav, current, current);
                    TimeUtils timeUtils = TimeUtils.INSTANCE;
                    long nowSeconds = TimeUtils.nowSeconds();
                    TaskProgressReporter.saveTaskRecordLog(uav, this.currentTask, new IndexedTimestamp(0, nowSeconds));
                    DeviceTask deviceTask = this.currentTask.stateInfo;
                    if (deviceTask != null) {
                        // Code 200 is written before completeWork runs; a throw from completeWork
                        // is printed and does not stop the _route_completed event.
                        TaskProgressReporter.updateTaskStatus(deviceTask.guid, 200);
                        try {
                            DeviceTaskRepository.INSTANCE.completeWork(deviceTask);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int r_ugv_task_completed = StringResources.r_ugv_task_completed;
                    String message = "[String Error]";
                    try {
                        Resources resources = ResUtils.resources;
                        String string = resources.getString(r_ugv_task_completed);
                        message = string;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventTracker eventTracker = ModuleRegistry.getDeviceEventManager();
                    SimpleDeviceEvent event = new SimpleDeviceEvent();
                    event.setEventId(uav.deviceId + "_route_completed");
                    event.setSource(uav.deviceId);
                    event.setKey(uav.name);
                    event.setMessage(message);
                    event.warmer = new FallbackWarningLogger();
                    eventTracker.addEvent(event);
                }
            } else if (this.currentTask.taskCount != 4) {
                TaskProgressReporter.updateProgress(uav, this.currentTask, status);
                TimeUtils timeUtils = TimeUtils.INSTANCE;
                long nowSeconds = TimeUtils.nowSeconds();
                TaskProgressReporter.saveTaskRecordLog(uav, status, new IndexedTimestamp(1001, nowSeconds));
                int r_ugv_device_checker_misson_pause = StringResources.r_ugv_device_checker_misson_pause;
                String message = "[String Error]";
                try {
                    Resources resources = ResUtils.resources;
                    String string = resources.getString(r_ugv_device_checker_misson_pause);
                    message = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventTracker eventTracker = ModuleRegistry.getDeviceEventManager();
                SimpleDeviceEvent event = new SimpleDeviceEvent();
                event.setEventId(uav.deviceId + "_task_failure");
                event.setSource(uav.deviceId);
                event.setKey(uav.name);
                event.setMessage(message);
                event.warmer = new MessageWarner();
                eventTracker.addEvent(event);
                DeviceTask deviceTask = this.currentTask.stateInfo;
                if (deviceTask != null) {
                    TaskProgressReporter.updateTaskStatus(deviceTask.guid, 102);
                }
            }
        } else if (status.wpIndex != this.currentTask.wpIndex) {
            TaskProgressReporter.updateProgress(uav, this.currentTask, status);
            TimeUtils timeUtils = TimeUtils.INSTANCE;
            long nowSeconds = TimeUtils.nowSeconds();
            TaskProgressReporter.saveTaskRecordLog(uav, status, new IndexedTimestamp(0, nowSeconds));
            DeviceTask deviceTask = status.stateInfo;
            // Code 100 is skipped when wpIndex equals the last waypoint index. With 5 waypoints,
            // indices 0 to 3 set 100, while index 4 is only logged.
            if (deviceTask != null && status.wpIndex != deviceTask.wayPoints.size() - 1) {
                TaskProgressReporter.updateTaskStatus(deviceTask.guid, 100);
            }
        }
        // Taken after the state branches, so after a state 5 entry it already carries the
        // taskCount of 5 set in place.
        DeviceTaskStatus2 previousTask = this.currentTask;
        int taskIndex = status.taskIndex;
        DeviceTask stateInfo = status.stateInfo;
        if (stateInfo != null) {
            List<TaskRefLine> profiles = stateInfo.wayPointProfiles;
            // Index 0 and out-of-range indices give no item. With 3 profiles, only indices 1 and 2
            // resolve.
            if (taskIndex <= 0 || taskIndex >= profiles.size()) {
                missionItem = null;
            } else {
                missionItem = profiles.get(taskIndex);
            }
            // Fires only on the first call whose item has workArea 3 after one whose item did not,
            // including when no item was remembered yet.
            if (missionItem != null && missionItem.workArea == 3) {
                TaskRefLine lastItem = this.lastMissionItem;
                if (lastItem == null || lastItem.workArea != 3) {
                    TaskProgressReporter.updateProgress(uav, previousTask, status);
                    TimeUtils timeUtils = TimeUtils.INSTANCE;
                    long nowSeconds = TimeUtils.nowSeconds();
                    TaskProgressReporter.saveTaskRecordLog(uav, status, new IndexedTimestamp(0, nowSeconds));
                    DeviceTask previousInfo = previousTask.stateInfo;
                    if (previousInfo != null) {
                        // Code 201 goes to the baseline task's guid, while the progress log uses
                        // the incoming status.
                        TaskProgressReporter.updateTaskStatus(previousInfo.guid, 201);
                    }
                    int r_ugv_main_uav_task_completed_gohome = StringResources.r_ugv_main_uav_task_completed_gohome;
                    String message = "[String Error]";
                    try {
                        Resources resources = ResUtils.resources;
                        String string = resources.getString(r_ugv_main_uav_task_completed_gohome);
                        message = string;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventTracker eventTracker = ModuleRegistry.getDeviceEventManager();
                    SimpleDeviceEvent event = new SimpleDeviceEvent();
                    event.setEventId(uav.deviceId + "_completed_go_home");
                    event.setSource(uav.deviceId);
                    event.setKey(uav.name);
                    event.setMessage(message);
                    event.warmer = new WarningLogger();
                    eventTracker.addEvent(event);
                }
            }
            // Stored even when null, so a zero or out-of-range index resets entry detection. A
            // null stateInfo skips this and keeps the previous item.
            this.lastMissionItem = missionItem;
        }
        // check remote-control takeover changes every 5 s
        if (System.currentTimeMillis() - this.lastRcCheckTime >= 5000) {
            // The timer is per handler while rcStatusByUav is per device. In each 5 s window, only
            // the device whose call crosses the mark is compared.
            this.lastRcCheckTime = System.currentTimeMillis();
            int rcStatus = uav.getFlightMode().flightMode;
            Integer lastStatus = this.rcStatusByUav.get(uav.deviceId);
            if (lastStatus == null) {
                // A device seen for the first time counts as -1. An initial flightMode of 1 therefore
                // raises _rc_in, while any other first value raises nothing.
                lastStatus = -1;
            }
            int intValue = lastStatus.intValue();
            // Only moves into or out of mode 1 raise events. For example, stored 0 then 1 gives
            // _rc_in, stored 1 then 0 gives _rc_out, and stored 0 then 3 only updates the map.
            if (intValue != 1 && rcStatus == 1) {
                int r_ugv_0228_268 = StringResources.r_ugv_0228_268;
                String message = "[String Error]";
                try {
                    Resources resources = ResUtils.resources;
                    String string = resources.getString(r_ugv_0228_268);
                    message = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventTracker eventTracker = ModuleRegistry.getDeviceEventManager();
                SimpleDeviceEvent event = new SimpleDeviceEvent();
                event.setEventId(uav.deviceId + "_rc_in");
                event.setSource(uav.deviceId);
                event.setKey(uav.name);
                event.setMessage(message);
                event.warmer = new MessageWarner();
                // Unlike the task events, the RC events set state to 1 and stamp count and
                // lastTime with the current time.
                event.state = 1;
                event.count = System.currentTimeMillis();
                event.lastTime = System.currentTimeMillis();
                eventTracker.addEvent(event);
            } else if (intValue == 1 && rcStatus != 1) {
                int r_ugv_0228_269 = StringResources.r_ugv_0228_269;
                String message = "[String Error]";
                try {
                    Resources resources = ResUtils.resources;
                    String string = resources.getString(r_ugv_0228_269);
                    message = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventTracker eventTracker = ModuleRegistry.getDeviceEventManager();
                SimpleDeviceEvent event = new SimpleDeviceEvent();
                event.setEventId(uav.deviceId + "_rc_out");
                event.setSource(uav.deviceId);
                event.setKey(uav.name);
                event.setMessage(message);
                event.warmer = new MessageWarner();
                event.state = 1;
                event.count = System.currentTimeMillis();
                event.lastTime = System.currentTimeMillis();
                eventTracker.addEvent(event);
            }
            // Written whether or not an event fired, so the next check compares against this
            // reading.
            this.rcStatusByUav.put(uav.deviceId, Integer.valueOf(rcStatus));
        }
        // The baseline is replaced only here, after every branch has compared against the old one.
        // States other than 2, 4, 5 and 6 still reach this line and update it.
        this.currentTask = status.copy();
    }
}
