/*
 * Lists two boundary kinds, calculated and recorded, each holding a fixed integer code (3 and 2)
 * that getType returns.
 */
package com.ralranix.agri.mapping.mapping.enums;

public enum BoundEnum {
    //计算的边界
    CALCULATE(3),
    //标记的边界
    RECORD(2);

    private final int type;

    BoundEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
