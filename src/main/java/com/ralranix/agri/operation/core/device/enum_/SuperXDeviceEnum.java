/*
 * Maps each device kind to a series string and an integer type code, and maps a code back to its
 * kind. The static fromType and isSupportedType only forward to the Companion, so both entry
 * points give the same answer. A code other than 256, 512 or 768 resolves to UNKNOWN and counts as
 * unsupported, and that includes UNKNOWN's own 0.
 */
package com.ralranix.agri.operation.core.device.enum_;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum SuperXDeviceEnum {
    P_UAV("p_uav", 256),
    M_UAV("m_uav", 512),
    R_UGV("r_ugv", 768),
    UNKNOWN("unknown", 0);

    public static final Companion Companion = new Companion(null);

    private final String series;
    private final int type;

    SuperXDeviceEnum(String series, int type) {
        this.series = series;
        this.type = type;
    }

    public final String getSeries() {
        return series;
    }

    public final int getType() {
        return type;
    }

    /**
     * Compares type codes, not identity; the Kotlin null check rejects a null argument with an
     * exception.
     */
    public final boolean isType(SuperXDeviceEnum superXDeviceEnum) {
        Intrinsics.checkNotNullParameter(superXDeviceEnum, "superXDeviceEnum");
        return superXDeviceEnum.type == type;
    }

    /** The companion's fromType as a static member, the form that the Kotlin callers use. */
    public static SuperXDeviceEnum fromType(int type) {
        return Companion.fromType(type);
    }

    /** The companion's isSupportedType as a static member, for the same Kotlin callers. */
    public static boolean isSupportedType(int type) {
        return Companion.isSupportedType(type);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Tests the three known codes one by one, so isSupportedType(0) is false even though
         * fromType(0) returns a constant, UNKNOWN.
         */
        public final boolean isSupportedType(int type) {
            return type == SuperXDeviceEnum.P_UAV.getType()
                || type == SuperXDeviceEnum.M_UAV.getType()
                || type == SuperXDeviceEnum.R_UGV.getType();
        }

        /**
         * Tries the codes in order and falls back to UNKNOWN: fromType(512) gives M_UAV, and
         * fromType(300) gives UNKNOWN.
         */
        public final SuperXDeviceEnum fromType(int type) {
            return type == SuperXDeviceEnum.P_UAV.getType() ? SuperXDeviceEnum.P_UAV :
                type == SuperXDeviceEnum.M_UAV.getType() ? SuperXDeviceEnum.M_UAV :
                    type == SuperXDeviceEnum.R_UGV.getType() ? SuperXDeviceEnum.R_UGV : SuperXDeviceEnum.UNKNOWN;
        }
    }
}
