/*
 * Builds a single-entry upload payload from a TaskRefLine, or from one WayPoint, and sends it over
 * a Session to the given endpoint. The payload is a cannon, mower, car-spread or rover task, or a
 * rover waypoint. Every method runs in the same order: null-check the arguments, fill a model
 * holding one entry, get the command from CommandManager.instance, and execute a targeted request.
 * It then sleeps 30 ms and reads the reply. A failing reply becomes an exception whose text comes
 * from the shared ResUtils.resources, with "[String Error]" used when that lookup fails, and all
 * exceptions leave through rethrow unchanged.
 */
package app.land.convert;

import android.content.res.Resources;

import app.common.ResUtils;
import app.protocol.fc.Command;
import app.resources2.StringResources;
import app.rover.mower.model.MowerTaskList;
import app.session.core.Addressable;
import app.session.core.Session;
import app.ugv.task.model.TaskRefLine;

import com.ralranix.agri.common.exception.XAException;
import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadTaskListConfig;
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonTask;
import com.ralranix.agri.operation.session.protocol.rover.model.Task;
import com.ralranix.agri.operation.session.protocol.rover.model.TaskInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.WP;
import com.ralranix.agri.operation.session.protocol.rover.model.WPInfo;
import com.ralranix.agri.operation.session.protocol.rover.model.WPTaskReply;
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.FailureException;

import kotlin.jvm.internal.Intrinsics;

public final class RouteTaskUploader {
    /**
     * Sends refLine as the only cannon task. It returns true only when the reply is Boolean.TRUE;
     * a false or null reply throws XAException instead, so this method never returns false.
     */
    public static final boolean uploadCannonTasks(Session session, Addressable addressable, TaskRefLine taskRefLine) throws CommandException {
        try {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(addressable, "endpoint");
            Intrinsics.checkNotNullParameter(taskRefLine, "refLine");
            CannonTask cannonTask = new CannonTask();
            cannonTask.count = 1;
            CannonTask.Task task = new CannonTask.Task();
            cannonTask.tasks.add(task);
            task.Index = taskRefLine.id;
            task.StartTaskNumber = taskRefLine.startWp;
            task.EndTaskNumber = taskRefLine.endWp;
            // TaskPoints is 17 only when workArea is 2 and transType is 1. For example, workArea 2
            // with transType 0 gives 0, and any other workArea gives 0 whatever transType is.
            if (taskRefLine.workArea == 2) {
                if (taskRefLine.transType == 1) {
                    task.TaskPoints = 17;
                } else {
                    task.TaskPoints = 0;
                }
            } else {
                task.TaskPoints = 0;
            }
            Command<Boolean> command = CommandManager.instance.getCannonCommand().setTask(cannonTask);
            Intrinsics.checkNotNullExpressionValue(command, "CommandManager.cannonCom\u2026d.setWaypoint(cannonTask)");
            // The timeout here is 500, half the 1000 used by the mower and spread uploads.
            // getResult is cast to Boolean and may be null, which the check below treats as
            // failure.
            Boolean result = (Boolean) session.newRequest(command).target(addressable).timeout(500L).execute().getResult();
            System.out.println((Object) ("LMN cannonCommand setWPTask" + task + " result:" + result));
            // Pauses 30 ms after every exchange, before returning or throwing, so back-to-back
            // uploads are spaced at least that far apart. An interruption during the sleep
            // propagates through rethrow.
            Thread.sleep(30L);
            if (Intrinsics.areEqual(result, Boolean.TRUE)) {
                return Intrinsics.areEqual(result, Boolean.TRUE);
            }
            int resId = StringResources.r_ugv_route_spray_task_upload_fail;
            String errorMessage;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    errorMessage = string;
                } else {
                    // When resources is unset, this throws Kotlin's
                    // UninitializedPropertyAccessException, a RuntimeException, which the catch
                    // below takes. So the throw null is never reached and the fallback text is
                    // used.
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "[String Error]";
            }
            // Error code 0 is used by every XAException in this class except the reply-4 case of
            // uploadWaypointTasks.
            throw new XAException(0, errorMessage);
        } catch (Throwable throwable) {
            // Passes on the XAException above, or any checked exception such as
            // InterruptedException from the sleep, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Follows the same flow as uploadCannonTasks, with a MowerTaskList and a 1000 timeout. The
     * reply is first reduced to a primitive, with null counted as false, and false throws, so any
     * normal return is true even though no throws clause is declared.
     */
    public static final boolean uploadMowerTasks(Session session, Addressable addressable, TaskRefLine taskRefLine) {
        try {
            boolean success;
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(addressable, "endpoint");
            Intrinsics.checkNotNullParameter(taskRefLine, "refLine");
            MowerTaskList mowerTaskList = new MowerTaskList();
            mowerTaskList.taskCount = 1;
            MowerTaskList.MowerTask mowerTask = new MowerTaskList.MowerTask();
            mowerTaskList.tasks.add(mowerTask);
            mowerTask.index = taskRefLine.id;
            mowerTask.startTaskPointNumber = taskRefLine.startWp;
            mowerTask.endTaskPointNumber = taskRefLine.endWp;
            // mowSwitch is 1 only for workArea 2 with transType 1, and 0 for every other
            // combination.
            if (taskRefLine.workArea == 2) {
                if (taskRefLine.transType == 1) {
                    mowerTask.mowSwitch = 1;
                } else {
                    mowerTask.mowSwitch = 0;
                }
            } else {
                mowerTask.mowSwitch = 0;
            }
            Command<Boolean> command = CommandManager.instance.getMowerCommand().setTaskList(mowerTaskList);
            Intrinsics.checkNotNullExpressionValue(command, "CommandManager.mowerCommand.setTaskList(mowerTask)");
            Boolean result = (Boolean) session.newRequest(command).target(addressable).timeout(1000L).execute().getResult();
            if (result != null) {
                success = result.booleanValue();
            } else {
                success = false;
            }
            Thread.sleep(30L);
            String errorMessage;
            // Reached on a false or null reply, after the 30 ms pause has already run.
            if (!success) {
                int resId = StringResources.r_ugv_route_mower_task_upload_fail;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources != null) {
                        errorMessage = resources.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(errorMessage, "resources.getString(resId)");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "[String Error]";
                }
                throw new XAException(0, errorMessage);
            }
            return success;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same flow and return rule as uploadCannonTasks, but with a CarSpreadTaskListConfig, a 1000
     * timeout and the spread failure message.
     */
    public static final boolean uploadCarSpreadTasks(Session session, Addressable addressable, TaskRefLine taskRefLine) throws CommandException {
        try {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(addressable, "endpoint");
            Intrinsics.checkNotNullParameter(taskRefLine, "refLine");
            CarSpreadTaskListConfig carSpreadTaskListConfig = new CarSpreadTaskListConfig();
            carSpreadTaskListConfig.count = 1;
            CarSpreadTaskListConfig.TaskPoint taskPoint = new CarSpreadTaskListConfig.TaskPoint();
            carSpreadTaskListConfig.TaskPointData.add(taskPoint);
            taskPoint.Index = taskRefLine.id;
            taskPoint.StartTaskPointNumber = taskRefLine.startWp;
            taskPoint.EndTaskPointNumber = taskRefLine.endWp;
            // Uses the same TaskPoints rule as the cannon upload: 17 for workArea 2 with transType
            // 1, otherwise 0.
            if (taskRefLine.workArea == 2) {
                if (taskRefLine.transType == 1) {
                    taskPoint.TaskPoints = 17;
                } else {
                    taskPoint.TaskPoints = 0;
                }
            } else {
                taskPoint.TaskPoints = 0;
            }
            Command<Boolean> command = CommandManager.instance.getCarSpreadCommand().setTaskListConfig(carSpreadTaskListConfig);
            Intrinsics.checkNotNullExpressionValue(command, "CommandManager.carSpread\u2026askListConfig(spreadTask)");
            Boolean result = (Boolean) session.newRequest(command).target(addressable).timeout(1000L).execute().getResult();
            System.out.println((Object) ("LMN carSpreadCommand setWPTask" + taskPoint + " result:" + result));
            Thread.sleep(30L);
            if (Intrinsics.areEqual(result, Boolean.TRUE)) {
                return Intrinsics.areEqual(result, Boolean.TRUE);
            }
            int resId = StringResources.r_ugv_route_spread_task_upload_fail;
            String errorMessage;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    errorMessage = string;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "[String Error]";
            }
            throw new XAException(0, errorMessage);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends refLine as one rover Task and maps the reply code. Code 0 returns true, code 4 throws
     * XAException with code 4, and code 1 throws FailureException. A null reply or any other code
     * returns false without throwing.
     */
    public static final boolean uploadWaypointTasks(Session session, Addressable addressable, TaskRefLine taskRefLine) throws CommandException {
        try {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(addressable, "endpoint");
            Intrinsics.checkNotNullParameter(taskRefLine, "refLine");
            TaskInfo taskInfo = new TaskInfo();
            // The frame head takes its id and mode from refLine.header, not from the task fields
            // set below.
            taskInfo.getHead().setID(taskRefLine.header.getId());
            taskInfo.getHead().setMode(taskRefLine.header.getMode());
            // refLine.id serves as both the frame address and the task index, while the task's row
            // number comes from refLine.index.
            taskInfo.setAddress(taskRefLine.id);
            taskInfo.setNum(1);
            Task task = new Task();
            task.setIndex(taskRefLine.id);
            task.setRowNum(taskRefLine.index);
            task.setStartWp(taskRefLine.startWp);
            task.setEndWp(taskRefLine.endWp);
            task.setTransType(taskRefLine.transType);
            task.setWorkArea(taskRefLine.workArea);
            taskInfo.getTasks().add(task);
            // The length is set only after the task is added, so the buffer already holds it. It
            // is the buffer length divided by 4 with integer division, so 40 gives 10 and 42 also
            // gives 10.
            taskInfo.getHead().setLen(taskInfo.getBuffer().length / 4);
            System.out.println((Object) ("LMN setWPTask " + task + " " + taskRefLine.id + " taskInfo:" + taskInfo));
            Command<WPTaskReply> command = CommandManager.instance.getRoverCommand().sendTaskInfo(taskInfo);
            Intrinsics.checkNotNullExpressionValue(command, "CommandManager.roverCommand.sendTaskInfo(taskInfo)");
            WPTaskReply taskReply = (WPTaskReply) session.newRequest(command).target(addressable).timeout(500L).execute().getResult();
            System.out.println((Object) ("LMN setWPTask result:" + taskReply));
            Thread.sleep(30L);
            // Preset because the catch blocks below do not assign it, so a failed resource lookup
            // still throws with this text.
            String errorMessage = "[String Error]";
            if (taskReply != null && taskReply.getResult() == 4) {
                int resId = StringResources.r_ugv_route_waypoint_exceed_max;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources != null) {
                        String string = resources.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                        errorMessage = string;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses error code 4, the same value as the reply code, unlike the code 0 used
                // everywhere else in this class.
                throw new XAException(4, errorMessage);
            }
            if (taskReply != null && taskReply.getResult() == 1) {
                int resId = StringResources.r_ugv_route_waypoint_task_upload_fail;
                try {
                    Resources resources2 = ResUtils.resources;
                    if (resources2 != null) {
                        String string = resources2.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                        errorMessage = string;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                throw new FailureException(errorMessage, 0, 2, null);
            }
            // Only code 0 gets here as true. A null reply, or any code other than 0, 1 and 4,
            // returns false.
            return taskReply != null && taskReply.getResult() == 0;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Uploads one WayPoint into slot index. It returns true only for reply result 0 and throws
     * XAException with code 0 for a null reply or any other result.
     */
    public static final boolean uploadWayPoint(Session session, Addressable addressable, int index, WayPoint wayPoint) throws CommandException {
        try {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(addressable, "endpoint");
            Intrinsics.checkNotNullParameter(wayPoint, "wayPoint");
            System.out.println((Object) ("LMN setWayPointNew " + index));
            WPInfo wPInfo = new WPInfo();
            wPInfo.getHead().setID(wayPoint.getHeader().getId());
            wPInfo.getHead().setMode(wayPoint.getHeader().getMode());
            // The caller's index is used both as the frame address and as the waypoint index.
            wPInfo.setAddress(index);
            wPInfo.setNum(1);
            WP wp = new WP();
            wp.setIndex(index);
            // Coordinates are scaled by 10,000,000 and truncated toward zero, so latitude
            // 31.2345678 becomes 312345678. A scaled value beyond the int range clamps to
            // Integer.MAX_VALUE or MIN_VALUE.
            wp.setLatitude((int) (wayPoint.getLat() * ((double) 10000000)));
            wp.setLongitude((int) (wayPoint.getLng() * ((double) 10000000)));
            // Height is truncated to a whole number, so 12.9 becomes 12.
            wp.setHeight((int) wayPoint.getHeight());
            double speed = wayPoint.getSpeed();
            double d = (double) 10;
            Double.isNaN(d);
            // Speed is sent in tenths and truncated, so 2.5 becomes 25 and 2.57 becomes 25.
            wp.setSpeed((int) (speed * d));
            // Every waypoint sent by this method gets type 1.
            wp.setType(1);
            wPInfo.getWPs().add(wp);
            // As in uploadWaypointTasks, the length is computed after the WP is added so that the
            // buffer includes it.
            wPInfo.getHead().setLen(wPInfo.getBuffer().length / 4);
            System.out.println((Object) ("LMN setWayPointNew wPInfo:" + wPInfo));
            Command<WPTaskReply> command = CommandManager.instance.getRoverCommand().sendWpInfo(wPInfo);
            Intrinsics.checkNotNullExpressionValue(command, "CommandManager.roverCommand.sendWpInfo(wPInfo)");
            // No timeout is set on this request, unlike every other upload in this class.
            WPTaskReply wPTaskReply = (WPTaskReply) session.newRequest(command).target(addressable).execute().getResult();
            Thread.sleep(30L);
            System.out.println((Object) ("LMN setWayPointNew result:" + wPTaskReply));
            if (wPTaskReply != null && wPTaskReply.getResult() == 0) {
                return true;
            }
            int resId = StringResources.r_ugv_route_waypoint_upload_fail;
            String errorMessage;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    errorMessage = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "resources.getString(resId)");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "[String Error]";
            }
            throw new XAException(0, errorMessage);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
