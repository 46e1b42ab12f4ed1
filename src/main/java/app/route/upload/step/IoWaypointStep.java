/*
 * Sends each waypoint profile of the task to the device's current node as a single-entry IO
 * waypoint-task command, in list order, and reports progress after each one. sendIoWaypoint builds
 * and sends one command and throws when the answer is not true. upload drives the loop and turns
 * any failure into an UploadException through toUploadException. Progress fills the last
 * profile-count slots of a total of waypoints plus twice the profiles, the same total the waypoint
 * and profile steps use.
 */
package app.route.upload.step;

import agri.ugv.route.task.DeviceTask;
import app.common.ResUtils;
import app.mission.route.upload.TaskUploadContext;
import app.protocol.fc.Command;
import app.resources2.StringResources;
import app.route.progress.ProgressMessageEvent;
import app.session.core.Addressable;
import app.session.core.Session;
import app.ugv.task.model.TaskRefLine;

import com.ralranix.agri.common.exception.XAException;
import com.ralranix.agri.operation.session.exception.CommandException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOWPTask;
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.FailureException;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.UploadException;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.ValidateException;

import java.util.List;

public final class IoWaypointStep extends UploadStep {

    /**
     * 上传IO航点任务
     *
     * @param taskUploadContext 上传上下文
     */
    public void upload(final TaskUploadContext taskUploadContext) {
        final DeviceTask task = taskUploadContext.task;
        final List<WayPoint> wayPoints = task.wayPoints;
        final List<TaskRefLine> taskRefLines = task.wayPointProfiles;
        final int wayPointCount = wayPoints.size();
        final int profileCount = taskRefLines.size();
        final Session session = taskUploadContext.session;
        // Read once, so every profile in this run goes to the same node.
        final Addressable destNode = taskUploadContext.device.getCurrentPoint();

        long current = System.currentTimeMillis();
        try {
            for (int index = 0; index < profileCount; index++) {
                // 让下方对 ValidateException 的捕获合法
                if (false) {
                    throw (ValidateException) null;
                }
                // 中断上传
                if (taskUploadContext.cancelled) {
                    // Returns quietly without an exception. Profiles already sent are not undone,
                    // and no further progress is reported.
                    return;
                }
                // 获取TaskLine
                final TaskRefLine taskRefLine = taskRefLines.get(index);
                // Overwrites the profile's id with its list position on the caller's own task
                // object. sendIoWaypoint sends this id as the command's Index.
                taskRefLine.id = index;

                // 部署IO坐标任务
                final boolean success = sendIoWaypoint(session, destNode, taskRefLine);
                final String msg = "deploy io waypoint: " + taskRefLine + " success=" + success + " cost=" + (System.currentTimeMillis() - current);

                if (!success) {
                    throw new FailureException(null, 0,3,null);
                }
                // 报告进度
                Thread.sleep(5);
                // Example: with 10 waypoints and 3 profiles the total is 16, and profiles 0, 1 and
                // 2 report 14, 15 and 16, so the last profile reaches the total.
                reportProgress(taskUploadContext, wayPointCount + profileCount + index + 1, wayPointCount + profileCount * 2);
                Thread.sleep(5);
            }
        } catch (UploadException ex) {
            // UploadException passes through unchanged and ValidateException becomes code 1000005.
            // Everything else, including the XAException, command and interrupt failures of
            // sendIoWaypoint, becomes code 0. The specific clauses must stay ahead of Exception
            // for this mapping to hold.
            throw ex;
        } catch (ValidateException ex) {
            throw toUploadException(1000005, ex);
        } catch (Exception ex) {
            throw toUploadException( 0, ex);
        } finally {
            current = System.currentTimeMillis();
        }
    }

    /**
     * Wraps the cause with the waypoint-failure text, falling back to "[String Error]" when the
     * lookup throws, and stamps the given code on the result.
     */
    public final UploadException toUploadException(int code, Throwable cause) {
        String msg = null;
        try {
            msg = ResUtils.resources.getString(StringResources.r_ugv_route_upload_error_waypoint_fail);
        } catch (Exception ex) {
            ex.printStackTrace();
            msg = "[String Error]";
        }
        return new UploadException(msg, cause).code(code);
    }

    /**
     * Sends progress, total, the localized uploading label and a text such as "14 / 16" through
     * the context, which drops the event when no callback is set.
     */
    public final void reportProgress(TaskUploadContext context, int progress, int total) {
        context.notifyCallback(new ProgressMessageEvent(progress, total, context.loadString(StringResources.r_ugv_main_route_uploading), progress + " / " + total));
    }

    /**
     * Returns true or throws. Any answer other than Boolean.TRUE, null included, ends in an
     * XAException carrying the spray-upload failure text.
     */
    public final boolean sendIoWaypoint(Session session, Addressable node, TaskRefLine taskRefLine) throws CommandException, InterruptedException, XAException {
        IOWPTask ioWpTask = new IOWPTask();
        ioWpTask.count = 1;
        IOWPTask.Task task = new IOWPTask.Task();
        ioWpTask.tasks.add(task);
        task.Index = taskRefLine.id;
        task.StartTaskNumber = taskRefLine.startWp;
        task.EndTaskNumber = taskRefLine.endWp;
        // Only a profile with workArea 2 and transType 1 gets the four outputs 15, 15, 1 and 1.
        // Every other combination sends all zeros.
        if (taskRefLine.workArea == 2) {
            if (taskRefLine.transType == 1) {
                task.Output = 15;
                task.OutputIo = 15;
                task.Output5v = 1;
                task.Output48v = 1;
            } else {
                task.Output = 0;
                task.OutputIo = 0;
                task.Output5v = 0;
                task.Output48v = 0;
            }
        } else {
            task.Output = 0;
            task.OutputIo = 0;
            task.Output5v = 0;
            task.Output48v = 0;
        }

        long ts = System.currentTimeMillis();
        String log = "DEV IOCommand setWPTask" + task + " now:" + ts;
        System.out.println(log);

        Command<Boolean> cmd = CommandManager.instance.getR150IOCommands().uploadWpTask(ioWpTask);
        // Goes to the given node with a timeout of 500 and up to 3 retries. The Boolean answer is
        // read straight from the response.
        Boolean result = session.newRequest(cmd).setTarget(node).setTimeout(500).retry(3).execute().getResult();

        long du = System.currentTimeMillis();
        String log1 = "DEV IOCommand setWPTask" + task + " result:" + result + " cost=" + (du - ts);
        System.out.println(log1);
        // Pauses 30 ms after every command, success or failure, before the answer is checked.
        Thread.sleep(30);
        if (!Boolean.TRUE.equals(result)) {
            String msg;
            try {
                msg = ResUtils.resources.getString(StringResources.r_ugv_spray_task_upload_fail);
            } catch (Exception ex) {
                ex.printStackTrace();
                msg = "[String Error]";
            }
            throw new XAException(0,msg);
        }
        return Boolean.TRUE.equals(result);
    }
}
