/*
 * Orders FirmwareInfo2 entries by the first argument's type alone. Type 1 compares as smaller,
 * type 257 compares as larger, and every other type ties, so entries marked with type 1 by
 * FirmwareChecker come first.
 */
package app.firmware;

import java.util.Comparator;

public final class FirmwareComparator<T>
        implements Comparator<FirmwareInfo2> {

    public static final FirmwareComparator<Object> instance =
            new FirmwareComparator<>();

    @Override
    public int compare(FirmwareInfo2 firmwareInfo2,
                       FirmwareInfo2 t) {
        FirmwareInfo2 a = firmwareInfo2;
        FirmwareInfo2 b = t;
        int res = 1;
        if (a.type == 1) {
            res = -1;
        } else if (a.type != 257) {
            if (a.type == 257 && b.type == 5 && a.type < b.type) {
                return res;
            }
            res = 0;
        }
        return res;
    }
}
