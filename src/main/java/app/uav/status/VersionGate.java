/*
 * A singleton gate that compares a Uav's type-5 module firmware against a minimum code computed
 * once in the static initializer.
 */
package app.uav.status;

import app.device.module.ModuleInfo;
import app.uav.model.Uav;
import app.version.Version;

/**
 * 版本兼容性检查
 */
public final class VersionGate {

    public static final VersionGate INSTANCE = new VersionGate();

    private VersionGate() {}

    public static final long MIN_SUPPORTED_VERSION;

    static {
        MIN_SUPPORTED_VERSION = Version.parse("3.0.0").toCode();
    }

    /**
     * 检查无人机版本是否兼容：模块 5 的固件版本不低于 3.0.0
     */
    public boolean isSupported(Uav uavDevice) {
        if (uavDevice == null) return false;
        ModuleInfo moduleInfo = uavDevice.deviceInfo
                .findPointByType(5);
        // A null device or a device without a type-5 module is reported as unsupported.
        return moduleInfo != null
                && moduleInfo.firmwareVersion >= MIN_SUPPORTED_VERSION;
    }
}
