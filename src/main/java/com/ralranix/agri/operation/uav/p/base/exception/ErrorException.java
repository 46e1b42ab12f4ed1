/*
 * Checked exception carrying an int error code beside the usual message and cause. The
 * one-argument constructor builds its message from the code with TextUtils2.concat and the prefix
 * "Error Code ".
 */
package com.ralranix.agri.operation.uav.p.base.exception;

import app.util.TextUtils2;

public class ErrorException extends Exception {
    private int errorCode;

    public ErrorException(int errorCode) {
        super(TextUtils2.concat("Error Code ", String.valueOf(errorCode)));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * The code is not final, so it can be changed after construction; returning this lets the call
     * be chained onto a new instance.
     */
    public ErrorException setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public ErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public ErrorException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
