/*
 * An exception for route building that carries one of four integer error codes, passes the code to
 * XAException, and keeps it in errorCode.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.exception;

import com.ralranix.agri.common.exception.XAException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouteBuildException extends XAException {
    public static final Companion Companion = new Companion(null);
    public static final int ERROR_BUILD_EMPTY_ROUTE = 4099;
    public static final int ERROR_GIS_DATA_EMPTY = 4097;
    public static final int ERROR_INIT_FAILURE = 4098;
    public static final int ERROR_NO_GIS_DATA = 4096;
    /**
     * Set only in the constructor, so new RouteBuildException(ERROR_NO_GIS_DATA).getErrorCode()
     * returns 4096.
     */
    private final int errorCode;

    public RouteBuildException(int code) {
        super(code, null, 2, null);
        this.errorCode = code;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
