/*
 * Lists where a plot came from. DEFAULT is 0, and the other codes 1, 2, 4 and 8 are distinct
 * powers of two; getType returns the code.
 */
package com.ralranix.agri.mapping.mapping.enums;

/**
 * 地块的来源
 */
public enum LandSourceEnum {
    //default
    DEFAULT(0),
    //来自大地图
    HMAP(1),
    //来自RTK定位
    RTK(2),
    //来自AI识别
    AI(4),
    //外部文件导入
    FILE(8);

    private final int type;

    LandSourceEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
