package app.firmware.upgrade;

import app.devices.update.FirmwareUpdateInfo;

import java.util.Comparator;

/**
 * 固件升级任务排序器, 排序规则:
 *      1. 类型 1 排最前
 *      2. 类型 262、263 排最后
 *
 */
public final class FirmwareTaskComparator<T> implements Comparator<T> {

    public static final FirmwareTaskComparator INSTANCE;

    @Override
    public int compare(Object first, Object second) {
        FirmwareUpdateInfo t1 = (FirmwareUpdateInfo) first;
        FirmwareUpdateInfo t2 = (FirmwareUpdateInfo) second;
        // The special cases test only the first argument. The second argument is read only in the
        // final comparison for other types.
        if (t1.mtKey == 1) {
            return -1;
        }
        if (t1.mtKey == 262 || t1.mtKey == 263) {
            return 1;
        }
        if (t1.mtKey >= t2.mtKey) {
            return 0;
        }
        return 1;
    }

    static {
        FirmwareTaskComparator<?> comparator = new FirmwareTaskComparator<>();
        INSTANCE = comparator;
    }
}
