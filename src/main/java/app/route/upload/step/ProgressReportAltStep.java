package app.route.upload.step;

import app.common.ResUtils;
import app.mission.route.upload.TaskUploadContext;
import app.resources2.StringResources;
import app.route.progress.ProgressMessageEvent;

import com.ralranix.agri.operation.ugv.r.mission.route.upload.exception.UploadException;

public final class ProgressReportAltStep extends UploadStep {

    /**
     * Attaches the waypoint-failure text and code to the cause. Never throws on a missing string.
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
     * Sends progress and total with a "progress / total" label. Skipped silently if the context
     * has no callback.
     */
    public final void reportProgress(TaskUploadContext context, int progress, int total) {
        context.notifyCallback(new ProgressMessageEvent(progress, total, context.loadString(StringResources.r_ugv_main_route_uploading), progress + " / " + total));
    }

}
