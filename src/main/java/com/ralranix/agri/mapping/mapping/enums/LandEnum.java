/*
 * Names the work-plot types, each mapped to an integer code from 0 for UNKNOWN up to 3 that
 * getType returns.
 */
package com.ralranix.agri.mapping.mapping.enums;

/**
 * 作业地块的类型
 */
public enum LandEnum {
    //default
    UNKNOWN(0),
    //普通的测绘
    STANDER(1),
    //点测
    SPOT(2),
    //定制化
    CUSTOM(3);

    private final int type;

    LandEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
