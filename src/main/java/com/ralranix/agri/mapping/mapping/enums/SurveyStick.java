/*
 * Lists the survey pole options. Each holds a pole length in metres (0.0, 1.5 or 2.0) that
 * getHeight returns.
 */
package com.ralranix.agri.mapping.mapping.enums;

/**
 * 测量杆的长度：
 */
public enum SurveyStick {
    //没有安装测量杆
    NoneStick(0.0),
    //短测量杆长度：1.5m
    ShortStick(1.5),
    //长测量杆长度:2m
    LongStick(2.0);

    private final double height;

    SurveyStick(double height) {
        this.height = height;
    }

    public final double getHeight() {
        return height;
    }
}
