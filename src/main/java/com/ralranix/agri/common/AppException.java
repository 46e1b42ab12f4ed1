/*
 * Checked exception carrying an integer error code that every constructor sets and nothing changes
 * afterwards, next to the usual optional message and cause.
 */
package com.ralranix.agri.common;

public final class AppException extends Exception {

    private int errorCode;

    public AppException(int errorCode) {
        this.errorCode = errorCode;
    }

    public AppException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public AppException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
