/*
 * Unchecked exception that carries only an int errorCode, with no message or cause; the four
 * constants 4096 to 4099 are the codes defined alongside it.
 */
package com.ralranix.agri.operation.uav.p.base.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouteBuildException extends RuntimeException {
    private final int errorCode;
    public static final int ERROR_NO_GIS_DATA = 4096;
    public static final int ERROR_GIS_DATA_EMPTY = 4097;
    public static final int ERROR_INIT_FAILURE = 4098;
    public static final int ERROR_BUILD_EMPTY_ROUTE = 4099;

    /**
     * Companion has no members; its public constructor only calls the private one, and this field
     * holds the single instance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public RouteBuildException(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
