/*
 * Handles a cancelled route start. It clears the session busy flag and speaks a cancelled message.
 * If the dialog's upload task was still uploading, it also deletes the route's land records and
 * upload log by the route's guid.
 */
package app.route.session.listener;

import app.common.ResUtils;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import app.geo.coordinates.task.BaseTask;
import app.uav.resource.StringResources;
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog;
import java.util.Objects;
import uav.session.helper.SessionHelper;

/**
 * 取消
 */
public final class RouteCancelListener<T> implements BaseTask.Callback<Void> {
    public final RouteStarterConfirmDialog dialog;
    public final Route route;

    public RouteCancelListener(RouteStarterConfirmDialog dialog, Route route) {
        this.dialog = dialog;
        this.route = route;
    }

    @Override
    public void onResult(Void data) {
        // The busy flag is released before any database work, so it stays cleared even if the
        // cleanup below throws.
        SessionHelper.busy.set(false);

        String message;
        try {
            message = ResUtils.resources.getString(
                    StringResources.p_uav_main_routeStarter_cancelled);
        } catch (Exception e) {
            e.printStackTrace();
            message = "[String Error]";
        }

        ((MessageBus) MessageBusHolder.getEngine()).speak(message);

        // 清除数据库
        if (dialog.uploadTask != null
                && dialog.uploadTask.getUploading()) {
            PrivateDB privateDB = PrivateDB.instance;
            // If the personal database was never initialized, this throws a NullPointerException
            // with this message, after the cancel message has already been spoken.
            Objects.requireNonNull(privateDB, "Personal DB was not init");
            privateDB.landDao().deleteByRecordUid(route.getGuid());

            // 删除上传日志
            try {
                // Only the log deletion is guarded, so a failure here is printed and ignored.
                RouteRecordDatabase.instance
                        .routeRecordLogDao()
                        .deleteByRouteGuid(route.getGuid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
