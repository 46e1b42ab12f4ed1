package app.firmware.uav;

import app.devices.update.FirmwareUpdateInfo;

import java.util.Comparator;

/**
 *  Compare FirmwareUpdateInfo for updating order
 */
public final class FirmwareOrderComparator<T> implements Comparator<FirmwareUpdateInfo> {
    // Key 1 goes before the others, keys 257 and 259 after them.
    public static final FirmwareOrderComparator INSTANCE = new FirmwareOrderComparator();

    /**
     * Each argument's key is ranked -1 for key 1, 1 for keys 257 and 259, and 0 otherwise; the
     * result compares the two ranks.
     */
    @Override
    public int compare(FirmwareUpdateInfo it, FirmwareUpdateInfo it2) {
        int key = it.mtKey;
        int result = 1;
        if (key == 1) {
            result = -1;
        } else if (key != 257 && key != 259) {
            if (key == 257) {
                int key2 = it2.mtKey;
                if (key2 == 5 && key < key2) {
                    return result;
                }
            }
            result = 0;
        }
        return Integer.compare(result, rank(it2.mtKey));
    }

    private static int rank(int key) {
        if (key == 1) {
            return -1;
        }
        if (key == 257 || key == 259) {
            return 1;
        }
        return 0;
    }
}
