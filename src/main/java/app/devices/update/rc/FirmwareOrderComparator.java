/*
 * Orders firmware update entries so that those with mtKey 130 come before all others.
 */
package app.devices.update.rc;

import app.devices.update.FirmwareUpdateInfo;

import java.util.Comparator;

public final class FirmwareOrderComparator<T> implements Comparator {
    public static final FirmwareOrderComparator INSTANCE = new FirmwareOrderComparator<>();

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // The arguments are swapped: obj with key 130 against obj2 without gives compare(false,
        // true), which is -1, so obj sorts first.
        return Boolean.compare(((FirmwareUpdateInfo) obj2).mtKey == 130, ((FirmwareUpdateInfo) obj).mtKey == 130);
    }
}
