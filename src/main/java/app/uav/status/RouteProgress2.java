/*
 * Derives display values for a Uav route task: a clamped completion percentage read from the
 * device's task status tag, and localized text for a status code. Both methods are static and keep
 * no state.
 */
package app.uav.status;

import app.common.ResUtils;
import app.device.monitor.Tagged;
import app.uav.model.Uav;
import app.uav.resource.StringResources;

import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;

/**
 * 航线进度和状态展示计算。
 */
public final class RouteProgress2 {

    /**
     * 计算航线完成百分比 [0, 100]。
     *
     * <p>判定顺序：
     * <ol>
     * <li>无 task status 或无 route → 0</li>
     * <li>route 为空或已过终点 → 0</li>
     * <li>status 为 5 或 7 → 100</li>
     * <li>completedRequired 为 0 → 0</li>
     * <li>否则 progress / required 比例，整数截断；夹紧到 [0,100]</li>
     * </ol>
     */
    public static int computeProgressPercent(Uav uavDevice) {
        // A tag of any other type counts as missing and yields 0.
        Tagged tagged = uavDevice.findTag("P_UAV_STATUS_TASK");
        DeviceTaskStatus taskStatus = tagged instanceof DeviceTaskStatus
                ? (DeviceTaskStatus) tagged : null;
        if (taskStatus == null) return 0;
        Route route = taskStatus.getRoute();
        if (route == null) return 0;
        int size = route.getWayPoints().size();
        // This check runs before the status check, so a task with status 5 or 7 whose current
        // point is at or past the waypoint count still shows 0, not 100.
        if (size <= 0 || taskStatus.getCurrentPoint() >= size) return 0;
        if (taskStatus.getStatus() == 5
                || taskStatus.getStatus() == 7) {
            return 100;
        }
        // The zero test uses the int-cast value, while the division below uses the value without
        // the cast.
        int required = (int) taskStatus.getRouteCompletedRequired();
        if (required == 0) return 0;
        double progress = taskStatus.getRouteProgress();
        // E.g. progress 37 with required 80 gives 37 * 100 / 80 = 46.25, truncated to 46; the
        // clamp keeps negative or over-range ratios inside 0..100.
        int percent = (int) (progress * 100.0 / (double) taskStatus.getRouteCompletedRequired());
        return Math.min(Math.max(percent, 0), 100);
    }

    /**
     * 把任务状态码翻译成对应的状态文本。
     * 未知码按十六进制格式化后兜底。
     */
    public static String getStatusText(int status) {
        int resId;
        switch (status) {
            case 0:
                resId = StringResources.p_uav_0228_343;
                break;
            case 1:
                resId = StringResources.p_uav_0228_344;
                break;
            case 2:
                resId = StringResources.p_uav_0228_345;
                break;
            case 3:
                resId = StringResources.p_uav_0228_347;
                break;
            case 4:
                resId = StringResources.p_uav_0228_346;
                break;
            case 5:
                resId = StringResources.p_uav_0228_348;
                break;
            case 6:
                resId = StringResources.p_uav_0228_349;
                break;
            case 7:
                resId = StringResources.p_uav_0228_351;
                break;
            case 8:
                resId = StringResources.p_uav_0228_350;
                break;
            default:
                // Unknown codes are formatted as lowercase hex with no prefix, e.g. 26 becomes
                // "1a" and -1 becomes "ffffffff".
                Object[] formatArgs = {Integer.toHexString(status)};
                return ResUtils.getFormattedString(
                        StringResources.p_uav_common_unknown_0x, formatArgs);
        }
        return ResUtils.getString(resId);
    }

}
