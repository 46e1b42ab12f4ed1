/*
 * Decides whether a Uav may be operated by running its checks in a fixed order and stopping at the
 * first failure. Each failure returns false, and the multiple, not-flying and active cases show a
 * short toast made of the device name plus a string resource.
 */
package app.uav.status;

import app.common.ResUtils;
import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.toast.ToastUtil;
import app.uav.model.Uav;
import app.uav.resource.StringResources;

/**
 * 操作前设备状态校验。任意一条不通过时返回 false，除任务状态检查外均 Toast 提示。
 */
public final class DeviceReadyCheck {

    private DeviceReadyCheck() {}

    public static boolean canOperate(Uav uavDevice) {
        if (uavDevice == null) return false;
        // 任务状态为 2 时直接拒绝，不提示
        if (uavDevice.getDeviceTaskStatus().getStatus() == 2) {
            return false;
        }
        if (uavDevice.isMultiple()) {
            ToastUtil.showShortToast(uavDevice.getName() + " " + ResUtils.getString(StringResources.p_uav_0228_281));
            return false;
        }
        if (!uavDevice.isFlying()) {
            ToastUtil.showShortToast(uavDevice.getName() + ' '
                    + ResourceUtils.getString(StringResources.p_uav_offline1));
            return false;
        }
        if (uavDevice.isActive()) {
            ToastUtil.showShortToast(uavDevice.getName() + " " + ResUtils.getString(StringResources.p_uav_0228_280));
            return false;
        }
        // Reached only by a non-null device whose task status is not 2, that is not multiple, is
        // flying and is not active.
        return true;
    }
}
