/*
 * Checked exception holding a non-null msg, also passed to Exception as its message, and an int
 * code.
 */
package com.ralranix.agri.operation.uav.p.base.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FailureException extends Exception {
    private final int code;

    private final String msg;

    public FailureException(String msg, int code) {
        super(msg);
        // super(msg) must run first in Java, so a null msg reaches Exception before this check
        // rejects it.
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.msg = msg;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    // Bits of the mask select which arguments take their default values
    public FailureException(String msg, int code, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : msg, (mask & 2) != 0 ? 0 : code);
    }

    public FailureException() {
        // Mask 3 sets both bits, so the null msg becomes "" and the code 0 before the non-null
        // check runs.
        this(null, 0, 3, null);
    }
}
