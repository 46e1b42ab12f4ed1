/*
 * Lists field kinds with integer codes 0 to 3 and resolves a code back to its constant; the static
 * fromType only forwards to the Companion.
 */
package com.ralranix.agri.operation.core.field;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FieldEnum {
    UNKNOWN(0x0),
    STANDER(0x1),
    SPOT(0x2),
    CUSTOM(0x3);

    public static final Companion Companion = new Companion(null);

    private final int type;

    FieldEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    /** The companion's lookup, as Kotlin callers name it on the enum. */
    public static FieldEnum fromType(int type) {
        return Companion.fromType(type);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Codes 1, 2 and 3 map to STANDER, SPOT and CUSTOM; every other int, such as 0 or 4,
         * returns UNKNOWN.
         */
        public final FieldEnum fromType(int type) {
            return type == FieldEnum.STANDER.getType() ? FieldEnum.STANDER :
                type == FieldEnum.SPOT.getType() ? FieldEnum.SPOT :
                    type == FieldEnum.CUSTOM.getType() ? FieldEnum.CUSTOM : FieldEnum.UNKNOWN;
        }
    }
}
