/*
 * Sends every waypoint of the task, together with its list index, to the device's current node
 * through RouteTaskUploader, and reports progress after each one. It takes the first
 * waypoint-count slots of a total sized for waypoints plus twice the profiles. When there are any
 * profiles, progress is therefore still short of the total when this step ends.
 */
package app.route.upload.step;

import app.common.ResUtils;
import app.mission.route.upload.TaskUploadContext;
import app.resources2.StringResources;
import app.route.progress.ProgressMessageEvent;

import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.UploadException;
import agri.ugv.route.task.DeviceTask;
import app.land.convert.RouteTaskUploader;
import app.session.core.Addressable;
import app.session.core.Session;

public final class ProgressReportStep extends UploadStep {

    /**
     * Sends the waypoints one at a time, in list order; they fill progress slots 1 to the waypoint
     * count of waypoints + profiles * 2.
     */
    public void upload(final TaskUploadContext taskUploadContext) {
        final DeviceTask task = taskUploadContext.task;
        final int wayPointCount = task.wayPoints.size();
        final int profileCount = task.wayPointProfiles.size();
        final Session session = taskUploadContext.session;
        final Addressable destNode = taskUploadContext.device.getCurrentPoint();
        for (int index = 0; index < wayPointCount; index++) {
            try {
                // 中断上传
                if (taskUploadContext.cancelled) {
                    // The cancel flag is checked before each waypoint, and setting it ends the
                    // step without an exception.
                    return;
                }
                // Any return value of uploadWayPoint is ignored, so only an exception counts as a
                // failure here.
                RouteTaskUploader.uploadWayPoint(session, destNode, index, task.wayPoints.get(index));
                // Example: 3 waypoints and 2 profiles give a total of 7, and the waypoints report
                // 1, 2 and 3.
                reportProgress(taskUploadContext, index + 1, wayPointCount + profileCount * 2);
            } catch (UploadException ex) {
                // UploadException is rethrown unchanged, and every other exception is wrapped with
                // code 0.
                throw ex;
            } catch (Exception ex) {
                throw toUploadException(0, ex);
            }
        }
    }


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
