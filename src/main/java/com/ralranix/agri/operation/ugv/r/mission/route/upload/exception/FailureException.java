/*
 * A checked exception that holds an integer code next to its message; the code is 0 unless one is
 * given.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FailureException extends Exception {
    private final int code;

    public FailureException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public FailureException(String msg) {
        this(msg, 0);
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Bit 1 of mask replaces msg with "" and bit 2 replaces code with 0, and the marker is
     * ignored; mask 3 with ("x", 5) gives message "" and code 0.
     */
    public FailureException(String msg, int code, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : msg, (mask & 2) != 0 ? 0 : code);
    }

    public FailureException() {
        this(null, 0, 3, null);
    }
}
