/*
 * Looks up getAtomizeSize through the singleton INSTANCE in a fixed eleven-entry table, returning
 * 0 for index 0 and for any index outside 0 to 10; for example, index 3 gives 115.
 */
package com.ralranix.agri.operation.uav.p.component.route.model.spray;

public final class SpraySystemP20 {
    public static final SpraySystemP20 INSTANCE = new SpraySystemP20();
    private static final int[] ATOMIZE_SIZE_TABLE = {0, 125, 120, 115, 110, 105, 100, 95, 90, 85, 80};

    private SpraySystemP20() {
    }

    public final int getAtomizeSize(int i) {
        if (i < 0) {
            return 0;
        }
        int[] iArr = ATOMIZE_SIZE_TABLE;
        if (i <= iArr.length - 1) {
            return iArr[i];
        }
        return 0;
    }
}
