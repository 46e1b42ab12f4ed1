package com.ralranix.agri.common.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Checked exception whose code cannot change after construction.
 */
public class XAException extends Exception {

    private final int code;

    public XAException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    // Each bit set in mask replaces the matching argument with its default (0, "error").
    public XAException(int code, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "error" : message);
    }

    /**
     * Mask 3 sets both bits, so this yields code 0 and message "error". The null message passed
     * here is never used.
     */
    public XAException() {
        this(0, null, 3, null);
    }
}
