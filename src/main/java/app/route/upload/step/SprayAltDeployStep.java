/*
 * Deploys each waypoint profile of the task to the device's current node as a car spread task via
 * RouteTaskUploader, one profile at a time in list order. Each success is followed by a progress
 * report placed between two 5 ms pauses. A false return becomes a FailureException, and any
 * failure leaves as an UploadException. The cancel flag is polled before each profile.
 */
package app.route.upload.step;

import agri.ugv.route.task.DeviceTask;
import app.common.ResUtils;
import app.land.convert.RouteTaskUploader;
import app.mission.route.upload.TaskUploadContext;
import app.resources2.StringResources;
import app.route.progress.ProgressMessageEvent;
import app.session.core.Addressable;
import app.session.core.Session;
import app.ugv.task.model.TaskRefLine;

import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.FailureException;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.UploadException;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.ValidateException;

import java.util.List;

public final class SprayAltDeployStep extends UploadStep {

    /**
     * 上传喷洒任务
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
        final Addressable destNode = taskUploadContext.device.getCurrentPoint();
        for (int index = 0; index < profileCount; index++) {
            try {
                // 让下方对 ValidateException 的捕获合法
                if (false) {
                    throw (ValidateException) null;
                }
                // 中断上传
                if (taskUploadContext.cancelled) {
                    // A cancelled run ends like a completed one, with no exception and the
                    // remaining profiles not sent.
                    return;
                }
                // 获取TaskLine
                final TaskRefLine taskRefLine = taskRefLines.get(index);
                // Setting the id to the list position gives the profiles ids 0 to count minus 1,
                // written into the task itself.
                taskRefLine.id = index;
                // 部署喷洒任务
                if (!RouteTaskUploader.uploadCarSpreadTasks(session, destNode, taskRefLine)) {
                    throw new FailureException(null, 0,3,null);
                }
                final String msg = "deploy spray: " + taskRefLine;

                // 报告进度
                Thread.sleep(5);
                // Reported values run from waypoints plus profiles plus 1 up to the total. For
                // example, 6 waypoints and 1 profile give a single report of 8 out of 8.
                reportProgress(taskUploadContext, wayPointCount + profileCount + index + 1, wayPointCount + profileCount * 2);
                Thread.sleep(5);
            } catch (UploadException ex) {
                // Each clause rethrows, so one failure stops the remaining profiles.
                // UploadException keeps its code, ValidateException gets 1000005 and everything
                // else gets 0.
                throw ex;
            } catch (ValidateException ex) {
                throw toUploadException(1000005, ex);
            } catch (Exception ex) {
                throw toUploadException( 0, ex);
            }
        }
    }

    /**
     * The message comes from the waypoint-failure resource, or is "[String Error]" if that lookup
     * throws.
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

    public final void reportProgress(TaskUploadContext context, int progress, int total) {
        context.notifyCallback(new ProgressMessageEvent(progress, total, context.loadString(StringResources.r_ugv_main_route_uploading), progress + " / " + total));
    }

}
