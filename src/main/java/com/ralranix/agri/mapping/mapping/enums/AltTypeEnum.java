/*
 * Lists three altitude reference kinds, each paired with a fixed integer code (0, 1 or 2) that
 * getType returns.
 */
package com.ralranix.agri.mapping.mapping.enums;

public enum AltTypeEnum {
    //老的屏默认椭球
    GROUND_OLD(0),
    //椭球高
    REALITY(1),
    //屏默认类型 海拔
    GROUND(2);

    private final int type;

    AltTypeEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
