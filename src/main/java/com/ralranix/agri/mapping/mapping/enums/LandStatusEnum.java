/*
 * Lists plot states with integer codes 1 to 3, returned by getType. No state uses the code 0.
 */
package com.ralranix.agri.mapping.mapping.enums;

/**
 * 可以操作的地块状态
 */
public enum LandStatusEnum {

    //初始化
    INIT(1),
    //可编辑状态
    EDIT(2),
    //不可编辑状态
    SYNC(3);

    private final int type;

    LandStatusEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
