/*
 * Singleton helper for the spray module of a Uav, found as the device info point of type 10. It
 * exposes parsed version codes for hardware and firmware generations and reads the module's
 * firmware version. It also turns the module's hardware version into a year label for display.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import android.content.res.Resources;

import app.device.module.ModuleInfo;
import app.uav.resource.StringResources;
import app.uav.model.Uav;
import app.common.ResUtils;
import app.version.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpraySystemModel {
    @NotNull
    public static final SpraySystemModel INSTANCE = new SpraySystemModel();
    /**
     * Codes come from Version.parseCode. getHardwareName compares by exact equality, so a hardware
     * code between these values is reported as unknown.
     */
    private static final long HW_P20_2017 = Version.parseCode("3.0.0");
    private static final long HW_P20_2018 = Version.parseCode("4.1.0");
    private static final long HW_P30_2018 = Version.parseCode("4.2.0");
    private static final long HW_2019 = Version.parseCode("5.0.0");
    private static final long HW_2019_BRUSHLESS = Version.parseCode("5.0.9");
    private static final long HW_XP_2020 = Version.parseCode("5.0.0");
    private static final long FW_V4 = Version.parseCode("4.0.0");
    private static final long FW_V5 = Version.parseCode("5.0.0");
    private static final long FW_V6 = Version.parseCode("6.0.0");

    private SpraySystemModel() {
    }

    /**
     * Gives 0 for a missing module, so a null Uav and a Uav without a spray module both yield 0.
     */
    private final long getVersion(ModuleInfo info) {
        return info == null ? 0L : info.firmwareVersion;
    }

    /**
     * Presence means a point of type 10 exists in the device info; a null Uav counts as absent.
     */
    public final boolean exist(@Nullable Uav uav) {
        if (uav == null) {
            return false;
        } else {
            return uav.deviceInfo.findPointByType(10) != null;
        }
    }

    public final long getFW_V4() {
        return FW_V4;
    }

    public final long getFW_V5() {
        return FW_V5;
    }

    public final long getFW_V6() {
        return FW_V6;
    }

    public final long getHW_2019() {
        return HW_2019;
    }

    public final long getHW_2019_BRUSHLESS() {
        return HW_2019_BRUSHLESS;
    }

    public final long getHW_P20_2017() {
        return HW_P20_2017;
    }

    public final long getHW_P20_2018() {
        return HW_P20_2018;
    }

    public final long getHW_P30_2018() {
        return HW_P30_2018;
    }

    public final long getHW_XP_2020() {
        return HW_XP_2020;
    }

    /**
     * Returns an empty string when no spray module exists. Both 4.1.0 and 4.2.0 map to 2018. An
     * unmatched code loads the localized unknown string, and if that resource lookup throws, the
     * result is [String Error].
     */
    @NotNull
    public final String getHardwareName(@NotNull Uav uav) {
        String name;
        ModuleInfo info = uav.deviceInfo.findPointByType(10);
        if (info != null) {

            long hardware = info.hardwareVersion;

            if (hardware == HW_P20_2017) {
                name = "2017";
            } else if (hardware == HW_P20_2018 || hardware == HW_P30_2018) {
                name = "2018";
            } else if (hardware == HW_2019) {
                name = "2019";
            } else if (hardware == HW_XP_2020) {
                name = "2020";
            } else if (hardware == HW_2019_BRUSHLESS) {
                name = "2019 BRUSHLESS";
            } else {
                int id = StringResources.unknown;
                try {
                    Resources resources = ResUtils.resources;
                    name = resources.getString(id);
                } catch (Exception e) {
                    e.printStackTrace();
                    name = "[String Error]";
                }
            }

        } else {
            name = "";
        }
        return name;
    }

    /**
     * Firmware version of the spray module, or 0 when the Uav or the module is missing.
     */
    public final long getVersion(@Nullable Uav uav) {
        return uav == null ? 0L : this.getVersion(uav.deviceInfo.findPointByType(10));
    }
}
