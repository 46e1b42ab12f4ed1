/*
 * Bundles what one task upload needs. The session, device, task header, task and options are fixed
 * at construction, while the cancel flag and the result callback stay writable. Upload steps read
 * the task from it, poll cancelled between sends, and push progress through notifyCallback, which
 * does nothing while no callback is set.
 */
package app.mission.route.upload;

import agri.ugv.route.task.DeviceTask;
import agri.ugv.route.task.DeviceWork;
import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.session.core.Session;

import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class TaskUploadContext {

    public final Session          session;
    public final Aircraft         device;
    public final TaskHeader       taskHeader;
    public final DeviceTask       task;
    public final DeviceWork       options;
    /**
     * Steps check this only before each item, so an item already being sent still finishes.
     */
    public       boolean          cancelled;               // 是否中断上传
    public       ResultCallback   callback;
    /**
     * Starts as an empty map. Values are held through weak references, so the map alone does not
     * keep them reachable.
     */
    public       HashMap<String, WeakReference<Object>> resourceCache;


    public TaskUploadContext(Session session, Aircraft device, TaskHeader taskHeader, DeviceTask task, DeviceWork options) {
        this.session = session;
        this.device = device;
        this.taskHeader = taskHeader;
        this.task = task;
        this.options = options;
        this.resourceCache = new HashMap<>();
    }

    /**
     * If the lookup throws, this prints the stack trace and returns "[String Error]", so callers
     * get text instead of an exception.
     */
    public final String loadString(int resId) {
        String ok = "";
        try {
            ok = ResUtils.resources.getString(resId);
        } catch (Exception ex) {
            ex.printStackTrace();
            ok = "[String Error]";
        }
        return ok;
    }

    /**
     * 返回进度和结果的回调接口
     */
    public interface ResultCallback {
        void onResult(Object obj);
    }

    public final void notifyCallback(Object obj) {
        // Reading the field once into a local means a callback cleared between the null check and
        // the call cannot cause a NullPointerException.
        ResultCallback c = callback;
        if (c != null) {
            c.onResult(obj);
        }
    }
}
