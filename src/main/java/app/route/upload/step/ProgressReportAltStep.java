/*
 * Sends each waypoint profile as a waypoint task through RouteTaskUploader and reports progress
 * after each send, stopping quietly when the context is cancelled. Unlike the deploy steps, it has
 * no pauses around progress, and every failure that is not an UploadException gets code 0.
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
import app.ugv.task.model.TaskRefLine;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.FailureException;

public final class ProgressReportAltStep extends UploadStep {

    /**
     * Sends the waypoint profiles one at a time, in list order, their ids set to the list position;
     * they fill the progress slots after the waypoints.
     */
    public void upload(final TaskUploadContext taskUploadContext) {
        final DeviceTask task = taskUploadContext.task;
        final int wayPointCount = task.wayPoints.size();
        final int profileCount = task.wayPointProfiles.size();
        final Session session = taskUploadContext.session;
        final Addressable destNode = taskUploadContext.device.getCurrentPoint();
        for (int index = 0; index < profileCount; index++) {
            try {
                // 中断上传
                if (taskUploadContext.cancelled) {
                    // Returns normally, leaving the remaining profiles unsent.
                    return;
                }
                final TaskRefLine taskRefLine = task.wayPointProfiles.get(index);
                taskRefLine.id = index;
                // A false return from the uploader becomes a FailureException with its own
                // message, which then leaves through the catch clauses below.
                if (!RouteTaskUploader.uploadWaypointTasks(session, destNode, taskRefLine)) {
                    throw new FailureException("upload waypoint task fail");
                }
                // Example: 5 waypoints and 2 profiles give a total of 9. This step reports 6 and
                // 7, leaving 8 and 9 for a deploy step.
                reportProgress(taskUploadContext, wayPointCount + index + 1, wayPointCount + profileCount * 2);
            } catch (UploadException ex) {
                // An UploadException is rethrown as is, and any other exception becomes code 0.
                throw ex;
            } catch (Exception ex) {
                throw toUploadException(0, ex);
            }
        }
    }


    /**
     * Uses the waypoint-failure text, with "[String Error]" as the fallback.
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
