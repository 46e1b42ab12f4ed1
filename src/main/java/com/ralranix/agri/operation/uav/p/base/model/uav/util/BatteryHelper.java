/*
 * Stateless lookup helpers for battery data, reached through the single INSTANCE. getModelString
 * turns a numeric model code into a display name, and getCellTempCount reads a two-bit field of an
 * int flag word. The lock checks test bits of a long status word through checkFlag. The public
 * constants hold the model codes, type codes and masks, and the private ones are bit masks into
 * the same status word.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.util;

import android.content.res.Resources;

import app.uav.resource.StringResources;
import app.common.ResUtils;

import app.util.ByteConverter;

public final class BatteryHelper {
    public static final long FLAG_CELL_TEMP_HIGH = 1L << 5;
    public static final int MODEL_B12440 = 3074;
    public static final int MODEL_B12620 = 3075;
    public static final int MODEL_B12620Q = 3091;
    public static final int MODEL_B12710 = 3073;
    public static final int MODEL_B12800 = 3076;
    public static final int MODEL_B12800Q = 3092;
    public static final int MODEL_B13860S = 3429;
    public static final int MODEL_B6360 = 1537;
    /**
     * Two-bit mask over bits 4 and 5, so it spans both the cell temperature low flag (16) and the
     * high flag (32).
     */
    public static final long MASK_CELL_TEMP = 0x30;
    public static final int TYPE_GENERAL = 2;
    public static final int TYPE_SMART = 1;
    public static final int TYPE_UNKNOWN = 0;
    private static final long flag_bms_fault_______ = 1L << 10;
    private static final long flag_boot_fault______ = 1L << 9;
    private static final long flag_cell_alarm______ = 1L << 18;
    private static final long flag_cell_fault______ = 1L << 14;
    private static final long flag_cell_low_voltage = 1L << 0;
    private static final long flag_cell_over_voltage = 1L << 16;
    private static final long flag_cell_temp_err___ = MASK_CELL_TEMP;
    private static final long flag_cell_temp_high__ = 1L << 5;
    private static final long flag_cell_temp_low___ = 1L << 4;
    private static final long flag_charge_switch___ = 1L << 24;
    private static final long flag_chg_over_current = 1 << 27;
    private static final long flag_cloud_locked____ = 1 << 20;
    private static final long flag_current_direct__ = 1L << 26;
    private static final long flag_discharge_switch = 1L << 25;
    private static final long flag_extend_rtc______ = 1L << 12;
    private static final long flag_flash_fault_____ = 1L << 11;
    private static final long flag_forced_landing__ = 1L << 15;
    private static final long flag_full_charged____ = 1 << 27;
    private static final long flag_heating_________ = 1L << 3;
    private static final long flag_limit_switch____ = 1L << 8;
    private static final long flag_lost_comm_______ = 1L << 25;
    private static final long flag_low_capacity____ = 1L << 2;
    private static final long flag_over_current____ = 1L << 1;
    private static final long flag_over_discharge__ = 1L << 17;
    /**
     * 192 is 64 plus 128, the union of the PCB temperature low and high bits 6 and 7.
     */
    private static final long flag_pcb_temp_err____ = 192L;
    private static final long flag_pcb_temp_high___ = 128L;
    private static final long flag_pcb_temp_low____ = 64L;
    private static final long flag_pre_heat________ = 1L << 26;
    private static final long flag_protected_______ = 1 << 24;
    private static final long flag_self_locked_____ = 1 << 19;
    private static final long flag_time_no_sync____ = 1L << 13;
    /**
     * This is the only instance, since the constructor is private.
     */
    public static final BatteryHelper INSTANCE = new BatteryHelper();

    private BatteryHelper() {
        super();
    }

    public final int getCellTempCount(int flags) {
        // bits 6-7 select the cell temperature count
        int tempBits = flags >> 6 & 3;
        // Shift binds tighter than the mask, so this reads (flags >> 6) & 3. For flags 0x80 that
        // gives 2 and a count of 4, for 0x40 it gives 1 and a count of 3, and for 0 or 0xC0 it
        // falls through to 2.
        return tempBits == 2 ? 4 : (tempBits == 1 ? 3 : 2);
    }

    public final String getModelString(int model) {
        String s;
        switch(model) {
            case 1537: {
                s = "B6360";
                break;
            }
            case 3073: {
                s = "B12710";
                break;
            }
            case 3074: {
                s = "B12440";
                break;
            }
            case 3075: {
                s = "B12620";
                break;
            }
            case 3076: {
                s = "B12800";
                break;
            }
            case 3091: {
                s = "B12620Q";
                break;
            }
            case 3092: {
                s = "B12800Q";
                break;
            }
            case 3429: {
                s = "B13860S";
                break;
            }
            // Any unlisted code, including a negative one, yields the localized unknown label
            // followed by the code in hex inside parentheses. If the resource lookup throws, the
            // label falls back to [String Error].
            default: {
                StringBuilder sb = new StringBuilder();
                int id = StringResources.p_uav_common_unknown;
                String unknownLabel = "[String Error]";
                try {
                    Resources resources = ResUtils.resources;
                    unknownLabel = resources.getString(id);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    unknownLabel = "[String Error]";
                }
                sb.append(unknownLabel);
                sb.append("(");
                sb.append(ByteConverter.intToHex(model));
                sb.append(")");
                s = sb.toString();
            }
        }
        return s;
    }

    public final boolean isCloudLocked(long status) {
        return this.checkFlag(status, flag_cloud_locked____);
    }

    public final boolean isLocked(long status) {
        // True when either the self-lock bit 19 or the cloud-lock bit 20 is set, and also when
        // both are set.
        return this.isSelfLocked(status) || this.isCloudLocked(status);
    }

    public final boolean isSelfLocked(long status) {
        return this.checkFlag(status, flag_self_locked_____);
    }

    /**
     * Requires every bit of flag to be set, not just one. With the two-bit MASK_CELL_TEMP, a
     * status of 0x10 gives 0x10 != 0x30 and so returns false.
     */
    private final boolean checkFlag(long value, long flag) {
        return (value & flag) == flag;
    }
}
