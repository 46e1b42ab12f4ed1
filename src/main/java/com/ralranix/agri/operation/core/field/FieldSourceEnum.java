/*
 * Integer codes for data sources; HMAP, RTK and AI each use a separate bit: 1, 2 and 4.
 */
package com.ralranix.agri.operation.core.field;

// 地块数据来源
public enum FieldSourceEnum {
    DEFAULT(0x0),
    HMAP(0x1),
    RTK(0x2),
    AI(0x4);

    private final int type;

    FieldSourceEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
