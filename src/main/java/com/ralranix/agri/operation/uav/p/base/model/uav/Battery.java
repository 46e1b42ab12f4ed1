/*
 * Holds the latest telemetry for one battery. update copies a BatteryStatus into the fields,
 * scales voltage and charge by tenths, and decodes cell count, cell spec and temperature sensor
 * count from bit fields of the version value. The Companion tests lock bits in a status flag word.
 * getModelString maps the whole version value to a model name, and otherwise falls back to a
 * localized placeholder followed by the number. updateTime records the wall-clock time of the last
 * update.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import android.content.res.Resources;

import app.uav.resource.StringResources;
import app.common.ResUtils;

import com.ralranix.agri.operation.session.protocol.fc.model.BatteryStatus;

import app.util.NumberFormats;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Battery {

    /**
     * These private bit masks describe the status word. Some pairs share one value: 134217728,
     * 33554432, 67108864 and 16777216 each appear under two names, so a set bit matches both
     * names. Masks 48 (16|32) and 192 (64|128) are composites of their low and high bits.
     */
    private static final long flag_bms_fault_______ = 1024;

    private static final long flag_boot_fault______ = 512;

    private static final long flag_cell_alarm______ = 262144;

    private static final long flag_cell_fault______ = 16384;

    private static final long flag_cell_low_voltage = 1;

    private static final long flag_cell_over_voltage = 65536;

    private static final long flag_cell_temp_err___ = 48;

    private static final long flag_cell_temp_high__ = 32;

    private static final long flag_cell_temp_low___ = 16;

    private static final long flag_charge_switch___ = 16777216;

    private static final long flag_chg_over_current = 134217728;

    private static final long flag_cloud_locked____ = 1048576;

    private static final long flag_current_direct__ = 67108864;

    private static final long flag_discharge_switch = 33554432;

    private static final long flag_extend_rtc______ = 4096;

    private static final long flag_flash_fault_____ = 2048;

    private static final long flag_forced_landing__ = 32768;

    private static final long flag_full_charged____ = 134217728;

    private static final long flag_heating_________ = 8;

    private static final long flag_limit_switch____ = 256;

    private static final long flag_lost_comm_______ = 33554432;

    private static final long flag_low_capacity____ = 4;

    private static final long flag_over_current____ = 2;

    private static final long flag_over_discharge__ = 131072;

    private static final long flag_pcb_temp_err____ = 192;

    private static final long flag_pcb_temp_high___ = 128;

    private static final long flag_pcb_temp_low____ = 64;

    private static final long flag_pre_heat________ = 67108864;

    private static final long flag_protected_______ = 16777216;

    private static final long flag_self_locked_____ = 524288;

    private static final long flag_time_no_sync____ = 8192;

    /**
     * The public constants repeat the private cell-temperature values. MASK_CELL_TEMP and
     * FLAG_CELL_TEMP_ERR are both 48, the low bit 16 and the high bit 32 together.
     */
    public static final long FLAG_CELL_TEMP_ERR = 48;

    public static final long FLAG_CELL_TEMP_HIGH = 32;

    /**
     * The model codes are compared with the whole version value. Bits 8-15 of a code equal its
     * cell count: 3074 is 0x0C02, which gives 12 cells, and 1537 is 0x0601, which gives 6.
     */
    public static final int MODEL_B12440 = 3074;

    public static final int MODEL_B12620 = 3075;

    public static final int MODEL_B12620Q = 3091;

    public static final int MODEL_B12710 = 3073;

    public static final int MODEL_B12800 = 3076;

    public static final int MODEL_B12800Q = 3092;

    public static final int MODEL_B13860S = 3429;

    public static final int MODEL_B6360 = 1537;

    /**
     * isSmartBattery compares batteryType with the literal 1, which is the value of TYPE_SMART.
     */
    public static final int TYPE_GENERAL = 2;

    public static final int TYPE_SMART = 1;

    public static final int TYPE_UNKNOWN = 0;

    public static final long MASK_CELL_TEMP = 48;

    public static final Companion Companion = new Companion(null);

    /**
     * The defaults of 12 cells and 2 temperature sensors hold only until the first update. After
     * that, both are decoded from the version.
     */
    private int cellCount = 12;

    private int batteryType;

    private int cellSpec;

    private int current;

    private int cycleTimes;

    private long designCapacity;

    private String fcId;

    private int moduleStatus;

    private double soc;

    private double voltage;

    private int cellTemperatureCount = 2;

    /**
     * update copies into these fixed-size arrays of 4 and 16 with System.arraycopy. A longer
     * incoming array throws IndexOutOfBoundsException, and a shorter one leaves the trailing
     * entries from earlier updates in place.
     */
    private int[] cellTemperatures = new int[4];

    private int[] cellVoltage = new int[16];

    private long moduleVersion;

    private int mosTemperature;

    private int overDsgCount;

    private int pcbTemperature;

    private long realCapacity;

    private long remainTime;

    private String sn;

    private long status;

    private long updateTime;

    private int version;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final boolean checkFlag(long flags, long flag) {
            // The check needs every bit of the mask to be set. For example, with mask 48, a status
            // of 16 alone returns false, and only a status with both 16 and 32 set returns true.
            return (flags & flag) == flag;
        }

        public final boolean isCloudLocked(long flags) {
            return checkFlag(flags, Battery.flag_cloud_locked____);
        }

        public final boolean isLocked(long flags) {
            // This is true when either the self-lock bit 524288 or the cloud-lock bit 1048576 is
            // set in the flags.
            return isSelfLocked(flags) || isCloudLocked(flags);
        }

        public final boolean isSelfLocked(long flags) {
            return checkFlag(flags, Battery.flag_self_locked_____);
        }
    }

    public final int getBatteryType() {
        return this.batteryType;
    }

    public final int getCellCount() {
        return this.cellCount;
    }

    // The cell count is stored in bits 8-15 of the version.
    public final int getCellNumber() {
        // The value is read from version on every call. After update it equals cellCount, but
        // setVersion alone changes this result and leaves cellCount as it was.
        return (this.version >> 8) & 0xff;
    }

    public final int getCellSpec() {
        return this.cellSpec;
    }

    public final int getCellTemperatureCount() {
        return this.cellTemperatureCount;
    }

    public final int[] getCellTemperatures() {
        // This returns the internal array itself, so a caller writing into it changes this
        // object's stored temperatures.
        return this.cellTemperatures;
    }

    public final int[] getCellVoltage() {
        return this.cellVoltage;
    }

    public final int getCurrent() {
        return this.current;
    }

    public final int getCycleTimes() {
        return this.cycleTimes;
    }

    public final long getDesignCapacity() {
        return this.designCapacity;
    }

    public final String getFcId() {
        return this.fcId;
    }

    public final int getModel() {
        // This returns the full version value, the same as getVersion, not a decoded part of it.
        return this.version;
    }

    public final String getModelString() {
        int model = getModel();
        // Only exact matches name a model. For example, 3074 gives "B12440", and 1234 gives the
        // unknown text followed by "(" and the formatted 1234 and ")".
        switch (model) {
            case MODEL_B6360:
                return "B6360";
            case MODEL_B12620Q:
                return "B12620Q";
            case MODEL_B12800Q:
                return "B12800Q";
            case MODEL_B12710:
                return "B12710";
            case MODEL_B12440:
                return "B12440";
            case MODEL_B12620:
                return "B12620";
            case MODEL_B12800:
                return "B12800";
            case MODEL_B13860S:
                return "B13860S";
            default: {
                String unknown;
                // Falls back to a placeholder when the resources are not available.
                try {
                    Resources resources = ResUtils.resources;
                    unknown = resources.getString(StringResources.p_uav_common_unknown);
                } catch (Exception e) {
                    e.printStackTrace();
                    unknown = "[String Error]";
                }
                return unknown + "(" + NumberFormats.formatWhole(this.version) + ")";
            }
        }
    }


    public final int getModuleStatus() {
        return this.moduleStatus;
    }

    public final long getModuleVersion() {
        return this.moduleVersion;
    }

    public final int getMosTemperature() {
        return this.mosTemperature;
    }

    public final int getOverDsgCount() {
        return this.overDsgCount;
    }

    public final int getPcbTemperature() {
        return this.pcbTemperature;
    }

    public final long getRealCapacity() {
        return this.realCapacity;
    }

    public final long getRemainTime() {
        return this.remainTime;
    }

    public final String getSn() {
        return this.sn;
    }

    public final double getSoc() {
        return this.soc;
    }

    public final long getStatus() {
        return this.status;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final int getVersion() {
        return this.version;
    }

    public final double getVoltage() {
        return this.voltage;
    }

    public final boolean isSmartBattery() {
        // TYPE_GENERAL (2) and TYPE_UNKNOWN (0) both give false.
        return this.batteryType == 1;
    }

    public final void setBatteryType(int batteryType) {
        this.batteryType = batteryType;
    }

    public final void setCellCount(int cellCount) {
        this.cellCount = cellCount;
    }

    public final void setCellSpec(int cellSpec) {
        this.cellSpec = cellSpec;
    }

    public final void setCellTemperatureCount(int cellTemperatureCount) {
        this.cellTemperatureCount = cellTemperatureCount;
    }

    public final void setCellTemperatures(int[] cellTemperatures) {
        // Replacing the array also changes how many entries update can copy into it later.
        Intrinsics.checkNotNullParameter(cellTemperatures, "<set-?>");
        this.cellTemperatures = cellTemperatures;
    }

    public final void setCellVoltage(int[] cellVoltage) {
        Intrinsics.checkNotNullParameter(cellVoltage, "<set-?>");
        this.cellVoltage = cellVoltage;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    public final void setCycleTimes(int cycleTimes) {
        this.cycleTimes = cycleTimes;
    }

    public final void setDesignCapacity(long designCapacity) {
        this.designCapacity = designCapacity;
    }

    public final void setFcId(String fcId) {
        this.fcId = fcId;
    }

    public final void setModuleStatus(int moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public final void setModuleVersion(long moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public final void setMosTemperature(int mosTemperature) {
        this.mosTemperature = mosTemperature;
    }

    public final void setOverDsgCount(int overDsgCount) {
        this.overDsgCount = overDsgCount;
    }

    public final void setPcbTemperature(int pcbTemperature) {
        this.pcbTemperature = pcbTemperature;
    }

    public final void setRealCapacity(long realCapacity) {
        this.realCapacity = realCapacity;
    }

    public final void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final void setSoc(double soc) {
        this.soc = soc;
    }

    public final void setStatus(long status) {
        this.status = status;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public final void update(BatteryStatus batteryStatus) {
        // A null status is ignored, so every field, including updateTime, keeps its previous
        // value.
        if (batteryStatus == null) {
            return;
        }
        this.moduleStatus = batteryStatus.moduleStatus;
        this.batteryType = batteryStatus.batteryType;
        // Voltage and charge arrive in tenths. For example, a raw voltage of 512 becomes 51.2, and
        // a raw soc of 875 becomes 87.5.
        this.voltage = batteryStatus.voltage / 10.0d;
        int version = batteryStatus.version;
        this.version = version;
        // The decoded fields below are taken from the local copy of the new version value, so they
        // always match the value just stored in this.version.
        this.cellCount = (version >> 8) & 0xff;
        // Bits 4-5 hold the cell spec. For 3429 (0x0D65), the low byte 0x65 shifted right by 4 is
        // 6, and 6 & 3 gives 2.
        this.cellSpec = (version >> 4) & 3;
        this.cellTemperatureCount = getCellTempCount(version);
        this.designCapacity = batteryStatus.designCapacity;
        this.realCapacity = batteryStatus.realCapacity;
        this.status = batteryStatus.status;
        this.current = batteryStatus.current;
        this.remainTime = batteryStatus.remainTime;
        int[] cellTemps = batteryStatus.cellTemps;
        // A null cellTemps or cellVoltage array throws NullPointerException here. The fields
        // assigned before that point have already changed, while updateTime has not.
        System.arraycopy(cellTemps, 0, this.cellTemperatures, 0, cellTemps.length);
        this.mosTemperature = batteryStatus.mosTemp;
        this.pcbTemperature = batteryStatus.pcbTemp;
        this.overDsgCount = batteryStatus.overDsgCount;
        int[] cellVoltage = batteryStatus.cellVoltage;
        System.arraycopy(cellVoltage, 0, this.cellVoltage, 0, cellVoltage.length);
        this.soc = batteryStatus.soc / 10.0d;
        this.cycleTimes = batteryStatus.cycleTimes;
        // The timestamp is set last, using the phone's wall clock in milliseconds rather than any
        // time reported by the battery.
        this.updateTime = System.currentTimeMillis();
    }

    // Bits 6-7 of the version encode the number of cell temperature sensors.
    public final int getCellTempCount(int version) {
        // Code 1 means 3 sensors, code 2 means 4, and codes 0 and 3 both fall back to 2. For
        // example, 3429 shifted right by 6 is 53, and 53 & 3 gives 1, so 3 sensors.
        int tempCode = (version >> 6) & 3;
        if (tempCode != 0) {
            if (tempCode == 1) {
                return 3;
            }
            if (tempCode == 2) {
                return 4;
            }
        }
        return 2;
    }
}
