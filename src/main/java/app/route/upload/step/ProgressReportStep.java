package app.route.upload.step;

import app.common.ResUtils;
import app.mission.route.upload.TaskUploadContext;
import app.resources2.StringResources;
import app.route.progress.ProgressMessageEvent;

import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.UploadException;

public final class ProgressReportStep extends UploadStep {

    /**
     * Wraps the cause with the waypoint-failure text and code. Uses "[String Error]" if the lookup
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

    /**
     * Label reads "progress / total", for example "15 / 18". Does nothing when no callback is set.
     */
    public final void reportProgress(TaskUploadContext context, int progress, int total) {
        context.notifyCallback(new ProgressMessageEvent(progress, total, context.loadString(StringResources.r_ugv_main_route_uploading), progress + " / " + total));
    }

}
