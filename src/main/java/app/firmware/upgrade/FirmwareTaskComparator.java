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
        // The special cases are ranked for both arguments. Within the same rank, larger types come first.
        int r = Integer.compare(rank(t1.mtKey), rank(t2.mtKey));
        if (r != 0) {
            return r;
        }
        return Long.compare(t2.mtKey, t1.mtKey);
    }

    private static int rank(long key) {
        if (key == 1) {
            return 0;
        }
        if (key == 262 || key == 263) {
            return 2;
        }
        return 1;
    }

    static {
        FirmwareTaskComparator<?> comparator = new FirmwareTaskComparator<>();
        INSTANCE = comparator;
    }
}
