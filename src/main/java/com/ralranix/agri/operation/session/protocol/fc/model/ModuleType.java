/*
 * Holds integer codes that identify hardware module types. Simple types use small codes. Sub-units
 * use a composite code: the parent type shifted into the high byte, with the sub-unit number in
 * the low byte. Some names share one value (SPRAY/CANNON, P20LED/INDICATOR_LAMP, NFC/IO,
 * XFDT/BATTERY_HUB), so a code cannot be mapped back to a single name.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

public final class ModuleType {

    /**
     * The constructor is private, so this is the only instance; it holds no state.
     */
    public static final ModuleType INSTANCE = new ModuleType();

    private ModuleType() {
    }

    public static final int FC = 1;
    public static final int NAV = 2;
    public static final int GPS = 3;
    public static final int OSD = 4;
    public static final int HDLS = 5;
    public static final int OA = 6;
    public static final int XFDT = 7;
    public static final int SPRAY = 10;
    public static final int CANNON = 10;
    public static final int SONAR = 11;
    public static final int BATTERY = 12;
    public static final int TOF = 13;
    public static final int CAMERA = 14;
    public static final int DEBUGGER = 15;
    public static final int P20LED = 16;
    public static final int INDICATOR_LAMP = 16;
    public static final int NFC = 17;
    public static final int IO = 17;
    public static final int HUB = 18;
    public static final int ESC1 = 19;
    public static final int ESC2 = 20;
    public static final int XSENSE = 21;
    public static final int TERRAIN = 22;
    public static final int RADAR = 23;
    public static final int SPREAD = 25;
    /**
     * 25 << 8 | 0 is 0x1900 (6400); the three codes after it run up to 0x1903.
     */
    public static final int SPREAD_LEFT_TRANS_ESC = 25 << 8 | 0;
    public static final int SPREAD_RIGHT_TRANS_ESC = 25 << 8 | 1;
    public static final int SPREAD_LEFT_SEPARATOR_ESC = 25 << 8 | 2;
    public static final int SPREAD_RIGHT_SEPARATOR_ESC = 25 << 8 | 3;
    public static final int MOWER = 29;
    /**
     * 0x1D00 is MOWER (29) shifted into the high byte, following the same layout as the spread
     * sub-unit codes.
     */
    public static final int MODULE_TYPE_MOWER_RIGHT_MOWER_ESC = 0x1D00;
    public static final int MODULE_TYPE_MOWER_LEFT_MOWER_ESC = 0x1D01;
    public static final int MODULE_TYPE_MOWER_RIGHT_LIFT_ESC = 0x1D02;
    public static final int MODULE_TYPE_MOWER_LEFT_LIFT_ESC = 0x1D03;

    public static final int KEY = 31;
    public static final int VOICE = 28;
    public static final int FUSE_BOX = 26;
    public static final int BATTERY_HUB = 7;
}
